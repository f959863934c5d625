/*
 * Tests the web page screen, which is built from the url, title, sharePic, contentId and
 * isShowShare extras. Sharing opens a sheet; with a contentId the screen first asks the backend
 * for the slogan, and it starts the share only after a good answer. The screen's web client,
 * called here directly, sends known shop, meal and coupon pages to native screens and handles map,
 * .apk and tel: links itself. The last test checks ContactUtils' URL builders with a set user key.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
public class WebViewActTest {
    /**
     * Carries the query appType=1, which the share link drops; it also serves as a page that
     * matches no native route.
     */
    private static final String PAGE = "https://m.citymall.example/activity/12?appType=1";
    private WebViewAct act;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * contentId may be null, in which case no slogan is fetched.
     */
    private void start(String contentId, boolean showShare) {
        Bundle extras = new Bundle();
        extras.putString("url", PAGE);
        extras.putString("title", "夏日活动");
        extras.putString("sharePic", "https://m.citymall.example/img/12.png");
        extras.putString(WebViewAct.KEY_CONTENT_ID, contentId);
        extras.putBoolean("isShowShare", showShare);
        act = Robolectric.buildActivity(WebViewAct.class, new Intent().putExtras(extras)).setup().get();
    }

    /** The X5 view runs on the system WebView here; this is the client it calls. */
    private WebView web() {
        // getView gives the underlying view, which in this environment is a system WebView.
        return (WebView) act.tencetTbsWebview.getView();
    }

    private WebViewClient client() {
        // The client the activity registered; the tests call its callbacks to act as page events.
        return shadowOf(web()).getWebViewClient();
    }

    /** Opens the share sheet and picks the option. */
    private void share(int id) {
        act.rightIv.performClick();
        ViewGroup sheet = (ViewGroup) shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
        sheet.getChildAt(id).performClick();
    }

    private Intent waitForStarted() {
        // peek leaves the intent in place, so the wait does not use it up before it is returned.
        Backend.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    /** The page loads under its title with the share icon, which isShowShare false leaves out. */
    @Test
    public void loadsUrlUnderTitle() {
        start(null, true);
        assertEquals("夏日活动", act.titleTv.getText().toString());
        assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, act.rightIv.getVisibility());
        // Builds a second, separate activity; without the share flag the icon is GONE.
        start(null, false);
        assertEquals(View.GONE, act.rightIv.getVisibility());
    }

    /** WeChat gets the slogan and the link without its query; the forum gets the page as an activity. */
    @Test
    public void shareSheetWithSlogan() {
        // The backend's default data has a slogan with text for C100.
        start("C100", true);
        share(1);
        // The share waits for the slogan answer, so the test waits for the started intent.
        Intent send = waitForStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("WEIXIN", send.getStringExtra("platform"));
        assertEquals("夏日活动", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The slogan, a newline, then PAGE without its "?appType=1" query.
        assertEquals("好物分享，幸福生活触手可及\nhttps://m.citymall.example/activity/12", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("https://m.citymall.example/img/12.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share(0);
        Intent post = waitForStarted();
        assertEquals(PublicSayAct.class.getName(), post.getComponent().getClassName());
        assertEquals("C100", post.getStringExtra("activityId"));
        assertEquals("夏日活动", post.getStringExtra("activityName"));
        // The forum option gets the same slogan as its activity description, with the contentId as
        // activityId.
        assertEquals("好物分享，幸福生活触手可及", post.getStringExtra("activityDesc"));
        assertEquals(EnlosureType.ACTIVITY, post.getSerializableExtra("enlosureType"));
    }

    /** Without a contentId, or with a slogan with no text, the share has no slogan; QZone is option 4. */
    @Test
    public void shareWithoutContentIdOrSloganText() throws Exception {
        start(null, true);
        share(4);
        // Without a contentId nothing is fetched, so the share starts at once and the test reads
        // it without waiting.
        Intent send = shadowOf(act).getNextStartedActivity();
        assertEquals("QZONE", send.getStringExtra("platform"));
        // An empty slogan still leaves the newline before the link.
        assertEquals("\nhttps://m.citymall.example/activity/12", send.getStringExtra(Intent.EXTRA_TEXT));

        // A slogan entry with no text attribute gives empty text, so the result is the same as
        // having no slogan.
        Backend.with("<data><slogan contentId=\"C200\"/></data>");
        start("C200", true);
        share(4);
        assertEquals("\nhttps://m.citymall.example/activity/12", waitForStarted().getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A slogan the server refuses, or a failed request, is a toast and no share. */
    @Test
    public void sloganErrors() {
        // C999 is not in the data; the backend's failure text becomes the toast and no share
        // starts.
        start("C999", true);
        share(2);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // Per OkHttpUtils, this property sends requests to a closed local port, so the request
        // fails.
        System.setProperty("norsalia.server", "http://127.0.0.1:1");
        share(3);
        // Waits on the exact text because the earlier toast is still the latest one until the new
        // toast replaces it.
        Backend.waitFor(() -> act.getString(R.string.bad_network).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    private Intent started(String url) {
        // Routes are taken when a page starts loading; the favicon argument is null.
        client().onPageStarted(web(), url, null);
        return shadowOf(act).getNextStartedActivity();
    }

    /** The four kinds of page open their screens, with the ids from the link. */
    @Test
    public void nativeRoutes() {
        start(null, true);
        // The appended query does not stop the match, and the id still comes out as 123.
        Intent shop = started(ContactUtils.getWaimaiShopWapUrl("123") + "?a=1");
        assertEquals(WShopAct.class.getName(), shop.getComponent().getClassName());
        assertEquals("123", shop.getStringExtra("shopId"));
        Intent groupShop = started(ContactUtils.getTuangouShopWapUrl("7"));
        assertEquals(TShopDetailAct.class.getName(), groupShop.getComponent().getClassName());
        assertEquals("7", groupShop.getStringExtra("shopId"));
        Intent meal = started(ContactUtils.getMealDetailWapUrl("45", "678"));
        assertEquals(TGoodDetailAct.class.getName(), meal.getComponent().getClassName());
        assertEquals("45", meal.getStringExtra("shopId"));
        assertEquals("678", meal.getStringExtra("tgId"));
        Intent coupon = started(ContactUtils.getCouponDetailWapUrl("45", "9"));
        assertEquals(TCashDetailAct.class.getName(), coupon.getComponent().getClassName());
        assertEquals("9", coupon.getStringExtra("tgId"));
        // A page that matches no route starts nothing.
        assertNull(started(PAGE));
    }

    /**
     * Registering this info makes the package manager resolve an intent to an installed app with
     * this package.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    /** Map links, map downloads, .apk files and tel: links are handled; other links load. */
    @Test
    public void linkHandling() {
        start(null, true);
        String map = "androidamap://route?sourceApplication=app";
        Intent guide = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.amap.com/?from=m&type=m"));
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(guide, app("com.browser"));
        // With only a browser able to open the map web URL, the map link opens that web guide.
        assertTrue(client().shouldOverrideUrlLoading(web(), map));
        assertEquals(guide.getData(), shadowOf(act).getNextStartedActivity().getData());
        // Once a map app resolves the androidamap: link, the same link opens that app directly.
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(map)).addCategory(Intent.CATEGORY_DEFAULT), app("com.autonavi.minimap"));
        assertTrue(client().shouldOverrideUrlLoading(web(), map));
        assertEquals(Uri.parse(map), shadowOf(act).getNextStartedActivity().getData());

        // The map download link is consumed yet starts nothing.
        assertTrue(client().shouldOverrideUrlLoading(web(), "http://amapdownload.autonavi.com/amap.apk"));
        assertNull(shadowOf(act).getNextStartedActivity());
        // Any other .apk link is consumed and opened with ACTION_VIEW.
        assertTrue(client().shouldOverrideUrlLoading(web(), "https://m.citymall.example/app.apk"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(act).getNextStartedActivity().getAction());
        // A tel: link opens the dialler with the same URI rather than being loaded.
        assertTrue(client().shouldOverrideUrlLoading(web(), "tel:057188888888"));
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188888888", dial.getDataString());
        // false lets the WebView load the page itself.
        assertFalse(client().shouldOverrideUrlLoading(web(), PAGE));
    }

    /** The user's key and the app type go on a page's URL; the invite code and key on the share URL. */
    @Test
    public void urlBuilders() {
        ContactUtils.USERKEY = "K1";
        try {
            // Adds appType and userKey after "?" when the URL has no query.
            assertEquals("https://m.citymall.example/a?appType=1&userKey=K1", ContactUtils.getWebViewWapUrl("https://m.citymall.example/a"));
            // Adds them after "&" when it already has one.
            assertEquals("https://m.citymall.example/a?b=2&appType=1&userKey=K1", ContactUtils.getWebViewWapUrl("https://m.citymall.example/a?b=2"));
            // The invite code, a comma, then the user key, after the invite page path.
            assertEquals("https://m.citymall.example/user/invitepage/AB12,K1", ContactUtils.getShareUrl("AB12"));
            assertEquals("https://m.citymall.example/group/setmeal/12/34", ContactUtils.getMealDetailWapUrl("12", "34"));
            assertEquals("https://m.citymall.example/group/coupon/12/34", ContactUtils.getCouponDetailWapUrl("12", "34"));
        } finally {
            // USERKEY is static and shared across tests, so it is set back to "0" even if an
            // assert fails.
            ContactUtils.USERKEY = "0";
        }
    }
}
