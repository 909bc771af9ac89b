/*
 * Keeps the reader's page mode, text size, background index and night-mode flag in the SPUtils
 * store named "read_setting", one key per setting. Callers share one lazily built instance. Each
 * getter reads straight from the store with a fixed default for a key never written, and each
 * setter writes at once, so nothing is cached here.
 */
package com.calrorio.read.ui.read;

import com.blankj.utilcode.util.SPUtils;

/**
 * 阅读设置：翻页模式、字号、背景、夜间模式，保存在 SharedPreferences 里，下次启动时读回。
 */
public class ReadSettingManager {
    private static final String SHARED_READ_SETTING = "read_setting";
    private static final String SHARED_READ_PAGE_MODE = "read_page_mode";
    private static final String SHARED_READ_TEXT_SIZE = "read_text_size";
    private static final String SHARED_READ_BG = "read_bg_theme";
    private static final String SHARED_READ_NIGHT_MODE = "read_night_mode";

    /**
     * volatile lets threads doing the unlocked first check see the instance only after it is fully
     * built.
     */
    private static volatile ReadSettingManager sInstance;

    private final SPUtils spUtils = SPUtils.getInstance(SHARED_READ_SETTING);

    public static ReadSettingManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadSettingManager.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // only the first one in builds the manager.
                if (sInstance == null) {
                    sInstance = new ReadSettingManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 0:仿真 1:覆盖 3:无
     */
    public int getPageMode() {
        return spUtils.getInt(SHARED_READ_PAGE_MODE, 0);
    }

    public void setPageMode(int mode) {
        spUtils.put(SHARED_READ_PAGE_MODE, mode);
    }

    /**
     * 字号，单位 sp，范围 14-22
     */
    public int getTextSize() {
        // A text size never saved reads as 18; setTextSize stores whatever value it is given.
        return spUtils.getInt(SHARED_READ_TEXT_SIZE, 18);
    }

    public void setTextSize(int textSize) {
        spUtils.put(SHARED_READ_TEXT_SIZE, textSize);
    }

    /**
     * 背景索引 0-4
     */
    public int getReadBgTheme() {
        return spUtils.getInt(SHARED_READ_BG, 0);
    }

    public void setReadBgTheme(int theme) {
        spUtils.put(SHARED_READ_BG, theme);
    }

    public boolean isNightMode() {
        // Night mode is off until it is set.
        return spUtils.getBoolean(SHARED_READ_NIGHT_MODE, false);
    }

    public void setNightMode(boolean nightMode) {
        spUtils.put(SHARED_READ_NIGHT_MODE, nightMode);
    }
}
