/*
 * Tests two shop screens, the shop detail screen and the shop home screen, each started with a
 * shopKey extra. Each screen loads its shop asynchronously, so each check first waits through
 * Backend or the waitText helper of ShopTestBase. After that the test taps the title-bar menu,
 * dialogs and rows. ShopTestBase resets Backend and clears CommonApplication.USER_KEY before each
 * test, so a test that needs the collected state sets USER_KEY to u0 itself. Some tests replace
 * the shop data with Backend.with, or point the server property at a dead port, before starting a
 * screen. One test builds GoodsGridAdapter directly, with no screen at all.
 */
package com.norsalia.eg.client.activity.mainpage.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.net.XmlTask;
import com.norsalia.eg.client.activity.mainpage.shop.adapter.GoodsGridAdapter;
import com.norsalia.eg.client.activity.mainpage.shop.model.GoodsModel_New;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.view.NoticeDialog;
import com.norsalia.eg.client.main.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import testutil.Backend;

/** ShoppingDetailInfo and ShopDetailInfo_New, started with the shopKey their callers send. */
public class ShopScreensTest extends ShopTestBase {

	/**
	 * Gives the colour the TextView draws its text in right now. The score tests compare it with
	 * the green_color resource.
	 */
	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/** u0 has collected s1 (data): uncollect through the dialog, then collect again. */
	private static void uncollectAndCollect(Activity activity) {
		// Each call to menu clicks the title-bar button again and looks the item up in the newest
		// popup. The same TextView reference is then kept for every click and read below.
		TextView collect = (TextView) menu(activity, R.id.collect_text);
		// The label turns to the uncollect text only once u0's collected state has arrived.
		// Tapping before that point would start from the default label.
		Backend.waitFor(() -> "取消收藏".equals(text(collect)));
		collect.performClick();
		// Uncollecting asks for confirmation first. Collecting again at the next click has no
		// dialog and goes straight to its toast.
		assertEquals("是否取消收藏？", dialogText());
		sure();
		waitToast("取消收藏成功");
		assertEquals("收藏", text(collect));
		collect.performClick();
		waitToast("收藏成功");
		assertEquals("取消收藏", text(collect));
	}

	@Test
	public void shopDetailsShareCollectAndCall() {
		CommonApplication.USER_KEY = "u0";
		ShoppingDetailInfo a = start(ShoppingDetailInfo.class, "shopKey", "s1");
		waitText(a, R.id.item_title, "鲜果小站");
		assertEquals("城关镇东街12号", text(a, R.id.address_info));
		assertEquals("0571-8800101", text(a, R.id.tel_info));
		Backend.waitForPicture((ImageView) a.findViewById(R.id.item_img), 32, 32);
		// The collect count and the scores fill in after the name, so each of them gets its own
		// wait instead of a plain assertEquals.
		waitText(a, R.id.collect_num, "1");
		waitText(a, R.id.satisfied_score, "4.8");
		assertEquals("4.8", text(a, R.id.delivery_score));
		// A score of 4.8 leaves the score text in some colour other than green_color. Compare the
		// s2 test below, where 3.0 turns all three scores green.
		assertNotEquals(a.getResources().getColor(R.color.green_color), color(a, R.id.satisfied_score));
		GridView pictures = (GridView) a.findViewById(R.id.shop_img_grid);
		// The picture grid gets its adapter only once the shop's pictures arrive. Shop s1 has two
		// of them.
		Backend.waitFor(() -> pictures.getAdapter() != null);
		assertEquals(2, pictures.getAdapter().getCount());

		menu(a, R.id.share_text).performClick();
		String share = shared(a);
		// shared joins subject, text and stream with pipes. The subject is the shop name and the
		// text is the description, a space and a share link carrying shopkey=s1. The .* matches
		// whatever comes before the share path in that link.
		assertTrue(share, share.matches("鲜果小站\\|当季水果，产地直送 .*share/shop\\?shopkey=s1\\|http://img.norsalia.example/logo.png"));
		uncollectAndCollect(a);
		// The tel row asks for confirmation first. call() then confirms it and returns the tel:
		// URI that the ACTION_CALL intent carries.
		a.findViewById(R.id.tel_layout).performClick();
		assertEquals("tel:0571-8800101", call(a, "是否拨打：0571-8800101"));
	}

	@Test
	public void scoresBelowFourAndAHalfTurnGreen() {
		// No USER_KEY is set here, so the user key stays the empty string that the base reset gave
		// it.
		ShoppingDetailInfo a = start(ShoppingDetailInfo.class, "shopKey", "s2");
		waitText(a, R.id.satisfied_score, "3.0");
		int green = a.getResources().getColor(R.color.green_color);
		assertEquals(green, color(a, R.id.satisfied_score));
		assertEquals(green, color(a, R.id.service_score));
		assertEquals(green, color(a, R.id.delivery_score));
	}

	@Test
	public void shopHomeRecommendsCollectsSharesAndRoutes() {
		CommonApplication.USER_KEY = "u0";
		ShopDetailInfo_New a = start(ShopDetailInfo_New.class, "shopKey", "s1");
		waitText(a, R.id.shop_name, "鲜果小站");
		assertEquals("当季水果，产地直送", text(a, R.id.shop_desc));
		// The recommended goods arrive after the shop name. Waiting on the second slot also makes
		// the first slot safe to read directly.
		waitText(a, R.id.good_detail2, "海南香蕉");
		assertEquals("红富士苹果", text(a, R.id.good_detail1));
		// With only two recommended goods, the third slot is INVISIBLE. It keeps its space in the
		// layout rather than collapsing to GONE.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.recomment_layout3).getVisibility());
		GridView goods = (GridView) a.findViewById(R.id.goods_girdview);
		Backend.waitFor(() -> goods.getAdapter() != null);
		assertEquals(2, goods.getAdapter().getCount());

		uncollectAndCollect(a);
		menu(a, R.id.share_text).performClick();
		// Unlike the detail screen, the home screen's share link adds typekey=fresh and attaches
		// the shop picture, not the logo.
		assertTrue(shared(a).endsWith("share/shop?shopkey=s1&typekey=fresh|http://img.norsalia.example/shop.png"));

		// route taps the view and fails unless the next started screen is the given class. Both
		// shop_detail and all_goods pass the same shopKey on.
		assertEquals("s1", route(a, R.id.shop_detail, ShoppingDetailInfo.class).getStringExtra("shopKey"));
		assertEquals("s1", route(a, R.id.all_goods, AllGoodsActivity.class).getStringExtra("shopKey"));
		assertEquals("g1", route(a, R.id.recomment_layout1, GoodsItemDetail.class).getStringExtra("goodsKey"));
		// This is a click on grid position 1, the second goods cell, so the started detail screen
		// receives g2.
		goods.performItemClick(null, 1, 1);
		assertEquals("g2", next(a, GoodsItemDetail.class).getStringExtra("goodsKey"));
	}

	@Test
	public void moreThanThreeRecommendedGoodsFillTheThreeSlots() throws Exception {
		// The data is one shop with status 0 and four goods, all marked recommend="1". The loop
		// produces goods r1 to r4, named with a prefix and 1 to 4.
		StringBuilder data = new StringBuilder("<data><shop shopkey=\"s1\" shopname=\"四样小铺\" status=\"0\"/>");
		for (int i = 1; i <= 4; i++) {
			data.append("<goods goodskey=\"r").append(i).append("\" shopkey=\"s1\" goodsname=\"推荐").append(i).append("\" recommend=\"1\"/>");
		}
		Backend.with(data + "</data>");
		ShopDetailInfo_New a = start(ShopDetailInfo_New.class, "shopKey", "s1");
		// Slot three shows r3, which means the slots fill in data order. The fourth recommended
		// goods has no slot.
		waitText(a, R.id.good_detail3, "推荐3");
		assertEquals(View.VISIBLE, a.findViewById(R.id.recomment_layout3).getVisibility());
		assertEquals("r3", route(a, R.id.recomment_layout3, GoodsItemDetail.class).getStringExtra("goodsKey"));
	}

	/** Before the shop has come, or when its request failed, share, collect and call do nothing. */
	@Test
	public void withoutTheShopShareCollectAndCallDoNothing() {
		CommonApplication.USER_KEY = "u0";
		// Nothing listens on port 1 of the loopback address, so every request this screen makes
		// fails to connect.
		System.setProperty("norsalia.server", "http://127.0.0.1:1");
		ShoppingDetailInfo detail = start(ShoppingDetailInfo.class, "shopKey", "s1");
		// img_layout going GONE is the sign this test waits for that the detail screen has
		// finished handling the failed load.
		Backend.waitFor(() -> detail.findViewById(R.id.img_layout).getVisibility() == View.GONE);
		menu(detail, R.id.share_text).performClick();
		menu(detail, R.id.collect_text).performClick();
		detail.findViewById(R.id.tel_layout).performClick();
		// No share chooser and no dial intent were started. The collect tap in between had no shop
		// to act on.
		assertNull(shadowOf(detail).getNextStartedActivity());

		ShopDetailInfo_New home = start(ShopDetailInfo_New.class, "shopKey", "s1");
		// The home screen reports its failed shop request in a dialog. The taps below happen while
		// that dialog is the latest one.
		Backend.waitFor(() -> "店铺信息获取失败".equals(dialogText()));
		menu(home, R.id.share_text).performClick();
		menu(home, R.id.collect_text).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** A goods row reused for goods without a picture drops the picture it showed. */
	@Test
	public void reusedGoodsRowDropsItsPicture() {
		// The first model is filled by XmlTask.fill from a single goodspic entry. The second model
		// is left empty, so it has no picture.
		GoodsGridAdapter adapter = new GoodsGridAdapter(RuntimeEnvironment.getApplication(), new ArrayList<GoodsModel_New>(Arrays.asList(
				XmlTask.fill(GoodsModel_New.class, Collections.singletonMap("goodspic", "http://img.norsalia.example/goods.png")),
				new GoodsModel_New())));
		View row = adapter.getView(0, null, null);
		// The row is measured and laid out at 200 by 300, as a grid cell would be, so its picture
		// view has a real size before the picture is awaited.
		row.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		row.layout(0, 0, 200, 300);
		ImageView picture = (ImageView) row.findViewById(R.id.item_img);
		Backend.waitForPicture(picture, 40, 40);
		Drawable shown = picture.getDrawable();
		// Row is passed back in as convertView for the picture-less goods. assertNotSame checks
		// that the old Drawable object is no longer shown.
		adapter.getView(1, row, null);
		assertNotSame(shown, picture.getDrawable());
	}

	@Test
	public void invalidOrMissingShopShowsANoticeThatCloses() {
		// Shop s3 comes back marked invalid. Confirming its notice finishes the screen instead of
		// leaving an empty shop page.
		ShopDetailInfo_New invalid = start(ShopDetailInfo_New.class, "shopKey", "s3");
		Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		assertEquals("该商家已失效", dialogText());
		sure();
		assertTrue(invalid.isFinishing());

		// Key s404 matches no shop. The same confirm-and-finish path runs, with a different
		// message.
		ShopDetailInfo_New missing = start(ShopDetailInfo_New.class, "shopKey", "s404");
		Backend.waitFor(() -> "找不到该商家".equals(dialogText()));
		sure();
		assertTrue(missing.isFinishing());
	}
}
