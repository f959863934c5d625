/*
 * Robolectric tests of the goods detail screen against a test backend, with goods and shops picked
 * by key. Many steps happen asynchronously, so each check waits on Backend.waitFor or waitText
 * before it asserts. Results are read from the views, toasts, dialogs and the next started
 * activity. CommonApplication.USER_KEY sets the signed-in user for each test. Some keys answer in
 * particular ways: g1 is a full goods item, g2 is its similar item, and g3, g6 and g404 fail. g5
 * fails on price, and user u0 has g1 in their favourites.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norsalia.eg.client.activity.ChooseLoginRegistPage;
import com.norsalia.eg.client.activity.mainpage.bianming.BiammingWebView;
import com.norsalia.eg.client.activity.mainpage.shopping.AreaList_New;
import com.norsalia.eg.client.activity.mainpage.shopping.BuySelectionPopup;
import com.norsalia.eg.client.activity.mainpage.shopping.ShoppingCartActivity;
import com.norsalia.eg.client.activity.mainpage.user.ConsultListActivity;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.view.ImagePagerActivity;
import com.norsalia.eg.client.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import testutil.Backend;

/** GoodsItemDetail, started with the goodsKey and shopKey its callers send, and what it opens. */
public class GoodsItemDetailTest extends ShopTestBase {

	/**
	 * The detail scroll becomes visible only once the goods have loaded, so tests that call open
	 * can read the views without waiting for that first answer.
	 */
	private static GoodsItemDetail open(String goodsKey) {
		GoodsItemDetail a = start(GoodsItemDetail.class, "goodsKey", goodsKey, "shopKey", "s1");
		Backend.waitFor(() -> a.findViewById(R.id.goods_detail_scroll).getVisibility() == View.VISIBLE);
		return a;
	}

	/** Taps the button until the goods' scales have come and the popup shows. */
	private static PopupWindow selection(GoodsItemDetail a, int button) {
		// The click is inside the waited-for condition and is repeated, because a tap made before
		// the scales arrive shows only a toast; the loop ends at the first tap that brings up a
		// showing BuySelectionPopup.
		Backend.waitFor(() -> {
			a.findViewById(button).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return popup instanceof BuySelectionPopup && popup.isShowing();
		});
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Picks the town, then its street, in AreaList_New, and gives the result it returns. */
	private static Intent area(Intent pick, int town, int street) {
		// Runs the area picker on the intent the detail screen sent, so it gets the same extras.
		AreaList_New screen = Robolectric.buildActivity(AreaList_New.class, pick).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.area_list);
		Backend.waitFor(() -> list.getAdapter() != null);
		Object towns = list.getAdapter();
		// After the town is picked, the title switches to the street-picking one.
		shadowOf(list).performItemClick(town);
		assertEquals("选择街道", text(screen, R.id.title_text));
		// A click made while the town list is still shown must not finish the picker; this checks
		// that the picker does not act on an early tap.
		list.performItemClick(null, street, street);
		assertFalse(screen.isFinishing());
		// Waits for a new adapter, the streets, before choosing a street; comparing with the towns
		// adapter stops the old list from passing the check.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter() != towns);
		shadowOf(list).performItemClick(street);
		// Result code 10 is what receiveResult passes back to the detail screen in
		// deliveryAreaPickedAndChecked.
		assertEquals(10, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());
		return shadowOf(screen).getResultIntent();
	}

	@Test
	public void detailPricesPicturesSalesConsultsAppraisalsScoresTipDeliveryLimitAndSimilarGoods() {
		CommonApplication.USER_KEY = "u1";
		// g1 fills every section. Some fields appear on the first load, while price, sales,
		// consult count, appraisals, delivery, pictures and similar goods each arrive later and
		// are waited for.
		GoodsItemDetail a = open("g1");
		assertEquals("红富士苹果", text(a, R.id.item_title));
		assertEquals("脆甜多汁", text(a, R.id.item_desc));
		assertEquals("5斤装", text(a, R.id.standard_txt));
		assertEquals("七天无忧退换", text(a, R.id.service_txt));
		assertEquals("满49元免运费", text(a, R.id.favourable_content));
		assertEquals("鲜果小站", text(a, R.id.current_shop_name));
		assertEquals("￥39.9", text(a, R.id.bottom_old_price));
		waitText(a, R.id.good_now_price, "¥29.9");
		assertEquals("¥39.9", text(a, R.id.good_old_price));
		waitText(a, R.id.good_sale_num, "已售120");
		waitText(a, R.id.message_text, "留言/咨询（2）");
		waitText(a, R.id.apprise_num, "(4)");
		assertEquals("4.8", text(a, R.id.satisfied_score));
		ViewGroup appraisals = (ViewGroup) a.findViewById(R.id.good_appraise_layout);
		Backend.waitFor(() -> appraisals.getChildCount() == 3);
		assertEquals("2016-05-01", text(appraisals.getChildAt(1).findViewById(R.id.add_time)));
		assertEquals("匿名用户", text(appraisals.getChildAt(1).findViewById(R.id.nickname)));
		ViewGroup photos = (ViewGroup) appraisals.getChildAt(0).findViewById(R.id.img_layout);
		Backend.waitForPicture((ImageView) photos.getChildAt(1), 36, 36);
		waitText(a, R.id.goods_limit, "限购期间每个ID限购5份 ");
		waitText(a, R.id.dispatch_txt, "城关镇、河口镇全境配送");
		waitText(a, R.id.dispatch_style, "商家配送，满49元免运费");
		ViewPager pictures = (ViewPager) a.findViewById(R.id.goods_img_viewpager);
		Backend.waitFor(() -> pictures.getAdapter() != null);
		assertEquals(2, pictures.getAdapter().getCount());
		Backend.waitForPicture((ImageView) pictures.getChildAt(0), 40, 40);
		Backend.waitForPicture((ImageView) a.findViewById(R.id.gentle_tip), 64, 24);
		GridView similar = (GridView) a.findViewById(R.id.like_goods_grid);
		Backend.waitFor(() -> similar.getAdapter() != null);
		assertEquals(1, similar.getAdapter().getCount());
		assertEquals(XFJYUtils.getTuwenUrl("g1"), shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
		assertEquals(View.GONE, a.findViewById(R.id.cart_goods_number).getVisibility());
	}

	/** Each failure's notice closes the page; without the goods, collect and share do nothing. */
	@Test
	public void goodsResultCodesShowANoticeThatCloses() {
		// Each pair is a goods key and the notice its failure must show; g1 is used last for the
		// network failure.
		String[][] cases = {{"g3", "该商品已下架"}, {"g6", "商品信息获取失败"}, {"g404", "该商品不存在"},
				{"g1", "商品信息获取失败,请检查网络连接"}};
		for (String[] c : cases) {
			if (c[0].equals("g1")) {
				// Nothing listens on port 1 of the local host, so every call fails to connect. It
				// is set only before the last case, so the earlier cases still reach the backend.
				System.setProperty("norsalia.server", "http://127.0.0.1:1");
			}
			GoodsItemDetail a = start(GoodsItemDetail.class, "goodsKey", c[0]);
			Backend.waitFor(() -> c[1].equals(dialogText()));
			// The content stays hidden after a failure, so no partial detail shows behind the
			// notice.
			assertEquals(View.INVISIBLE, a.findViewById(R.id.goods_detail_scroll).getVisibility());
			if (c[0].equals("g1")) {
				CommonApplication.USER_KEY = "u1";
				// With no goods loaded, even a signed-in user's collect and share taps start
				// nothing.
				menu(a, R.id.collect_text).performClick();
				menu(a, R.id.share_text).performClick();
				assertNull(shadowOf(a).getNextStartedActivity());
			}
			sure();
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void priceFailureClosesAndWithoutScalesOnlyAToast() {
		CommonApplication.USER_KEY = "u1";
		// g5's scales never arrive, so the first add-to-cart tap gives only the waiting toast, and
		// the later price failure closes the screen.
		GoodsItemDetail a = open("g5");
		a.findViewById(R.id.add_cart_btn).performClick();
		assertEquals("正在获取商品属性", ShadowToast.getTextOfLatestToast());
		waitToast("价格获取失败");
		assertTrue(a.isFinishing());
	}

	@Test
	public void collectUncollectShareAndSignIn() {
		CommonApplication.USER_KEY = "u0";
		GoodsItemDetail a = open("g1");
		TextView collect = (TextView) menu(a, R.id.collect_text);
		// u0 already has g1 in favourites, so the button first reads as uncollect, and removing it
		// asks for confirmation while adding does not.
		Backend.waitFor(() -> "取消收藏".equals(text(collect)));
		collect.performClick();
		sure();
		waitToast("取消收藏成功");
		assertEquals("收藏", text(collect));
		collect.performClick();
		waitToast("收藏成功");
		menu(a, R.id.share_text).performClick();
		String share = shared(a);
		// The shared text is title, description and link, then the picture, with the link carrying
		// goods, type, sku and activity keys; an absent activity key appears as the text null.
		assertTrue(share, share.matches("红富士苹果\\|脆甜多汁 .*share/goods\\?goodskey=g1&type=fruit&skukey=k11&activitykey=null\\|http://img.norsalia.example/goods.png"));

		// An empty key counts as signed out: collect gives the sign-in toast and opens the login
		// page, and so does add to cart.
		CommonApplication.USER_KEY = "";
		collect.performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		next(a, ChooseLoginRegistPage.class);
		route(a, R.id.add_cart_btn, ChooseLoginRegistPage.class);
	}

	@Test
	public void addToCartFliesToTheBadgeAndBuyNowOpensTheCart() {
		CommonApplication.USER_KEY = "u1";
		GoodsItemDetail a = open("g1");
		PopupWindow popup = selection(a, R.id.add_cart_btn);
		RadioGroup scales = (RadioGroup) popup.getContentView().findViewById(R.id.scale_group);
		assertEquals(2, scales.getChildCount());
		assertEquals("5斤装", text(scales.findViewById(scales.getCheckedRadioButtonId())));
		ViewGroup content = (ViewGroup) popup.getContentView();
		// No top-level text in the popup starts with the yuan sign, so no price is shown there
		// directly.
		for (int i = 0; i < content.getChildCount(); i++) {
			assertFalse(content.getChildAt(i) instanceof TextView && text(content.getChildAt(i)).startsWith("¥"));
		}
		popup.getContentView().findViewById(R.id.count_up).performClick();
		assertEquals("2", text(popup.getContentView().findViewById(R.id.count_text)));
		ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
		int layers = decor.getChildCount();
		// Counts views added to the window's decor; confirming must add exactly one, the layer the
		// picture flies on.
		AtomicInteger flights = new AtomicInteger();
		decor.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				flights.incrementAndGet();
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		popup.getContentView().findViewById(R.id.confirm_btn).performClick();
		waitText(a, R.id.cart_goods_number, "1");
		assertFalse(popup.isShowing());
		assertEquals(1, flights.get());
		// The layer the picture flew on goes once it has landed.
		Backend.waitFor(() -> decor.getChildCount() == layers);

		// The buy button brings back the same popup instance; with the second scale chosen,
		// confirming opens the cart instead of flying to the badge.
		assertEquals(popup, selection(a, R.id.buy_button));
		((RadioButton) scales.getChildAt(1)).setChecked(true);
		popup.getContentView().findViewById(R.id.confirm_btn).performClick();
		Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		next(a, ShoppingCartActivity.class);
	}

	@Test
	public void cartBadgeShowsDotsFromAHundred() {
		CommonApplication.USER_KEY = "u1";
		GoodsItemDetail a = open("g1");
		// Called directly with the count text: up to 99 it is shown as is, and from 100 it is
		// replaced by dots.
		a.GetCartCountResult("99");
		assertEquals("99", text(a, R.id.cart_goods_number));
		a.GetCartCountResult("100");
		assertEquals("···", text(a, R.id.cart_goods_number));
	}

	@Test
	public void deliveryAreaPickedAndChecked() {
		GoodsItemDetail a = open("g1");
		Intent pick = route(a, R.id.dispatch_txt, AreaList_New.class);
		// Town 1, street 0 gives an address outside the goods' delivery area, so both buy buttons
		// are turned off.
		shadowOf(a).receiveResult(pick, 10, area(pick, 1, 0));
		assertEquals("河口镇南街", text(a, R.id.dispatch_txt));
		waitToast("抱歉,该地区不支持配送");
		assertFalse(a.findViewById(R.id.add_cart_btn).isEnabled());
		assertFalse(a.findViewById(R.id.buy_button).isEnabled());

		// Town 0, street 0 is inside the area, so the buttons come back on once the check passes.
		shadowOf(a).receiveResult(pick, 10, area(pick, 0, 0));
		assertEquals("城关镇东街", text(a, R.id.dispatch_txt));
		Backend.waitFor(() -> a.findViewById(R.id.add_cart_btn).isEnabled() && a.findViewById(R.id.buy_button).isEnabled());
	}

	@Test
	public void shopNameAddressAndCall() {
		GoodsItemDetail a = open("g1");
		waitText(a, R.id.shop_name, "鲜果小站");
		assertEquals("城关镇东街12号", text(a, R.id.shop_address));
		a.findViewById(R.id.shop_call_btn).performClick();
		// The dial URI is checked after the confirmation dialog names the number.
		assertEquals("tel:13800000001", call(a, "是否拨打：13800000001"));
	}

	@Test
	public void routesToPicturesPagesAppraisalsConsultsShopCartAndSimilarGoods() {
		CommonApplication.USER_KEY = "u1";
		GoodsItemDetail a = open("g1");
		ViewPager pictures = (ViewPager) a.findViewById(R.id.goods_img_viewpager);
		Backend.waitFor(() -> pictures.getChildCount() == 2);
		pictures.getChildAt(1).performClick();
		// Both picture URLs are passed along, and the pager opens at index 1, the picture that was
		// tapped.
		Intent pager = next(a, ImagePagerActivity.class);
		assertArrayEquals(new String[] {"http://img.norsalia.example/goods.png", "http://img.norsalia.example/goods.png"},
				pager.getStringArrayExtra("image_urls"));
		ImagePagerActivity images = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
		ViewPager imagePager = (ViewPager) ((ViewGroup) images.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, imagePager.getCurrentItem());
		Backend.waitForPicture((ImageView) imagePager.getChildAt(1), 40, 40);

		// Each row holds a view id kept as text, which is parsed at 1119, the expected page title
		// and the expected URL.
		String[][] pages = {{"" + R.id.imagetext_detail_layout, "图文详情", XFJYUtils.getTuwenUrl("g1")},
				{"" + R.id.product_parameters_layout, "产品参数", XFJYUtils.getCanshu("g1")},
				{"" + R.id.standard_layout, "规格", XFJYUtils.getGuiGeUrl("g1")}};
		for (String[] p : pages) {
			Intent page = route(a, Integer.parseInt(p[0]), BiammingWebView.class);
			BiammingWebView web = Robolectric.buildActivity(BiammingWebView.class, page).setup().get();
			assertEquals(p[1], text(web, R.id.title_text));
			assertEquals(p[2], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		}

		Backend.waitFor(() -> "(4)".equals(text(a, R.id.apprise_num)));
		// The appraisal row and the pleased-rate both open the full list with the same 4
		// appraisals.
		for (int id : new int[] {R.id.apprise_layout, R.id.pleased_rate}) {
			ShopMoreApprise more = Robolectric.buildActivity(ShopMoreApprise.class, route(a, id, ShopMoreApprise.class)).setup().get();
			ListView list = (ListView) more.findViewById(R.id.apprise_list);
			Backend.waitFor(() -> list.getAdapter().getCount() == 4);
		}
		// Each target screen reads its own extra name: goodkey or shopkey for consults, and
		// shopKey for the shop.
		assertEquals("g1", route(a, R.id.leave_message_layout, ConsultListActivity.class).getStringExtra("goodkey"));
		assertEquals("s1", route(a, R.id.leave_message, ConsultListActivity.class).getStringExtra("shopkey"));
		assertEquals("s1", route(a, R.id.goto_shop_layout, ShopDetailInfo_New.class).getStringExtra("shopKey"));
		route(a, R.id.shop_cart, ShoppingCartActivity.class);
		GridView similar = (GridView) a.findViewById(R.id.like_goods_grid);
		Backend.waitFor(() -> similar.getAdapter() != null);
		similar.performItemClick(null, 0, 0);
		// The first similar item opens the detail screen again, for g2.
		assertEquals("g2", next(a, GoodsItemDetail.class).getStringExtra("goodsKey"));
	}
}
