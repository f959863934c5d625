/*
 * Shows a paged, sortable list of shops near a chosen address, and opens a shop's page or a search
 * page from it. initParms picks the address and shop type, initView sets up the header and the
 * click targets, and doBusiness wires pull-to-refresh and load-more to getShopList before starting
 * the first load. getShopList posts a request carrying the current page and sort. Its network
 * callback hands the parsed result to mHandler, which updates the rows, the empty and error views
 * and the paging state. pageIndex, rsla and currentSort are shared between the request code, the
 * handler and the click code.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.norsalia.users.R;
import com.norsalia.users.adapters.RecommendShopListAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.AddressItemBean;
import com.norsalia.users.beans.QueryShopListResult;
import com.norsalia.users.beans.ShopListBean;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WShopListAct extends BaseActivity {
    @BindView(R.id.shoplist_rv)
    RecyclerView shoplistRv;
    @BindView(R.id.refresh_sv)
    SmartRefreshLayout refreshSv;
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
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.filter_zhpx_tv)
    TextView filterZhpxTv;
    @BindView(R.id.px_iv)
    ImageView pxIv;
    @BindView(R.id.filter_xlzg_tv)
    TextView filterXlzgTv;
    @BindView(R.id.filter_zlzj_tv)
    TextView filterZlzjTv;
    @BindView(R.id.filter_list_zhpx_tv)
    TextView filterListZhpxTv;
    @BindView(R.id.filter_list_pfzg_tv)
    TextView filterListPfzgTv;
    @BindView(R.id.filter_list_qsjzd_tv)
    TextView filterListQsjzdTv;
    @BindView(R.id.filter_list_psfzd_tv)
    TextView filterListPsfzdTv;
    @BindView(R.id.filter_list_ll)
    LinearLayout filterListLl;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.filter_ll)
    LinearLayout filterLl;
    /**
     * Sort codes; currentSort is sent as the request's "sort" value in this integer form, so
     * SORT_PSZD goes out as "3".
     */
    private static final int SORT_ZONGHE=0;
    private static final int SORT_PFZG=1;
    private static final int SORT_QSZD=2;
    private static final int SORT_PSZD=3;
    private static final int SORT_XLZG=4;
    private static final int SORT_JLZJ=5;
    /**
     * Message codes that the network callback sends to mHandler.
     */
    private static final int GET_SHOP_LIST_SUCCESS = 1;
    private static final int GET_SHOP_LIST_FAIL = 2;
    /**
     * Null until the first non-empty page of a fresh load; the handler uses null to choose between
     * building a new adapter and appending rows.
     */
    private RecommendShopListAdapter rsla;
    /**
     * Next page to request. It starts at 1, a refresh resets it to 1, and it grows by one only
     * after a non-empty page arrives, so a failed or empty load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private String mTypeId;
    private String mTypeName;
    /**
     * Stays null when neither the extras nor ContactUtils.baseLocation give a location;
     * getShopList then sends nothing.
     */
    private AddressItemBean choosedAddressBean;
    private int currentSort=SORT_ZONGHE;
    /**
     * Built with no looper argument, so it is tied to the thread that creates the activity; the
     * network callback posts here so the view updates run on that thread rather than on the
     * callback's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_SHOP_LIST_SUCCESS:
                    // Both indicators are ended whatever the result, since this one handler serves
                    // refresh and load-more alike.
                    refreshSv.finishLoadmore();
                    refreshSv.finishRefresh();
                    QueryShopListResult queryShopListResult = (QueryShopListResult) msg.obj;
                    // Only result code "0" counts as success.
                    if ("0".equals(queryShopListResult.getResultcode())) {
                        filterLl.setVisibility(View.VISIBLE);
                        // A "0" result with no result body changes nothing else on screen.
                        if (queryShopListResult.getResult()!= null) {
                            List<ShopListBean> shoplist = queryShopListResult.getResult().getList();
                            if (shoplist != null && shoplist.size() > 0) {
                                errorLayout.showSuccess();
                                // Example: a refresh asks for page 1; if it returns rows,
                                // pageIndex becomes 2, so the next load-more requests page 2.
                                pageIndex++;
                                // getShopList clears rsla on refresh, so a refreshed result builds
                                // a new adapter that replaces the old rows. Otherwise the rows are
                                // appended, and the list keeps its layout manager and so its scroll.
                                if (rsla == null) {
                                    shoplistRv.setLayoutManager(new LinearLayoutManager(WShopListAct.this));
                                    rsla = new RecommendShopListAdapter(mContext, shoplist, null);
                                    rsla.setShopItemClickListener(new RecommendShopListAdapter.ShopItemClickListener() {
                                        @Override
                                        public void onClick(ShopListBean shopListBean) {
                                            Bundle b = new Bundle();
                                            b.putString("shopId", shopListBean.getShopId());
                                            b.putSerializable("choosedAddress",choosedAddressBean);
                                            // The address travels under "choosedAddress" here, not
                                            // under the "chooseAddressBean" key used for the
                                            // search page.
                                            startActivity(WShopAct.class,b);
                                        }
                                    });
                                    shoplistRv.setAdapter(rsla);

                                } else {
                                    rsla.loadMore(shoplist);
                                }
                            } else if (pageIndex == 1) {
                                filterLl.setVisibility(View.GONE);
                                errorLayout.showEmpty();
                            }
                        }
                    } else {
                        // The error view is shown even if earlier pages are already listed.
                        toast(queryShopListResult.getResultdesc());
                        errorLayout.showError();
                    }
                    break;
                // Sent both for transport failures and for HTTP responses that are not successful.
                case GET_SHOP_LIST_FAIL:
                    errorLayout.showError();
                    refreshSv.finishLoadmore();
                    refreshSv.finishRefresh();
                    toast(R.string.bad_network);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {
        // The address comes from the extras key "chooseAddressBean"; without it, the base location
        // is copied into a new bean that holds only latitude and longitude.
        choosedAddressBean = (AddressItemBean) parms.getSerializable("chooseAddressBean");
        if(choosedAddressBean==null&&ContactUtils.baseLocation!=null){
            choosedAddressBean=new AddressItemBean();
            choosedAddressBean.setLatitude(ContactUtils.baseLocation.getLatitude());
            choosedAddressBean.setLongitude(ContactUtils.baseLocation.getLongitude());
        }
        // typename sets the title; typeid is sent as the request's "type".
        mTypeName = parms.getString("typename");
        mTypeId = parms.getString("typeid");
    }

    @Override
    public int getLayout() {
        return R.layout.act_waimai_shop_list;
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);
        backIv.setVisibility(View.VISIBLE);
        rightIv.setVisibility(View.VISIBLE);
        // The activity itself is the listener for these views; widgetClick switches on their ids.
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        filterZhpxTv.setOnClickListener(this);
        filterListLl.setOnClickListener(this);
        filterXlzgTv.setOnClickListener(this);
        filterZlzjTv.setOnClickListener(this);
        filterListZhpxTv.setOnClickListener(this);
        filterListPfzgTv.setOnClickListener(this);
        filterListQsjzdTv.setOnClickListener(this);
        filterListPsfzdTv.setOnClickListener(this);
        // A missing or empty typename falls back to the generic shop list title.
        if (!TextUtils.isEmpty(mTypeName)) {
            titleTv.setText(mTypeName);
        } else {
            titleTv.setText(getString(R.string.shop_list_str));
        }
        rightIv.setImageResource(R.drawable.ic_search);
        shoplistRv.addItemDecoration(new ItemDecoration(1, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
    }

    @Override
    public void doBusiness(Context mContext) {
        filterLl.setVisibility(View.VISIBLE);
        errorLayout.bindView(shoplistRv);
        refreshSv.setEnableLoadmore(true);
        // Load-more keeps the page counter and adapter and shows no loading view.
        refreshSv.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getShopList(false, false);
            }
        });
        // A pull refresh restarts at page 1 with a new adapter, again without the loading view.
        refreshSv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopList(true, false);
            }
        });
        // Highlights the option that matches the initial SORT_ZONGHE; the first load then starts
        // at page 1 with the loading view.
        setCheckedColor(filterListZhpxTv);
        getShopList(true, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Each sort option closes the menu and acts only if it differs from currentSort. It
            // stores the new sort before calling getShopList, because the request reads
            // currentSort. Choosing the active sort again only closes the menu.
            case R.id.filter_list_psfzd_tv:
                hideFilterList();
                if (currentSort != SORT_PSZD) {
                    currentSort = SORT_PSZD;
                    getShopList(true,true);
                    filterZhpxTv.setText(R.string.psfzd_str);
                    setCheckedColor(filterListPsfzdTv);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            // Tapping the open menu's container closes it without changing the sort.
            case R.id.filter_list_ll:
                hideFilterList();
                break;
            case R.id.filter_list_zhpx_tv:
                hideFilterList();
                if (currentSort != SORT_ZONGHE) {
                    currentSort = SORT_ZONGHE;
                    getShopList(true, true);
                    filterZhpxTv.setText(R.string.zhpx_str);
                    setCheckedColor(filterListZhpxTv);
                }
                break;
            case R.id.filter_list_pfzg_tv:
                hideFilterList();
                if (currentSort != SORT_PFZG) {
                    currentSort = SORT_PFZG;
                    getShopList(true, true);
                    filterZhpxTv.setText(R.string.pfzg_str);
                    setCheckedColor(filterListPfzgTv);
                }
                break;
            case R.id.filter_list_qsjzd_tv:
                hideFilterList();
                if (currentSort != SORT_QSZD) {
                    currentSort = SORT_QSZD;
                    getShopList(true, true);
                    filterZhpxTv.setText(R.string.qsjzd_str);
                    setCheckedColor(filterListQsjzdTv);
                }
                break;
            // Toggles the sort menu; filterListLl's visibility serves as the open or closed flag.
            case R.id.filter_zhpx_tv:
                if (filterListLl.getVisibility() == View.VISIBLE) {
                    hideFilterList();
                } else {
                    showFilterList();
                }
                break;
            // These two options have no label in the menu header, so filterZhpxTv keeps its last
            // text but is greyed by setCheckedColor.
            case R.id.filter_xlzg_tv:
                hideFilterList();
                if (currentSort != SORT_XLZG) {
                    currentSort = SORT_XLZG;
                    getShopList(true, true);
                    setCheckedColor(filterXlzgTv);
                }
                break;
            case R.id.filter_zlzj_tv:
                hideFilterList();
                if (currentSort != SORT_JLZJ) {
                    currentSort = SORT_JLZJ;
                    getShopList(true, true);
                    setCheckedColor(filterZlzjTv);
                }
                break;
            // Passes the address under "chooseAddressBean", the same key initParms reads.
            case R.id.right_iv:
                Bundle b=new Bundle();
                b.putSerializable("chooseAddressBean",choosedAddressBean);
                startActivity(WSearchAct.class,b);
                break;
        }
    }

    /**
     * Greys all seven sort views and then colours the given one, so exactly one option is
     * highlighted at a time.
     */
    private void setCheckedColor(TextView checkedView) {
        filterXlzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterZlzjTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListZhpxTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterZhpxTv.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));
        filterListPfzgTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListQsjzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        filterListPsfzdTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
        checkedView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffb80c));
    }

    /**
     * The visibility check keeps a second call from replaying the enter animation; menuLayout and
     * filterListLl are always shown together.
     */
    private void showFilterList() {
        if(filterListLl.getVisibility()==View.GONE) {
            menuLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.filter_menu_in));
            menuLayout.setVisibility(View.VISIBLE);
            filterListLl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alaph_in));
            filterListLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same guard as showFilterList, so getShopList can call this on every load without animating a
     * menu that is already closed.
     */
    private void hideFilterList() {
        if(filterListLl.getVisibility()==View.VISIBLE) {
            menuLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.filter_menu_out));
            menuLayout.setVisibility(View.GONE);
            filterListLl.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alaph_out));
            filterListLl.setVisibility(View.GONE);
        }
    }

    /**
     * isRefresh restarts from page 1 and drops the adapter, so the next result replaces the rows;
     * isShowLoading first puts errorLayout into its loading state. Without an address nothing is
     * sent: both indicators are ended and a no-location toast is shown, so a pull gesture does not
     * stay stuck.
     */
    public void getShopList(boolean isRefresh,boolean isShowLoading) {
        // Any load closes the sort menu first.
        hideFilterList();
        if (choosedAddressBean != null) {
            if (isRefresh) {
                pageIndex = 1;
                // Dropping rsla here, before the reply arrives, makes the handler build a new
                // adapter instead of appending.
                rsla = null;
            }
            if(isShowLoading) {
                errorLayout.showLoading();
            }
            // All values are sent as strings; example: with currentSort SORT_QSZD and one
            // non-empty page already loaded, "page" is "2" and "sort" is "2".
            Map<String,String> params=new HashMap<>();
            params.put("custId","0C830A7759CC475CAA6DCECDFCD26280");
            params.put("type",mTypeId);
            params.put("userLongitude",String.valueOf(choosedAddressBean.getLongitude()));
            params.put("userLatitude",String.valueOf(choosedAddressBean.getLatitude()));
            params.put("page",String.valueOf(pageIndex));
            params.put("sort",String.valueOf(currentSort));
            OkHttpUtils.getInstance().doPost("http://shop-api.example/read_interface/cmd/", "readShop", "queryAppShopList", params, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mHandler.sendEmptyMessage(GET_SHOP_LIST_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is parsed into QueryShopListResult here, and only the parsed
                        // object is handed to the handler as the message object.
                        String body = response.body().string();
                        QueryShopListResult queryShopListResult = JSON.parseObject(body, QueryShopListResult.class);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = queryShopListResult;
                        msg.what = GET_SHOP_LIST_SUCCESS;
                        msg.sendToTarget();
                    } else {
                        // The unsuccessful response is closed because its body is never read.
                        response.close();
                        mHandler.sendEmptyMessage(GET_SHOP_LIST_FAIL);
                    }
                }
            });
        }else{
            refreshSv.finishRefresh();
            refreshSv.finishLoadmore();
            toast(R.string.nolocation_str);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from the activity's views after the
        // superclass's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
