package com.norsalia.users.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {
    /** Shares a web page to the platform: title, text, link, and the picture at imageUrl or else the logo. */
    public static void shareWeb(Activity activity, String url, String title, String text, String imageUrl,
                                int logoRes, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, logoRes) : new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }
}
