package com.calrorio.read.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.calrorio.read.api.ServerApi;
import com.calrorio.read.app.App;
import com.calrorio.read.mode.bean.ShareInfoBean;

/**
 * Hands a share to Android's share sheet as plain text: title, description and link, one a line,
 * then reports it to the server (分享完成); the answer and any error are ignored.
 */
public class ShareUtil {

    public static void share(ShareInfoBean bean) {
        if (bean == null) return;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{bean.getTitle(), bean.getDesc(), bean.getLink()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) text.append('\n');
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // Started from the application context, so the chooser needs a task of its own.
        Intent chooser = Intent.createChooser(intent, bean.getTitle());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.mContext.startActivity(chooser);
        ServerApi.getShareInfoFinish().subscribe(response -> { }, error -> { });
    }
}
