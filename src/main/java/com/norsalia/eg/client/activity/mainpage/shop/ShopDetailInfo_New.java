/*
 * Shows a shop's page: on creation it reads the shop key from the launching intent and starts
 * three background requests, for shop details, recommended goods and a goods grid, whose listener
 * callbacks fill the views when their answers arrive. The shop model delivered by the detail
 * callback is kept in baseShopModel and later read by the collect, cancel-collect and share
 * actions of the drop-down menu. Collection state lives in isCollected, fetched on creation, on
 * each resume while a user key is set, and after an add request returns; it decides whether the
 * menu's collect entry sends an add request or asks to cancel. Taps on recommendation slots and
 * grid items open the goods detail page with the chosen model.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.ChooseLoginRegistPage;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.model.GoodsTypeModel;
import com.norsalia.eg.client.activity.mainpage.shop.adapter.GoodsGridAdapter;
import com.norsalia.eg.client.activity.mainpage.shop.analysis.GoodsListAnalysis_New;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopModel;
import com.norsalia.eg.client.activity.mainpage.shop.net.AddShopsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.DeleteShopsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetGoodsListByShopType;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetRecommentGoodsAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopDetailAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopIsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopTypesByShopKey;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.ImageLoaderUtils;
import com.norsalia.eg.client.common.ShareUtils;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.common.view.CancelCollectDialog;
import com.norsalia.eg.client.common.view.NoticeDialog;
import com.norsalia.eg.client.main.R;
import com.norsalia.eg.client.model.HeadModel;
import com.norsalia.jy.base.utils.Tools;
import com.norsalia.jy.base.view.DefineGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家详情界面
 */
public class ShopDetailInfo_New extends Activity implements
		View.OnClickListener, GetGoodsListByShopType.GetGoodsListListener,
		GetShopTypesByShopKey.GetTypeByShopKeyListener, GetShopDetailAsyncTask.GetShopDetailListener,
		GetShopIsCollectAsyncTask.GetIsShopCollectedListener, CancelCollectDialog.DoCancelListener,
		CancelCollectDialog.CancelBtnListener, AddShopsCollectAsyncTask.AddShopsCollectListener,
		DeleteShopsCollectAsyncTask.DeleteShopsCollectListener, GetRecommentGoodsAsyncTask.GetRecommentListener {

	private TextView titleText;
	private ImageView backImg;
	private ImageView operateImg;
	/**
	 * Despite its name, setShopDetail loads the shop's head picture into this view, while
	 * shop_head_img below shows the shop logo.
	 */
	private NetworkImageView shop_logo;
	private ImageView shop_head_img;
	private TextView shop_name;
	private LinearLayout chuchaung_layout;

	/**
	 * Read from the "shopKey" extra in onCreate; the detail, recommendation, goods list and
	 * collection-status requests use it, and the shop detail, all-goods, type list and
	 * recommendation pages receive it.
	 */
	private String shopKey;
	private LayoutInflater mInflater;
	private ImageLoader imLoader;
	private BitmapCache bitmapCache;
	private ImageView collectImg, shareShopImg;

	private ImageView shop_detail;
	private TextView shopDesc;
	private ImageView all_goods;

	/**
	 * Last result of the detail request, kept even when its result code is not "0"; the collect,
	 * cancel-collect and share actions read it and do nothing while it is null.
	 */
	private ShopModel baseShopModel;
	private NoticeDialog noticeDialog;
	/**
	 * True once the server reports the shop collected for the current user; the collect menu entry
	 * sends an add request when false and opens the cancel dialog when true.
	 */
	private boolean isCollected = false;

	// pop
	private View customView;
	/**
	 * Created once in initmPopupWindowView; the right title image shows or dismisses it.
	 */
	private PopupWindow popupwindow;
	private TextView collectText;
	/**
	 * Built on the first cancel request and reused afterwards; its confirm callback is doCancel.
	 */
	private CancelCollectDialog cancelCollectedDialog;

	private ShareUtils shareUtils1;

	// 推荐商品
	private LinearLayout recomment_layout, recomment_layout1;
	private FrameLayout recomment_layout2, recomment_layout3;

	private TextView goodDesc1, goodDesc2, goodDesc3;
	private NetworkImageView good_img1, good_img2, good_img3;
	/**
	 * Models behind the three recommendation slots, set by the one-argument getGoodsResult and
	 * read by RecommentOnClick; values from an earlier call stay until overwritten.
	 */
	private GoodsModel_New recommendGoodsModel1 = null, recommendGoodsModel2 = null,
			recommendGoodsModel3 = null;
			
	private DefineGridView allGoodsGirdView;
	/**
	 * Set once by GetGoodsListAsyncTask; while it is non-null, later goods list results do not
	 * replace the grid's adapter.
	 */
	private GoodsGridAdapter recommentGridAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Precondition: the launching intent must carry an extras bundle, since getExtras()
		// returns null without one and this line would then throw.
		shopKey = getIntent().getExtras().getString("shopKey");

		bitmapCache = BitmapCache.getInstance(ShopDetailInfo_New.this);
		// Built before initView and before any request starts, so every callback that sets an
		// image URL finds the loader ready.
		imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);
		setContentView(R.layout.shop_detail_main);
		initView();

		// Requests start only after the views exist, because their callbacks write straight into
		// them.
		getShopDetailInfo();
	}

	/**
	 * 获取商家信息
	 */
	private void getShopDetailInfo() {
		// Each task reports back through a listener callback: getShopDetailResult for the details
		// and the one-argument getGoodsResult for the recommendations.
		GetShopDetailAsyncTask getShopDetailAsyncTask = new GetShopDetailAsyncTask(
				this, shopKey);
		getShopDetailAsyncTask.setGetShopDetailListener(this);
		getShopDetailAsyncTask.execute((Void) null);
		
		//获取推荐商品
		GetRecommentGoodsAsyncTask getRecommentGoodsAsyncTask = new GetRecommentGoodsAsyncTask(shopKey, "0");
		getRecommentGoodsAsyncTask.setGetRecommentListener(this);
		getRecommentGoodsAsyncTask.execute((Void) null);
		
		//获取商家商品列表
		new GetGoodsListAsyncTask().execute(getGoodsRequest());
		
	}
	
	/**
	 * Builds the request XML for the shop's goods: a header from the shop module and interface
	 * constants, the params shopkey and isshow "1", and fixed literal arguments to createXML.
	 */
	private String getGoodsRequest(){
		HeadModel headModel = new HeadModel(XFJYUtils.U_SHOP_MODULAY,XFJYUtils.INTERFACE_SHOP_RECOMMENT_COLLECTION);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopkey", shopKey);
		params.put("isshow", "1");
		return XmlUtils.createXML(headModel, params, false, true, "0", "10");
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	private void initView() {
		mInflater = LayoutInflater.from(this);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("卖家店铺");
		shop_logo = (NetworkImageView) findViewById(R.id.shop_logo);
		// Default and error images cover loading and failed loads; setShopDetail also sets the
		// same drawable directly when the picture URL is empty.
		shop_logo.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
		shop_logo.setErrorImageResId(R.drawable.goods_shop_list_default_img);
		shop_head_img = (ImageView) findViewById(R.id.shop_head);
		shop_name = (TextView) findViewById(R.id.shop_name);
		collectImg = (ImageView) findViewById(R.id.title_collect_img);
		collectImg.setOnClickListener(this);
		// shareShopImg and operateImg look up the same view id, and a view keeps one click
		// listener, so the anonymous listener set on operateImg below replaces this one and a tap
		// toggles the menu.
		shareShopImg = (ImageView) findViewById(R.id.title_right_img);
		shareShopImg.setOnClickListener(this);

		shop_detail = (ImageView) findViewById(R.id.shop_detail);
		shop_detail.setOnClickListener(this);
		shopDesc = (TextView) findViewById(R.id.shop_desc);
		all_goods = (ImageView) findViewById(R.id.all_goods);
		all_goods.setOnClickListener(this);
		
		//推荐商品
		goodDesc1 = (TextView)findViewById(R.id.good_detail1);
		goodDesc2 = (TextView)findViewById(R.id.good_detail2);
		goodDesc3 = (TextView)findViewById(R.id.good_detail3);
		good_img1 = (NetworkImageView)findViewById(R.id.good_img1);
		good_img1.setErrorImageResId(R.drawable.goods_shop_list_default_img);
		good_img1.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
		good_img2 = (NetworkImageView)findViewById(R.id.good_img2);
		good_img2.setErrorImageResId(R.drawable.goods_shop_list_default_img);
		good_img2.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
		good_img3 = (NetworkImageView)findViewById(R.id.good_img3);
		good_img3.setErrorImageResId(R.drawable.goods_shop_list_default_img);
		good_img3.setDefaultImageResId(R.drawable.goods_shop_list_default_img);
		
		backImg = (ImageView) findViewById(R.id.title_left_img);
		operateImg = (ImageView) findViewById(R.id.title_right_img);
		chuchaung_layout = (LinearLayout) findViewById(R.id.chuchaung_layout);
		backImg.setOnClickListener(this);
		
		recomment_layout1 = (LinearLayout) findViewById(R.id.recomment_layout1);
		recomment_layout2 = (FrameLayout) findViewById(R.id.recomment_layout2);
		recomment_layout3 = (FrameLayout) findViewById(R.id.recomment_layout3);
		allGoodsGirdView = (DefineGridView) findViewById(R.id.goods_girdview);

		// One RecommentOnClick per slot; it picks the model by the id of the tapped view.
		recomment_layout1.setOnClickListener(new RecommentOnClick());
		recomment_layout2.setOnClickListener(new RecommentOnClick());
		recomment_layout3.setOnClickListener(new RecommentOnClick());
		
		allGoodsGirdView.setOnItemClickListener(new GoodsGridItemOnClick());
        
        // Outer container of the three slots, hidden entirely when no recommendations come back.
        recomment_layout = (LinearLayout) findViewById(R.id.recomment_layout);

		// The popup and collectText must exist before getIsShopCollected below, because its
		// callback writes collectText's label.
		initmPopupWindowView();
		// 设置菜单点击事件
		operateImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
				} else {
					// Drops the menu directly below the tapped image, with no offset.
					popupwindow.showAsDropDown(v, 0, 0);
				}
			}
		});

		// Only a logged-in user (non-empty USER_KEY) has a collection state to fetch; otherwise
		// the menu keeps its layout text and isCollected stays false.
		if (!CommonApplication.USER_KEY.equals("")) {
			getIsShopCollected();
		}

	}

	/**
	 * Inflates the shop menu with no parent and wraps it in a popup sized to its content; outside
	 * touches dismiss it, and its share and collect entries route to this activity's onClick.
	 */
	@SuppressLint("InflateParams")
	protected void initmPopupWindowView() {
		// 获取自定义布局文件的视图
		customView = getLayoutInflater().inflate(R.layout.shopmenu, null, false);
		// 创建PopupWindow实例,宽度和高度
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupwindow.setOutsideTouchable(true);
		// 自定义view添加触摸事件
		customView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
				}
				return false;
			}
		});
		TextView shareText = (TextView) customView.findViewById(R.id.share_text);
		// Kept as a field because the collection callbacks switch its label between "收藏" and
		// "取消收藏".
		collectText = (TextView) customView.findViewById(R.id.collect_text);

		shareText.setOnClickListener(this);
		collectText.setOnClickListener(this);

	}

	/**
	 * 获取商家收藏状态
	 */
	private void getIsShopCollected() {
		// The answer arrives in getIsShopCollectedResult, which sets isCollected and the menu
		// label.
		GetShopIsCollectAsyncTask getShopIsCollectAsyncTask = new GetShopIsCollectAsyncTask(
				CommonApplication.USER_KEY, shopKey);
		getShopIsCollectAsyncTask.setGetIsShopCollectListener(this);
		getShopIsCollectAsyncTask.execute((Void) null);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; ids without a case, such as the collect title image, fall to
		// default and do nothing.
		switch (v.getId()) {
		case R.id.title_left_img:
			finish();

			break;

		case R.id.collect_text:
			// The menu closes first so the dialog, toast or next page appears without it on top.
			if (popupwindow != null && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}
			// Adding, cancelling and sharing all read baseShopModel, which is set only by
			// getShopDetailResult; until then, or when it brought none, they do nothing.
			if (CommonApplication.USER_KEY != null
					&& !CommonApplication.USER_KEY.equals("")) {
				if (baseShopModel == null) {
					break;
				}
				// Not yet collected: sends the shop's second-level type key, shop key, name and
				// picture with the user key; the answer goes to AddShopsCollectResult.
				if (!isCollected) {
					AddShopsCollectAsyncTask addShopsCollectAsyncTask = new AddShopsCollectAsyncTask(
							ShopDetailInfo_New.this, CommonApplication.USER_KEY,
							baseShopModel.getTwotypekey(),
							baseShopModel.getShopKey(),
							baseShopModel.getShopName(),
							baseShopModel.getShopPic());
					addShopsCollectAsyncTask.setAddShopsCollectListener(this);
					addShopsCollectAsyncTask.execute((Void) null);
				} else {
					// The cancel dialog is created on first use and reused; confirming it calls
					// doCancel, which sends the delete request.
					if (cancelCollectedDialog == null) {
						cancelCollectedDialog = new CancelCollectDialog(
								ShopDetailInfo_New.this,
								R.style.myDialogTheme);
						cancelCollectedDialog.setContentText("是否取消收藏？");
						cancelCollectedDialog.setDoCancelListener(this);
					}

					cancelCollectedDialog.show();
				}
			} else {
				// Without a user key, asks the user to log in and opens the login page for a
				// result with request code 1; when this page resumes, onResume fetches the
				// collection state if a key is set by then.
				Toast.makeText(ShopDetailInfo_New.this, "请先登录", Toast.LENGTH_SHORT)
						.show();

				Intent loginIntent = new Intent(
						ShopDetailInfo_New.this,
						ChooseLoginRegistPage.class);
				CommonApplication.startActvityResultWithAnim(
						ShopDetailInfo_New.this, loginIntent, 1);
			}

			break;

		case R.id.shop_detail:
			//查看商家详情
			Intent intent = new Intent(ShopDetailInfo_New.this, ShoppingDetailInfo.class);
			intent.putExtra("shopKey", shopKey);
			startActivity(intent);
			break;

		case R.id.all_goods:
			//查看全部商品
			Intent allGoodsIntent = new Intent(ShopDetailInfo_New.this, AllGoodsActivity.class);
			allGoodsIntent.putExtra("shopKey", shopKey);
			startActivity(allGoodsIntent);
			break;
			
		case R.id.share_text:
			if (popupwindow != null && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}

			if (baseShopModel == null) {
				break;
			}
			if (shareUtils1 == null) {
				shareUtils1 = new ShareUtils(ShopDetailInfo_New.this);
			}
			// The share link is built from the shop key and the model's sub-service type key, then
			// passed through Tools.removeInfoType.
			String shareUrl = Tools.removeInfoType(XFJYUtils.getShareShopUrl(
					shopKey, baseShopModel.getSubservicetypekey()));

			// The shop name serves as both share title and text, with the shop picture as the
			// image.
			shareUtils1.showShare(ShopDetailInfo_New.this,
					baseShopModel.getShopName(), baseShopModel.getShopName(),
					shareUrl, baseShopModel.getShopPic());
			break;

		default:
			break;
		}

	}

	/**
	 * Result code "0" fills name, description and both pictures; code "090001" or a null model
	 * shows a notice whose confirm closes the page. Status "1" then shows the expired notice after
	 * any of these, and since one dialog is reused, its text replaces an earlier notice.
	 */
	private void setShopDetail(ShopModel shopModel) {
		if (shopModel != null) {
			if (shopModel.getResultCode().equals("0")) {
				shop_name.setText(shopModel.getShopName());

				shopDesc.setText(shopModel.getShopDesc());

				// The head picture goes through Tools.getSmallPicUrl with 2 into shop_logo; a null
				// or empty URL falls back to the default shop image.
				@SuppressWarnings("deprecation")
				String shopHeadImgPic = shopModel.getHeadPic();
				if (shopHeadImgPic != null && !shopHeadImgPic.equals("")) {
					shop_logo.setImageUrl(Tools.getSmallPicUrl(shopHeadImgPic, 2),
							imLoader);
				} else {
					shop_logo.setImageResource(R.drawable.goods_shop_list_default_img);
				}

				// The logo goes through getSmallPicUrl with 1 and is drawn rounded into
				// shop_head_img by ImageLoaderUtils; with no URL the default user icon is shown.
				@SuppressWarnings("deprecation")
				String shopLogoPic = shopModel.getShopLogo();

				if (shopLogoPic != null && !shopLogoPic.equals("")) {
					String newPic = Tools.getSmallPicUrl(shopLogoPic, 1);
					ImageLoaderUtils.getInstance().setImageRoundBackground(newPic, shop_head_img);
				} else {
					shop_head_img.setImageResource(R.drawable.user_icon_default);
				}
			} else if (shopModel.getResultCode().equals("090001")) {
				showDialog("找不到该商家");
			} else if (shopModel.getResultCode().equals("090001")) {
				showDialog("该商家已失效");
			}
			if (shopModel.getStatus() != null && shopModel.getStatus().equals("1")) {
				showDialog("该商家已失效");
			}

		} else {
			showDialog("店铺信息获取失败");
		}
	}

	/**
	 * Creates one NoticeDialog lazily and reuses it for every notice; its confirm button finishes
	 * the activity, so any notice shown here ends the page once confirmed.
	 */
	private void showDialog(String noticeStr) {
		if (noticeDialog == null) {
			noticeDialog = new NoticeDialog(ShopDetailInfo_New.this,
					R.style.myDialogTheme);
			noticeDialog.setSureBtnListener(new NoticeDialog.SureBtnListener() {

				@Override
				public void sure() {
					finish();
					noticeDialog.dismiss();
				}
			});
		}
		noticeDialog.setNoticeStr(noticeStr);

		noticeDialog.show();
	}

	@Override
	public void getShopDetailResult(ShopModel result) {
		// Stored before display, so even a result with a non-"0" code becomes baseShopModel and
		// passes the null checks of the collect and share actions.
		baseShopModel = result;
		setShopDetail(result);
	}

	/**
	 * Builds one row view per type from shop_type_list_item, setting the type's name, colour and
	 * click action.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void getTypeResult(final ArrayList<GoodsTypeModel> typeModels) {
		if (typeModels != null) {
			for (int i = 0; i < typeModels.size(); i++) {
				final GoodsTypeModel typeModel = typeModels.get(i);
				View view = mInflater.inflate(R.layout.shop_type_list_item, null);
				TextView typeNameView = (TextView) view.findViewById(R.id.type_name);
				typeNameView.setText(typeModel.getTypename());

				String typeColor = typeModel.getTypecolor();
				// A colour is parsed only when it is non-empty and contains "#", e.g. "#FF6600";
				// for malformed text such as "#ZZ" Color.parseColor throws
				// IllegalArgumentException, which is shown in a toast and leaves the text colour
				// as inflated. Other values get main_page_item_darker.
				if (typeColor != null && !typeColor.equals("")
						&& typeColor.contains("#")) {
					try {
						typeNameView.setTextColor(Color.parseColor(typeColor));
					} catch (IllegalArgumentException e) {
						Toast.makeText(ShopDetailInfo_New.this,
								"类别颜色解析错误" + typeColor, Toast.LENGTH_SHORT)
								.show();
						e.printStackTrace();
					}
				} else {
					typeNameView.setTextColor(getResources().getColor(R.color.main_page_item_darker));
				}

				// Captures this pass's final typeModel, so each row opens GoodsListByShop with its
				// own type key and name plus the shop key.
				typeNameView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent goodsListIntent = new Intent(
								ShopDetailInfo_New.this,
								GoodsListByShop.class);
						goodsListIntent
								.putExtra("typeKey", typeModel.getTypeKey());
						goodsListIntent.putExtra("typeName",
								typeModel.getTypename());
						goodsListIntent.putExtra("shopKey", shopKey);
						startActivity(goodsListIntent);
					}
				});

			}
		}

	}

	/**
	 * Two-argument listener callback: puts a fresh adapter on the given grid on every call; a null
	 * list leaves the grid unchanged.
	 */
	@Override
	public void getGoodsResult(ArrayList<GoodsModel_New> result, DefineGridView gridView) {
		if (result != null) {
			GoodsGridAdapter goodsGridAdapter = new GoodsGridAdapter(
					ShopDetailInfo_New.this, result);
			gridView.setAdapter(goodsGridAdapter);
		}

	}

	@Override
	public void getIsShopCollectedResult(String result) {
		// "0" means collected; any other answer, null included, is treated as not collected.
		if (result != null && result.equals("0")) {
			isCollected = true;
			collectText.setText("取消收藏");
		} else {
			isCollected = false;
			collectText.setText("收藏");
		}

	}

	@Override
	public void cancelBtn() {
		cancelCollectedDialog.dismiss();
	}

	@Override
	public void doCancel(String objectKey) {
		// baseShopModel is non-null here, because the cancel dialog is only shown from the collect
		// branch after its null check.
		cancelCollectedDialog.dismiss();
		DeleteShopsCollectAsyncTask deleteShopsCollectAsyncTask = new DeleteShopsCollectAsyncTask(
				ShopDetailInfo_New.this, CommonApplication.USER_KEY,
				baseShopModel.getShopKey());
		deleteShopsCollectAsyncTask.setDeleteShopsCollectListener(this);
		deleteShopsCollectAsyncTask.execute((Void) null);
	}

	@Override
	public void AddShopsCollectResult(String resultCode) {
		// Fetches the state again first, so getIsShopCollectedResult sets isCollected when that
		// answer arrives; the label set below only shows the outcome until then, and isCollected
		// is not changed here.
		getIsShopCollected();
		if ("0".equals(resultCode)) {
			Toast.makeText(ShopDetailInfo_New.this, "收藏成功",
					Toast.LENGTH_SHORT).show();
			collectText.setText("取消收藏");
		}else{
			 
			collectText.setText("收藏");
		}

	}

	@Override
	public void deleteShopsCollectResult(String resultCode) {
		// isCollected changes only on success; on failure (a null code too) the label goes back
		// to "取消收藏" and the flag stays true.
		if ("0".equals(resultCode)) {
			isCollected = false;
			collectText.setText("收藏");
			Toast.makeText(ShopDetailInfo_New.this, "取消收藏成功",
					Toast.LENGTH_SHORT).show();
		} else {
			collectText.setText("取消收藏");
			Toast.makeText(ShopDetailInfo_New.this, "取消收藏失败",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate and when coming back from the login page opened by the
		// collect entry, so a fresh login is reflected in the menu.
		if (!CommonApplication.USER_KEY.equals("")) {
			getIsShopCollected();
		}
	}

	/**
	 * Fills up to three fixed recommendation slots; with more items the first three fill them. An
	 * empty or null list hides the whole section.
	 */
	@Override
	public void getGoodsResult(ArrayList<GoodsModel_New> recommendGoodsModels) {
		
		if(recommendGoodsModels != null && recommendGoodsModels.size() != 0){
			recomment_layout.setVisibility(View.VISIBLE);
			
			// Unused slots become INVISIBLE rather than GONE, keeping the three-slot layout;
			// invisible views get no taps, so their stale models are not opened. E.g. two goods
			// fill slots 1 and 2 and hide slot 3.
			if(recommendGoodsModels.size() == 1){
				recomment_layout1.setVisibility(View.VISIBLE);
				recomment_layout2.setVisibility(View.INVISIBLE);
				recomment_layout3.setVisibility(View.INVISIBLE);
				recommendGoodsModel1 = recommendGoodsModels.get(0);
				
				if(recommendGoodsModel1 != null){
					goodDesc1.setText(recommendGoodsModel1.getGoodsName());
					String goodsPic1 = recommendGoodsModel1.getGoodspic();
					// The one- and two-item branches load picture URLs as given; only the branch
					// for three or more passes them through Tools.getSmallPicUrl with 2.
					if(goodsPic1 != null && !goodsPic1.equals("")){
						good_img1.setImageUrl(goodsPic1, imLoader);
					}else{
						good_img1.setImageResource(R.drawable.goods_shop_list_default_img);
					}
					
				}
				
			}
			if(recommendGoodsModels.size() == 2){
				recomment_layout1.setVisibility(View.VISIBLE);
				recomment_layout2.setVisibility(View.VISIBLE);
				recomment_layout3.setVisibility(View.INVISIBLE);
				
				recommendGoodsModel2 = recommendGoodsModels.get(1);
				recommendGoodsModel1 = recommendGoodsModels.get(0);
				if(recommendGoodsModel1 != null){
					goodDesc1.setText(recommendGoodsModel1.getGoodsName());
					String goodsPic1 = recommendGoodsModel1.getGoodspic();
					if(goodsPic1 != null && !goodsPic1.equals("")){
						good_img1.setImageUrl(goodsPic1, imLoader);
					}else{
						good_img1.setImageResource(R.drawable.goods_shop_list_default_img);
					}
					
				}
				
				if(recommendGoodsModel2 != null){
					goodDesc2.setText(recommendGoodsModel2.getGoodsName());
					String goodsPic2 = recommendGoodsModel2.getGoodspic();
					if(goodsPic2 != null && !goodsPic2.equals("")){
						good_img2.setImageUrl(goodsPic2, imLoader);
					}else{
						good_img2.setImageResource(R.drawable.goods_shop_list_default_img);
					}
				}
			}
			
			// With five goods, only indices 0 to 2 are shown and the rest are ignored.
			if(recommendGoodsModels.size() >= 3){
				recomment_layout1.setVisibility(View.VISIBLE);
				recomment_layout2.setVisibility(View.VISIBLE);
				recomment_layout3.setVisibility(View.VISIBLE);
				
				recommendGoodsModel3 = recommendGoodsModels.get(2);
				recommendGoodsModel2 = recommendGoodsModels.get(1);
				recommendGoodsModel1 = recommendGoodsModels.get(0);
				if(recommendGoodsModel1 != null){
					goodDesc1.setText(recommendGoodsModel1.getGoodsName());
					String goodsPic1 = recommendGoodsModel1.getGoodspic();
					if(goodsPic1 != null && !goodsPic1.equals("")){
						good_img1.setImageUrl(Tools.getSmallPicUrl(goodsPic1,2), imLoader);
					}else{
						good_img1.setImageResource(R.drawable.goods_shop_list_default_img);
					}
				}
				
				if(recommendGoodsModel2 != null){
					goodDesc2.setText(recommendGoodsModel2.getGoodsName());
					String goodsPic2 = recommendGoodsModel2.getGoodspic();
					if(goodsPic2 != null && !goodsPic2.equals("")){
						good_img2.setImageUrl(Tools.getSmallPicUrl(goodsPic2,2), imLoader);
					}else{
						good_img2.setImageResource(R.drawable.goods_shop_list_default_img);
					}
				}
				
				if(recommendGoodsModel3 != null){
					goodDesc3.setText(recommendGoodsModel3.getGoodsName());
					String goodsPic3 = recommendGoodsModel3.getGoodspic();
					if(goodsPic3 != null && !goodsPic3.equals("")){
						good_img3.setImageUrl(Tools.getSmallPicUrl(goodsPic3, 2), imLoader);
					}else{
						good_img3.setImageResource(R.drawable.goods_shop_list_default_img);
					}
				}
				
			}
			
		}else{
			// GONE removes the whole recommendation section from the layout.
			recomment_layout.setVisibility(View.GONE);
		}
		
	}
	
	
	/**
	 * Opens GoodsItemDetail for the tapped slot with that slot's goods key, this page's shop key
	 * and the serialized model.
	 */
	class RecommentOnClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.recomment_layout1:
				Intent goodsIntent1 = new Intent(ShopDetailInfo_New.this, GoodsItemDetail.class);
				goodsIntent1.putExtra("goodsKey", recommendGoodsModel1.getGoodsKey());
				goodsIntent1.putExtra("shopKey", shopKey);
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("goodsModel", recommendGoodsModel1);
				goodsIntent1.putExtras(bundle1);
				CommonApplication.startActvityWithAnim(ShopDetailInfo_New.this, goodsIntent1);
				break;
			case R.id.recomment_layout2:
				Intent goodsIntent2 = new Intent(ShopDetailInfo_New.this, GoodsItemDetail.class);
				goodsIntent2.putExtra("goodsKey", recommendGoodsModel2.getGoodsKey());
				goodsIntent2.putExtra("shopKey", shopKey);
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("goodsModel", recommendGoodsModel2);
				goodsIntent2.putExtras(bundle2);
				CommonApplication.startActvityWithAnim(ShopDetailInfo_New.this, goodsIntent2);
				break;
			case R.id.recomment_layout3:
				Intent goodsIntent3 = new Intent(ShopDetailInfo_New.this, GoodsItemDetail.class);
				goodsIntent3.putExtra("goodsKey", recommendGoodsModel3.getGoodsKey());
				goodsIntent3.putExtra("shopKey", shopKey);
				Bundle bundle3 = new Bundle();
				bundle3.putSerializable("goodsModel", recommendGoodsModel3);
				goodsIntent3.putExtras(bundle3);
				CommonApplication.startActvityWithAnim(ShopDetailInfo_New.this, goodsIntent3);
				break;

			default:
				break;
			}
			
		}
		
	}
	
	/**
	 * Reads the model from the grid's adapter at the tapped position; unlike the recommendation
	 * slots, the shop key passed on comes from the goods model itself.
	 */
	class GoodsGridItemOnClick implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			GoodsModel_New goodsModel = (GoodsModel_New)parent.getAdapter().getItem(pos);
			Intent goodsIntent = new Intent(ShopDetailInfo_New.this, GoodsItemDetail.class);
			goodsIntent.putExtra("goodsKey", goodsModel.getGoodsKey());
			goodsIntent.putExtra("shopKey", goodsModel.getShopKey());
			Bundle bundle = new Bundle();
			bundle.putSerializable("goodsModel", goodsModel);
			goodsIntent.putExtras(bundle);
			CommonApplication.startActvityWithAnim(ShopDetailInfo_New.this, goodsIntent);
		}
	}
	
	/**
	 * Fetches the shop's goods list off the main thread and shows it in the grid; its only
	 * parameter is the request XML.
	 */
	class GetGoodsListAsyncTask extends AsyncTask<String, Void, ArrayList<GoodsModel_New>>{

		@Override
		protected ArrayList<GoodsModel_New> doInBackground(String... params) {
			ArrayList<GoodsModel_New> goodsModels = null;
			try {
				// Sends the XML and parses the reply into goods models; an IOException leaves the
				// result null, which onPostExecute treats like an empty list.
				String resultXml = CommonApplication.getInfo(params[0], false);
				GoodsListAnalysis_New goodsListAnalysis = new GoodsListAnalysis_New(
						resultXml);
				goodsModels = goodsListAnalysis.getGoodsModels();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return goodsModels;
		}
		
		@Override
		protected void onPostExecute(ArrayList<GoodsModel_New> goodModels) {
			super.onPostExecute(goodModels);

			// A non-empty list shows the container, but the adapter is set only on the first such
			// result; later lists are dropped because recommentGridAdapter is already set.
			if (goodModels != null && goodModels.size() > 0) {
				chuchaung_layout.setVisibility(View.VISIBLE);
				if (recommentGridAdapter == null) {
					recommentGridAdapter = new GoodsGridAdapter(
							ShopDetailInfo_New.this, goodModels);
					allGoodsGirdView.setAdapter(recommentGridAdapter);
				}
			} else {
				chuchaung_layout.setVisibility(View.GONE);
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
	}
	
}
