/*
 * Walks the internal cache folder and, while external storage is mounted, the external one, either
 * summing file sizes into a megabyte string or deleting everything inside them.
 */
package com.dalrerex.didabrowser.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Measures and empties the app's cache folders, internal and external.
 */
public class DataClearManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = 0;
        for (File dir : cacheDirs(context)) {
            size += getFolderSize(dir);
        }
        // Bytes divided by 1024 twice give megabytes with one decimal, e.g. 1572864 bytes gives
        // 1.5M.
        return String.format("%.1fM", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        for (File dir : cacheDirs(context)) {
            deleteContents(dir);
        }
    }

    /**
     * The internal cache folder, and the external one while storage is mounted (else null).
     */
    private static File[] cacheDirs(Context context) {
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return new File[]{context.getCacheDir(), mounted ? context.getExternalCacheDir() : null};
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // A null folder, or one whose listFiles returns null, counts as zero.
        File[] files = file == null ? null : file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A directory is emptied first because File.delete cannot remove a non-empty one;
                // the cache folders themselves are kept.
                deleteContents(f);
                f.delete();
            }
        }
    }
}
