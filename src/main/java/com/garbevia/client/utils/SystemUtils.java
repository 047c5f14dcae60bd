/*
 * Static helpers that read Android system state: the current process name, a per-install
 * identifier kept in an internal file, copying to the clipboard with a toast, and whether an
 * Activity is at the top of the running task. The top-of-task checks build on each other. The
 * Class overload turns the class into its full name. The String overload compares that name with
 * getTopActivityFullName, which returns an empty string on any failure, so callers see "not on
 * top" instead of an exception.
 */
package com.garbevia.client.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.garbevia.client.framework.utils.ToastUtils;

import java.util.UUID;

/**
 * 此类主要处理系统相关数据
 */
public final class SystemUtils {
    /**
     * Returns the name of the running process whose pid equals this process's pid. Returns "" when
     * the ActivityManager service is absent or no entry matches. The loop does not break, so if
     * several entries matched, the last one would win.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return processName;
        }
        for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Returns the value stored in fileName. On the first call, when the file content is empty, it
     * creates a random UUID and writes it there, so later calls with the same fileName read back
     * the same identifier.
     */
    public static String getUUID(Context context, String fileName) {
        String uuid = IOUtils.readFromInternalFile(context, fileName);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            IOUtils.writeToInternalFile(context, fileName, uuid);
        }
        return uuid;
    }

    public static void copy2Clipboard(Context context, String content) {
        copy2Clipboard(context, content, null);
    }

    /**
     * @param context 上下文
     * @param content 要存到剪切板中的内容
     * @param msg 提示语，如果不传就采用默认的
     */
    public static void copy2Clipboard(Context context, String content, String msg) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        // A null or empty msg falls back to the default text, so the two-argument overload above
        // always shows the default toast.
        String toastMsg = TextUtils.isEmpty(msg) ? "内容已复制到剪贴板中。" : msg;
        ToastUtils.get().showBlueOvalToast(context, toastMsg, false);
    }

    /**
     * 检查Activity是不是在栈顶
     *
     * @param mContext 上下文
     * @param appPageClass 要检查的Activity类
     * @return 是否在栈顶
     */
    public static boolean isActivityOnTop(Context mContext, Class<? extends Activity> appPageClass) {
        return isActivityOnTop(mContext, appPageClass.getName());
    }

    /**
     * 检查Activity是不是在栈顶
     *
     * @param activity 上下文
     * @param fullName 要检查的Activity完整类名
     * @return 是否在栈顶
     */
    public static boolean isActivityOnTop(Context activity, String fullName) {
        String topActivityFullName = getTopActivityFullName(activity);
        // An empty top name means the lookup failed and counts as not on top, so an empty fullName
        // never yields true.
        return !TextUtils.isEmpty(topActivityFullName) && topActivityFullName.equals(fullName);
    }

    public static String getTopActivityFullName(Context context) {
        String topActivityFullName = "";
        try {
            ActivityManager systemService = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the front one. An empty list or a null topActivity throws
            // into the catch below and leaves the result as "".
            ActivityManager.RunningTaskInfo runningtaskinfo = systemService.getRunningTasks(1).get(0);
            ComponentName componentName = runningtaskinfo.topActivity;
            topActivityFullName = componentName.getClassName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return topActivityFullName;
    }
}
