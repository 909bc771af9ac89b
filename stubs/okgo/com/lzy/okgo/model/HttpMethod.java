// Small stand-in for the OkGo library (com.lzy.okgo): the HTTP methods the app's requests use.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET,
    POST
}
