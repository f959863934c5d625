/*
 * Shows the detail page for one goods item, keyed by the goodsKey extra. onCreate starts
 * GetGoodsDetailInfo, and when that answer carries result code "0", setGoodsInfo fills the page
 * and starts side requests for sales, comments, scores, pictures, SKU, price, shop info, logistics
 * and liked goods. This activity is the listener for each of those requests, so the answers come
 * back in whatever order they finish. parentGoodsModel, scaleModels and defaultSkuKeyModels are
 * the shared state later taps rely on: buy, add-to-cart, share and add-favourite do nothing, or
 * show a toast, until they are filled. Login state is CommonApplication.USER_KEY, and an empty key
 * sends purchase and favourite taps to the login page. Add-to-cart goes through BuySelectionPopup,
 * which reports back through mHandler.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.ChooseLoginRegistPage;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.adapter.AdViewPagerAdapter;
import com.norsalia.eg.client.activity.mainpage.bbs.net.AddCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.bbs.net.ISCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.bianming.BiammingWebView;
import com.norsalia.eg.client.activity.mainpage.net.GetPeisongInfoFromNet;
import com.norsalia.eg.client.activity.mainpage.news.model.NewsModel;
import com.norsalia.eg.client.activity.mainpage.news.net.GetTopNewsAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.adapter.AboutGoodsGridAdapter;
import com.norsalia.eg.client.activity.mainpage.shop.analysis.GoodAppraiseAnalysis;
import com.norsalia.eg.client.activity.mainpage.shop.analysis.GoodsDetailAnalysis;
import com.norsalia.eg.client.activity.mainpage.shop.analysis.ShopCancelAnalysis;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodAppraiseModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodSalesModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsLimitModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsVModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.KindlyModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.LikeGoodsModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ScaleModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopCommentScoreModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopLogisticsModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.TopGoodsModel;
import com.norsalia.eg.client.activity.mainpage.shop.net.AddGoodsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetGoodIsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetGoodsScaleAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetKindlyInfoAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetLikeGoodsFromNet;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetMessageCountFromNet;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopInfoFromNet;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopLogisticsAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopScoreAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetSkuPropertyAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetTopGoodsAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.IsSurppotAddressAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.QueryGoodsLimitFromNet;
import com.norsalia.eg.client.activity.mainpage.shop.net.ShopGoodsSalesAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shopping.AreaList_New;
import com.norsalia.eg.client.activity.mainpage.shopping.BuySelectionPopup;
import com.norsalia.eg.client.activity.mainpage.shopping.ShoppingCartActivity;
import com.norsalia.eg.client.activity.mainpage.shopping.model.GoodsPriceModel;
import com.norsalia.eg.client.activity.mainpage.shopping.model.ReceiveAddressModel;
import com.norsalia.eg.client.activity.mainpage.shopping.net.GetCarCountFromNet;
import com.norsalia.eg.client.activity.mainpage.shopping.net.GetGoodsPriceFromNet;
import com.norsalia.eg.client.activity.mainpage.user.ConsultListActivity;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.ShareUtils;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.common.view.CancelCollectDialog;
import com.norsalia.eg.client.common.view.CustomDialog;
import com.norsalia.eg.client.common.view.ImagePagerActivity;
import com.norsalia.eg.client.common.view.NoticeDialog;
import com.norsalia.eg.client.main.R;
import com.norsalia.eg.client.model.HeadModel;
import com.norsalia.jy.base.common.Common;
import com.norsalia.jy.base.utils.JsonUtils;
import com.norsalia.jy.base.utils.Tools;
import com.norsalia.jy.base.view.DefineGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 菜品详细信息
 */
@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class GoodsItemDetail extends Activity implements GetPeisongInfoFromNet.GetPeisongListener,
		View.OnClickListener, GetShopInfoFromNet.ShopInfoListener, GetLikeGoodsFromNet.GetLikeGoodsResult,
		CustomDialog.ToDoListener, AddCollectAsyncTask.AddCollectListener, ISCollectAsyncTask.GetIsCollectListener,
		CancelCollectDialog.DoCancelListener, CancelCollectDialog.CancelBtnListener, ShopGoodsSalesAsyncTask.GoodsSalesListener,
		GetGoodIsCollectAsyncTask.GetIsCollectedListener, GetShopScoreAsyncTask.ShopScoreInfoListener,
		AddGoodsCollectAsyncTask.AddGoodsCollectListener, GetTopNewsAsyncTask.GetTopNewsListener, GetGoodsScaleAsyncTask.GetScaleListener,
		GetTopGoodsAsyncTask.GetTopGoodsListener, IsSurppotAddressAsyncTask.QueryIsSupportListener, GetMessageCountFromNet.GetMessageNumListener,
		GetKindlyInfoAsyncTask.GetKindlyDetailListener, GetCarCountFromNet.GetCartCountListener,
		QueryGoodsLimitFromNet.QueryGoodsLimitLisntener, GetGoodsPriceFromNet.GetGoodsPriceListener,
		GetShopLogisticsAsyncTask.ShopLogisticsListener, GetSkuPropertyAsyncTask.GetSkuPropertyListener {
	// Loads the page from XFJYUtils.getTuwenUrl for this goods key; setGoodsPicture starts that
	// load once the detail request has succeeded.
	private WebView webView;// 商品图片
	private ImageView backImg;// 返回键
	private TextView goods_old_price;// 商品原价
	private TextView goodsName;// 商品名
	private TextView goodsDesc;// 商品简介
	private TextView favourableContent;// 优惠商品

	// Shop contact number, empty until getReqult receives shop info; the call dialog reads it when
	// it is first built.
	private String phoneNum = "";
	// Counts every message mHandler handles, whatever its what value.
	private int completeInterface = 0;
	private TextView shopName;// 店铺名
	private Dialog loadingDialog;
	// Null until the detail request succeeds. It is assigned both on the background thread of
	// GetGoodsDetailInfo and again in setGoodsInfo; some click cases check it for null before use
	// and some do not.
	private GoodsModel_New parentGoodsModel;
	// Taken from the launching intent's extras; every request this page sends is keyed by it.
	private String goodsKey;
	private Button buy_button;
	private LinearLayout bottom_layout;
	private TextView currentShopName;// 当前店铺名
	private LayoutInflater mInflater;
	private BitmapCache bitmapCache;
	// Volley loader over the app-wide request queue and the shared bitmap cache; every
	// NetworkImageView on this page loads through it.
	private ImageLoader imLoader;
	
	private LinearLayout shop_layout;// 进店逛逛
	private LinearLayout messageLayout;// 留言/咨询
	private TextView goods_now_price;// 商品现价
	private TextView serviceinfo;// 商品服务信息
	private TextView peisong;// 配送信息
	private LinearLayout standard_layout;// 规格
	private TextView good_sale_num;// 销量
	private TextView apprise_num;// 评价总数
	private DefineGridView likeGoodsGrid;// 可能还喜欢的商品
	private Button add_cart_btn;// 加入购物车
	// Holds the most recent layer from createAnimLayout; setAnim replaces it with a new layer on
	// each run.
	private ViewGroup anim_mask_layout;// 动画层
	private TextView pleasedRate;// 心情满意度
	private TextView goodsSize;// 商品规格
	private TextView goods_limit;// 商品购买限制
	private TextView satisfied_score;// 满意度评分
	private LinearLayout leaveMessage;// 留言箱
	private TextView message_text;//留言咨询

	private LinearLayout good_appraise_layout;// 评论
	private LinearLayout imagetext_detail_layout;// 图文详情
	private LinearLayout product_parameters_layout;// 产品参数

	// Screen size in pixels, read once in initView; the fly-to-cart image starts at half of each.
	private int width;
	private int height;
	private TextView service_score; // 服务评分
	private TextView delivery_score;// 配送评分
	private TextView cartNumber;// 购物车商品数

	private TextView dispatchStyle;// 配送方式
	private LinearLayout apprise_layout;
	private ImageView shopCart;
	private TextView collectText;
	private View customView;
	private PopupWindow popupwindow;
	private ImageView operateImg;
	private CustomDialog takePhoneDialog;
	// Hands results from GetGoodsDetailInfo.doInBackground to onPostExecute under the keys
	// goodsModel, commentNum and gradeNum.
	private HashMap<String, Object> goodsDetailMap;
	private NoticeDialog noticeDialog;
	private ShareUtils shareUtils1;
	// One indicator dot per pager picture, built in initViewPager; the array index matches the
	// pager page index.
	private ImageView[] dotImageViews = null;
	private ImageView dotImage = null;
	private CancelCollectDialog cancelCollectedDialog;
	// Chooses between adding and cancelling when the favourite menu item is tapped. Set by both
	// is-collected callbacks and after a successful cancel.
	private boolean isCollected = false;
	private ScrollView goods_detail_scroll;
	// Comment count from the score callback, forwarded to the more-comments page along with
	// gradenum.
	private String appriseNum;// 评论数量
	private ReceiveAddressModel streetModel;// 选择的区
	private ReceiveAddressModel zhenModel; // 选择的镇
	private TextView shopAddress;// 店铺地址
	// SKU scale options from getScaleResult; showSelectionPop refuses to open until this list is
	// non-empty.
	private ArrayList<ScaleModel> scaleModels;
	// SKU property list for the default sku key, kept from getSkuKeyList and handed to the popup
	// only when the popup is first built.
	private ArrayList<GoodsVModel> defaultSkuKeyModels;
	private ViewPager goodsDetailViewPager;
	// Pager pages; initViewPager appends one NetworkImageView per picture URL.
	private ArrayList<View> views;
	private String gradenum;
	private ViewGroup group;
	// Read from the intent and left null when the launcher omits it; passed as it stands into the
	// share URL.
	private String activityKey = "";// 活动key
	private NetworkImageView shopLogo;
	// Index of the page last selected in the picture pager.
	private AtomicInteger what = new AtomicInteger(0);
	// Built once on the first buy or add-to-cart tap; later taps only change its flag and show it
	// again.
	private BuySelectionPopup buySelectionPopup;
	private NetworkImageView kindlyPic;
	private String goodSales;// 销量
	// Created during construction on the main thread, so it runs there; the popup and the
	// callbacks can post to it and it may touch views.
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only what == 3 runs the fly-to-cart animation and refreshes the cart badge. mHandler
			// is handed to BuySelectionPopup in showSelectionPop, and the messages sent from this
			// class itself use 0.
			case 3:
				// The image starts at the screen centre; for example, a 1080 x 1920 screen gives
				// (540, 960).
				int[] start_location = new int[2];
				start_location[0] = width / 2;// 一个整数长度为2的数组，x为第0个，y为第1个
				start_location[1] = height / 2;

				ImageView buyImg = new ImageView(GoodsItemDetail.this);// buyImg动画的内容
				buyImg.setImageResource(R.drawable.sign);// 设置buyImg的图片

				setAnim(buyImg, start_location);// 开始执行动画
				// Refreshes the cart badge after an add; the new count arrives in
				// GetCartCountResult.
				GetCarCountFromNet getCarCountFromNet = new GetCarCountFromNet(
						CommonApplication.USER_KEY);
				getCarCountFromNet.setGetCartCountListener(GoodsItemDetail.this);
				getCarCountFromNet.execute((Void) null);
				break;
			}
			completeInterface++;
		}
	};
	private TextView bottom_now_price;
	private TextView bottom_old_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		bitmapCache = BitmapCache.getInstance(this);
		imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);

		// getExtras() is dereferenced directly, so the launching intent must carry extras, and
		// goodsKey among them.
		goodsKey = getIntent().getExtras().getString("goodsKey");
		activityKey = getIntent().getStringExtra("activityKey");
		setContentView(R.layout.main_page_food_detail_new);
		// permitAll lifts every StrictMode thread check on the main thread for SDK levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		goodsDetailMap = new HashMap<String, Object>();

		// initView must come before the requests below, because their callbacks write into the
		// views it looks up.
		initView();
		getPeisongStr();
		// Main detail request; its success path in setGoodsInfo starts the rest of the page's
		// requests.
		new GetGoodsDetailInfo().execute((Void) null);

		getGoodsLimit();// 获取商品购买限制
		// The cart count is requested here only for a logged-in user; onResume requests it again
		// without this check.
		if (CommonApplication.USER_KEY != null
				&& !CommonApplication.USER_KEY.equals("")) {
			GetCarCountFromNet getCarCountFromNet = new GetCarCountFromNet(
					CommonApplication.USER_KEY);
			getCarCountFromNet.setGetCartCountListener(this);
			getCarCountFromNet.execute((Void) null);
		}
	}


	// Asks for the purchase limit of this goods key; GetGoodsLimitResult shows or hides the limit
	// line.
	private void getGoodsLimit() {
		QueryGoodsLimitFromNet queryGoodsLimitFromNet = new QueryGoodsLimitFromNet(
				goodsKey);
		queryGoodsLimitFromNet.setQueryGoodsLimitLisntener(this);
		queryGoodsLimitFromNet.execute((Void) null);
	}

	// Requests the scale options for the given key; getScaleResult stores them for the buy popup.
	private void getSku(String goodsKey) {
		GetGoodsScaleAsyncTask getGoodsSkuAsyncTask = new GetGoodsScaleAsyncTask(
				goodsKey);
		getGoodsSkuAsyncTask.setGetScaleListener(this);
		getGoodsSkuAsyncTask.execute((Void) null);
	}

	// Requests the delivery text; getPeisongResult falls back to a fixed text when the answer is
	// null.
	private void getPeisongStr() {
		GetPeisongInfoFromNet getPeisongInfoFromNet = new GetPeisongInfoFromNet();
		getPeisongInfoFromNet.setGetPeisongListener(this);
		getPeisongInfoFromNet.execute((Void) null);
	}

	// Looks up every view, sends most clicks to onClick, configures the WebView and the menu
	// popup, and starts the favourite check for logged-in users. The scroll view stays invisible
	// until setGoodsInfo shows it, so a failed detail load never shows an empty page.
	private void initView() {
		views = new ArrayList<View>();

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		width = metric.widthPixels; // 屏幕宽度（像素）
		height = metric.heightPixels; // 屏幕高度（像素）

		// Adds a full-screen transparent layer to the decor view straight away.
		anim_mask_layout = createAnimLayout();// 创建系统层的动画层

		backImg = (ImageView) findViewById(R.id.title_left_img);
		operateImg = (ImageView) findViewById(R.id.title_right_img);
		goods_detail_scroll = (ScrollView) findViewById(R.id.goods_detail_scroll);
		goods_detail_scroll.setVisibility(View.INVISIBLE);
		backImg.setOnClickListener(this);

		goodsName = (TextView) findViewById(R.id.item_title);
		goodsDesc = (TextView) findViewById(R.id.item_desc);
		message_text=(TextView) findViewById(R.id.message_text);
		good_appraise_layout = (LinearLayout) findViewById(R.id.good_appraise_layout);
		shopName = (TextView) findViewById(R.id.shop_name);
		good_sale_num = (TextView) findViewById(R.id.good_sale_num);
		apprise_num = (TextView) findViewById(R.id.apprise_num);
		currentShopName = (TextView) findViewById(R.id.current_shop_name);
		dispatchStyle = (TextView) findViewById(R.id.dispatch_style);
		shopLogo = (NetworkImageView) findViewById(R.id.shop_logo);
		likeGoodsGrid = (DefineGridView) findViewById(R.id.like_goods_grid);
		likeGoodsGrid
				.setOnItemClickListener(new LikeGoodsItemClickListener());
		goodsDetailViewPager = (ViewPager) findViewById(R.id.goods_img_viewpager);
		group = (ViewGroup) findViewById(R.id.news_top_viewgroup);// 小圆点ViewGroup
		apprise_layout = (LinearLayout) findViewById(R.id.apprise_layout);

		bottom_now_price = (TextView) findViewById(R.id.bottom_now_price);
		bottom_old_price = (TextView) findViewById(R.id.bottom_old_price);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		buy_button = (Button) findViewById(R.id.buy_button);
		buy_button.setOnClickListener(this);

		apprise_layout.setOnClickListener(this);
		favourableContent = (TextView) findViewById(R.id.favourable_content);
		goods_now_price = (TextView) findViewById(R.id.good_now_price);
		goods_old_price = (TextView) findViewById(R.id.good_old_price);
		satisfied_score = (TextView) findViewById(R.id.satisfied_score);
		service_score = (TextView) findViewById(R.id.service_score);
		delivery_score = (TextView) findViewById(R.id.delivery_score);
		goods_limit = (TextView) findViewById(R.id.goods_limit);
		standard_layout = (LinearLayout) findViewById(R.id.standard_layout);
		standard_layout.setOnClickListener(this);
		imagetext_detail_layout = (LinearLayout) findViewById(R.id.imagetext_detail_layout);
		imagetext_detail_layout.setOnClickListener(this);
		product_parameters_layout = (LinearLayout) findViewById(R.id.product_parameters_layout);
		product_parameters_layout.setOnClickListener(this);
		shop_layout = (LinearLayout) findViewById(R.id.goto_shop_layout);
		shop_layout.setOnClickListener(this);
		messageLayout = (LinearLayout) findViewById(R.id.leave_message_layout);
		messageLayout.setOnClickListener(this);
		pleasedRate = (TextView) findViewById(R.id.pleased_rate);
		pleasedRate.setOnClickListener(this);

		goodsSize = (TextView) findViewById(R.id.standard_txt);
		peisong = (TextView) findViewById(R.id.dispatch_txt);
		peisong.setOnClickListener(this);
		shopAddress = (TextView) findViewById(R.id.shop_address);
		findViewById(R.id.shop_call_btn).setOnClickListener(this);
		cartNumber = (TextView) findViewById(R.id.cart_goods_number);
		serviceinfo = (TextView) findViewById(R.id.service_txt);

		goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线
		add_cart_btn = (Button) findViewById(R.id.add_cart_btn);
		add_cart_btn.setOnClickListener(this);
		shopCart = (ImageView) findViewById(R.id.shop_cart);
		shopCart.setOnClickListener(this);
		leaveMessage = (LinearLayout) findViewById(R.id.leave_message);
		leaveMessage.setOnClickListener(this);

		kindlyPic = (NetworkImageView) findViewById(R.id.gentle_tip);
		kindlyPic.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
		webView=(WebView) findViewById(R.id.web_view);

		// JavaScript on, single-column layout, and a wide viewport with overview mode make the
		// page fit the screen width; built-in zoom and zoom support are off.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		webView.getSettings().setBuiltInZoomControls(false); 
		webView.getSettings().setSupportZoom(false); 

		webView.getSettings().setUseWideViewPort(true);
		webView.requestFocusFromTouch();
		webView.getSettings().setLoadWithOverviewMode(true);
		initmPopupWindowView();

		// Toggles the menu: a tap closes it if it is showing, otherwise drops it below the title
		// icon, offset 10 dp to the right.
		operateImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
				} else {
					popupwindow.showAsDropDown(v,
							Tools.dip2px(GoodsItemDetail.this, 10.0F), 0);
				}
			}
		});
		// Requires USER_KEY to be non-null; an empty key skips the favourite check.
		if (!CommonApplication.USER_KEY.equals("")) {
			getIsCollected();
		}
	}
	// Loads the picture-and-text page for the current goods key into the inline WebView.
	private void setGoodsPicture(){
		webView.loadUrl(XFJYUtils.getTuwenUrl(goodsKey));
	}
	/**
	 * 初始化
	 * */
	@SuppressLint("InflateParams")
	protected void initmPopupWindowView() {
		// Inflated with no parent, so the popup sizes itself to the menu content in both
		// directions.
		customView = getLayoutInflater().inflate(R.layout.shopmenu, null, false);
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Touches outside the popup close it.
		popupwindow.setOutsideTouchable(true);

		// Any touch that reaches the menu's root view closes the popup; returning false leaves the
		// event unconsumed.
		customView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if ((popupwindow != null) && popupwindow.isShowing()) {
					popupwindow.dismiss();
				}
				return false;
			}
		});
		TextView shareText = (TextView) customView.findViewById(R.id.share_text);
		collectText = (TextView) customView.findViewById(R.id.collect_text);
		// Both menu items go to onClick, which dismisses the popup before acting.
		shareText.setOnClickListener(this);
		collectText.setOnClickListener(this);
	}

	/**
	 * 初始化广告栏
	 * */
	private void initViewPager(final String[] picStrs) {

		// Every page is exactly the app's stored screen width wide and fills the pager's height.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(CommonApplication.SEREEN_WIDTH,
				LinearLayout.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < picStrs.length; i++) {
			NetworkImageView networkImageView = new NetworkImageView(this);
			networkImageView.setErrorImageResId(R.drawable.goods_shop_list_default_img);
			networkImageView.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
			networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			networkImageView.setLayoutParams(lp1);
			networkImageView.setAdjustViewBounds(false);

			String picUrl = picStrs[i];
			// An empty URL or the literal text "null" gets the default image as its background
			// instead of a network request.
			if ((picUrl != null) && !picUrl.equals("")
					&& !picUrl.equals("null")) {
				String newUrl = Tools.getSmallPicUrl(picUrl, 2);// 获取中图
				networkImageView.setImageUrl(newUrl, imLoader);
			} else {
				networkImageView.setBackgroundResource(R.drawable.goods_shop_list_default_img);
			}
			networkImageView.setTag(picUrl);
			// Copied into a final local so each page's click opens the viewer at its own picture,
			// with the full URL array.
			final int index = i;
			networkImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsItemDetail.this,
							ImagePagerActivity.class);
					intent.putExtra("image_urls",
							picStrs);
					intent.putExtra("image_index",
							index);
					CommonApplication
							.startActvityWithAnim(GoodsItemDetail.this, intent);
				}
			});
			views.add(networkImageView);
		}
		// One dot per picture, 10 x 10 px with 5 px side margins; only the first starts focused,
		// matching page 0.
		dotImageViews = new ImageView[picStrs.length];// 小圆点
		for (int i = 0; i < picStrs.length; i++) {
			dotImage = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
			lp.setMargins(5, 0, 5, 0);
			dotImage.setLayoutParams(lp);
			dotImageViews[i] = dotImage;
			if (i == 0) {
				dotImageViews[i].setImageResource(R.drawable.banner_dot_focus);
			} else {
				dotImageViews[i].setImageResource(R.drawable.banner_dot_custom);
			}
			group.addView(dotImageViews[i]);
		}
		goodsDetailViewPager.setAdapter(new AdViewPagerAdapter(views));
		// GuidePageChangeListener moves the focused dot as the user pages.
		goodsDetailViewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	// Asks whether the user already has this goods as a favourite; getIsCollectedResult updates
	// isCollected and the menu label. Called at start, after an add, and when a child returns
	// result code 20.
	private void getIsCollected() {
		GetGoodIsCollectAsyncTask getGoodIsCollectAsyncTask = new GetGoodIsCollectAsyncTask(
				CommonApplication.USER_KEY, goodsKey);
		getGoodIsCollectAsyncTask.setGetIsCollectListener(this);
		getGoodIsCollectAsyncTask.execute((Void) null);
	}

	// Builds the XML body for the detail call from the user key, which may be empty, and the goods
	// key.
	private String getItemDetailRequest() {
		HeadModel headModel = new HeadModel(
				XFJYUtils.INTERFACE_GOODS_DETAIL_MODULAY,
				XFJYUtils.INTERFACE_GOODS_DETAIL);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USER_KEY);
		params.put("goodskey", goodsKey);
	
		return XmlUtils.createXML(headModel, params, false, true,
				null, null);
	}

	/**
	 * 获取评论列表
	 */
	private String getAppraiseListRequest() {
		// Reads the shop key from parentGoodsModel, so it may only run after the detail model is
		// set; GetAppriseListAsyncTask builds it again on its background thread.
		HeadModel headModel = new HeadModel(XFJYUtils.COMMENT_MODULAY,
				XFJYUtils.INTERFACE_APPRISE_LIST);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopkey", parentGoodsModel.getShopKey());
		params.put("goodskey", goodsKey);
		return XmlUtils.createXML(headModel, params, false, true,
				"0", "3");
	}

	/**
	 * 获取sku属性
	 * */
	public void initDefaultSku(String skukey) {
		// Called from GetGoodsDetailInfo's background thread with the model's sku key; the
		// property list arrives in getSkuKeyList.
		GetSkuPropertyAsyncTask getSkuPropertyAsyncTask = new GetSkuPropertyAsyncTask(
				skukey);
		getSkuPropertyAsyncTask.setGetSkuPropertyListener(this);
		getSkuPropertyAsyncTask.execute((Void) null);
	}

	/**
	 * 初始化评论布局
	 * 
	 * @param goodAppraiseModels
	 */
	private void initAppraiseLayout(
			ArrayList<GoodAppraiseModel> goodAppraiseModels) {
		// Appends one inflated row per comment to good_appraise_layout; existing rows are not
		// cleared first, so each call adds to what is already there.
		for (int j = 0; j < goodAppraiseModels.size(); j++) {
			GoodAppraiseModel goodAppraiseModel = goodAppraiseModels.get(j);

			View convertView = mInflater.inflate(R.layout.good_detail_apprise_item, null);
			good_appraise_layout.addView(convertView);
			TextView appraiseDetailTxt = (TextView) convertView.findViewById(R.id.good_apprise_content);
			TextView authorNameTxt = (TextView) convertView.findViewById(R.id.nickname);
			LinearLayout img_layout = (LinearLayout) convertView.findViewById(R.id.img_layout);
			TextView appraiseTimeTxt = (TextView) convertView.findViewById(R.id.add_time);

			String appraiseDetail = goodAppraiseModel.getAppraisecontext();
			String authorName = goodAppraiseModel.getNickname();
			String appraiseImg = goodAppraiseModel.getAffixurl();
			String appraiseTime = goodAppraiseModel.getAddtime();
			// Keeps the first ten characters of the add time; the string must be at least ten
			// characters long or substring throws.
			String addTimeStr = appraiseTime.substring(0, 10);

			String isanonymity = goodAppraiseModel.getIsanonymity();
			// 评论图片 多张图片 用逗号隔开
			if ((appraiseImg != null) && !appraiseImg.equals("")
					&& !appraiseImg.equals("null")) {
				img_layout.removeAllViews();
				img_layout.setVisibility(View.VISIBLE);
				// Splits on commas; for example "a.jpg,b.jpg" gives two thumbnails, and tapping
				// the second opens the viewer on the full array at index 1.
				final String[] strs = appraiseImg.split(",");
				for (int i = 0; i < strs.length; i++) {
					String url = strs[i];
					String newUrl = Tools.getSmallPicUrl(url, 1);// 获取小图
					NetworkImageView networkImageView = new NetworkImageView(
							this);
					networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					networkImageView
							.setImageResource(R.drawable.goods_shop_list_default_img);
					LinearLayout.LayoutParams lp;
					// Five or more pictures share the row by weight 1; fewer pictures keep the
					// fixed 60 x 50 dp size.
					if (strs.length >= 5) {
						lp=new LinearLayout.LayoutParams(Tools.dip2px(this,
								60.0F), Tools.dip2px(this, 50.0F), 1.0F);
					} else {
						lp=new LinearLayout.LayoutParams(Tools.dip2px(this,
								60.0F), Tools.dip2px(this, 50.0F));	
					}
					lp.setMargins(0, 0, 10, 0);
					networkImageView.setLayoutParams(lp);
					img_layout.addView(networkImageView);
					// An empty entry, as between two adjacent commas, keeps the default image.
					if ((url != null) && !url.equals("")) {
						networkImageView.setImageUrl(newUrl, imLoader);
					} else {
						networkImageView.setImageResource(R.drawable.goods_shop_list_default_img);
					}
					final int k=i;
					networkImageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(GoodsItemDetail.this,ImagePagerActivity.class);
							intent.putExtra("image_urls",strs);
							intent.putExtra("image_index",k);
							CommonApplication.startActvityWithAnim(GoodsItemDetail.this, intent);
						}
					});
				}
			} else {
				img_layout.setVisibility(View.GONE);
			}
			// An isanonymity value of "0" replaces the nickname with a fixed anonymous label; null
			// or any other value shows the nickname.
			if (isanonymity != null && isanonymity.equals("0")) {
				authorNameTxt.setText("匿名用户");
			} else {
				authorNameTxt.setText(authorName);
			}
			appraiseTimeTxt.setText(addTimeStr);
			appraiseDetailTxt.setText(appraiseDetail);
		}
	}

	// Called only from GetGoodsDetailInfo.onPostExecute when the result code is "0".
	private void setGoodsInfo(GoodsModel_New goodsModel) {
		parentGoodsModel = goodsModel;
		// Each request from here on runs on its own; their callbacks can arrive in any order, and
		// each fills only its own views.
		ShopGoodsSalesAsyncTask shopGoodsSalesAsyncTask = new ShopGoodsSalesAsyncTask(
				goodsKey);
		shopGoodsSalesAsyncTask.setGoodsSalesListener(this);
		shopGoodsSalesAsyncTask.execute((Void) null);

		GetMessageCountFromNet getGoodsCount = new GetMessageCountFromNet(
				goodsKey);
		getGoodsCount.setGetMessageNumListener(this);
		getGoodsCount.execute((Void) null);

		// Goes through getAppraiseListRequest, which reads parentGoodsModel, so the assignment
		// above must come first.
		new GetAppriseListAsyncTask().execute(getAppraiseListRequest());

		GetShopScoreAsyncTask getShopScoreAsyncTask = new GetShopScoreAsyncTask(
				this, goodsModel.getShopKey(), goodsKey, true);
		getShopScoreAsyncTask.setShopScoreInfoListener(this);
		getShopScoreAsyncTask.startGetShopScoreInfo();

		// 图片
		GetTopGoodsAsyncTask getTopGoodsAsyncTask = new GetTopGoodsAsyncTask(
				"1", "", goodsKey);
		// The picture list for the pager comes back in getTopGoodsResult.
		getTopGoodsAsyncTask.setGetTopGoodsListener(this);
		getTopGoodsAsyncTask.execute((Void) null);

		// 获取爱心提示
		GetKindlyInfoAsyncTask getKindlyInfoAsyncTask = new GetKindlyInfoAsyncTask(
				this, "0");
		getKindlyInfoAsyncTask.setGetKindlyDetailListener(this);
		getKindlyInfoAsyncTask.execute((Void) null);

		// 配送方式
		if (goodsModel.getShopKey() != null && !goodsModel.getShopKey().equals("")) {
			// Logistics are asked only when the model has a non-empty shop key; otherwise
			// dispatchStyle keeps its layout text.
			GetShopLogisticsAsyncTask getShopLogisticsAsyncTask = new GetShopLogisticsAsyncTask(
					goodsModel.getShopKey());
			getShopLogisticsAsyncTask.setShopLogisticsListener(this);
			getShopLogisticsAsyncTask.execute((Void) null);
		}

		GetLikeGoodsFromNet getLikeGoodsFromNet = new GetLikeGoodsFromNet(
				goodsModel.getGoodsType(), goodsKey,
				CommonApplication.USER_KEY, "100", "2");
		getLikeGoodsFromNet.setGetLikeGoodsResult(this);
		getLikeGoodsFromNet.startGetGoods();

		// The shop info answer sets phoneNum, the shop name and the address in getReqult.
		GetShopInfoFromNet getShopInfoFromNet = new GetShopInfoFromNet(goodsModel.getShopKey());
		getShopInfoFromNet.setShopInfoListener(this);
		getShopInfoFromNet.execute((Void) null);

		// 商品图片
		setGoodsPicture();

		// sku规格
		getSku(goodsKey);

		goodsName.setText(goodsModel.getGoodsName());
		goodsDesc.setText(goodsModel.getSaleTitle());
		goodsModel.getGoodsDetail();
		// Asks for the price of the model's sku key; a failed answer closes this page in
		// getGoodsPriceResult.
		getPriceByKeyFromNet(goodsKey, goodsModel.getSkukey());
		goodsSize.setText(goodsModel.getGoodsSize());

		serviceinfo.setText(goodsModel.getServeInfo());
		currentShopName.setText(goodsModel.getShopName());

		// 优惠商品
		favourableContent.setText(goodsModel.getPrivilegeinfo());
		String shopLogoUrl = goodsModel.getShoplogo();
		if ((shopLogoUrl != null) && !shopLogoUrl.equals("")) {
			shopLogo.setImageUrl(shopLogoUrl, imLoader);
		} else {
			shopLogo.setImageResource(R.drawable.goods_shop_list_default_img);
		}
		// The bottom bar and scroll view become visible only here, so they appear only after a
		// successful detail load.
		bottom_layout.setVisibility(View.VISIBLE);
		bottom_now_price.setText(goodsModel.getPriceLow());
		bottom_old_price.setText("￥"+goodsModel.getPriceOld());
		bottom_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
		goods_detail_scroll.setVisibility(View.VISIBLE);
		// Resets the scroll so the page opens at its top.
		goods_detail_scroll.scrollTo(0, 0);
	}

	// Fetches the price for one goods and sku key pair; the answer arrives in getGoodsPriceResult.
	private void getPriceByKeyFromNet(String goodsKey, String skuKey) {
		GetGoodsPriceFromNet getGoodsPriceFromNet = new GetGoodsPriceFromNet(
				goodsKey, skuKey, "");
		getGoodsPriceFromNet.setGetGoodsPriceListener(this);
		getGoodsPriceFromNet.execute();
	}

	// Builds the XML body that removes this goods from the user's favourites.
	private String cancelCollectRequestStr() {
		HeadModel headModel = new HeadModel(XFJYUtils.U_GOODS_MODULAY,
				XFJYUtils.INTERFACE_DELETE_GOOD_COLLECT);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USER_KEY);
		params.put("goodskey", goodsKey);
		return XmlUtils.createXML(headModel, params, false, true,
				null, null);
	}

	@Override
	public void onClick(View v) {
		// Single dispatcher for every view and menu item that registered this activity as its
		// click listener.
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();
			break;
		case R.id.collect_text:
			if ((popupwindow != null) && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}
			if ((CommonApplication.USER_KEY != null && !CommonApplication.USER_KEY.equals(""))) {
				// An item that is not yet a favourite is added directly, once its details have
				// come. One that already is needs confirmation before the cancel request is sent.
				if (!isCollected) {
					// Without detail data there is nothing to send, so the tap does nothing.
					if (parentGoodsModel == null) {
						break;
					}

					AddGoodsCollectAsyncTask addGoodsCollectAsyncTask = new AddGoodsCollectAsyncTask(
							this, CommonApplication.USER_KEY,
							parentGoodsModel.getGoodsType(), goodsKey,
							parentGoodsModel.getGoodsName(),
							parentGoodsModel.getPriceLow(),
							parentGoodsModel.getGoodsPics());
					addGoodsCollectAsyncTask
							.setAddGoodsCollectListener(GoodsItemDetail.this);
					addGoodsCollectAsyncTask.execute((Void) null);

				} else {
					// Built once and reused; its confirm button calls doCancel, which sends the
					// cancel request.
					if (cancelCollectedDialog == null) {
						cancelCollectedDialog = new CancelCollectDialog(this,
								R.style.myDialogTheme);
						cancelCollectedDialog.setContentText("是否取消收藏？");
						cancelCollectedDialog
								.setDoCancelListener(GoodsItemDetail.this);

					}
					cancelCollectedDialog.show();
				}
			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent loginIntent = new Intent(this, ChooseLoginRegistPage.class);
				// Started with request code 1; if the child returns result code 20,
				// onActivityResult reruns the favourite check.
				CommonApplication.startActvityResultWithAnim(GoodsItemDetail.this, loginIntent, 1);
			}
			break;
		case R.id.buy_button:
			// 立即购买
			if ((CommonApplication.USER_KEY != null && !CommonApplication.USER_KEY.equals(""))) {
				if ((parentGoodsModel != null)&& (parentGoodsModel.getGoodsKey() != null)&& !parentGoodsModel.getGoodsKey().equals("")) {
					// Flag 1 marks an immediate purchase and flag 2, used by add-to-cart, marks a
					// cart add; BuySelectionPopup receives it through setFlag.
					showSelectionPop(parentGoodsModel, 1);
				} else {
					Toast.makeText(GoodsItemDetail.this, "商品详情获取失败",Toast.LENGTH_SHORT).show();
				}
			} else {
				Intent loginIntent = new Intent(GoodsItemDetail.this,
						ChooseLoginRegistPage.class);
				CommonApplication.startActvityWithAnim(GoodsItemDetail.this,loginIntent);
			}
			break;
		case R.id.dispatch_txt:
			// Area picker; a result with code 10 sets the delivery text and runs the delivery
			// check.
			Intent townIntent = new Intent(this, AreaList_New.class);
			startActivityForResult(townIntent, 10);
			break;
		case R.id.imagetext_detail_layout:
			Intent imageIntent = new Intent(this, BiammingWebView.class);
			imageIntent.putExtra("url", XFJYUtils.getTuwenUrl(goodsKey));
			imageIntent.putExtra("title", "图文详情");
			CommonApplication.startActvityWithAnim(this, imageIntent);
			break;
		case R.id.product_parameters_layout :
			Intent productIntent = new Intent(this, BiammingWebView.class);
			productIntent.putExtra("url", XFJYUtils.getCanshu(goodsKey));
			productIntent.putExtra("title", "产品参数");
			CommonApplication.startActvityWithAnim(this, productIntent);
			break;
		case R.id.pleased_rate:
			Intent commentIntent = new Intent(this, ShopMoreApprise.class);
			commentIntent.putExtra("flag", "0");
			commentIntent.putExtra("name", parentGoodsModel.getGoodsName());
			commentIntent.putExtra("type", parentGoodsModel.getServeInfo());
			commentIntent.putExtra("shopKey", parentGoodsModel.getGoodsKey());
			CommonApplication.startActvityWithAnim(this, commentIntent);
			break;

		case R.id.shop_call_btn:
			// The prompt text is fixed when the dialog is first built, from phoneNum as it stands
			// at that first tap.
			if (takePhoneDialog == null) {
				takePhoneDialog = new CustomDialog(this,
						R.style.myDialogTheme);// 创建Dialog并设置样式主题
				takePhoneDialog.setContentText("是否拨打：" + phoneNum);
				takePhoneDialog.setToDoListener(GoodsItemDetail.this);
			}
			takePhoneDialog.show();
			break;

		case R.id.shop_cart:
			// jump sends a logged-out user to login instead of the cart.
			jump(ShoppingCartActivity.class);
			break;
		case R.id.add_cart_btn:
			// 加入购物车
			if ((CommonApplication.USER_KEY != null && !CommonApplication.USER_KEY.equals("")) ) {
				if ((parentGoodsModel != null) && (parentGoodsModel.getGoodsKey() != null) && !parentGoodsModel.getGoodsKey().equals("")) {
					showSelectionPop(parentGoodsModel, 2);
				}

			} else {
				Intent loginIntent = new Intent(GoodsItemDetail.this,
						ChooseLoginRegistPage.class);
				CommonApplication.startActvityWithAnim(GoodsItemDetail.this,loginIntent);
			}
			break;
		case R.id.standard_layout:
			Intent standardIntent = new Intent(this, BiammingWebView.class);
			standardIntent.putExtra("url", XFJYUtils.getGuiGeUrl(goodsKey));
			standardIntent.putExtra("title", "规格");
			CommonApplication.startActvityWithAnim(this, standardIntent);
			break;
		case R.id.leave_message_layout:
			Intent messageIntent = new Intent(this, ConsultListActivity.class);
			messageIntent.putExtra("flag", "1");
			messageIntent.putExtra("goodkey", goodsKey);
			messageIntent.putExtra("shopkey", parentGoodsModel.getShopKey());
			CommonApplication.startActvityWithAnim(this, messageIntent);
			break;
		case R.id.apprise_layout:
			Intent moreCommentIntent = new Intent(this, ShopMoreApprise.class);
			moreCommentIntent.putExtra("goodskey", goodsKey);
			moreCommentIntent.putExtra("shopkey", parentGoodsModel.getShopKey());
			moreCommentIntent.putExtra("appriseNum", appriseNum);
			moreCommentIntent.putExtra("score", gradenum);
			CommonApplication.startActvityWithAnim(this, moreCommentIntent);
			break;
		case R.id.leave_message:
			Intent leaveIntent = new Intent(this, ConsultListActivity.class);
			leaveIntent.putExtra("flag", "1");
			leaveIntent.putExtra("goodkey", goodsKey);
			leaveIntent.putExtra("shopkey", parentGoodsModel.getShopKey());
			CommonApplication.startActvityWithAnim(GoodsItemDetail.this, leaveIntent);
			break;
		case R.id.goto_shop_layout:
			Intent shopIntent = new Intent(GoodsItemDetail.this, ShopDetailInfo_New.class);
			shopIntent.putExtra("shopKey", parentGoodsModel.getShopKey());
			CommonApplication.startActvityWithAnim(GoodsItemDetail.this, shopIntent);
			break;
		case R.id.share_text:
			if ((popupwindow != null) && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}
			if (parentGoodsModel == null) {
				break;
			}
			// The share helper is created on first use and reused after that.
			if (shareUtils1 == null) {
				shareUtils1 = new ShareUtils(this);
			}
			String shareUrl = XFJYUtils.getShareGoodsUrl(goodsKey,parentGoodsModel.getGoodsType(),parentGoodsModel.getSkukey(),activityKey);
			// The share URL carries the goods key, type, sku key and activityKey, and is passed
			// through Tools.removeInfoType before it is shared.
			shareUrl=Tools.removeInfoType(shareUrl);
			shareUtils1.showShare(GoodsItemDetail.this,parentGoodsModel.getSaleTitle(),parentGoodsModel.getGoodsName(),shareUrl, parentGoodsModel.getGoodsPics());
			break;
		default:
			break;
		}
	}

	// Opens the given activity for a logged-in user, or the login page otherwise.
	private void jump(Class<?> activity) {
		if ((CommonApplication.USER_KEY != null && !CommonApplication.USER_KEY.equals(""))) {
			Intent favIntent = new Intent(this, activity);
			CommonApplication.startActvityWithAnim(this, favIntent);
		} else {
			Intent loginIntent = new Intent(this, ChooseLoginRegistPage.class);
			CommonApplication.startActvityWithAnim(this, loginIntent);
		}
	}

	/**
	 * 店铺信息，基本信息与电话
	 */
	@Override
	public void getReqult(ShopModel shopModel) {
		// A null model leaves the shop fields and phoneNum unchanged.
		if (shopModel != null) {
			phoneNum = shopModel.getLinkmantel();
			shopName.setText(shopModel.getShopName());
			shopAddress.setText(shopModel.getShopAddress());

		}
		// Message 0 matches no case in the handler, so it only bumps the counter.
		mHandler.sendEmptyMessage(0);

	}

	@Override
	public void doSomething() {
		// ACTION_CALL dials the number directly instead of opening the dialler.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phoneNum));
		startActivity(intent);
		takePhoneDialog.dismiss();
	}

	@Override
	public void AddCollectResult(String resultCode) {
		// Re-checks on success so that isCollected and the label follow the server.
		if (resultCode.equals("0")) {
			getIsCollected();// 判断是否被收藏
		}
	}

	@Override
	public void getIsCollectResult(String resultCode) {
		if (resultCode.equals("0")) {// 被收藏
			isCollected = true;
			collectText.setText("取消收藏");
		} else {
			isCollected = false;
			collectText.setText("收藏");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code the child sets, not on the request code: 10 carries two area
		// models and 20 asks for a favourite re-check.
		switch (resultCode) {
		case 10:
			streetModel = (ReceiveAddressModel) data.getSerializableExtra("streetAddressModel");
			zhenModel = (ReceiveAddressModel) data.getSerializableExtra("zhenReceiveAddressModel");
			// The label shows the town name followed by the street name.
			peisong.setText(zhenModel.getAreaName() + streetModel.getAreaName());
			getIsSupport();// 判断是否支持配送
			break;
		case 20:
			getIsCollected();// 判断是否被收藏
			break;
		default:
			break;
		}
	}

	@Override
	public void doCancel(String objectKey) {
		// Closes the confirmation first, then sends the cancel request; CancelShopCollectAsyncTask
		// updates the state when the answer comes.
		cancelCollectedDialog.dismiss();
		new CancelShopCollectAsyncTask()
				.execute(cancelCollectRequestStr());
	}

	@Override
	public void cancelBtn() {
		// Dismissing leaves the favourite unchanged.
		cancelCollectedDialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (parentGoodsModel != null) {
			String commentnumJson = CommonApplication.getJson(XFJYUtils
					.getCommentCountUrl(parentGoodsModel.getGoodsType(),
							goodsKey));
			if (commentnumJson != null) {
				JsonUtils.getInstance().parserJson(
						commentnumJson, "commentnumber");

			}

		}
		// Runs after onCreate on the first show and again whenever the page returns to the front,
		// so the cart badge follows changes made on other pages.
		GetCarCountFromNet getCarCountFromNet = new GetCarCountFromNet(
				CommonApplication.USER_KEY);
		getCarCountFromNet.setGetCartCountListener(GoodsItemDetail.this);
		getCarCountFromNet.execute((Void) null);

	}

	private void setAnim(final View v, int[] start_location) {
		anim_mask_layout = null;
		// Every call adds a new full-screen layer to the decor view; it is taken off once its
		// image has landed.
		anim_mask_layout = createAnimLayout();
		anim_mask_layout.addView(v);// 把动画小图片添加到动画层
		// Sets the image's margins so it sits at the start point inside its new layer.
		final View view = addViewToAnimLayout(anim_mask_layout, v,start_location);
		int[] end_location = new int[2];// 存储动画结束位置的X、Y坐标
		shopCart.getLocationInWindow(end_location);// shopCart是那个购物车

		// 计算位移
		int endX = 0 - start_location[0] + 40;// 动画位移的X坐标
		int endY = end_location[1] - start_location[1];// 动画位移的y坐标
		// X moves at constant speed while Y accelerates, so the image curves down toward the cart.
		// endX brings it to 40 px from the left edge: with width 1080 the start x is 540, so endX
		// = -540 + 40 = -500. endY is the cart icon's window y minus the start y.
		TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
		translateAnimationX.setInterpolator(new LinearInterpolator());
		translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,0,endY);
		translateAnimationY.setInterpolator(new AccelerateInterpolator());
		translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		translateAnimationX.setFillAfter(true);

		// false lets each child keep its own interpolator; the 800 ms duration is set on the set
		// as a whole.
		AnimationSet set = new AnimationSet(false);
		set.setFillAfter(false);
		set.addAnimation(translateAnimationY);
		set.addAnimation(translateAnimationX);
		set.setDuration(800);// 动画的执行时间
		view.startAnimation(set);
		// 动画监听事件
		set.setAnimationListener(new Animation.AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				// Made visible only once the animation starts.
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				v.setVisibility(View.GONE);
				// The parent is the layer from createAnimLayout, because setAnim added the image
				// to it.
				final View layer = (View) v.getParent();
				// Posted, so the layer is not taken off while the decor view is drawing it.
				layer.post(new Runnable() {
					@Override
					public void run() {
						((ViewGroup) getWindow().getDecorView()).removeView(layer);
					}
				});
			}
		});

	}

	// Adds a transparent, full-screen LinearLayout on top of the window content and returns it;
	// each layer gets the same fixed id, Integer.MAX_VALUE.
	private ViewGroup createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		LinearLayout animLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	// Places the view by margins inside the vertical layer; for example, (540, 960) puts its
	// top-left corner 540 px from the left and 960 px from the top. Returns the same view.
	private View addViewToAnimLayout(final ViewGroup vg, final View view,int[] location) {
		int x = location[0];
		int y = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 显示选择规格以及购物车 或者立即购买
	 * 
	 * @param goodsModel
	 */
	private void showSelectionPop(GoodsModel_New goodsModel, int flag) {
		// Opens only when scaleModels holds at least one entry; otherwise the toast says the
		// properties are still loading.
		if (scaleModels != null && scaleModels.size() > 0) {
			if (buySelectionPopup == null) {
				buySelectionPopup = new BuySelectionPopup(this, goodsModel,mHandler);
				buySelectionPopup
						.setAnimationStyle(R.style.popwin_alpha_anim_style);
				// The scale and default SKU lists are captured only when the popup is built;
				// defaultSkuKeyModels is still null if its answer has not arrived by then.
				buySelectionPopup.setScaleModel(scaleModels, defaultSkuKeyModels);
			}
			buySelectionPopup.setFlag(flag);
			// Shown at the bottom of the window, offset by the buy button's height.
			buySelectionPopup.showAtLocation(buy_button, Gravity.BOTTOM, 0,
					buy_button.getHeight());
		} else {
			Toast.makeText(this, "正在获取商品属性", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 可能相关的商品
	 */
	@Override
	public void getLikeGoodsResult(ArrayList<LikeGoodsModel> goodsModels) {
		// A null list leaves the grid without an adapter.
		if (goodsModels != null) {
			AboutGoodsGridAdapter aboutGoodsGridAdapter = new AboutGoodsGridAdapter(
					this, goodsModels);
			likeGoodsGrid.setAdapter(aboutGoodsGridAdapter);
		}
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * 已售数量
	 */
	@Override
	public void queryGoodsSalesResult(GoodSalesModel goodSalesModel) {
		if (goodSalesModel != null) {
			goodSales = goodSalesModel.getSales();
			// Empty sales text shows zero; otherwise the count follows the prefix directly, so
			// "12" shows twelve sold.
			if (goodSales.equals("")) {
				good_sale_num.setText("已售 0");
			} else {
				good_sale_num.setText("已售" + goodSales);
			}
		}
	}

	// Opens a new detail page for the tapped liked item on top of this one.
	class LikeGoodsItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			LikeGoodsModel likeGoodsModel = (LikeGoodsModel) parent.getAdapter().getItem(position);
			GoodsModel_New goodsModel_New = new GoodsModel_New();
			goodsModel_New.setGoodsKey(likeGoodsModel.getGoodsKey());
			goodsModel_New.setShopKey(likeGoodsModel.getShopKey());
			goodsModel_New.setGoodsPics(likeGoodsModel.getGoodsPics());
			goodsModel_New.setPriceOld(likeGoodsModel.getPriceOld());

			goodsModel_New.setPriceLow(likeGoodsModel.getPriceLow());
			// onCreate reads goodsKey from these extras; activityKey is not set, so the new page
			// gets null for it.
			Intent goodsIntent = new Intent(GoodsItemDetail.this,GoodsItemDetail.class);
			goodsIntent.putExtra("goodsKey", goodsModel_New.getGoodsKey());
			goodsIntent.putExtra("typeStr", goodsModel_New.getGoodsType());
			goodsIntent.putExtra("shopKey",goodsModel_New.getShopKey());
			goodsIntent.putExtra("goodsModel", goodsModel_New);
			CommonApplication.startActvityWithAnim(GoodsItemDetail.this,goodsIntent);
		}

	}

	// Opens the detail of the tapped GoodsModel and finishes this page, so the new page replaces
	// it instead of stacking on top.
	class GoodsListOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			GoodsModel goodsModel = (GoodsModel) parent.getAdapter().getItem(position);
			Intent goodsIntent = new Intent(GoodsItemDetail.this,GoodsItemDetail.class);
			goodsIntent.putExtra("key", goodsModel.getServicetypekey());
			goodsIntent.putExtra("goodsKey", goodsModel.getGoodskey());
			goodsIntent.putExtra("shopKey", goodsModel.getShopkey());
			CommonApplication.startActvityWithAnim(GoodsItemDetail.this,goodsIntent);
			finish();
		}

	}

	/**
	 * 判断商品是否被收藏
	 */
	@Override
	public void getIsCollectedResult(String resultCode) {
		// Only "0" means collected; null or any other code shows the add label.
		if (resultCode != null && resultCode.equals("0")) {// 被收藏
			isCollected = true;
			collectText.setText("取消收藏");
		} else {
			isCollected = false;
			collectText.setText("收藏");
		}
	}

	/**
	 * 获取评分
	 */
	@Override
	public void getScoreReqult(ShopCommentScoreModel shopCommentScoreModel) {
		if (shopCommentScoreModel != null) {
			String satisfiedScoreStr = shopCommentScoreModel.getDescribematch();// 满意度评分
			String serviceScoreStr = shopCommentScoreModel.getServiceattitude();// 服务评分
			String deliveryScore = shopCommentScoreModel.getDeliveryspeed();// 配送评分
			appriseNum = shopCommentScoreModel.getNum();
			// A null count shows a bare "0"; otherwise the count is shown in parentheses, for
			// example "(25)".
			if (appriseNum == null) {
				apprise_num.setText("0");
			} else {
				apprise_num.setText("(" + appriseNum + ")");
			}
			// 满意度评分
			satisfied_score.setText(satisfiedScoreStr);
			service_score.setText(serviceScoreStr);// 服务评分
			delivery_score.setText(deliveryScore);// 配送评分
			// Scores are compared as strings, not numbers: "4.2" sorts before "4.5" and turns
			// green, while "4.8" keeps the default colour.
			if ((satisfiedScoreStr != null)
					&& (satisfiedScoreStr.compareTo("4.5") < 0)) {
				satisfied_score.setTextColor(getResources().getColor(
						R.color.green_color));
			}

			if ((serviceScoreStr != null)
					&& (serviceScoreStr.compareTo("4.5") < 0)) {
				service_score.setTextColor(getResources().getColor(
						R.color.green_color));
			}

			if ((deliveryScore != null) && (deliveryScore.compareTo("4.5") < 0)) {
				delivery_score.setTextColor(getResources().getColor(
						R.color.green_color));
			}
			// Kept for the more-comments page, which receives it as score.
			gradenum = shopCommentScoreModel.getGradeNum();
		}
	}

	@Override
	public void AddGoodsCollectResult(String resultCode) {
		// Re-checks whatever the outcome; the label changes at once below, while isCollected waits
		// for that check.
		getIsCollected();
		if ("0".equals(resultCode)) {
			Toast.makeText(GoodsItemDetail.this, "收藏成功", Toast.LENGTH_SHORT).show();
			collectText.setText("取消收藏");
		} else {
			collectText.setText("收藏");
		}
	}

	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int pos) {
			// Records the selected page so the index is kept outside the listener.
			what.getAndSet(pos);
			// The selected page's dot is focused and every other dot is plain; for example, pos 2
			// of 4 leaves dots 0, 1 and 3 plain.
			for (int i = 0; i < dotImageViews.length; i++) {
				dotImageViews[pos]
						.setImageResource(R.drawable.banner_dot_focus);
				if (pos != i) {
					dotImageViews[i]
							.setImageResource(R.drawable.banner_dot_custom);
				}
			}

		}
	}

	/**
	 * 获取图片轮播
	 */
	@Override
	public void getTopNewsResult(ArrayList<NewsModel> newsModels) {

	}

	@Override
	public void getScaleResult(String goodsKey, ArrayList<ScaleModel> scaleModels) {
		// Stored even when null or empty, in which case showSelectionPop keeps showing the loading
		// toast.
		this.scaleModels = scaleModels;
	}

	/**
	 * 获取商品图片
	 */
	@Override
	public void getTopGoodsResult(ArrayList<TopGoodsModel> newsModels) {
		if (newsModels != null) {
			// Keeps the list order; an empty list builds a pager with no pages and no dots.
			String[] picStrs = new String[newsModels.size()];
			for (int i = 0; i < newsModels.size(); i++) {
				picStrs[i] = newsModels.get(i).getAffurl();
			}
			initViewPager(picStrs);
		}
	}

	// Loads and parses the detail off the main thread, then onPostExecute either fills the page or
	// shows a notice dialog. onPreExecute always shows the loading dialog first, so onPostExecute
	// can dismiss it.
	class GetGoodsDetailInfo extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Blocking network call on the worker thread; an IOException skips the rest and
				// leaves the map without a goodsModel entry.
				String returnXml = CommonApplication.getInfo(getItemDetailRequest(),false);
				GoodsDetailAnalysis goodsDetailAnalysis = new GoodsDetailAnalysis(
						returnXml);
				GoodsModel_New goodsModel = goodsDetailAnalysis
						.getGoodsModels();
				if (goodsModel != null) {
					// Starts the SKU property request from this worker thread as soon as a model
					// parses, whatever its result code.
					initDefaultSku(goodsModel.getSkukey());// 设置默认属性
				}

				// Stored even when null, so onPostExecute can tell a missing model apart from a
				// failure code.
				goodsDetailMap.put("goodsModel", goodsModel);
				if (goodsModel != null && goodsModel.getResultCode().equals("0")) {
					parentGoodsModel = goodsModel;
					String commentnumJson = CommonApplication.getJson(XFJYUtils
							.getCommentCountUrl(goodsModel.getGoodsType(),
									goodsKey));
					if (commentnumJson != null) {
						String commentNum = JsonUtils.getInstance()
								.parserJson(commentnumJson, "commentnumber");

						// A missing comment count is stored as "0"; the grade count below gets the
						// same default.
						if (commentNum == null) {
							commentNum = "0";
						}
						goodsDetailMap.put("commentNum", commentNum);
					}

					String gradeNumJson = CommonApplication.getJson(XFJYUtils
							.getGradeCountUrl(goodsModel.getGoodsType(),
									goodsKey));
					if (gradeNumJson != null) {
						String gradeNum = JsonUtils.getInstance().parserJson(
								gradeNumJson, "grade");
						if (gradeNum == null) {

							gradeNum = "0";
						}
						goodsDetailMap.put("gradeNum", gradeNum);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);


			GoodsModel_New goodsModel_New = (GoodsModel_New) goodsDetailMap.get("goodsModel");
			if (goodsModel_New != null) {
				// Result codes: "0" fills the page; "000007", "100010" and "100016" show a notice
				// whose OK button closes the page; any other code leaves the page hidden with no
				// message.
				if (goodsModel_New.getResultCode().equals("0")) {
					setGoodsInfo(goodsModel_New);
					mHandler.sendEmptyMessage(0);
				} else if (goodsModel_New.getResultCode().equals("000007")) {
					showNoticeDialog("商品信息获取失败");
				} else if(goodsModel_New.getResultCode().equals("100010")){
					showNoticeDialog("该商品已下架");
				}else if(goodsModel_New.getResultCode().equals("100016")){
					showNoticeDialog("该商品不存在");
				}
			} else {
				showNoticeDialog("商品信息获取失败,请检查网络连接");
			}

			// The dialog is dismissed on every path, success or failure.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (loadingDialog == null) {
				loadingDialog = Common.LoadingDialog(GoodsItemDetail.this);
			}
			loadingDialog.show();
		}

	}
	/**
	 * 判断该地区是否配送
	 * */
	private void getIsSupport() {
		// With no street chosen nothing is asked, so the buttons keep their current state.
		if (streetModel != null) {
			IsSurppotAddressAsyncTask isSurppotAddressAsyncTask = new IsSurppotAddressAsyncTask(
					GoodsItemDetail.this, "goods", goodsKey,
					streetModel.getAreaKey());
			isSurppotAddressAsyncTask
					.setQueryIsSupportListener(GoodsItemDetail.this);
			isSurppotAddressAsyncTask.execute((Void) null);
		}
	}

	/**
	 * 是否支持配送
	 */
	@Override
	public void isSupport(String resultCode) {
		// "0" enables both purchase buttons. Any other code, or none, disables them with the
		// no_buy background until another area passes the check.
		if ("0".equals(resultCode)) {
			buy_button
					.setBackgroundResource(R.drawable.buy_now_btn_bg);
			add_cart_btn
					.setBackgroundResource(R.drawable.add_cart_btn_bg);
			buy_button.setEnabled(true);
			add_cart_btn.setEnabled(true);
		} else {
			buy_button.setBackgroundResource(R.drawable.no_buy);
			add_cart_btn.setBackgroundResource(R.drawable.no_buy);
			buy_button.setEnabled(false);
			add_cart_btn.setEnabled(false);
			Toast.makeText(this, "抱歉,该地区不支持配送", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 信息提示
	 * */
	private void showNoticeDialog(String str) {
		// Built once: its text comes from the first call, and later calls show the same dialog
		// again.
		if (noticeDialog == null) {
			noticeDialog = new NoticeDialog(GoodsItemDetail.this,
					R.style.myDialogTheme);
			noticeDialog.setSureBtnListener(new NoticeDialog.SureBtnListener() {
				@Override
				public void sure() {
					// Confirming the notice closes this page.
					finish();
					noticeDialog.dismiss();
				}
			});
			noticeDialog.setNoticeStr(str);
		}
		noticeDialog.show();
	}

	/**
	 * 留言/咨询数量
	 */
	@Override
	public void getMessageNumResult(String result) {
		// A null count shows zero in the same label.
		if (result != null) {
			message_text.setText("留言/咨询（" + result + "）");
		} else {
			message_text.setText("留言/咨询（0）");
		}
	}

	/** ********评论列表异步获取************************* */
	class GetAppriseListAsyncTask extends
			AsyncTask<String, Void, ArrayList<GoodAppraiseModel>> {
		@Override
		protected ArrayList<GoodAppraiseModel> doInBackground(String... params) {
			ArrayList<GoodAppraiseModel> list = null;
			try {
				// The request is built here with getAppraiseListRequest, which reads the shop key
				// from parentGoodsModel.
				String resultXml = CommonApplication
						.getCartInfo(getAppraiseListRequest());
				GoodAppraiseAnalysis goodAppraiseAnalysis = new GoodAppraiseAnalysis(
						resultXml);
				list = goodAppraiseAnalysis.GetAppriseListModels();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return list;

		}

		@Override
		protected void onPostExecute(ArrayList<GoodAppraiseModel> goodAppraiseModels) {
			super.onPostExecute(goodAppraiseModels);
			// A null or empty list adds no comment rows.
			if (goodAppraiseModels != null && goodAppraiseModels.size() > 0) {
				initAppraiseLayout(goodAppraiseModels);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/*********** 异步取消收藏****************/
	class CancelShopCollectAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String info = null;
			try {
				// Sent with the request built here by cancelCollectRequestStr; an IOException
				// leaves info null.
				info = CommonApplication.getInfo(cancelCollectRequestStr(), true);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return info;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null answer, as after an IOException, shows nothing and keeps the favourite state.
			if (result != null) {
				ShopCancelAnalysis shopCancelAnalysis = new ShopCancelAnalysis(
						result);
				// Only "0" clears isCollected and resets the label; any other code shows the
				// failure toast.
				if (shopCancelAnalysis.getResultCode().equals("0")) {
					isCollected = false;
					collectText.setText("收藏");
					Toast.makeText(GoodsItemDetail.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(GoodsItemDetail.this, "取消收藏失败",Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

	}

	/**
	 * 爱心提示
	 */
	@Override
	public void getLKindlyDetailResult(KindlyModel kindlyModel) {

		if (kindlyModel != null) {
			String picurl = kindlyModel.getKindlysrc();
			// An empty or null picture URL keeps the default image set in initView.
			if ((picurl != null) && !picurl.equals("")) {
				String newUrl = Tools.getSmallPicUrl(picurl, 2); // 获取中图
				kindlyPic.setImageUrl(newUrl, imLoader);
			}
		}
	}

	@Override
	public void GetCartCountResult(String goodstypenum) {
		if ((goodstypenum != null) && !goodstypenum.equals("")) {
			// 不小于100时 显示···
			if (Integer.parseInt(goodstypenum) - 100 < 0) {
				if (!goodstypenum.equals("0")) {
					cartNumber.setVisibility(View.VISIBLE);
					cartNumber.setText(goodstypenum);
				} else {
					cartNumber.setVisibility(View.GONE);
				}
			} else {
				cartNumber.setVisibility(View.VISIBLE);
				cartNumber.setText("···");
			}
		} else {
			cartNumber.setVisibility(View.GONE);
		}
	}

	/**
	 * 配送信息
	 */
	@Override
	public void getPeisongResult(String peisongStr) {
		// A null answer shows a fixed citywide-delivery text.
		if (peisongStr != null) {
			peisong.setText(peisongStr);
		} else {
			peisong.setText("支付市区内全境配送");
		}
	}

	@Override
	public void GetGoodsLimitResult(GoodsLimitModel goodsLimitModel) {
		if (goodsLimitModel != null) {

			String limitNum = goodsLimitModel.getLimitCount();
			String resultCode = goodsLimitModel.getResultcode();
			// A count shows the per-ID limit line; no count hides it.
			if (limitNum != null) {

				goods_limit.setText("限购期间每个ID限购" + limitNum + "份 ");
			} else {
				goods_limit.setVisibility(View.GONE);

			}
			// Code 100017 hides the line even when a count was given.
			if (resultCode != null && resultCode.equals("100017")) {
				goods_limit.setVisibility(View.GONE);
			}

		}

	}

	// 获取商品价格
	@Override
	public void getGoodsPriceResult(GoodsPriceModel goodsPriceModel) {
		if (goodsPriceModel != null) {
			// Any code other than "0" shows the server's description and closes the page, and a
			// null model closes it as well.
			if (goodsPriceModel.getResultcode() != null
					&& goodsPriceModel.getResultcode().equals("0")) {
				goods_now_price.setText("¥"+goodsPriceModel.getCurrentPrice());
				goods_old_price.setText("¥"+goodsPriceModel.getOriginalPrice());
			} else {
				Toast.makeText(GoodsItemDetail.this,
						goodsPriceModel.getResultdesc(), Toast.LENGTH_SHORT)
						.show();
				finish();
			}

		} else {
			Toast.makeText(GoodsItemDetail.this, "价格获取失败，请重新获取",
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void shopLogisticsResult(ShopLogisticsModel shopLogisticsModel) {
		if (shopLogisticsModel != null) {
			// Shows the logistics result description as the dispatch style; a null model leaves
			// the text unchanged.
			dispatchStyle.setText(shopLogisticsModel.getResultdesc());
		}

	}

	@Override
	public void getSkuKeyList(ArrayList<GoodsVModel> skuKeyModels) {
		// A null answer keeps any earlier list.
		if (skuKeyModels != null) {
			defaultSkuKeyModels = skuKeyModels;
		}
	}
	
}
