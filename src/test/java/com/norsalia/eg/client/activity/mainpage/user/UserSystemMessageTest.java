/*
 * Tests the system message list screen, which is started with flag and macCode extras, and the
 * detail screen, which is started with msgkey. Each test runs against the BackendServer that
 * Backend.reset returns. The list loads pages of 20 messages: reaching the last row loads the next
 * page, and a pull down at the top reloads page one. Pulls are simulated with raw touch events,
 * and one test counts the end-of-list loads through its own refresh listener. The server's unread
 * count per device is read by reflection. Failure cases point the server property at a closed
 * port, or ask for an unknown key.
 */
package com.norsalia.eg.client.activity.mainpage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norsalia.eg.client.activity.mainpage.user.message.UserSystemMessage;
import com.norsalia.eg.client.activity.mainpage.user.message.UserSystemMessageDetail;
import com.norsalia.eg.client.activity.mainpage.user.model.UserSysMessageModel;
import com.norsalia.eg.client.main.R;
import com.norsalia.jy.base.common.view.PullToRefreshBase;
import com.norsalia.jy.base.common.view.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserSystemMessageTest {
    /**
     * Kept so that unread can reach into this server by reflection, and so that
     * noAnswerLeavesTheScreensEmpty can restore its URL.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.reset();
    }

    private static Activity list(int flag, String macCode) {
        Intent intent = new Intent().putExtra("flag", flag).putExtra("macCode", macCode);
        return Robolectric.buildActivity(UserSystemMessage.class, intent).setup().get();
    }

    private static Activity detail(String msgkey) {
        return Robolectric.buildActivity(UserSystemMessageDetail.class, new Intent().putExtra("msgkey", msgkey)).setup().get();
    }

    private static int rows(ListView list) {
        // getCount includes the list's footer views, so they are subtracted to count messages
        // only. Before the first answer there is no adapter, and the count is 0.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stand-in's kept count of unread messages for the device. */
    private Integer unread(String macCode) {
        try {
            // The count lives in BackendServer's private messages field, whose object holds an
            // unread map keyed by device code. A device missing from that map gives null, not 0.
            Field messages = BackendServer.class.getDeclaredField("messages");
            messages.setAccessible(true);
            Object api = messages.get(server);
            Field unread = api.getClass().getDeclaredField("unread");
            unread.setAccessible(true);
            return ((Map<?, Integer>) unread.get(api)).get(macCode);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails instead of
            // throwing a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void drag(PullToRefreshListView view, float... ys) {
        // Each y value pairs with the action at the same index, at x = 10, so at most four values
        // can be passed. For example, 10, 400, 400, 400 presses at y 10, moves to 400, stays there
        // and lifts: a 390-pixel pull down.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
        }
    }

    @Test
    public void pagesPullDownAndOpen() {
        // The device starts with 3 unread messages. Opening the list sets that count to 0.
        assertEquals(Integer.valueOf(3), unread("00:11:22:33:44:55"));
        Activity activity = list(0, "00:11:22:33:44:55");
        PullToRefreshListView view = activity.findViewById(R.id.listView);
        ListView list = view.getRefreshableView();
        Backend.waitFor(() -> rows(list) == 20);
        // There are 25 messages, newest first, so the first row is the one titled with 25.
        assertEquals("系统维护通知 25", ((UserSysMessageModel) list.getItemAtPosition(0)).getTitle());
        Backend.waitFor(() -> Integer.valueOf(0).equals(unread("00:11:22:33:44:55")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Reaching the end loads the short last page, which ends the loading.
        list.setSelection(19);
        // Selecting row 19 shows the last of the first 20 rows, which starts the next load: 20 + 5
        // = 25 rows.
        Backend.waitFor(() -> rows(list) == 25);
        TextView footerHint = activity.findViewById(R.id.pull_to_load_footer_hint_textview);
        assertEquals("没有更多数据了", footerHint.getText().toString());

        // A pull down at the top reloads page one into a new adapter.
        ListAdapter before = list.getAdapter();
        list.setSelection(0);
        Backend.waitFor(() -> list.getFirstVisiblePosition() == 0);
        // A drag from the top replaces the adapter. Comparing by identity with before shows a
        // fresh one, which holds only page one's 20 rows again.
        drag(view, 10, 400, 400, 400);
        Backend.waitFor(() -> list.getAdapter() != before && rows(list) == 20);
        // The end-of-data hint is cleared, so reaching the end can load more again.
        assertEquals("", footerHint.getText().toString());

        // Position 1 is the second-newest row, so the detail screen is opened with msgkey m24.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSystemMessageDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("m24", opened.getStringExtra("msgkey"));
    }

    /** Two full pages: the end reached once loads the empty third page once; the layouts after it load none. */
    @Test
    public void reachingTheEndLoadsOnce() throws Exception {
        StringBuilder data = new StringBuilder("<data>");
        // There are 40 messages, m10 to m49, which is exactly two full pages of 20.
        for (int i = 10; i < 50; i++) {
            data.append("<sysmsg msgkey=\"m").append(i).append("\" title=\"t").append(i).append("\" addtime=\"2026-02-").append(i % 28 + 1).append(' ').append(i).append("\"/>");
        }
        Backend.with(data + "</data>");
        UserSystemMessage activity = (UserSystemMessage) list(0, "00:11:22:33:44:55");
        PullToRefreshListView view = activity.findViewById(R.id.listView);
        ListView list = view.getRefreshableView();
        AtomicInteger loads = new AtomicInteger();
        // This listener replaces the screen's own and forwards to the activity's handlers,
        // counting each pull-up, which is the end-of-list load.
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                activity.onPullDownToRefresh(refreshView);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loads.incrementAndGet();
                activity.onPullUpToRefresh(refreshView);
            }
        });
        Backend.waitFor(() -> rows(list) == 20);
        list.setSelection(19);
        Backend.waitFor(() -> rows(list) == 40);
        // Reaching row 39 loads the third page, which is empty. After that, the list must stop
        // asking for more.
        list.setSelection(39);
        long until = System.currentTimeMillis() + 500;
        // Waits 500 ms of wall time to give any extra loads the chance to start before the count
        // is checked.
        Backend.waitFor(() -> System.currentTimeMillis() > until);
        // That makes two loads: page two, at row 19, and the empty page three, at row 39. The
        // first page is not a pull-up.
        assertEquals(2, loads.get());
        assertEquals(40, rows(list));
        assertEquals("没有更多数据了", text(activity, R.id.pull_to_load_footer_hint_textview));
    }

    @Test
    public void flagOneAddsTheDevice() {
        // An unknown device has no entry in the unread map at all, so null here. After the list
        // opens with flag 1, the entry is 0.
        assertNull(unread("new-device"));
        list(1, "new-device");
        Backend.waitFor(() -> Integer.valueOf(0).equals(unread("new-device")));
    }

    @Test
    public void detailShowsTheMessage() {
        Activity activity = detail("m03");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("配送时间调整 3", text(activity, R.id.title_txt));
        // The content is shown with its leading spaces, six of them, exactly as asserted.
        assertEquals("      第3条系统消息：配送时间调整。", text(activity, R.id.content_txt));
        assertEquals("2026-01-04 09:03", text(activity, R.id.date_txt));
        assertEquals("系统消息", text(activity, R.id.title_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_left_word).getVisibility());
        activity.findViewById(R.id.title_left_img).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAnswerLeavesTheScreensEmpty() throws Exception {
        String port;
        // Binding to port 0 gets a free port. Closing it at once leaves that port with nothing
        // listening, so every connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = String.valueOf(closed.getLocalPort());
        }
        System.setProperty("norsalia.server", "http://127.0.0.1:" + port);
        try {
            Activity activity = list(0, "00:11:22:33:44:55");
            Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // Without an answer the list never gets an adapter.
            assertNull(((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView().getAdapter());
            Activity detail = detail("m03");
            Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("", text(detail, R.id.title_txt));
        } finally {
            // Puts the property back to this test's server even when an assertion above fails.
            System.setProperty("norsalia.server", server.url());
        }
    }

    @Test
    public void nonZeroResultcodeShowsNothing() {
        // With an unknown key, the detail screen closes its dialog and leaves the title and
        // content empty.
        Activity activity = detail("no-such-message");
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.title_txt));
        assertEquals("", text(activity, R.id.content_txt));
    }
}
