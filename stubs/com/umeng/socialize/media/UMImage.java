/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize): a share's picture, from a URL or a drawable.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    private final Uri uri;

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }

    public UMImage(Context context, int drawable) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + drawable);
    }

    public Uri getUri() {
        return uri;
    }
}
