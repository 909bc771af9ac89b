// Small stand-in for the OkGo library (com.lzy.okgo): a request (url, method, headers, params) sent through OkHttp.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class Request<T, R extends Request> {

    private final String url;
    private final HttpParams params = new HttpParams();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public abstract HttpMethod getMethod();

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** Adds all of the given params (null adds nothing). */
    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /**
     * Runs the request now, on the calling thread: callback.onStart(this) first (it may add headers
     * and params), then the HTTP call, then the converter (or, when none was set, the callback
     * itself) turns the response into the result.
     */
    @SuppressWarnings("unchecked")
    public T execute(Callback<?> callback) throws Exception {
        if (callback != null) ((Callback) callback).onStart(this);
        Converter<T> conv = converter != null ? converter : (Converter<T>) callback;
        Response response = execute();
        try {
            return conv.convertResponse(response);
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        } finally {
            response.close();
        }
    }

    /** Sends the request as it is now and returns the raw OkHttp response (the caller closes it). */
    public Response execute() throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (getMethod() == HttpMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    urlBuilder.addQueryParameter(entry.getKey(), value);
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(url).method(getMethod().toString(), buildBody());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
    }

    /** A form body, or a multipart body when a file param is present. */
    private RequestBody buildBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }
}
