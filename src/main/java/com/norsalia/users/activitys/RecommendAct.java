/*
 * Screen that shows an invite-reward banner and lets the signed-in user share an invite link or
 * post about the invite campaign. doBusiness starts two background POST requests: one fetches the
 * user's invite code, the other fetches the invitation config (banner, point values,
 * descriptions). Each callback parses the reply with fastjson and posts it to mHandler as a
 * Message, so the reply is applied on the thread that created the handler. That handler stores
 * shareCode or fills the reward rows. Button clicks then read shareCode, ingId and pic, which stay
 * null until the matching reply has been handled.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.eg.client.common.CommonApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.EnlosureType;
import com.norsalia.users.beans.ShareInoResultBean;
import com.norsalia.users.beans.ShareResultBean;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAct extends BaseActivity{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.wechat_friend)
    TextView wechatFriend;
    @BindView(R.id.wechat_circle)
    TextView wechatCircle;
    @BindView(R.id.qq_friend)
    TextView qqFriend;
    @BindView(R.id.qq_circle)
    TextView qqCircle;
    @BindView(R.id.banner_iv)
    ImageView bannerIv;
    @BindView(R.id.jifen_tv1)
    TextView jifenTv1;
    @BindView(R.id.jifen_desc1)
    TextView jifenDesc1;
    @BindView(R.id.share_ll1)
    LinearLayout shareLl1;
    @BindView(R.id.jifen_tv2)
    TextView jifenTv2;
    @BindView(R.id.jifen_desc2)
    TextView jifenDesc2;
    @BindView(R.id.share_ll2)
    LinearLayout shareLl2;
    @BindView(R.id.jifen_tv3)
    TextView jifenTv3;
    @BindView(R.id.jifen_desc3)
    TextView jifenDesc3;
    @BindView(R.id.share_ll3)
    LinearLayout shareLl3;
    @BindView(R.id.jifen_tv4)
    TextView jifenTv4;
    @BindView(R.id.jifen_desc4)
    TextView jifenDesc4;
    @BindView(R.id.share_ll4)
    LinearLayout shareLl4;
    @BindView(R.id.empty_ll)
    LinearLayout emptyLl;

    @BindView(R.id.bbs)
    TextView bbs;
    /**
     * Filled only by server replies: shareCode from the invite-code reply, ingId and pic from
     * setShareInfo. They are read later by widgetClick.
     */
    private String ingId, pic, shareCode;

    /**
     * Codes that mHandler switches on. The values are arbitrary but must stay distinct from each
     * other.
     */
    private final static int GET_CODE_SUCCESS = 0;
    private final static int GET_SHARE_INFO_SUCCESS = 1;
    private final static int GET_SHARE_INFO_FAIL = 2;

    /**
     * The screen reads nothing from its launch extras.
     */
    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that constructs
     * the activity. Network callbacks post Messages here so that field and view updates run on
     * that thread rather than on the callback's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_CODE_SUCCESS:
                    ShareResultBean resultBean = (ShareResultBean) msg.obj;
                    // A resultcode of "0" counts as success. Any other code shows the server's
                    // resultdesc as a toast and leaves shareCode unchanged.
                    if (TextUtils.equals("0", resultBean.getResultcode())) {
                        if (resultBean.getResult() != null) {
                            try {
                                // The result is itself a JSON string: for example,
                                // {"inviteCode":"AB12"} sets shareCode to AB12. A missing key or
                                // malformed JSON throws JSONException, which is only printed, so
                                // shareCode keeps its earlier value.
                                JSONObject object = new JSONObject(resultBean.getResult());
                                shareCode = object.getString("inviteCode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        toast(resultBean.getResultdesc());
                    }
                    break;
                case GET_SHARE_INFO_SUCCESS:
                    ShareInoResultBean shareBean = (ShareInoResultBean) msg.obj;
                    // The empty view is hidden only when the code is "0" and a result object came
                    // back. Every other outcome shows it.
                    if (TextUtils.equals("0", shareBean.getResultcode())) {
                        if (shareBean.getResult() != null) {
                            emptyLl.setVisibility(View.GONE);
                            setShareInfo(shareBean.getResult());
                        } else {
                            emptyLl.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyLl.setVisibility(View.VISIBLE);
                        toast(shareBean.getResultdesc());
                    }
                    break;
                // Sent when the config request fails in transport or returns a non-2xx status.
                case GET_SHARE_INFO_FAIL:
                    emptyLl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Copies the campaign id and banner name into fields for the post button, loads the banner
     * image, and reveals the first two reward rows when they have content.
     */
    private void setShareInfo(ShareInoResultBean.ResultBean shareBean) {
        ingId = shareBean.getIngId();
        pic = shareBean.getBanner();
        // The banner name is turned into a full image URL by Tools.getPngUrl before loading.
        Tools.loadImg(mContext, Tools.getPngUrl(shareBean.getBanner()), bannerIv);
        // Row 1 appears when either text is non-empty. For example, value "50" displays as "50分".
        // Rows are only ever made visible here, never hidden again.
        if (!TextUtils.isEmpty(shareBean.getDescSend()) || !TextUtils.isEmpty(shareBean.getValue())) {
            shareLl1.setVisibility(View.VISIBLE);
            jifenTv1.setText(shareBean.getValue() + "分");
            jifenDesc1.setText(shareBean.getDescSend());
        }
        // Row 2 follows the same rule, using descGet and bValue.
        if (!TextUtils.isEmpty(shareBean.getDescGet()) || !TextUtils.isEmpty(shareBean.getbValue())) {
            shareLl2.setVisibility(View.VISIBLE);
            jifenTv2.setText(shareBean.getbValue() + "分");
            jifenDesc2.setText(shareBean.getDescGet());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_my_recommend;
    }

    @Override
    public void initView(View view) {
        // Each view registered here has a matching case in widgetClick.
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.share_title);

        wechatFriend.setOnClickListener(this);
        wechatCircle.setOnClickListener(this);
        qqFriend.setOnClickListener(this);
        qqCircle.setOnClickListener(this);
        bbs.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The two requests run independently, so their replies may arrive in either order. Each
        // handler case touches only its own state.
        getShareCode();
        getShareInfo();
    }

    /**
     * Requests the current user's invite code and delivers the parsed reply as GET_CODE_SUCCESS.
     */
    private void getShareCode() {
        Map<String, String> params = new HashMap<>();
        // The invite code is the signed-in user's.
        params.put("custId", CommonApplication.USER_KEY);
        OkHttpUtils.getInstance().doPost("http://api.example/xtwl_read_interface/cmd/", "home", "queryInviteCode",  params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a 2xx status the body is read once and parsed into a bean. The bean travels
                // as msg.obj, so the handler does not parse it again.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    final ShareResultBean shareBean = JSON.parseObject(body, ShareResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = GET_CODE_SUCCESS;
                    message.obj = shareBean;
                    message.sendToTarget();
                } else {
                    // A non-2xx response is closed without reading its body, so its connection is
                    // released.
                    response.close();
                    mHandler.sendEmptyMessage(ContactUtils.ON_FAIL);
                }
            }
        });
    }
    /**
     * Fetches the invitation config with an empty parameter map. Both failure paths end in
     * GET_SHARE_INFO_FAIL, which shows the empty view.
     */
    private void getShareInfo() {
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.getInstance().doPost("http://api.example/xtwl_read_interface/cmd/", "useraccount", "queryInvitationconfig",  params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(GET_SHARE_INFO_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    final ShareInoResultBean shareBean = JSON.parseObject(body, ShareInoResultBean.class);
                    Message message = mHandler.obtainMessage();
                    message.what = GET_SHARE_INFO_SUCCESS;
                    message.obj = shareBean;
                    message.sendToTarget();
                } else {
                    response.close();
                    mHandler.sendEmptyMessage(GET_SHARE_INFO_FAIL);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.wechat_friend:
                // The four share cases differ only in the SHARE_MEDIA target. The link comes from
                // ContactUtils.getShareUrl(shareCode), so sharing before the invite-code reply
                // arrives passes null to it.
                ShareUtils.shareWeb(RecommendAct.this, ContactUtils.getShareUrl(shareCode), getString(R.string.recommend_share_title_str), getString(R.string.recommend_share_content_str),
                        "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wechat_circle:
                ShareUtils.shareWeb(RecommendAct.this, ContactUtils.getShareUrl(shareCode), getString(R.string.recommend_share_title_str), getString(R.string.recommend_share_content_str),
                        "", R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq_friend:
                ShareUtils.shareWeb(RecommendAct.this, ContactUtils.getShareUrl(shareCode), getString(R.string.recommend_share_title_str), getString(R.string.recommend_share_content_str),
                        "", R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.qq_circle:
                ShareUtils.shareWeb(RecommendAct.this, ContactUtils.getShareUrl(shareCode), getString(R.string.recommend_share_title_str), getString(R.string.recommend_share_content_str),
                        "", R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                break;
            case R.id.bbs:
                // Opens PublicSayAct with fixed name and description text plus ingId and pic,
                // tagged as an ACTIVITY enclosure. Both values are null until setShareInfo has
                // run.
                Bundle bundle = new Bundle();
                bundle.putString("activityName", "送你一份新人好礼");
                bundle.putString("activityDesc", "新用户注册就送豪礼，快来领取吧~幸福生活，触手可及");
                bundle.putString("activityId", ingId);
                bundle.putString("activityPic", pic);
                bundle.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                startActivity(PublicSayAct.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
