/*
 * Splash screen that plays a bundled video on a SurfaceView while asking for phone-state and
 * storage permissions, then opens MainActivity. Permission handling runs through
 * SplashActivityPermissionsDispatcher. A grant creates the app's working directories and then
 * fetches common config. A denial fetches the config without creating the directories. Either
 * config outcome schedules the move to MainActivity 3.5 seconds later and forwards any push
 * payload from the launching Intent. The navigation methods required by the base class do nothing
 * here.
 */
package com.garbevia.client.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garbevia.client.R;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.business.view.SplashView;
import com.garbevia.client.business.viewmodel.SplashViewModel;
import com.garbevia.client.framework.Framework;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.Transaction;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.utils.IOUtils;
import com.garbevia.client.utils.StringUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 负责闪屏页
 * <p>
 * 1. 播放动效视频并申请权限
 * 2. 权限申请完成后，发起公共配置的数据请求
 * 3. 请求回来之后，延时进入主页面
 */
@RuntimePermissions
public class SplashActivity extends ActivityWrapper<SplashViewModel> implements SplashView, SurfaceHolder.Callback {
    private SurfaceView surfaceView;
    /**
     * Set when the user backs out. On destroy, it decides whether the whole process is shut down.
     */
    private boolean onBackPressed;
    private final Handler handler = new Handler();
    private MediaPlayer mediaPlayer;
    /**
     * Push payload taken from the launching Intent and passed on unchanged to MainActivity.
     */
    private String mMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mMessage = intent.getStringExtra("EXTRA_PUSH_DATA");
        }
        surfaceView = (SurfaceView) findViewById(R.id.sv_splash);
        // Playback starts from surfaceCreated, because the MediaPlayer needs a ready surface to
        // display on.
        surfaceView.getHolder().addCallback(this);
        // Directory creation and the config request wait for this check. They run at once if the
        // permissions are already held, or after the system dialog returns.
        SplashActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void requestPermissions() {
        //创建文件夹
        IOUtils.createDirs(FileSystem.getApkPath());
        IOUtils.createDirs(FileSystem.getMakePath());
        IOUtils.createDirs(FileSystem.getPicsPath());
        IOUtils.createDirs(FileSystem.getStickersPath());
        IOUtils.createDirs(FileSystem.getCrashLogPath());
        IOUtils.createDirs(FileSystem.getWordFontsPath());
        //请求数据
        viewModel.fetchCommonConfig();
    }

    @OnPermissionDenied({"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onWriteExternalStorageDenied() {
        // Config is fetched even when permissions are refused, so the splash still moves on; only
        // the directory creation is skipped.
        viewModel.fetchCommonConfig();
    }

    /**
     * 闪屏页不做任何跳转
     */
    @Override
    public void goTo(FragmentWrapper fragment, int replaceId, Transaction transaction) {

    }

    @Override
    public void goTo(FragmentWrapper fragment) {

    }

    @Override
    public void goTo(FragmentWrapper fragment, Transaction transaction) {

    }

    @Override
    public void popAllFragments() {

    }

    @Override
    public void goBack(Transaction transaction) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void popAllFrom(String tag) {

    }

    @Override
    public void process(String command) {

    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        surfaceView.getHolder().removeCallback(this);
        // Drops a pending MainActivity launch, so leaving the splash early does not start it
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        // Only a back press ends the process. The normal finish() after launching MainActivity
        // leaves the process running.
        if (onBackPressed) {
            ThirdPartManager.get().onDestroy();
            Framework.onDestroy();
            System.exit(0);
        }
    }

    @Override
    protected SplashViewModel createViewModel() {
        return new SplashViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    private void goToMainActivity() {
        // The 3500 ms delay is counted from the config response, not from the start of the video.
        handler.postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            if (!StringUtils.isEmpty(mMessage)) {
                intent.putExtra("EXTRA_PUSH_DATA", mMessage);
            }
            startActivity(intent);
            finish();
        }, 3500); //动效播完之后
    }

    @Override
    public void fetchedCommonConfig() {
        goToMainActivity();
    }

    @Override
    public void fetchFailedCommonConfig() {
        goToMainActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackPressed = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        playVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without a surface the player cannot render, so it is released. A new surface plays the
        // video again from the start through surfaceCreated.
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playVideo() {
        // Releases any earlier player first, so repeated surfaceCreated calls never leave two
        // players alive.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/2131558400"));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // On any setup failure the player is released and the splash continues without video,
            // since navigation does not depend on playback.
            e.printStackTrace();
            releasePlayer();
        }
    }
}
