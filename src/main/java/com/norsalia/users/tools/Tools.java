package com.norsalia.users.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.norsalia.eg.client.common.CommonApplication;
import com.norsalia.eg.client.common.XFJYUtils;

public class Tools {
    /** The image server: a picture's stored path is relative to it. */
    public static final String IMG_URL = "http://img.example/";

    /** Loads the picture at url (norsalia.server, when set, in its place) into the view. */
    public static void loadImg(Context context, String url, final ImageView view) {
        CommonApplication.mQueue.add(new ImageRequest(XFJYUtils.server(url), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
    }

    public static String getPngUrl(String path) {
        return IMG_URL + path;
    }

    /** Opens the dialler with the number. */
    public static void callPhone(Activity activity, String tel) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }
}
