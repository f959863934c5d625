/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize): the share goes out as Android's
 * ACTION_SEND, with the page's title as subject, its text and link as text, its picture as
 * stream, and the platform's name in the extra "platform".
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.getUrl())
                .putExtra(Intent.EXTRA_STREAM, web.getThumb().getUri())
                .putExtra("platform", platform.name());
        activity.startActivity(send);
    }
}
