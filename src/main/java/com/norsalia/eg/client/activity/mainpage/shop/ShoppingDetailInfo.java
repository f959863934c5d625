/*
 * Shows one shop's detail page. The shop key comes from the launching intent, and network tasks
 * then fetch the shop's details, top goods, collect count and scores, plus its collect status when
 * a user is logged in. Each task's callback fills its own views. A drop-down menu on the title bar
 * offers share and collect or uncollect, and the phone row asks for confirmation before dialing.
 * The loaded shop model gates the share, collect and phone actions, and isCollected decides
 * whether the collect item adds a collect or asks to remove one.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.norsalia.eg.client.activity.ChooseLoginRegistPage;
import com.norsalia.eg.client.activity.mainpage.BitmapCache;
import com.norsalia.eg.client.activity.mainpage.shop.adapter.ShopImgAdapter;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopCollectNumModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopCommentScoreModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.ShopModel;
import com.norsalia.eg.client.activity.mainpage.shop.model.TopGoodsModel;
import com.norsalia.eg.client.activity.mainpage.shop.net.AddShopsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.DeleteShopsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopDetailAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopIsCollectAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetShopScoreAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.GetTopGoodsAsyncTask;
import com.norsalia.eg.client.activity.mainpage.shop.net.ShopCollectNumAsyncTask;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.ShareUtils;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.view.CancelCollectDialog;
import com.norsalia.eg.client.common.view.CancelReturnDialog;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.utils.Tools;
import com.norsalia.jy.base.view.DefineGridView;

import java.util.ArrayList;

/**
 * The activity is the listener for every task and dialog it creates, so all results and dialog
 * buttons come back through its own methods.
 */
@SuppressLint({"WrongViewCast", "CutPasteId"})
public class ShoppingDetailInfo extends Activity implements View.OnClickListener,
        GetShopDetailAsyncTask.GetShopDetailListener, GetTopGoodsAsyncTask.GetTopGoodsListener,
        ShopCollectNumAsyncTask.ShopCollectNumListener, GetShopScoreAsyncTask.ShopScoreInfoListener,
        GetShopIsCollectAsyncTask.GetIsShopCollectedListener, AddShopsCollectAsyncTask.AddShopsCollectListener,
        CancelCollectDialog.DoCancelListener, CancelCollectDialog.CancelBtnListener,
        DeleteShopsCollectAsyncTask.DeleteShopsCollectListener, CancelReturnDialog.CancelReturnListeners,
		CancelReturnDialog.CancelDialogListeners {

    // 标题栏相关
    private TextView titleText;
    private ImageView backImg;
    private ImageView operateImg;
    private ImageView shareImg;// 分享按钮
    // 顶部商品相关
    private DefineGridView shopImgGrid;
    private NetworkImageView shopImg;// 店铺头像
    private TextView shopName;// 店名称
    private ImageView collectImg;// 收藏按钮
    private TextView collectNum;// 收藏数量
    private TextView satisfied_score;// 满意评分
    private TextView service_score;// 服务评分
    private TextView delivery_score;// 送达速度评分
    // 地址电话
    private TextView addressInfo;
    private TextView telephoneInfo;
    private LinearLayout tel_layout;
    // 店铺ID
    private String shopKey;// 店铺ID
    // 分享操作类
    private ShareUtils shareUtils1;
    // 自定义弹出框相关
    private PopupWindow popupwindow;
    private View customView;// 引用布局xml
    private TextView collectText;// 引用xml的收藏菜单项
    private BitmapCache bitmapCache;
    private ImageLoader imLoader;
    // Mirrors the server's collect status. It is set by the status query and by a successful
    // delete, and read by the collect menu item to choose between adding and removing.
    private boolean isCollected = false;
    // 店铺详情数据
    private ShopModel parentShopModel;

    private LinearLayout img_layout;

	// Both dialogs are built on their first use in onClick and then reused; the dismiss callbacks
	// below are only reached from a dialog that has already been shown.
	private CancelCollectDialog cancelCollectedDialog;// 取消收藏对话框
	// Confirms a phone call; its prompt text is fixed with the number when the dialog is first
	// created.
	private CancelReturnDialog cancelReturnDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imLoader pairs the application's shared request queue with this bitmap cache and is used
        // only for the shop logo.
        bitmapCache = BitmapCache.getInstance(this);
        imLoader = new ImageLoader(CommonApplication.mQueue, bitmapCache);
        // Every request below is keyed by this "shopKey" string extra.
        shopKey = getIntent().getExtras().getString("shopKey");
        // 设置界面布局
        setContentView(R.layout.shopping_detail_main_new);
        // initView has to run before the requests start, because their callbacks write into the
        // views it looks up, including collectText inside the popup.
        initView();
        // The four requests run in parallel and their callbacks can arrive in any order.
        // parentShopModel stays null until getShopDetailResult brings a shop; until then the share,
        // collect and phone handlers do nothing.
        getShopDetailInfo();

    }

    // Starts the four independent requests, each reporting back to this activity. The score task
    // is started through startGetShopScoreInfo rather than execute.
    private void getShopDetailInfo() {
        GetShopDetailAsyncTask getShopDetailAsyncTask = new GetShopDetailAsyncTask(ShoppingDetailInfo.this, shopKey);
        getShopDetailAsyncTask.setGetShopDetailListener(ShoppingDetailInfo.this);
        getShopDetailAsyncTask.execute((Void) null);

        GetTopGoodsAsyncTask getTopGoodsAsyncTask = new GetTopGoodsAsyncTask("0", shopKey, "");
        getTopGoodsAsyncTask.setGetTopGoodsListener(ShoppingDetailInfo.this);
        getTopGoodsAsyncTask.execute((Void) null);

        ShopCollectNumAsyncTask shopCollectNumAsyncTask = new ShopCollectNumAsyncTask(shopKey);
        shopCollectNumAsyncTask.setShopCollectNumListener(ShoppingDetailInfo.this);
        shopCollectNumAsyncTask.execute((Void) null);

        GetShopScoreAsyncTask getShopScoreAsyncTask = new GetShopScoreAsyncTask(ShoppingDetailInfo.this, shopKey, "",
                true);
        getShopScoreAsyncTask.setShopScoreInfoListener(ShoppingDetailInfo.this);
        getShopScoreAsyncTask.startGetShopScoreInfo();

    }

    // Looks up the page's views, wires the click listeners, builds the popup menu and, for a
    // logged-in user, starts the collect-status query.
    private void initView() {
        // 标题栏
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("店铺详情");
        backImg = (ImageView) findViewById(R.id.title_left_img);
        operateImg = (ImageView) findViewById(R.id.title_right_img);
        backImg.setOnClickListener(this);
        // Looks up the same view id as operateImg, so shareImg and operateImg are one ImageView.
        shareImg = (ImageView) findViewById(R.id.title_right_img);
        shareImg.setOnClickListener(this);
        // 顶部商品信息
        shopImgGrid = (DefineGridView) this.findViewById(R.id.shop_img_grid);
        shopImg = (NetworkImageView) this.findViewById(R.id.item_img);
        shopName = (TextView) this.findViewById(R.id.item_title);
        collectImg = (ImageView) this.findViewById(R.id.collect_img);
        collectImg.setOnClickListener(this);
        collectNum = (TextView) this.findViewById(R.id.collect_num);
        satisfied_score = (TextView) this.findViewById(R.id.satisfied_score);
        service_score = (TextView) this.findViewById(R.id.service_score);
        delivery_score = (TextView) this.findViewById(R.id.delivery_score);
        addressInfo = (TextView) this.findViewById(R.id.address_info);
        telephoneInfo = (TextView) this.findViewById(R.id.tel_info);
        img_layout = (LinearLayout) this.findViewById(R.id.img_layout);
        tel_layout = (LinearLayout) this.findViewById(R.id.tel_layout);
        tel_layout.setOnClickListener(this);

        initmPopupWindowView();
		// Set after shareImg's listener on that same view, so this listener is the one that stays:
		// a tap on the title's right image toggles the menu.
		operateImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 处理popWindow 显示内容
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
				} else {
					// Shows the menu below the tapped image, shifted right by 10dp converted to
					// pixels.
					popupwindow.showAsDropDown(v,Tools.dip2px(ShoppingDetailInfo.this, 10f), 0);
				}
			}
		});

		// 是否已经收藏该店铺
        if (!CommonApplication.USER_KEY.equals("")) {
            getIsShopCollected();

        }

    }

    // 初始化右上角PopuWindows
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    protected void initmPopupWindowView() {
        // 获取自定义布局文件的视图
        customView = getLayoutInflater().inflate(R.layout.shopmenu, null, false);
        // 创建PopupWindow实例,宽高自适应内容
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击outside后消失
        popupwindow.setOutsideTouchable(true);
        // Focusable, so the popup takes input focus while shown and the Back key can close it.
        popupwindow.setFocusable(true);
        // 设置背景颜色
        popupwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.down_pop_bg));
        // Any touch that reaches the menu's root layout closes the menu; returning false leaves
        // the event unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
			@Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }

                return false;
            }
        });

        /** 在这里可以进行PopupWindow里面按钮的监听代码 */
        TextView shareText = (TextView) customView.findViewById(R.id.share_text);
        // collectText is kept as a field because the collect callbacks relabel it; both menu items
        // route their clicks to onClick.
        collectText = (TextView) customView.findViewById(R.id.collect_text);
        shareText.setOnClickListener(this);
        collectText.setOnClickListener(this);
    }

    // Runs at startup for a logged-in user and again after every add result; the answer arrives in
    // getIsShopCollectedResult.
    private void getIsShopCollected() {
        // 查询店铺是否被收藏
        GetShopIsCollectAsyncTask getShopIsCollectAsyncTask = new GetShopIsCollectAsyncTask(CommonApplication.USER_KEY,
                shopKey);
        getShopIsCollectAsyncTask.setGetIsShopCollectListener(ShoppingDetailInfo.this);
        getShopIsCollectAsyncTask.execute((Void) null);
    }

    @Override
	public void onClick(View v) {
		// There is no case for title_right_img, because that view's clicks go to the listener set
		// in initView.
		switch (v.getId()) {
		case R.id.title_left_img:
			ShoppingDetailInfo.this.finish();
			break;
		case R.id.share_text:
			// 处理popWindow显示内容
			if (popupwindow != null && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}
			// The share text and image come from the loaded shop, so nothing is shared until the
			// detail request has returned.
			if (parentShopModel == null) {
				break;
			}
			// The shared link is built from shopKey, not from the loaded model.
			String shareUrl = Tools.removeInfoType(XFJYUtils.getShareShopUrlNew(shopKey));
			// Created on the first share and reused for later ones.
			if (shareUtils1 == null) {
				shareUtils1 = new ShareUtils(this);
			}
			shareUtils1.showShare(ShoppingDetailInfo.this, parentShopModel.getShopDesc(), parentShopModel.getShopName(),
					shareUrl, parentShopModel.getShopLogo());

			break;
		case R.id.collect_text:
			// 处理popWindow显示内容
			if (popupwindow != null && popupwindow.isShowing()) {
				popupwindow.dismiss();
			}
			// 判断用户是否已经登录
			if (CommonApplication.USER_KEY == null || CommonApplication.USER_KEY.equals("")) {
				Toast.makeText(ShoppingDetailInfo.this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent loginIntent = new Intent(ShoppingDetailInfo.this, ChooseLoginRegistPage.class);
				CommonApplication.startActvityResultWithAnim(ShoppingDetailInfo.this, loginIntent, 1);
			} else if (parentShopModel != null) {
				// For example, if the status query returned "0", isCollected is true, so this tap
				// opens the confirm dialog instead of adding a collect.
				if (!isCollected) {
					// 做收藏逻辑
					AddShopsCollectAsyncTask addShopsCollectAsyncTask = new AddShopsCollectAsyncTask(
							ShoppingDetailInfo.this, CommonApplication.USER_KEY, parentShopModel.getTwotypekey(),
							parentShopModel.getShopKey(), parentShopModel.getShopName(), parentShopModel.getShopPic());
					addShopsCollectAsyncTask.setAddShopsCollectListener(ShoppingDetailInfo.this);
					addShopsCollectAsyncTask.execute((Void) null);
				} else {
					// 已收藏,弹出取消收藏对话框
					if (cancelCollectedDialog == null){
						cancelCollectedDialog = new CancelCollectDialog(ShoppingDetailInfo.this, R.style.myDialogTheme);
						cancelCollectedDialog.setContentText("是否取消收藏？");
						cancelCollectedDialog.setDoCancelListener(ShoppingDetailInfo.this);
					}
					cancelCollectedDialog.show();
				}

			}
			break;
		case R.id.tel_layout:
			if (parentShopModel == null) {
				break;
			}
			// The prompt is composed once, from the number loaded at the first tap.
			if (cancelReturnDialog == null) {
				cancelReturnDialog = new CancelReturnDialog(ShoppingDetailInfo.this, R.style.myDialogTheme);
				cancelReturnDialog.setContentText("是否拨打：" + parentShopModel.getServicetel());
		        cancelReturnDialog.setCancelReturnListeners(ShoppingDetailInfo.this);
			}
	        cancelReturnDialog.show();
			break;
		default:
			break;
		}
	}

    // Storing the model here is what enables the share, collect and phone actions.
    @Override
    public void getShopDetailResult(ShopModel shopModel) {
        // A failed request brings no shop and leaves the page as laid out.
        if (shopModel == null) {
            return;
        }
        parentShopModel = shopModel;
        shopName.setText(shopModel.getShopName());
        String shopHeadImgPic = shopModel.getShopLogo();
        // A missing or empty logo URL shows the local default image instead of loading one.
        if (shopHeadImgPic != null && !shopHeadImgPic.equals("")) {
            shopImg.setImageUrl(shopHeadImgPic, imLoader);
        } else {
            shopImg.setImageResource(R.drawable.goods_shop_list_default_img);
        }
        addressInfo.setText(shopModel.getShopAddress());
        if (shopModel.getServicetel() != null && !shopModel.getServicetel().equals("")) {
            telephoneInfo.setText(shopModel.getServicetel());
        } else {
            // With no number, the row stops taking clicks, so onClick never reaches the tel_layout
            // case and telephoneInfo keeps its layout text.
            tel_layout.setClickable(false);
        }
    }

    @Override
    public void getTopGoodsResult(ArrayList<TopGoodsModel> newsModels) {
        // A null or empty list hides the whole goods image block.
        if (newsModels != null && newsModels.size() > 0) {
            ShopImgAdapter shopImgAdapter = new ShopImgAdapter(ShoppingDetailInfo.this, newsModels);
            shopImgGrid.setAdapter(shopImgAdapter);
        } else {
            img_layout.setVisibility(View.GONE);
        }
    }

    // 获取店铺收藏数量回调
    @Override
    public void queryShopCollectNumResult(ShopCollectNumModel shopCollectNumModel) {
        if (shopCollectNumModel == null) {
            return;
        }
        String count = shopCollectNumModel.getCount();
        // An empty count leaves whatever collectNum already shows.
        if (count != null && !count.equals("")) {
            collectNum.setText(count);
        }

    }

    @Override
    public void getScoreReqult(ShopCommentScoreModel shopCommentScoreModel) {
        if (shopCommentScoreModel != null) {
            String satisfiedScoreStr = shopCommentScoreModel.getDescribematch();
            String serviceScoreStr = shopCommentScoreModel.getServiceattitude();
            String deliveryScore = shopCommentScoreModel.getDeliveryspeed();
            satisfied_score.setText(satisfiedScoreStr);
            service_score.setText(serviceScoreStr);
            delivery_score.setText(deliveryScore);
            // Scores are compared as strings, character by character: "4.3".compareTo("4.5") is
            // negative, so 4.3 turns green, while "4.8" is positive and keeps the default colour.
            // Colours are only ever set to green here, never reset.
            if (satisfiedScoreStr != null && satisfiedScoreStr.compareTo("4.5") < 0) {
                satisfied_score.setTextColor(this.getResources().getColor(R.color.green_color));
            }
            if (serviceScoreStr != null && serviceScoreStr.compareTo("4.5") < 0) {
                service_score.setTextColor(this.getResources().getColor(R.color.green_color));
            }
            if (deliveryScore != null && deliveryScore.compareTo("4.5") < 0) {
                delivery_score.setTextColor(this.getResources().getColor(R.color.green_color));
            }
        }

    }

    @Override
    public void getIsShopCollectedResult(String resultCode) {
        // "0" means the shop is collected; any other code, or null, marks it not collected.
        if (resultCode != null && resultCode.equals("0")) {
            isCollected = true;
            collectText.setText("取消收藏");
        } else {
            isCollected = false;
            collectText.setText("收藏");
        }

    }

    // 添加店铺收藏回调
    @Override
    public void AddShopsCollectResult(String resultCode) {
        // 收藏店铺后 重新查询收藏状态
        getIsShopCollected();
        // "0" means the add succeeded; null, a failed request, does not.
        if ("0".equals(resultCode)) {
            // Only the toast and label change here; isCollected switches when the status query
            // started above calls back.
            Toast.makeText(ShoppingDetailInfo.this, "收藏成功", Toast.LENGTH_SHORT).show();
            collectText.setText("取消收藏");
        } else {
            collectText.setText("收藏");
        }
    }

	@Override
	public void cancelBtn() {
		// Closes the confirm dialog without sending any request.
		cancelCollectedDialog.dismiss();
	}

	@Override
	public void doCancel(String objectKey) {
		// Reached only from the collect branch, which requires parentShopModel, so the shop key is
		// available for the delete request.
		cancelCollectedDialog.dismiss();
		// 请求取消店铺收藏
        DeleteShopsCollectAsyncTask deleteShopsCollectAsyncTask = new DeleteShopsCollectAsyncTask(
                ShoppingDetailInfo.this, CommonApplication.USER_KEY, parentShopModel.getShopKey());
        deleteShopsCollectAsyncTask.setDeleteShopsCollectListener(ShoppingDetailInfo.this);
        deleteShopsCollectAsyncTask.execute((Void) null);
	}

	@Override
	public void deleteShopsCollectResult(String resultCode) {
		// "0" means the collect was removed; null, a failed request, does not.
		if ("0".equals(resultCode)) {
			// Only a success clears isCollected; on failure the flag and label stay as collected.
			isCollected = false;
			collectText.setText("收藏");
			Toast.makeText(ShoppingDetailInfo.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(ShoppingDetailInfo.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void cancelDialog() {
		// Closes the call prompt without dialing.
		cancelReturnDialog.dismiss();
	}

	@Override
	public void cancelReturn(String orderCode) {
        cancelReturnDialog.dismiss();
		// The call goes to getServicetel(), the number the prompt shows. A null, blank or
		// whitespace-only number dials nothing.
		String phoneNumber = parentShopModel.getServicetel();
		if (phoneNumber != null) {
			phoneNumber = phoneNumber.trim();
		}
		if (phoneNumber != null && !phoneNumber.equals("")) {
			// 用intent启动拨打电话
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
			startActivity(intent);
		}
	}

}
