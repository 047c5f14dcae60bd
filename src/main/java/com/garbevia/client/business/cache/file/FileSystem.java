/*
 * Builds storage paths as plain strings under a soqu folder on the SD card path from IOUtils; each
 * getter only appends a fixed subfolder name to getDir.
 */
package com.garbevia.client.business.cache.file;

import com.garbevia.client.utils.IOUtils;

import java.io.File;

public class FileSystem {

    private static final String ROOT = "soqu";

    public static String getDir() {
        return IOUtils.getSdcardPath() + File.separator + ROOT;
    }

    public static String getPicsPath() {
        return getDir() + File.separator + "pics";
    }

    public static String getApkPath() {
        return getDir() + File.separator + "apk";
    }

    public static String getStickersPath() {
        return getDir() + File.separator + "stickers";
    }


    public static String getMakePath() {
        return getDir() + File.separator + "maker";
    }

    public static String getCrashLogPath() {
        return getDir() + File.separator + "crash";
    }

    public static String getWordFontsPath() {
        // Unlike the rest this path is relative, e.g. soqu/fonts where the separator is /;
        // getWordFontsPathStr gives the full path.
        return ROOT + File.separator + "fonts";
    }

    public static String getWordFontsPathStr() {
        return getDir() + File.separator + "fonts";
    }
}
