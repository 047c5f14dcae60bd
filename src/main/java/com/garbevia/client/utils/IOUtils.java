package com.garbevia.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.garbevia.client.business.cache.file.FileSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写工具
 */
public final class IOUtils {

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void createDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The full path of dir/fileName when that file exists, otherwise an empty string.
     */
    public static String getFileByFileName(String dir, String fileName) {
        File file = new File(dir, fileName);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * A downloaded font is stored as the MD5 of its URL plus ".ttf".
     */
    public static String getWordFontFileName(String url) {
        return EncryptionUtils.md5(url) + ".ttf";
    }

    /**
     * Where the font downloaded from url is kept, under the fonts folder.
     */
    public static String getWontFilePath(String url) {
        return FileSystem.getWordFontsPathStr() + File.separator + getWordFontFileName(url);
    }

    /**
     * Deletes a font file by name from the fonts folder, where the downloads are kept.
     */
    public static void deleteFile(Context context, String fileName) {
        new File(FileSystem.getWordFontsPathStr(), fileName).delete();
    }

    /**
     * The image type read from the file's first bytes ("gif", "png" or "jpg"), since
     * the app's own files carry no extension. An unknown or unreadable file gives "".
     */
    public static String getTypeByFile(String path) {
        byte[] head = new byte[4];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        return "";
    }

    /**
     * Writes the bitmap as PNG to dir/name, so transparency is kept.
     */
    public static void writeBitmapToInternalFile(String dir, String name, Bitmap bitmap) {
        createDirs(dir);
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a file from the app's private files folder as UTF-8 text; null if it can't be read.
     */
    public static String readFromInternalFile(Context context, String fileName) {
        try (InputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the content of a file in the app's private files folder.
     */
    public static void writeToInternalFile(Context context, String fileName, String content) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
