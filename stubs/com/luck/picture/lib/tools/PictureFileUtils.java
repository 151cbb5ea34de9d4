// Replacement for PictureSelector 2.x written for this app: the cache folder that holds the copies of
// picked images.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /** Deletes the copies made by the selector (only images are ever copied). */
    public static void deleteCacheDirFile(Context context, int mimeType) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
