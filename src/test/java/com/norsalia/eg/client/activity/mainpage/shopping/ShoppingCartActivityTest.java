/*
 * Tests the shopping cart screen. setUp adds three goods to user u1's cart through the same
 * request path the app uses, CommonApplication.getCartInfo with XmlUtils.createXML, then starts
 * ShoppingCartActivity. Shop rows are list children, made real by populateItems. Goods rows are
 * children of a shop row's goods layout. Taps go through click, which idles the main looper so
 * posted updates land before the total label is read. From the totals, the first goods costs 29.90
 * each with count 2, the second 12.50 and the second shop's goods 45.00. All three together give
 * 117.30.
 */
package com.norsalia.eg.client.activity.mainpage.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.shopping.adapter.ShoppingCartListAdapter;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;
import com.norsalia.eg.client.common.XmlUtils;
import com.norsalia.eg.client.main.R;
import com.norsalia.eg.client.model.HeadModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import testutil.Backend;

/** The cart by shop, checks and total, counts, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {
	/**
	 * This field is re-created by setUp for every test. The static selectAll field of
	 * ShoppingCartActivity is used alongside it.
	 */
	private ShoppingCartActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		Backend.reset();
		CommonApplication.USER_KEY = "u1";
		add("g1", "k11", 2);
		add("g2", "k21", 1);
		add("g4", "k41", 1);
		activity = Robolectric.buildActivity(ShoppingCartActivity.class, new Intent()).setup().get();
		list = (ListView) activity.findViewById(R.id.cart_list);
		Backend.waitFor(() -> list.getAdapter() != null);
		// populateItems has Robolectric lay out the list's children, so getChildAt returns real
		// shop rows. It must be repeated after the adapter changes.
		shadowOf(list).populateItems();
	}

	private static void add(String goodsKey, String skuKey, int num) throws Exception {
		// LinkedHashMap keeps the parameters in the order they are put, which is the order they
		// are handed to createXML.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("userkey", CommonApplication.USER_KEY);
		params.put("goodskey", goodsKey);
		params.put("skukey", skuKey);
		params.put("num", num);
		String answer = CommonApplication.getCartInfo(XmlUtils.createXML(
				new HeadModel(XFJYUtils.CART_MODULAY, XFJYUtils.INTERFACE_ADD_CART), params, false, false, null, null));
		// An add that fails stops setUp here, with the server's answer as the failure message.
		assertTrue(answer, answer.contains("<resultcode>0</resultcode>"));
	}

	private View shop(int i) {
		return list.getChildAt(i);
	}

	/**
	 * Goods are not list items. They are children of their shop row's shopcart_goods_layout,
	 * indexed from 0 within that shop.
	 */
	private View goods(int shop, int i) {
		return ((ViewGroup) shop(shop).findViewById(R.id.shopcart_goods_layout)).getChildAt(i);
	}

	private CheckBox box(View row) {
		return (CheckBox) row.findViewById(R.id.check_box);
	}

	private void click(View row, int id) {
		row.findViewById(id).performClick();
		// Runs the work the click posted to the main looper, so the check boxes and total are
		// current when the test reads them.
		ShadowLooper.idleMainLooper();
	}

	private String total() {
		return ((TextView) activity.findViewById(R.id.total_price)).getText().toString();
	}

	@Test
	public void cartByShopChecksCountsAndDelete() {
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("鲜果小站", ((TextView) shop(0).findViewById(R.id.goods_type)).getText().toString());
		assertEquals("老街粮油", ((TextView) shop(1).findViewById(R.id.goods_type)).getText().toString());
		assertEquals("5斤装", ((TextView) goods(0, 0).findViewById(R.id.guige_text)).getText().toString());
		Backend.waitForPicture((ImageView) goods(0, 0).findViewById(R.id.item_img), 40, 40);
		// Nothing is ticked at start, so the total is 0.00 even with goods in the cart.
		assertEquals("合计：¥0.00", total());

		click(goods(0, 0), R.id.check_box);
		assertEquals("合计：¥59.80", total());
		// Ticking the shop ticks its only goods as well, adding 45.00: 59.80 + 45.00 = 104.80.
		click(shop(1), R.id.check_box);
		assertTrue(box(goods(1, 0)).isChecked());
		assertEquals("合计：¥104.80", total());
		// selectAll is static on the activity. It is clicked directly, then the looper is idled as
		// click() would do.
		ShoppingCartActivity.selectAll.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(box(shop(0)).isChecked() && box(goods(0, 1)).isChecked());
		assertEquals("合计：¥117.30", total());

		// Raising the count from 2 to 3 adds one more 29.90, so 117.30 becomes 147.20. Lowering it
		// takes the same amount back off.
		click(goods(0, 0), R.id.edit_num_up);
		assertEquals("3", ((TextView) goods(0, 0).findViewById(R.id.edit_num)).getText().toString());
		assertEquals("合计：¥147.20", total());
		click(goods(0, 0), R.id.edit_num_down);
		assertEquals("合计：¥117.30", total());

		// The edit tap puts only shop 1 in edit mode. Its goods rows show delete and hide the
		// count controls.
		click(shop(1), R.id.edit_text);
		assertEquals(View.VISIBLE, goods(1, 0).findViewById(R.id.delete_button).getVisibility());
		assertEquals(View.GONE, goods(1, 0).findViewById(R.id.num_layout).getVisibility());
		click(goods(1, 0), R.id.delete_button);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		// The delete happens only after the dialog is confirmed and the cart reloads with one
		// shop. The rows are then repopulated.
		Backend.waitFor(() -> list.getAdapter().getCount() == 1);
		shadowOf(list).populateItems();
		assertEquals(2, ((ViewGroup) shop(0).findViewById(R.id.shopcart_goods_layout)).getChildCount());
		// After the reload the remaining shop's two goods are unticked, and select-all is clear.
		assertEquals("合计：¥0.00", total());
		assertFalse(ShoppingCartActivity.selectAll.isChecked());
	}

	@Test
	public void countAtOneStaysAndUncheckingOneClearsShopAndAll() {
		ShoppingCartActivity.selectAll.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("合计：¥117.30", total());

		// At count 1 a down tap leaves the count at 1, so the total stays 117.30.
		click(goods(0, 1), R.id.edit_num_down);
		assertEquals("1", ((TextView) goods(0, 1).findViewById(R.id.edit_num)).getText().toString());
		assertEquals("合计：¥117.30", total());

		// Unticking the 12.50 goods clears its shop box and select-all, but leaves the other goods
		// ticked: 117.30 − 12.50 = 104.80.
		click(goods(0, 1), R.id.check_box);
		assertFalse(box(shop(0)).isChecked());
		assertTrue(box(goods(0, 0)).isChecked());
		assertFalse(ShoppingCartActivity.selectAll.isChecked());
		assertEquals("合计：¥104.80", total());
	}

	/** After refreshList redraws the rows, the checks still count and a shop's edit mode still toggles. */
	@Test
	public void aRedrawKeepsChecksAndEditMode() {
		click(shop(1), R.id.edit_text);
		((ShoppingCartListAdapter) list.getAdapter()).refreshList(new HashMap<>());
		// refreshList just ran with an empty map, so the rows are repopulated before they are
		// tapped.
		shadowOf(list).populateItems();
		click(goods(0, 0), R.id.check_box);
		assertEquals("合计：¥59.80", total());
		// Shop 1 was left in edit mode before the redraw. This second tap turns edit mode off, so
		// the edit state survived refreshList.
		click(shop(1), R.id.edit_text);
		assertEquals("编辑", ((TextView) shop(1).findViewById(R.id.edit_text)).getText().toString());
		assertEquals(View.GONE, goods(1, 0).findViewById(R.id.delete_button).getVisibility());
	}

	/** Select-all over boxes already ticked leaves them answering the next tap as a tap. */
	@Test
	public void checksStayInStepAfterSelectAll() {
		click(goods(0, 0), R.id.check_box);
		ShoppingCartActivity.selectAll.performClick();
		ShadowLooper.idleMainLooper();
		// The first goods was already ticked before select-all. One tap now unticks it, leaving
		// 12.50 + 45.00 = 57.50.
		click(goods(0, 0), R.id.check_box);
		assertFalse(box(shop(0)).isChecked());
		assertFalse(ShoppingCartActivity.selectAll.isChecked());
		assertEquals("合计：¥57.50", total());

		// Ticking shop 0 again makes every box ticked. The select-all tap that follows then clears
		// every box, and the total drops to 0.00.
		click(shop(0), R.id.check_box);
		ShoppingCartActivity.selectAll.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(box(goods(0, 0)).isChecked() || box(shop(0)).isChecked() || box(goods(1, 0)).isChecked());
		assertEquals("合计：¥0.00", total());

		// Shop 0 then select-all ticks everything. Unticking one goods clears its shop and
		// select-all, and ticking the shop again restores both.
		click(shop(0), R.id.check_box);
		ShoppingCartActivity.selectAll.performClick();
		ShadowLooper.idleMainLooper();
		click(goods(0, 1), R.id.check_box);
		assertFalse(box(shop(0)).isChecked() || ShoppingCartActivity.selectAll.isChecked());
		click(shop(0), R.id.check_box);
		assertTrue(box(goods(0, 1)).isChecked() && ShoppingCartActivity.selectAll.isChecked());
		assertEquals("合计：¥117.30", total());
	}
}
