/*
 * Stores the language choice as one int in a private SharedPreferences file. Every caller shares
 * one instance built on first use, and the value reads as 0 until saveLanguage has run.
 */
package com.calrorio.read.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings kept apart from the rest: the chosen language.
 */
public class SPUtil {

    private static final String SP_NAME = "language_setting";
    private static final String TAG_LANGUAGE = "language_select";
    private static volatile SPUtil instance;

    private final SharedPreferences mSharedPreferences;

    private SPUtil(Context context) {
        // The application context is kept, so the singleton never holds an activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtil.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later calls get this instance
                    // whatever context they pass.
                    instance = new SPUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 0: not chosen yet, 1: 简体中文, 2: 繁體中文 (see LocalManageUtil).
     */
    public void saveLanguage(int select) {
        // apply changes the in-memory value at once and writes to disk in the background, so
        // getSelectLanguage sees it right away.
        mSharedPreferences.edit().putInt(TAG_LANGUAGE, select).apply();
    }

    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }
}
