/*
 * Builds paths inside the app's private files folder, which is read through the application
 * instance, so that instance must already exist.
 */
package com.talvivia.android.solocleaner.common.utils;

import com.talvivia.android.solocleaner.SoloCleanApplication;

import java.io.File;

/**
 * Where the app keeps its own files: its private files folder.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static String getDir() {
        return SoloCleanApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static String getFilePath(String name) {
        // The name is appended after one separator with no checks, so "a.txt" gives the folder
        // path, then "/", then "a.txt".
        return getDir() + File.separator + name;
    }
}
