/*
 * Runs one POST to the JSON API when subscribed and emits either one GeneralResultBean and
 * completes, or a single error. OkHttpUtils.post blocks until the answer comes, so the thread that
 * runs subscribe waits for the whole call. The result type is given as a Class at construction
 * because the generic type T is not available at run time.
 */
package com.norsalia.users.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.exception.InterfaceFailException;

import java.io.IOException;
import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Response;

/**
 * One call of the JSON API as an Observable: emits the answer, its result read as resultClass,
 * when its resultcode is "0"; otherwise fails with InterfaceFailException(resultdesc), or with
 * the IOException when the call itself fails.
 */
public class GeneralOnSubscribe<T> implements ObservableOnSubscribe<GeneralResultBean<T>> {
    private final String url, module, method;
    private final HashMap<String, Object> params;
    private final Class<T> resultClass;

    public GeneralOnSubscribe(String url, String module, String method, HashMap<String, Object> params, Class<T> resultClass) {
        this.url = url;
        this.module = module;
        this.method = method;
        this.params = params;
        this.resultClass = resultClass;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralResultBean<T>> emitter) {
        // The try-with-resources closes the response on every path, success or error, after the
        // body has been read.
        try (Response response = OkHttpUtils.getInstance().post(url, module, method, params)) {
            if (!response.isSuccessful()) {
                // A non-2xx status is turned into an IOException, so the catch below reports it
                // the same way as a connection failure.
                throw new IOException("HTTP " + response.code());
            }
            // Passing resultClass to the TypeReference fills in T, so result is parsed as that
            // class rather than as a plain JSON object.
            GeneralResultBean<T> bean = JSON.parseObject(response.body().string(),
                    new TypeReference<GeneralResultBean<T>>(resultClass) {});
            // SUCCESS_CODE is the constant first in the comparison, so a null resultcode gives
            // false and leads to the error branch.
            if (ContactUtils.SUCCESS_CODE.equals(bean.getResultcode())) {
                emitter.onNext(bean);
                emitter.onComplete();
            } else {
                emitter.onError(new InterfaceFailException(bean.getResultdesc()));
            }
        } catch (IOException e) {
            emitter.onError(e);
        }
    }
}
