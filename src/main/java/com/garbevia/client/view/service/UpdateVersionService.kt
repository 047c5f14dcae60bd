/*
 * Downloads an update package from the URL in the start intent through the system DownloadManager,
 * then offers it for install once the matching download finishes. onCreate empties the package
 * directory, and onStartCommand registers a completion receiver, reads the URL, and either stops
 * or queues the download. The queued id is kept in enqueue, and the receiver ignores broadcasts
 * for any other id. For its own download, the receiver installs only if the package name and
 * signature set match this app, then stops the service; onDestroy unregisters the receiver.
 */
package com.garbevia.client.view.service

import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder

import com.garbevia.client.R
import com.garbevia.client.business.cache.file.FileSystem
import com.garbevia.client.utils.IntentUtility
import com.garbevia.client.utils.StringUtils

import java.io.File

open class UpdateVersionService : Service() {

    var apkUrl: String? = null
    /**
     * Fixed when the instance is built, so the name used to queue the download and the name the
     * receiver later looks for come from the same value.
     */
    private val APK_NAME = "soqu_" + System.currentTimeMillis() + "_.apk"
    lateinit var mDownloadManager: DownloadManager
    private var receiver: BroadcastReceiver? = null
    /**
     * Holds the id returned by enqueue. It stays 0 until a download is queued, and the receiver
     * compares incoming broadcast ids against it.
     */
    private var enqueue: Long = 0

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        //删除原来的安装包
        recursionDeleteFile(File(FileSystem.getApkPath()))
    }

    /**
     * Unregistering any earlier receiver first means repeated starts on the same instance leave
     * only one receiver registered.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        //注册广播监听系统的下载完成事件。
        receiver?.let { unregisterReceiver(it) }
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast without the extra gives -1 here and then falls to the id check
                // below.
                val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (downloadId != enqueue) {
                    return
                }
                val apkPath = FileSystem.getApkPath() + APK_NAME
                // A file that fails this check is left unopened, and the service still stops.
                if (isSignedLikeThisApp(context, apkPath)) {
                    IntentUtility.apkInstall(context, apkPath)
                }
                stopSelf()
            }
        }
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // After a START_STICKY restart the intent can be null, which yields a null URL, so the
        // service stops without downloading.
        apkUrl = intent?.getStringExtra("EXTRA_APK_URL")
        if (StringUtils.isEmpty(apkUrl)) {
            stopSelf()
        } else
            startDownload(apkUrl)
        return Service.START_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * 开始下载
     */
    private fun startDownload(apkUrl: String?) {
        // mDownloadManager is assigned only here, so it is set only on runs that actually start a
        // download.
        mDownloadManager = this.getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        //创建下载任务
        val request = DownloadManager.Request(Uri.parse(apkUrl))
        // This text appears with the download in the system download UI.
        request.setDescription("正在为您下载 " + resources.getString(R.string.app_name) + "的最新版本")
        request.setMimeType("application/vnd.android.package-archive")
        //下载完成后的路径
        request.setDestinationInExternalPublicDir(FileSystem.getDir(), APK_NAME)
        //把下载加入队列
        this.enqueue = mDownloadManager.enqueue(request)
    }

    private fun isSignedLikeThisApp(context: Context, apkPath: String): Boolean {
        return try {
            val pm = context.packageManager
            // If the archive cannot be parsed, this returns null and the check fails.
            val archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES) ?: return false
            if (archive.packageName != context.packageName) return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures
            val installedSigs = installed.signatures
            // Compares the signature sets without regard to order and rejects an empty archive
            // set; any exception thrown above also yields false.
            archiveSigs != null && installedSigs != null && archiveSigs.isNotEmpty() &&
                    archiveSigs.toSet() == installedSigs.toSet()
        } catch (e: Exception) {
            false
        }
    }

    //删除原的版本文件
    fun recursionDeleteFile(file: File) {
        // Files are deleted directly. Directories have their children deleted first and then
        // themselves, and a path that does not exist matches neither branch and is left alone.
        if (file.isFile) {
            file.delete()
            return
        }
        if (file.isDirectory) {
            val childFile = file.listFiles()
            // listFiles gives null on an I/O error, and in that case only the directory itself is
            // tried.
            if (childFile == null || childFile.isEmpty()) {
                file.delete()
                return
            }
            for (f in childFile) {
                recursionDeleteFile(f)
            }
            file.delete()
        }
    }


}
