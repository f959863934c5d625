package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.AddressItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class WShopListActTest {
    private WShopListAct act;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @After
    public void tearDown() {
        ContactUtils.baseLocation = null;
    }

    private static AddressItemBean address(double latitude, double longitude) {
        AddressItemBean address = new AddressItemBean();
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Starts the list for the type at the address (either may be null) and waits for the first rows. */
    private void start(String type, AddressItemBean address) {
        Bundle extras = new Bundle();
        extras.putString("typeid", type);
        extras.putString("typename", "美食");
        extras.putSerializable("chooseAddressBean", address);
        act = Robolectric.buildActivity(WShopListAct.class, new Intent().putExtras(extras)).setup().get();
    }

    private void startAndLoad() {
        start("1", address(30, 120));
        Backend.waitFor(() -> count() == 5);
    }

    private int count() {
        RecyclerView.Adapter<?> adapter = act.shoplistRv.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at the position, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(int position) {
        RecyclerView.Adapter adapter = act.shoplistRv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(act.shoplistRv, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** A pull up at the list's end (dy below 0) or a pull down at its top. */
    private void pull(float dy) {
        act.shoplistRv.scrollBy(0, dy < 0 ? 100000 : -100000);
        act.refreshSv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        act.refreshSv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    private void click(int id) {
        act.findViewById(id).performClick();
    }

    /** The type's first page at the chosen address: its rows, in the data's order. */
    @Test
    public void firstPageAtChosenAddress() {
        startAndLoad();
        assertEquals("美食", act.titleTv.getText().toString());
        assertEquals("湖滨小厨", rowText(0, R.id.shop_name_tv));
        assertEquals("4.5分 月售800", rowText(0, R.id.shop_info_tv));
        assertEquals("起送¥20 配送¥3", rowText(0, R.id.shop_price_tv));
        assertEquals("1471m", rowText(0, R.id.shop_distance_tv));
        Backend.waitForPicture((ImageView) act.shoplistRv.getChildAt(0).findViewById(R.id.shop_logo_iv), 32, 32);
        assertEquals(View.VISIBLE, act.shoplistRv.getVisibility());
        assertEquals(View.GONE, act.errorLayout.getVisibility());
    }

    /** Without a chosen address the last location is used; without either, a toast and no request. */
    @Test
    public void lastLocationOrNone() {
        start("1", null);
        assertEquals(act.getString(R.string.nolocation_str), ShadowToast.getTextOfLatestToast());

        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(30.001);
        location.setLongitude(120.001);
        ContactUtils.baseLocation = location;
        start("1", null);
        Backend.waitFor(() -> count() == 5);
        assertEquals("1324m", rowText(0, R.id.shop_distance_tv));
    }

    /** An empty first page shows the empty view and hides the filter bar. */
    @Test
    public void emptyFirstPage() {
        start("9", address(30, 120));
        Backend.waitFor(() -> act.filterLl.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, act.errorLayout.getVisibility());
        assertEquals(View.GONE, act.shoplistRv.getVisibility());
    }

    /** A non-zero resultcode (no type) shows the server's words and the error view. */
    @Test
    public void failedAnswerShowsError() {
        start(null, address(30, 120));
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.errorLayout.getVisibility());
        assertEquals(View.GONE, act.shoplistRv.getVisibility());
    }

    /** A failed request shows the network toast and the error view. */
    @Test
    public void failedRequestShowsError() {
        System.setProperty("norsalia.server", "http://127.0.0.1:1");
        start("1", address(30, 120));
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(act.getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, act.errorLayout.getVisibility());
    }

    /** A pull up loads the next page, an empty later page adds nothing, a pull down starts again. */
    @Test
    public void loadMoreAndRefresh() {
        startAndLoad();
        RecyclerView.LayoutManager layout = act.shoplistRv.getLayoutManager();
        pull(-400);
        Backend.waitFor(() -> count() == 7);
        assertSame("the list keeps its scroll", layout, act.shoplistRv.getLayoutManager());
        assertEquals("粤式烧腊", rowText(6, R.id.shop_name_tv));
        RecyclerView.Adapter<?> paged = act.shoplistRv.getAdapter();
        pull(-400);
        // A pull counts again once the last one is answered: the refresh waits for the empty page.
        Backend.waitFor(() -> {
            pull(400);
            return act.shoplistRv.getAdapter() != paged;
        });
        assertEquals(7, paged.getItemCount());
        assertEquals(5, count());
        assertEquals(View.GONE, act.errorLayout.getVisibility());
    }

    /** The drop-down opens and closes; each of the six sorts reloads the list in its order. */
    @Test
    public void filterAndSorts() {
        startAndLoad();
        click(R.id.filter_zhpx_tv);
        assertEquals(View.VISIBLE, act.filterListLl.getVisibility());
        assertEquals(View.VISIBLE, act.menuLayout.getVisibility());
        int[] options = {R.id.filter_list_pfzg_tv, R.id.filter_list_qsjzd_tv, R.id.filter_list_psfzd_tv,
                R.id.filter_xlzg_tv, R.id.filter_zlzj_tv, R.id.filter_list_zhpx_tv};
        String[] first = {"老街面馆", "一品粥铺", "川味小馆", "黄焖鸡米饭", "街角便当", "湖滨小厨"};
        String[] label = {"评分最高", "起送价最低", "配送费最低", "配送费最低", "配送费最低", "综合排序"};
        for (int i = 0; i < options.length; i++) {
            click(options[i]);
            assertEquals(View.GONE, act.filterListLl.getVisibility());
            assertEquals(label[i], act.filterZhpxTv.getText().toString());
            String name = first[i];
            Backend.waitFor(() -> count() > 0 && name.equals(rowText(0, R.id.shop_name_tv)));
        }
        assertEquals(act.getColor(R.color.color_ffb80c), act.filterListZhpxTv.getCurrentTextColor());
        assertEquals(act.getColor(R.color.color_606060), act.filterZlzjTv.getCurrentTextColor());
    }

    /** A shop opens WShopAct with its id and the address; search opens WSearchAct. */
    @Test
    public void shopAndSearchOpen() {
        startAndLoad();
        row(1).performClick();
        Intent shop = shadowOf(act).getNextStartedActivity();
        assertEquals(WShopAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("S02", shop.getStringExtra("shopId"));
        assertEquals(30.0, ((AddressItemBean) shop.getSerializableExtra("choosedAddress")).getLatitude(), 0);
        click(R.id.right_iv);
        Intent search = shadowOf(act).getNextStartedActivity();
        assertEquals(WSearchAct.class.getName(), search.getComponent().getClassName());
        assertEquals(120.0, ((AddressItemBean) search.getSerializableExtra("chooseAddressBean")).getLongitude(), 0);
    }
}
