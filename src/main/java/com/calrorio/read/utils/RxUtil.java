package com.calrorio.read.utils;

import com.calrorio.read.mode.callback.EncriptStringCallback;
import com.calrorio.read.mode.callback.JsonConvert;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns one API call into an Observable. Each subscription sends one request: EncriptStringCallback
 * adds the token header, the common params and the signature, JsonConvert parses the body into
 * type. The request runs on the io scheduler and its single result is delivered on the main
 * thread, so subscribers may touch views in onNext.
 */
public class RxUtil {

    public static <T> Observable<T> request(HttpMethod method, String url, Type type) {
        return request(method, url, type, null);
    }

    public static <T> Observable<T> request(final HttpMethod method, final String url, final Type type, final HttpParams params) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                Request<T, ? extends Request> request;
                if (method == HttpMethod.POST) {
                    request = OkGo.<T>post(url);
                } else {
                    request = OkGo.<T>get(url);
                }
                request.params(params);
                request.converter(new JsonConvert<T>(type));
                T result;
                try {
                    result = request.execute(new EncriptStringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                        }
                    });
                } catch (Throwable e) {
                    // tryOnError drops the error when the subscriber is already gone (e.g. the
                    // screen was closed), instead of reporting it as undeliverable.
                    emitter.tryOnError(e);
                    return;
                }
                if (result == null) {
                    emitter.tryOnError(new IOException("empty response: " + url));
                    return;
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
