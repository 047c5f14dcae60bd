/*
 * Downloads a font with Android's DownloadManager into the public external font directory, naming
 * the file with the MD5 of the URL plus ".ttf". A Timer then polls the download every 10 ms. Each
 * poll reads the status and byte counts, reports percentage progress to both listeners and checks
 * the total size against wordFontBeanInfo.size. On success it reports the local path and saves it
 * under the "text_typeface_key" preference; a failure or a size mismatch stops polling and reports
 * the URL. Listener callbacks run on the Timer's background thread, not the UI thread.
 */
package com.garbevia.client.business.model;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.garbevia.client.business.bean.WordFontBeanInfo;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.expression.DownloadWordFontListener;
import com.garbevia.client.expression.OnWordFontSelectListener;
import com.garbevia.client.utils.EncryptionUtils;
import com.garbevia.client.utils.IOUtils;
import com.garbevia.client.utils.SharedPreferenceUtils;
import com.garbevia.client.utils.StringUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class WordFontDownloadModel {
    // 下载管理器
    private DownloadManager mDownloadManager;
    /**
     * Holds only the latest call's timer. A later call replaces it without cancelling the earlier
     * one, which keeps polling until its own task stops it.
     */
    private Timer timer;
    /**
     * Like timer, this field points only at the task of the latest call.
     */
    private TimerTask task;

    public void startDownloadFontFile(final Context context, final String url,
                                      final DownloadWordFontListener downloadWordFontListener,
                                      final WordFontBeanInfo wordFontBeanInfo,
                                      final OnWordFontSelectListener onWordFontSelectListener,
                                      final int position) {
        // The DownloadManager lookup and the directory creation happen once per instance, on the
        // first call.
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            File file = Environment.getExternalStoragePublicDirectory(FileSystem.getWordFontsPath());
            file.mkdir();
        }
        // 创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // The name depends only on the URL, so the same URL always gets the same file name.
        request.setDestinationInExternalPublicDir(FileSystem.getWordFontsPath(),
                EncryptionUtils.md5(url) + ".ttf");
        // 排入下载队列，加入下载队列后会给该任务返回一个long型的id，
        // 通过该id可以取消任务，重启任务等等
        final long downloadId = mDownloadManager.enqueue(request);

        // 通过query查询下载状态，包括已下载数据大小，总大小，下载状态等
        final DownloadManager.Query query = new DownloadManager.Query();

        // The task captures this local Timer, so it cancels its own timer even after a later call
        // reassigns the field.
        final Timer currentTimer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Cursor cursor = mDownloadManager.query(query.setFilterById(downloadId));
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_FAILED) {
                        // cancel() here is TimerTask.cancel on this task; cancelling the Timer as
                        // well stops its thread.
                        cancel();
                        currentTimer.cancel();
                        cursor.close();
                        downloadWordFontListener.downloadFailed(url);
                        return;
                    }
                    // On success polling stops, but the rest of this run still executes once to
                    // report the final progress and the finished path.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        cancel();
                        currentTimer.cancel();
                    }
                    int currentSize = cursor.getInt(cursor.getColumnIndex
                            (DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalSize = cursor.getInt(cursor.getColumnIndex
                            (DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Multiplying as a long keeps the product from overflowing int. For example,
                    // 15,000,000 of 30,000,000 bytes gives 1,500,000,000 / 30,000,000 = 50.
                    // Nothing is reported while progress is 0.
                    final int progress = (int) (currentSize * 100L / totalSize);
                    if (progress > 0) {
                        // The server's total size must equal the expected size; otherwise the
                        // download is removed and a failure is reported.
                        if (totalSize == wordFontBeanInfo.size) {
                            downloadWordFontListener.updateProgress(progress);
                            onWordFontSelectListener.updateDownloadProgress(progress, position);
                            // Reads the status column of the same row again, so it matches status.
                            int status1 = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (status1 == DownloadManager.STATUS_SUCCESSFUL) {
                                String wontFilePath = IOUtils.getWontFilePath(url);
                                if (!StringUtils.isEmpty(wontFilePath)) {
                                    boolean flag = false;
                                    File file = new File(wontFilePath);
                                    // The flag is set on the first pass, so this loop runs at most
                                    // once and acts as an existence check on the returned path.
                                    while (file.exists() && !flag) {
                                        flag = true;
                                        downloadWordFontListener.downloadFinish(wontFilePath, wordFontBeanInfo);
                                        SharedPreferenceUtils.setStringPreference(context,
                                                "text_typeface_key", wontFilePath);
                                    }
                                }
                            }
                        } else {
                            cancel();
                            currentTimer.cancel();
                            mDownloadManager.remove(downloadId);
                            downloadWordFontListener.downloadFailed(url);
                        }
                    }
                } else {
                    // If the cursor is null or has no row, polling stops without calling either
                    // listener.
                    cancel();
                    currentTimer.cancel();
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        };
        timer = currentTimer;
        // The first poll runs immediately, then every 10 ms until one of the cancel branches stops
        // the timer.
        timer.schedule(task, 0, 10);
    }
}
