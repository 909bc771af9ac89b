/*
 * Extends OkGo's StringCallback so that, just before each request starts, it attaches the session
 * token, fixed device and app parameters and a timestamp, then signs the URL parameters with an
 * MD5 digest added as signature.
 */
package com.calrorio.read.mode.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.utils.EncryptionUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class EncriptStringCallback extends StringCallback {

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The token header is sent only once Constant.TOKEN has been set; requests made without it
        // carry no token header.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            request.headers("token",Constant.TOKEN);
        }
        request.params("device_id", Constant.MIMEI);
        request.params("version", AppUtils.getAppVersionName());
        request.params("system_channel", Constant.CHANNEL);
        request.params("device_type", "android");
        request.params("timestamp", String.valueOf(System.currentTimeMillis()));
        // Signing must come last so that the parameters added above, including the timestamp, are
        // covered by the digest.
        sign(request, request.getParams());
    }

    public void sign(Request request, HttpParams params) {
        if (request == null || request.getMethod() == null || request.getUrl() == null) return;

        String method = request.getMethod().toString().toUpperCase();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(method + "&");
        //首先对参数按键名的字典序排序
        Map<String, String> paramsMap =
                new TreeMap<String, String>(new Comparator<String>() {
                    @Override
                    public int compare(String obj1, String obj2) {
                        return obj1.compareTo(obj2);
                    }
                });
        // Only the first value of each URL parameter is signed, and the TreeMap keeps keys in
        // order, so b=2,a=1 becomes a1b2.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            paramsMap.put(entry.getKey(), entry.getValue().get(0));
        }
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            stringBuilder.append(entry.getKey() + entry.getValue());
        }
        // For GET with a=1,b=2 the signed text is GET&a1b2& followed by Constant.SIGN; signature
        // is added after hashing, so it is not part of its own input.
        stringBuilder.append("&");
        stringBuilder.append(Constant.SIGN);
        params.put("signature", EncryptionUtil.md5(stringBuilder.toString()));
    }
}
