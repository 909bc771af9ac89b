/*
 * Parses an OkHttp response body with Gson into the type given at construction, and on a code of
 * -1 clears the saved login and sends the user to LoginActivity. The first type argument picks the
 * wrapper: Void means SimpleResponse, anything else means HttpResponse.
 */
package com.calrorio.read.mode.callback;

import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.calrorio.read.app.App;
import com.calrorio.read.constants.Constant;
import com.calrorio.read.ui.activity.LoginActivity;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class JsonConvert<T> extends AbsCallback<T> {

    /**
     * Must be a ParameterizedType; its first type argument decides which branch convertResponse
     * takes.
     */
    private Type mType;

    public JsonConvert(Type type) {
        this.mType = type;
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {

    }

    @Override
    public T convertResponse(Response response) {
        // A plain Class has no type arguments to read, so a wrong type fails here, at the first
        // conversion, not at construction.
        if (!(mType instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写参数");
        }
        Type type = ((ParameterizedType) mType).getActualTypeArguments()[0];
        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(responseBody.charStream());
            if (type == Void.class) {
                SimpleResponse simpleResponse = gson.fromJson(jsonReader, mType);
                // Clears both the stored and the in-memory token so EncriptStringCallback stops
                // sending the token header, then opens login from the application context, which
                // needs FLAG_ACTIVITY_NEW_TASK.
                if(simpleResponse.getCode() == -1){
                    // Skipped when login is already on top, so repeated -1 responses do not stack
                    // login screens.
                    if(ActivityUtils.getTopActivity().getClass() != LoginActivity.class){
                        SPUtils.getInstance().remove(Constant.SP_TOKEN);
                        Constant.TOKEN = "";
                        App.mContext.startActivity(new Intent(App.mContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ToastUtils.showShort(simpleResponse.getMsg());
                    }
                }
                // The reader has consumed the body, so the response is closed before returning the
                // parsed object.
                response.close();
                return (T) simpleResponse;

            } else {
                HttpResponse httpResponse = gson.fromJson(jsonReader, mType);
                if (httpResponse.getCode() == -1) {
                    if(ActivityUtils.getTopActivity().getClass() != LoginActivity.class){
                        SPUtils.getInstance().remove(Constant.SP_TOKEN);
                        Constant.TOKEN = "";
                        App.mContext.startActivity(new Intent(App.mContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        ToastUtils.showShort(httpResponse.getMsg());
                    }
                }
                response.close();
                return (T) httpResponse;
            }
        }
        // A missing body yields null, and no token handling takes place.
        return null;
    }


}
