/*
 * Shows a web page in an embedded browser view, offers a share button, and sends some links to
 * native screens instead of loading them. initParms reads the title, URL, share picture and
 * content id from the start bundle. initView then sets up the title bar, and doBusiness loads the
 * URL and installs the client. The share button fetches a slogan for the content id from the
 * server, then either opens the in-app publish screen or shares the link to a chosen social
 * platform. The client stops loading for shop, set-meal and coupon paths and opens matching
 * activities. It also consumes map-app, map-download, .apk and tel: links.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.EnlosureType;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.beans.SloganResult;
import com.norsalia.users.exception.InterfaceFailException;
import com.norsalia.users.net.GeneralOnSubscribe;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.SharePopupWindow;
import com.norsalia.users.ui.X5WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

/**
 * @des 腾讯浏览器
 */
public class WebViewAct extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views after super.onCreate returns; until then they
     * are null.
     */
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tencet_tbs_webview)
    X5WebView tencetTbsWebview;
    /**
     * Bundle key under which callers pass the content id. Without it, querySlogan makes no request
     * and reports an empty slogan.
     */
    public static final String KEY_CONTENT_ID = "contentId";
    private String mTitle;
    /**
     * Defaults to true, both here and as the getBoolean fallback in initParms.
     */
    private boolean isShowShare = true;
    private String mUrl, mSharePicture, contentId;

    @Override
    public void initParms(Bundle parms) {
        // Each string field is null when its key is absent from the bundle.
        isShowShare = parms.getBoolean("isShowShare", true);
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        mSharePicture = parms.getString("sharePic");
        contentId = parms.getString(KEY_CONTENT_ID);
    }

    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }

    @Override
    public void initView(View view) {
        // This activity is the click listener; widgetClick routes clicks by view id. The share
        // icon gets a listener only when isShowShare is true.
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        tencetTbsWebview.loadUrl(mUrl);
        tencetTbsWebview.setWebViewClient(client);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_iv:
                doShare();
                break;
        }
    }

    private void doShare() {
        final String[] temp = new String[]{mUrl};
        if (temp[0].contains("?")) {
            temp[0] = temp[0].substring(0, temp[0].indexOf("?"));
        }
        // The sheet reports the chosen item as an index. Every choice first waits for querySlogan,
        // so the slogan can serve as the share description.
        showShareActionSheet(this, new SharePopupWindow.OnShareClickListener() {
            @Override
            public void onClick(final int id) {
                querySlogan(new QuerySloganListener() {
                    @Override
                    public void onGetSlogan(final String slogan) {
                        // Index 0 opens the in-app publish screen; indexes 1 to 4 call
                        // ShareUtils.shareWeb with different SHARE_MEDIA targets. Any other index
                        // does nothing.
                        switch (id) {
                            case 0:
                                // This choice calls querySlogan a second time, and the inner
                                // slogan parameter hides the outer one. The publish screen
                                // therefore receives the result of the second call.
                                querySlogan(new QuerySloganListener() {
                                    @Override
                                    public void onGetSlogan(final String slogan) {
                                        Bundle parms = new Bundle();
                                        parms.putString("activityPic", mSharePicture);
                                        parms.putString("activityName", mTitle);
                                        parms.putString("activityId", contentId);
                                        parms.putString("activityDesc", slogan);
                                        parms.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                                        startActivity(PublicSayAct.class, parms);
                                    }
                                });
                                break;
                            case 1:
                                ShareUtils.shareWeb(WebViewAct.this, temp[0], mTitle, slogan,
                                        mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                                break;
                            case 2:
                                ShareUtils.shareWeb(WebViewAct.this, temp[0], mTitle, slogan,
                                        mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case 3:
                                ShareUtils.shareWeb(WebViewAct.this, temp[0], mTitle, slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                                break;
                            case 4:
                                ShareUtils.shareWeb(WebViewAct.this, temp[0], mTitle, slogan, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * With a content id, sends the queryShareSlogan request on the io scheduler and handles the
     * reply on the main thread. doFinally hides the loading indicator after either success or
     * error. Without a content id, the listener runs at once with "".
     */
    private void querySlogan(final QuerySloganListener listener) {
        if (null != contentId) {
            showLoading();

            // The map holds a single entry, contentId, so an initial capacity of 8 never needs to
            // grow.
            HashMap<String, Object> params = new HashMap<>(8);

            params.put("contentId", contentId);

            Observable.create(new GeneralOnSubscribe<SloganResult>(
                    "http://read.example/xtwl_read_interface/cmd/", "home", "queryShareSlogan", params, SloganResult.class))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            hideLoading();
                        }
                    })
                    .subscribe(new Consumer<GeneralResultBean<SloganResult>>() {
                        @Override
                        public void accept(GeneralResultBean<SloganResult> resultBean) throws Exception {
                            // The listener runs only when the result object is non-null, and a
                            // null info becomes "". A null result therefore leaves the share
                            // silently unfinished.
                            SloganResult sloganResult = resultBean.getResult();
                            if (null != sloganResult) {
                                String slogan = null == sloganResult.getInfo() ? "" : sloganResult.getInfo();
                                listener.onGetSlogan(slogan);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On an error the listener is never called. Network errors show the
                            // bad-network toast, interface failures show their own message, and
                            // other errors show nothing.
                            if (throwable instanceof IOException) {
                                toast(R.string.bad_network);
                            } else if (throwable instanceof InterfaceFailException) {
                                toast(throwable.getMessage());
                            }
                        }
                    });
        } else {
            listener.onGetSlogan("");
        }
    }

    /**
     * Callback that querySlogan uses to hand the slogan back to the share flow.
     */
    interface QuerySloganListener {
        void onGetSlogan(String slogan);
    }

    /**
     * Each keyword is matched with contains, so it can appear anywhere in the URL, including in
     * the query string.
     */
    private WebViewClient client = new WebViewClient() {
        final String KEY_WORD1 = "down2.uc.cn/amap";
        final String KEY_WORD2 = "amapdownload.autonavi.com";
        final String KEY_WORD3 = "wap.amap.com/?from";
        final String AMAP_GUIDE_DOWNLOAD = "http://wap.amap.com/?from=m&type=m";
        final String KEYWORD_WAIMAI_SHOP = "takeout/shop";
        final String KEYWORD_TUANGOU_SHOP = "group/shop";
        final String KEYWORD_TUANGOU_TAOCAN = "group/setmeal";
        final String KEYWORD_TUANGOU_COUPON = "group/coupon";

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The branches are tested in order, and the first matching keyword decides the target
            // screen. On a match with a usable id, loading stops and the native screen opens over
            // this one.
            if (url.contains(KEYWORD_WAIMAI_SHOP)) {
                // The id is the last path segment before the query, e.g.
                // ".../takeout/shop/123?a=1" gives "123". The split keeps a trailing empty
                // string, so an empty id (".../takeout/shop/") falls back to normal loading.
                String[] url1 = url.split("[?]");
                String[] url2 = url1[0].split("[/]", -1);
                String shopId = url2[url2.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    view.stopLoading();
                    startActivity(WShopAct.class, bundle);
                }
            } else if(url.contains(KEYWORD_TUANGOU_SHOP)){
                // Same id extraction as the takeout branch, but it opens the group-buy shop detail
                // screen.
                String[] url1 = url.split("[?]");
                String[] url2 = url1[0].split("[/]", -1);
                String shopId = url2[url2.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", shopId);
                    view.stopLoading();
                    startActivity(TShopDetailAct.class, bundle);
                }
            }else if(url.contains(KEYWORD_TUANGOU_TAOCAN)){
                // Uses the last two path segments, for example ".../group/setmeal/45/678?x=1"
                // gives shopId "45" and tgId "678". If either segment is empty, the page loads
                // normally.
                String[] url1 = url.split("[?]");
                String[] url2 = url1[0].split("[/]", -1);

                // Fewer than two segments would make the second-to-last index negative.
                if(url2.length < 2) {
                	super.onPageStarted(view, url, favicon);
                	return;
                }
                String tgId = url2[url2.length - 1];
                String shopId = url2[url2.length - 2];
                if (TextUtils.isEmpty(tgId) || TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", shopId);
                    view.stopLoading();
                    startActivity(TGoodDetailAct.class, bundle);
                }
            }else if(url.contains(KEYWORD_TUANGOU_COUPON)){
                // Same two-segment rule as the set-meal branch, but it opens the coupon detail
                // screen.
                String[] url1 = url.split("[?]");
                String[] url2 = url1[0].split("[/]", -1);

                if(url2.length < 2) {
                    super.onPageStarted(view, url, favicon);
                    return;
                }

                String tgId = url2[url2.length - 1];
                String shopId = url2[url2.length - 2];
                if (TextUtils.isEmpty(tgId) || TextUtils.isEmpty(shopId)) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("tgId", tgId);
                    bundle.putString("shopId", shopId);
                    view.stopLoading();
                    startActivity(TCashDetailAct.class, bundle);
                }
            }
        }

        // Returning true tells the view the URL was handled here, so it does not load it.
        // Returning false lets the page load as usual.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean consumePage = false;
            // If an installed app can handle the map-scheme link, it opens that app. Otherwise it
            // opens the download page when some app can view it. The link counts as handled in
            // both cases, even if nothing opens.
            if (url.startsWith("androidamap")) {//开启高德客户端
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {//不存在高德客户端就跳转到高德下载页面
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AMAP_GUIDE_DOWNLOAD));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                consumePage = true;
            } else if (url.contains(KEY_WORD1) || url
                    .contains(KEY_WORD2) || url
                    .contains(KEY_WORD3)) {//此处为拦截url,如果是"down2.uc.cn/amap","amapdownload.autonavi.com"这类高德的下载页面，拦截跳转
                // Map download pages are consumed without starting anything, so tapping them has
                // no effect.
                consumePage = true;
            } else if (url.length() > 4 && ".apk".equals(url.substring(url.length() - 4))) {//下载apk文件
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                consumePage = true;
            } else if (url.length() > 4 && "tel:".equals(url.substring(0, 4))) {//拨打电话
                String tel = url.substring(4);
                Tools.callPhone(WebViewAct.this, tel);
                consumePage = true;
            }
            return consumePage;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once super.onCreate has run.
        ButterKnife.bind(this);
    }
}
