package com.norsalia.users.net;

import com.norsalia.eg.client.common.XFJYUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls the JSON API: a form POST of module, method and the parameters (a null one is left out)
 * to the url, or, with the setting norsalia.server, to that server with the url's path.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** Sends the call; the answer, or the failure, goes to the callback on OkHttp's thread. */
    public void doPost(String url, String module, String method, Map<String, String> params, Callback callback) {
        client.newCall(request(url, module, method, params)).enqueue(callback);
    }

    /** Sends the call and waits for the answer. */
    Response post(String url, String module, String method, Map<String, ?> params) throws IOException {
        return client.newCall(request(url, module, method, params)).execute();
    }

    private static Request request(String url, String module, String method, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder().add("module", module).add("method", method);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        return new Request.Builder().url(XFJYUtils.server(url)).post(form.build()).build();
    }
}
