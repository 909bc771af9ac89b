package com.calrorio.read.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.calrorio.read.constants.Constant;

import java.util.Locale;

/**
 * The app's language: Simplified Chinese unless Traditional Chinese (zh-TW) was chosen. Every
 * activity wraps its base context with setLocal, so a screen created after a change shows it.
 */
public class LocalManageUtil {

    public static final int LANGUAGE_SIMPLIFIED = 1;
    public static final int LANGUAGE_TRADITIONAL = 2;

    /**
     * The locale of the saved choice; not chosen (0) means Simplified Chinese.
     */
    public static Locale getSetLanguageLocale(Context context) {
        if (SPUtil.getInstance(context).getSelectLanguage() == LANGUAGE_TRADITIONAL) {
            return Locale.TRADITIONAL_CHINESE;
        }
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * Returns context with its resources set to the saved language.
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            return context.createConfigurationContext(config);
        }
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }

    /**
     * Saves the choice (LANGUAGE_SIMPLIFIED or LANGUAGE_TRADITIONAL) and applies it to the
     * application's resources. Open activities keep their language until they are recreated.
     */
    public static void saveSelectLanguage(Context context, int select) {
        SPUtil.getInstance(context).saveLanguage(select);
        Constant.LANGUAGE = select;
        setApplicationLanguage(context);
    }

    /**
     * Sets the application's own resources (used by toasts and other app-context strings) to the
     * saved language.
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        Locale locale = getSetLanguageLocale(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
