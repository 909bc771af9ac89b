// Small stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata): no analytics service is reached;
// each call only writes a log line.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event " + eventId + " label=" + label);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
