/*
 * Bundles clip editing, live preview and export behind one SVEditSession object. Construction
 * creates one SVProcessCore and one SVVideo, and all three workers share them: the editor, the
 * player control, and the muxer, which also gets the editor. The init block then starts the core's
 * EGL thread. Most calls just forward to one worker: clip, effect, music and frame queries go to
 * the editor, playback to the player control, export to the muxer. play first checks that the
 * editor holds at least one clip, and release stops the EGL thread, then the core, then clears the
 * editor.
 */
package com.brivano.core.edit

import android.graphics.Bitmap
import android.opengl.GLSurfaceView

import com.brivano.core.OnEditorListener
import com.brivano.core.OnExportBitmapListener
import com.brivano.core.OnMuxerListener
import com.brivano.core.OnPlayerListener
import com.brivano.core.SVAnimationStickerInfo
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVCropInfo
import com.brivano.core.SVEditSession
import com.brivano.core.SVEditor
import com.brivano.core.SVFaceBeautyInfo
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVMosaicInfo
import com.brivano.core.SVMuxer
import com.brivano.core.SVPlayerControl
import com.brivano.core.SVRotateInfo
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVVideo
import com.brivano.core.SVVideoConfiguration
import com.brivano.core.jni.SVProcessCore

class BrivaNoEditSession: SVEditSession { private val mProcessCore = SVProcessCore()
    private val mVideo = SVVideo()
    private val mEditor: SVEditor = VideoEditor(mProcessCore,mVideo)
    /**
     * The muxer takes mEditor, so it must stay below mEditor: Kotlin runs property initializers in
     * text order, and moving it up would pass a property that is not yet set.
     */
    private val mMuxer : SVMuxer = VideoMuxer(mProcessCore,mEditor,mVideo)
    private val mPlayerControl : SVPlayerControl = SVPlayerControlImpl(mProcessCore,mVideo)

    init {
        // This runs after all five properties are built, so the EGL thread starts once per
        // session, when it is constructed.
        mProcessCore.initEGLThread()
    }
    /**
     * Exports to the given path; the listener may be null and is passed to the muxer as is.
     */
    override fun export(url: String, videoConfiguration: SVVideoConfiguration, l: OnMuxerListener?) {
        mMuxer.export(url,videoConfiguration,l)
    }

    /**
     * This overload takes no destination path; the muxer gets only the configuration and the
     * bitmap listener.
     */
    override fun export(videoConfiguration: SVVideoConfiguration, l: OnExportBitmapListener?) {
        mMuxer.export(videoConfiguration,l)
    }

    @Synchronized
    override fun release() {
        mProcessCore.releaseEGLThread()
        mProcessCore.release()
        reset()
    }

    override fun play(
        configuration: SVVideoConfiguration,
        timeRange: SVTimeRange?,
        isRepeatPlay: Boolean
    ) {
        // Reads the clip list through the editor. An empty list throws IllegalArgumentException
        // before the player is touched, so a session with no inserted clips cannot start playback.
        val videoClips = getVideoClip()
        if (videoClips.isEmpty()) {
            throw IllegalArgumentException("video clip is empty")
        }
        // A null timeRange is forwarded unchanged to the player control.
        mPlayerControl.play(configuration, timeRange, isRepeatPlay)
    }

    override fun setOnEditorListener(l: OnEditorListener) {
        mEditor.setOnEditorListener(l)
    }

    override fun getVideoDuration(): Long? {
        return mEditor.getVideoDuration()
    }

    override fun pause() {
        mPlayerControl.pause()
    }

    override fun resume() {
        mPlayerControl.resume()
    }

    override fun stop() {
        mPlayerControl.stop()
    }

    override fun setOnPlayerListener(l: OnPlayerListener) {
        mPlayerControl.setOnPlayerListener(l)
    }

    override fun getClipsCount(): Int {
        return mEditor.getClipsCount()
    }

    override fun getClip(index: Int): SVVideoClip? {
        return mEditor.getClip(index)
    }

    override fun setView(view: GLSurfaceView) {
        mPlayerControl.setView(view)
    }

    override fun insertClip(index: Int, clip: SVVideoClip) {
        mEditor.insertClip(index, clip)
    }

    override fun releasePlayer() {
        mPlayerControl.releasePlayer()
    }

    override fun removeClip(index: Int) {
        mEditor.removeClip(index)
    }

    override fun replaceClip(index: Int, clip: SVVideoClip) {
        mEditor.replaceClip(index, clip)
    }

    override fun getVideoClip(): List<SVVideoClip> {
        return mEditor.getVideoClip()
    }

    override fun getClipTimeRange(index: Int): SVTimeRange {
        return mEditor.getClipTimeRange(index)
    }

    /**
     * Both time conversions are worked out by the editor for the clip at index. This one maps a
     * clip-local time to whole-video time; getClipTime goes the other way.
     */
    override fun getVideoTime(index: Int, clipTime: Long): Long {
        return mEditor.getVideoTime(index, clipTime)
    }

    override fun getClipTime(index: Int, videoTime: Long): Long {
        return mEditor.getClipTime(index, videoTime)
    }

    override fun getClipIndex(time: Long): Int {
        return mEditor.getClipIndex(time)
    }

    /**
     * afterClip is a clip index naming the transition slot that follows it. A null info is
     * forwarded as is.
     */
    override fun setTransition(afterClip: Int, info: SVTransitionInfo?) {
        mEditor.setTransition(afterClip,info)
    }

    override fun getTransition(afterClip: Int): SVTransitionInfo? {
        return mEditor.getTransition(afterClip)
    }

    override fun getTransitionTimeRange(afterClip: Int, extendedBy: Long): SVTimeRange {
        return mEditor.getTransitionTimeRange(afterClip,extendedBy)
    }

    /**
     * The returned Int is the key that updateSticker, removeSticker and getSticker take, and the
     * key in the map from getAllStickes. The transform, animation sticker, face beauty, mosaic,
     * rotate and crop groups below follow the same add-returns-id pattern.
     */
    override fun addSticker(info: SVStickerInfo?): Int {
        return mEditor.addSticker(info)
    }

    override fun updateSticker(id: Int, info: SVStickerInfo) {
        mEditor.updateSticker(id, info)
    }

    override fun removeSticker(id: Int) {
        mEditor.removeSticker(id)
    }

    override fun getSticker(id: Int): SVStickerInfo? {
        return mEditor.getSticker(id)
    }

    override fun getAllStickes(): Map<Int, SVStickerInfo?> {
        return mEditor.getAllStickes()
    }

    override fun addTransform(info: SVTransformInfo): Int {
        return mEditor.addTransform(info)
    }

    override fun updateTransform(id: Int, info: SVTransformInfo) {
        mEditor.updateTransform(id, info)
    }

    override fun removeTransform(id: Int) {
        mEditor.removeTransform(id)
    }

    override fun getTransformInfo(id: Int): SVTransformInfo? {
        return mEditor.getTransformInfo(id)
    }

    override fun getAllTransforms(): Map<Int, SVTransformInfo?> {
        return mEditor.getAllTransforms()
    }

    /**
     * Unlike the add methods, setFilter takes the id from the caller and returns nothing;
     * getFilter reads back by that same id.
     */
    override fun setFilter(id: Int, info: SVFilterInfo?) {
        mEditor.setFilter(id, info)
    }

    override fun getFilter(id: Int): SVFilterInfo? {
        return mEditor.getFilter(id)
    }

    override fun addAnimationSticker(info: SVAnimationStickerInfo?): Int {
        return mEditor.addAnimationSticker(info)
    }

    override fun updateAnimationSticker(id: Int, info: SVAnimationStickerInfo) {
        mEditor.updateAnimationSticker(id,info)
    }

    override fun removeAnimationSticker(id: Int) {
        mEditor.removeAnimationSticker(id)
    }

    override fun getAnimationSticker(id: Int): SVAnimationStickerInfo? {
        return mEditor.getAnimationSticker(id)
    }

    override fun getAllAnimationSticker(): Map<Int, SVAnimationStickerInfo?> {
        return mEditor.getAllAnimationSticker()
    }

    override fun addFaceBeauty(info: SVFaceBeautyInfo): Int {
        return mEditor.addFaceBeauty(info)
    }

    override fun updateFaceBeauty(id: Int, info: SVFaceBeautyInfo) {
        mEditor.updateFaceBeauty(id,info)
    }

    override fun removeFaceBeauty(id: Int) {
        mEditor.removeFaceBeauty(id)
    }

    override fun getFaceBeautyInfo(id: Int): SVFaceBeautyInfo? {
        return mEditor.getFaceBeautyInfo(id)
    }

    override fun addMosaic(info: SVMosaicInfo): Int {
        return mEditor.addMosaic(info)
    }

    override fun updateMosaic(id: Int, info: SVMosaicInfo) {
        mEditor.updateMosaic(id,info)
    }

    override fun removeMosaic(id: Int) {
        mEditor.removeMosaic(id)
    }

    override fun getMosaicInfo(id: Int): SVMosaicInfo? {
        return mEditor.getMosaicInfo(id)
    }

    override fun addRotate(info: SVRotateInfo): Int {
        return mEditor.addRotate(info)
    }

    override fun updateRotate(id: Int, info: SVRotateInfo) {
        mEditor.updateRotate(id,info)
    }

    override fun removeRotate(id: Int) {
        mEditor.removeRotate(id)
    }

    override fun getRotateInfo(id: Int): SVRotateInfo? {
        return mEditor.getRotateInfo(id)
    }

    override fun addCrop(info: SVCropInfo): Int {
        return mEditor.addCrop(info)
    }

    override fun updateCrop(id: Int, info: SVCropInfo) {
        mEditor.updateCrop(id,info)
    }

    override fun removeCrop(id: Int) {
        mEditor.removeCrop(id)
    }

    override fun getCropInfo(id: Int): SVCropInfo? {
        return mEditor.getCropInfo(id)
    }

    /**
     * Background music can be set in two ways, by a file path (nullable) or by an SVAudioInfo.
     * Both go straight to the editor, and getBackgroundMusic reads the editor's result.
     */
    override fun setBackgroundMusicPath(path: String?) {
        mEditor.setBackgroundMusicPath(path)
    }

    override fun setBackgroundMusic(audioInfo: SVAudioInfo) {
        mEditor.setBackgroundMusic(audioInfo)
    }

    override fun getBackgroundMusic(): SVAudioInfo? {
        return mEditor.getBackgroundMusic()
    }

    override fun setBackgroundMusicVolume(volume: Float) {
        mEditor.setBackgroundMusicVolume(volume)
    }

    override fun setOriginalVolume(volume: Float) {
        mEditor.setOriginalVolume(volume)
    }

    /**
     * Frames are fetched through the editor, not the player, so this does not depend on playback
     * state.
     */
    override fun getVideoFrame(videoTime: Long, outWidth: Int, outHeight: Int): Bitmap? {
        return mEditor.getVideoFrame(videoTime, outWidth, outHeight)
    }

    /**
     * Clears only the editor. The native core and the EGL thread stay alive, which is why release
     * calls this as its final step.
     */
    override fun reset() {
        mEditor.reset()
    }
}
