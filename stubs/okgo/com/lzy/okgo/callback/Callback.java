// Small stand-in for the OkGo library (com.lzy.okgo): request hooks plus the converter of a request.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** Runs before the HTTP request is built, so headers and params added here are sent. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);
}
