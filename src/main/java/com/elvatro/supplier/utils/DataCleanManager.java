/*
 * Removes the app's databases by name through Context and empties its cache directory with a
 * depth-first walk.
 */
package com.elvatro.supplier.utils;

import android.content.Context;

import java.io.File;

/**
 * Deletes what an earlier install left behind: the app's databases and its internal cache.
 */
public class DataCleanManager {

    /**
     * Deletes every database of the app (/data/data/<package>/databases).
     */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    /**
     * Deletes the contents of the internal cache dir (/data/data/<package>/cache).
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File directory) {
        File[] files = directory.listFiles();
        // listFiles gives null for a missing or unreadable directory, so the walk stops there
        // quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a directory that is not empty.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
