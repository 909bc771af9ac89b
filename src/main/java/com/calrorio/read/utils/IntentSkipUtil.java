package com.calrorio.read.utils;

import android.content.Context;

import com.calrorio.read.constants.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Jumps named by a key.
 */
public class IntentSkipUtil {

    /**
     * Index of the featured tab in MainActivity's bottom navigation.
     */
    private static final int TAB_CHOICENESS = 1;

    /**
     * "choiceness": MainActivity switches to the featured tab.
     */
    public static void intentSkipUtil(Context context, String key) {
        switch (key) {
            case "choiceness":
                EventBus.getDefault().post(new String[]{Constant.EB_TOMAINTAB, String.valueOf(TAB_CHOICENESS)});
                break;
        }
    }
}
