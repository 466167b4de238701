package com.obbevio.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** 下载文件目录:图片与缓存 */
public class AbFileUtil {
    private static File downloadRootDir;

    private static File root(Context context) {
        if (downloadRootDir == null) {
            File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? context.getExternalCacheDir() : null;
            if (base == null) base = context.getCacheDir();
            downloadRootDir = new File(base, "download");
        }
        return downloadRootDir;
    }

    private static String dir(Context context, String name) {
        File dir = new File(root(context), name);
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir.getPath();
    }

    public static String getImageDownloadDir(Context context) {
        return dir(context, "image");
    }

    public static String getCacheDownloadDir(Context context) {
        return dir(context, "cache");
    }

    /** 删除下载的全部文件 */
    public static boolean clearDownloadFile() {
        if (downloadRootDir == null) return false;
        delete(downloadRootDir);
        return true;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) delete(f);
                f.delete();
            }
        }
    }
}
