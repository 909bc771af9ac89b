// Small stand-in for the OkGo library (com.lzy.okgo): turns an OkHttp response into the wanted result.
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
