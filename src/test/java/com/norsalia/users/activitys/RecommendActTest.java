/*
 * Tests the invitation screen under Robolectric against the test backend, signed in as user "u1".
 * Each test builds the activity through its whole lifecycle, then waits for the backend's answers,
 * which arrive after start returns, before it checks views, toasts and the intents the screen
 * starts. A test can swap the backend's data with Backend.with before it starts the screen.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.EnlosureType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testutil.Backend;

@RunWith(RobolectricTestRunner.class)
public class RecommendActTest {
    /**
     * Set only by start(), so each test must call start() before it reads a view.
     */
    private RecommendAct act;

    @Before
    public void setUp() throws Exception {
        // Reset before every test so that data set by Backend.with in an earlier test does not
        // carry over.
        Backend.reset();
        // The share test expects the invite code the backend gives for this signed-in user.
        CommonApplication.USER_KEY = "u1";
    }

    private void start() {
        // setup() runs create, start and resume, so the screen's requests are already under way
        // when this returns.
        act = Robolectric.buildActivity(RecommendAct.class).setup().get();
    }

    private String text(int id) {
        // Assumes the id names a TextView.
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** The invitation config fills the reward rows; rows 3 and 4 stay hidden. */
    @Test
    public void showsInvitationConfig() {
        start();
        // The config answer arrives on its own, so the test waits for the first row to show before
        // it reads any row.
        Backend.waitFor(() -> act.shareLl1.getVisibility() == View.VISIBLE);
        assertEquals(act.getString(R.string.share_title), text(R.id.title_tv));
        assertEquals("20分", text(R.id.jifen_tv1));
        assertEquals("好友通过您的邀请注册，您可获得积分", text(R.id.jifen_desc1));
        assertEquals(View.VISIBLE, act.shareLl2.getVisibility());
        assertEquals("10分", text(R.id.jifen_tv2));
        assertEquals(View.GONE, act.shareLl3.getVisibility());
        assertEquals(View.GONE, act.emptyLl.getVisibility());
        // Waits for the banner picture to load as well.
        Backend.waitForPicture(act.bannerIv, 96, 32);
    }

    /** No invitation and an unknown customer: the empty layout, and the server's words as a toast. */
    @Test
    public void emptyConfigAndFailedInviteCode() throws Exception {
        // Empty data: there is no invitation config and no customer, so both calls the screen
        // makes come back empty or failed.
        Backend.with("<data/>");
        start();
        // Both conditions are in one wait because the two answers come back independently and in
        // either order.
        Backend.waitFor(() -> act.emptyLl.getVisibility() == View.VISIBLE && ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.shareLl1.getVisibility());
    }

    /** Each of the four buttons shares the invite URL, with the signed-in user's invite code, to its platform. */
    @Test
    public void shareButtonsShareInviteUrl() {
        start();
        String url = ContactUtils.getShareUrl("XF8K2Q");
        // Repeats the click until a share carries the URL, which only holds once the invite-code
        // answer has arrived.
        Backend.waitFor(() -> {
            act.findViewById(R.id.wechat_friend).performClick();
            return shadowOf(act).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(url);
        });
        int[] buttons = {R.id.wechat_friend, R.id.wechat_circle, R.id.qq_friend, R.id.qq_circle};
        // Paired by index with buttons.
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE"};
        for (int i = 0; i < buttons.length; i++) {
            act.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // Each share shows up as an ACTION_SEND intent that names its platform in the
            // "platform" extra.
            assertEquals(platforms[i], share.getStringExtra("platform"));
            assertEquals(act.getString(R.string.recommend_share_title_str), share.getStringExtra(Intent.EXTRA_SUBJECT));
            // The text is the content string, a newline, then the invite URL.
            assertEquals(act.getString(R.string.recommend_share_content_str) + "\n" + url, share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    /** The forum button opens PublicSayAct with the invitation activity. */
    @Test
    public void forumButtonOpensPublicSay() {
        start();
        // The forum button takes its extras from the config, so the test waits for the config
        // first.
        Backend.waitFor(() -> act.shareLl1.getVisibility() == View.VISIBLE);
        act.findViewById(R.id.bbs).performClick();
        Intent post = shadowOf(act).getNextStartedActivity();
        assertEquals(PublicSayAct.class.getName(), post.getComponent().getClassName());
        // These values come from the backend's default invitation config.
        assertEquals("ING2018001", post.getStringExtra("activityId"));
        assertEquals("img/banner.png", post.getStringExtra("activityPic"));
        assertEquals("送你一份新人好礼", post.getStringExtra("activityName"));
        assertEquals(EnlosureType.ACTIVITY, post.getSerializableExtra("enlosureType"));
        assertTrue(post.getStringExtra("activityDesc").startsWith("新用户注册"));
    }
}
