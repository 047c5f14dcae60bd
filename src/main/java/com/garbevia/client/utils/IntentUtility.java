/*
 * Builds implicit intents for the dialer, a mail app, a browser and the package installer, and
 * starts each one from the given context. Every intent gets FLAG_ACTIVITY_NEW_TASK, so a
 * non-activity context such as the application context can start it. If no app handles an intent,
 * startActivity throws ActivityNotFoundException, which none of these methods catches.
 */
package com.garbevia.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 启动系统页面（拨号、邮件、浏览器、安装器）
 */
public final class IntentUtility {

    /**
     * Must equal the authority declared for the FileProvider in the manifest. getUriForFile throws
     * IllegalArgumentException if it differs, or if the file lies outside the provider's
     * configured paths.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.garbevia.client.fileprovider";

    /**
     * Opens the dialer with a "tel:" URI, without placing the call.
     */
    public static void callTel(Context context, String telUri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendEmail(Context context, String email, String subject, String content) {
        // ACTION_SENDTO with a mailto: data URI matches only apps that handle mail, unlike
        // ACTION_SEND.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the APK to the system installer. From Android 7 the file goes through the app's
     * FileProvider, since file:// URIs may not leave the app.
     */
    public static void apkInstall(Context context, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apk);
            // Without this flag the installer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // Data and type are set in one call, because setData alone clears the type and setType
        // alone clears the data.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
