package com.calrorio.read.ui.read;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.calrorio.read.app.App;
import com.calrorio.read.constants.Constant;

import java.io.File;

/**
 * 章节缓存文件：Constant.BOOK_CACHE_PATH/书籍id/章节id_章节名.txt
 */
public class FileUtils {

    /**
     * The app's cache folder. Constant calls this in its static initialiser, so only the
     * application context is used.
     */
    public static String getCachePath() {
        Context context = App.mContext != null ? App.mContext : Utils.getApp();
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * The file of one chapter, keyed by book id, chapter id and subhead. Characters that a file
     * name can't hold are replaced.
     */
    public static File getBookContentFile(int bookId, int chapterId, String subhead) {
        String name = chapterId + "_" + String.valueOf(subhead).replaceAll("[\\\\/:*?\"<>|\\s]", "_") + ".txt";
        return new File(Constant.BOOK_CACHE_PATH + bookId + File.separator + name);
    }

    public static boolean isChapterCached(int bookId, int chapterId, String subhead) {
        return getBookContentFile(bookId, chapterId, subhead).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(String path) {
        com.blankj.utilcode.util.FileUtils.delete(path);
    }
}
