/*
 * Computes byte totals for single files and whole directory trees, and turns byte counts into
 * short text with binary units. One shared instance serves all callers and holds no state.
 */
package com.elvatro.supplier.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders (the image cache folder shown on the home screen).
 */
public class GetFileSizeUtil {
    private static final GetFileSizeUtil INSTANCE = new GetFileSizeUtil();

    private GetFileSizeUtil() {
    }

    public static GetFileSizeUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The size in bytes of a file, or of everything inside a folder; 0 when it does not exist.
     */
    public long getFileSize(File file) throws Exception {
        // A path that does not exist is not a directory, and File.length gives 0 for it. A plain
        // file returns its own length.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0. Subfolders are
        // summed by recursion to any depth.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text, e.g. "512B", "1.50K", "12.30M", "1.02G".
     */
    public String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit starts at 1024 of the unit below: 1023 gives "1023B", 1024 gives "1.00K", and
        // 1572864 gives "1.50M".
        if (fileS < 1024) {
            return fileS + "B";
        } else if (fileS < 1048576) {
            return df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            return df.format((double) fileS / 1048576) + "M";
        } else {
            return df.format((double) fileS / 1073741824) + "G";
        }
    }
}
