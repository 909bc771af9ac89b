// Small stand-in for the OkGo library (com.lzy.okgo): the response type of Callback.onSuccess.
// The app only names it as a parameter type, so it holds nothing.
package com.lzy.okgo.model;

public final class Response<T> {
}
