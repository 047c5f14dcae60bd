/*
 * Keeps an ordered list of video clips in step with the actions registered on an SVActionManager:
 * a transition at each seam, one filter per clip, per-clip actions built from each clip's
 * settings, and free-standing effects such as stickers, transforms and mosaics. Clip operations
 * take 1-based indexes, convert them to 0-based list positions, report the old and new time span
 * to the action manager, then shift or drop the bookkeeping keyed by clip position. Effect methods
 * turn an info object into ActionParameters through SVActionInfoAdapter, hand it to the manager
 * and store the returned id with the info. The manager reports removals and time-range changes
 * back through the SVActionListener callbacks, which update the sticker and transform maps and
 * notify a weakly held listener. Frame grabbing keeps one clip's file open and decodes on the
 * process core's coroutine context.
 */
package com.brivano.core.edit

import android.graphics.Bitmap
import com.brivano.core.OnEditorListener
import com.brivano.core.SVAnimationStickerInfo
import com.brivano.core.SVAudioInfo
import com.brivano.core.SVCropInfo
import com.brivano.core.SVEditor
import com.brivano.core.SVFaceBeautyInfo
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVMosaicInfo
import com.brivano.core.SVRotateInfo
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVVideo
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.jni.SVVideoReader
import com.brivano.core.jni.VideoData
import com.brivano.core.util.Constants
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.BrivaNo
import com.brivano.core.util.Tuple2
import com.brivano.core.util.Tuple3
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.runBlocking

/**
 * 局部特效编辑类, 接口为SVEditor的视频操作接口.
 */


internal class VideoEditor(internal val processCore: SVProcessCore, private val mVideo: SVVideo) : SVEditor, SVActionManager.SVActionListener {

    /**
     * Owns every action id used below; ids returned by addAction are the keys of the effect maps
     * and the values stored in the transition, filter and clip-action tables.
     */
    private val mActionManager: SVActionManager = SVActionManager(processCore)
    private val mActionInfoAdapter = SVActionInfoAdapter(processCore, mVideo)
    /**
     * Slot k is the seam before 0-based clip k, so slot 0 is the head and the last slot is the
     * tail; each tuple is (info, first action id, second action id), with -1 meaning no action.
     * Starts with one slot in init and gains or loses one slot per inserted or removed clip.
     */
    private val mTransitions = ArrayList<Tuple3<SVTransitionInfo?, Int, Int>>()
    /**
     * The effect maps below keep removed ids with a null value instead of dropping the key, so the
     * remove methods and the manager callbacks test for a non-null value rather than for key
     * presence.
     */
    private val mTransformById = LinkedHashMap<Int, SVTransformInfo?>()
    private val mStickerById = LinkedHashMap<Int, SVStickerInfo?>()
    private val mAnimationStickerById = LinkedHashMap<Int, SVAnimationStickerInfo?>()
    private val mMosaicById = LinkedHashMap<Int, SVMosaicInfo?>()
    private val mFaceBeautyById = LinkedHashMap<Int, SVFaceBeautyInfo?>()
    private val mRotateById = LinkedHashMap<Int, SVRotateInfo?>()
    private val mCropById = LinkedHashMap<Int, SVCropInfo?>()
    /**
     * One entry per clip at its 0-based position: (filter action id, filter info), with (-1, null)
     * when the clip has no filter.
     */
    private val mFilters = ArrayList<Tuple2<Int, SVFilterInfo?>>()
    /**
     * Keyed by 1-based clip index; holds the ids of the circle-mask, rotate and crop actions that
     * onClipInserted created from that clip's settings, so they can be removed or re-keyed with
     * the clip.
     */
    private val mClipActions = LinkedHashMap<Int, MutableList<Int>>()
    internal val mVideoInfo = SVVideoInfo()
    /**
     * 0-based index of the clip whose file is open in mVideoInfo, or -1 when none is open; lets
     * getVideoFrame reuse the open file for consecutive requests on the same clip.
     */
    private var mVideoFrameIndex = -1
    /**
     * Held weakly so the editor does not keep the listener alive; callbacks silently do nothing
     * once it has been collected.
     */
    private var mOnEditorListener: WeakReference<OnEditorListener>? = null
    /**
     * Stream metadata returned by openFile for the cached clip; its width and height are the
     * source size passed to the frame decoder.
     */
    internal var mVideoData: VideoData? = null

    init {
        // Registers for the manager's onRemoveAction and onUpdateActionTimeRange callbacks.
        mActionManager.setSVActionListener(this)
        // Head seam slot for an empty clip list, matching the one-more-slot-than-clips layout of
        // mTransitions.
        mTransitions.add(Tuple3<SVTransitionInfo?, Int, Int>(null, -1, -1))
    }

    override fun setOnEditorListener(l: OnEditorListener) {
        mOnEditorListener = WeakReference(l)
    }

    override fun getVideoDuration(): Long {
        return SVTimelineUtil.getVideoDuration(mVideo.clips)
    }

    override fun getClipsCount(): Int {
        return mVideo.clips.size
    }

    override fun getClip(index: Int): SVVideoClip? {
        // 1-based; zero or negative returns null, while an index past the end throws from the
        // list.
        return if (index >= 1) mVideo.clips[index-1] else null
    }

    /**
     * Called by the action manager when it drops an action on its own. Only sticker and transform
     * ids are tracked here: the entry is nulled and the listener is told on the BrivaNo callback
     * path; ids of other kinds are ignored.
     */
    override fun onRemoveAction(id: Int) {
        if (mStickerById[id] != null) {
            mStickerById[id] = null
            if (mOnEditorListener != null) {
                BrivaNo.callback {
                    mOnEditorListener?.get()?.onRemoveSticker(id)
                }
            }
        } else if (mTransformById[id] != null) {
            mTransformById[id] = null
            if (mOnEditorListener != null) {
                BrivaNo.callback {
                    mOnEditorListener?.get()?.onRemoveTransform(id)
                }
            }
        }
    }

    @Synchronized
    override fun insertClip(index: Int, clip: SVVideoClip) {
        // Accepts count + 1 so a clip can be appended after the last one; other indexes are
        // ignored.
        if (index < 1 || index > getClipsCount() + 1) {
            return
        }
        val clipIndex = index-1
        // The new clip's slot starts as a zero-length range at the start of the clip it pushes
        // back (or at the end of the video when appending), so the manager sees an empty span grow
        // to the new clip's length.
        val offset = SVTimelineUtil.getTimeOffset(mVideo.clips, clipIndex)
        val oldTimeRange = SVTimeRange(offset, offset)
        // Clears the transition at the seam being split, while its centre time still matches the
        // old layout, before the list changes.
        this.setTransition(clipIndex, null)
        mVideo.clips.add(clipIndex, clip)
        // Adds the seam slot after the new clip; slot clipIndex stays before it, so both seams
        // around the new clip start empty.
        this.mTransitions.add(index, Tuple3(null, -1, -1))
        this.mFilters.add(clipIndex, Tuple2(-1, null))
        val newTimeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips, clipIndex)
        // Tells the manager that the empty span became the clip's range so it can move or adjust
        // the actions that follow.
        this.mActionManager.onTimelineChanged(newTimeRange, oldTimeRange)
        // Must run before onClipInserted: clips at 1-based index and later move up one key,
        // freeing key index for the new clip's actions. E.g. keys {1, 2} with index 2 become {1,
        // 3}, then the new clip takes 2.
        shiftClipActions(index, 1)
        this.onClipInserted(clip, clipIndex, newTimeRange)
    }

    /**
     * Manager callback after a timeline change moved an action. The stored info object's timeRange
     * is overwritten in place, so a caller holding that info sees the new range, and the listener
     * gets the updated value.
     */
    override fun onUpdateActionTimeRange(id: Int, timeRange: SVTimeRange) {
        if (mStickerById[id] != null) {
            val stickerInfo = mStickerById[id]
            stickerInfo?.timeRange = timeRange
            if (mOnEditorListener != null) {
                BrivaNo.callback {
                    mOnEditorListener?.get()?.onUpdateStickerTimeRange(id, stickerInfo?.timeRange!!)
                }
            }
        } else if (mTransformById[id] != null) {
            val transformInfo = mTransformById[id]
            transformInfo?.timeRange = timeRange
            if (mOnEditorListener != null) {
                BrivaNo.callback {
                    mOnEditorListener?.get()?.onUpdateTransformTimeRange(id, transformInfo?.timeRange!!)
                }
            }
        }
    }

    @Synchronized
    override fun removeClip(index: Int) {
        // Valid range is 1..count; anything else is ignored.
        if (index < 1 || index > getClipsCount()) {
            return
        }
        val clipIndex = index-1
        // Captured before removal so the manager can collapse this span to a zero-length point at
        // the same offset.
        val oldTimeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips, clipIndex)
        // Clears the seams on both sides while their centre times are still computed from the old
        // layout; then the slot after the clip is dropped, so slot clipIndex becomes the seam
        // between the former neighbours.
        setTransition(clipIndex, null)
        setTransition(index, null)
        mTransitions.removeAt(index)
        mFilters.removeAt(clipIndex)
        mVideo.clips.removeAt(clipIndex)
        val offset = SVTimelineUtil.getTimeOffset(mVideo.clips, clipIndex)
        val newTimeRange = SVTimeRange(offset, offset)
        this.mActionManager.onTimelineChanged(newTimeRange, oldTimeRange)
        // The clip's own mask, rotate and crop actions are removed last; before that, later keys
        // shift down by one to close the gap left by the removed key.
        if (this.mClipActions.isNotEmpty()) {
            val actions = this.mClipActions[index]
            this.mClipActions.remove(index)
            shiftClipActions(index + 1, -1)
            if (actions != null && !actions.isEmpty()) {
                for(action in actions) {
                    this.mActionManager.removeAction(action)
                }
            }
        }
    }

    @Synchronized
    override fun replaceClip(index: Int, clip: SVVideoClip) {
        // Same bounds as removeClip; out-of-range indexes are ignored.
        if (index < 1 || index > getClipsCount()) {
            return
        }
        val clipIndex = index-1
        val oldTimeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips,clipIndex)
        // Both neighbouring transitions are saved, cleared, and re-applied at the end so their
        // actions are rebuilt with centre times from the new clip's length.
        val beforeTransition = getTransition(clipIndex)
        val afterTranition = getTransition(index)
        setTransition(clipIndex, null)
        setTransition(index, null)
        // The clip's filter is dropped and not carried over; the replacement starts with no
        // filter.
        val filterInfo = mFilters[clipIndex]
        mActionManager.removeAction(filterInfo?.first ?: -1)
        mFilters[clipIndex] = Tuple2(-1, null)
        mVideo.clips.removeAt(clipIndex)
        mVideo.clips.add(clipIndex, clip)
        val newTimeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips, clipIndex)
        // Reports the old clip's range changing into the new one so later actions move by the
        // length difference.
        mActionManager.onTimelineChanged(newTimeRange, oldTimeRange)
        // Drops the old clip's setting-based actions; onClipInserted then writes the replacement's
        // list under the same key.
        mClipActions.remove(index)?.forEach { mActionManager.removeAction(it) }
        this.onClipInserted(clip, clipIndex,newTimeRange)
        setTransition(clipIndex, beforeTransition)
        setTransition(index, afterTranition)
    }

    override fun getVideoClip(): List<SVVideoClip> {
        return mVideo.clips
    }

    override fun getClipTimeRange(index: Int): SVTimeRange {
        // These time helpers take a 1-based clip index and pass the 0-based position to
        // SVTimelineUtil.
        return SVTimelineUtil.getClipTimeRange(mVideo.clips, index-1)
    }

    override fun getVideoTime(index: Int, clipTime: Long): Long {
        return SVTimelineUtil.getVideoTime(mVideo.clips, index-1, clipTime)
    }

    override fun getClipTime(index: Int, videoTime: Long): Long {
        return SVTimelineUtil.getClipTime(mVideo.clips, index-1, videoTime)
    }

    override fun getClipIndex(time: Long): Int {
        return SVTimelineUtil.getClipIndex(mVideo.clips, time)
    }

    /**
     * afterClip is a seam slot, 0..count. Any previous actions at the slot are removed first, then
     * up to two new actions are created from info; passing null just clears the seam.
     */
    override fun setTransition(afterClip: Int, info: SVTransitionInfo?) {
        if (afterClip < 0 || afterClip > getClipsCount()) {
            return
        } else {
            val transitionTuple = mTransitions[afterClip]
            mActionManager.removeAction(transitionTuple.second)
            mActionManager.removeAction(transitionTuple.third)
            var transId1= -1
            var transId2= -1
            if (info != null) {
                // The seam time is the start offset of 0-based clip afterClip, which equals the
                // end of the previous clip.
                val centerTime = SVTimelineUtil.getTimeOffset(mVideo.clips, afterClip)
                // 默认为片段间转场
                var position = SVActionInfoAdapter.SVTransitionPositionType.normal
                // Slot 0 is checked first, so with no clips the single slot counts as head.
                if (afterClip == 0) { // 第一个片段之前的转场
                    position = SVActionInfoAdapter.SVTransitionPositionType.head
                } else if (afterClip == getClipsCount()) { // 最后一个片段之后的转场
                    position = SVActionInfoAdapter.SVTransitionPositionType.tail
                }
                val action = mActionInfoAdapter.createAction(info, centerTime, position)
                if (action.first != null) {
                    transId1 = mActionManager.addAction(action.first!!)
                }
                if (action.second != null) {
                    transId2 = mActionManager.addAction(action.second!!)
                }
            }
            // Stores -1 for any action the adapter did not produce, so later updates skip it.
            mTransitions[afterClip] = Tuple3(info, transId1, transId2)
        }
    }

    override fun getTransition(afterClip: Int): SVTransitionInfo? {
        return mTransitions[afterClip].first
    }

    /**
     * For an unset slot the default duration and overlapBlack type are used, so callers still get
     * a range around the seam. Overlap-change types lie entirely before the seam; others are
     * centred. E.g. seam 5000, duration 1000, extendedBy 200: overlap-change gives 3800..5200,
     * others 4300..5700. Results are clamped to 0..video duration; an index outside the slot list
     * gives 0..0.
     */
    override fun getTransitionTimeRange(afterClip: Int, extendedBy: Long): SVTimeRange {
        if (afterClip >= 0 && afterClip < mTransitions.size) {
            val transInfo = mTransitions[afterClip]
            val centerTime = SVTimelineUtil.getTimeOffset(mVideo.clips, afterClip)
            val duration = if (transInfo.first == null) Constants.DEFAULT_TRANSITION_DURATION else
                transInfo.first!!.duration
            val type = if (transInfo.first == null) SVTransitionInfo.SVTransitionType.overlapBlack else
                transInfo.first!!.type
            var start: Long
            var end: Long
            when (type) {
                SVTransitionInfo.SVTransitionType.overlapChangeFade,SVTransitionInfo.SVTransitionType.overlapChangeFromRight -> {
                    start = centerTime - duration - extendedBy
                    end = centerTime + extendedBy
                }
                else -> {
                    start = centerTime - duration / 2 - extendedBy
                    end = centerTime + duration / 2 + extendedBy
                }
            }
            if (start <= 0) {
                start = 0L
            }
            if (end >= this.getVideoDuration()) {
                end = this.getVideoDuration()
            }
            return SVTimeRange(start, end)
        } else {
            return SVTimeRange(0, 0)
        }
    }

    /**
     * Called with the time range of an effect that was just added, changed or removed.
     * Overlap-change transitions are rebuilt through the adapter and pushed to their existing
     * action ids, so their entries in mTransitions keep the same ids; other transition types are
     * left as they are.
     */
    private fun onVideoClipEffectUpdated(timeRange: SVTimeRange?) {
        if (timeRange == null) {
            return
        } else {
            loop@ for (transition in mTransitions) {
                if (transition.first == null) {
                    continue
                }
                val transformInfo = transition.first!!
                when (transformInfo.type) {
                    SVTransitionInfo.SVTransitionType.overlapChangeFade,
                    SVTransitionInfo.SVTransitionType.overlapChangeFromRight -> {
                        // The seam time comes from the slot's position, found with indexOf on the
                        // tuple.
                        val centerTime = SVTimelineUtil.getTimeOffset(mVideo.clips, mTransitions.indexOf(transition))
                        if (timeRange.start >= centerTime && timeRange.end <= centerTime) {
                            continue@loop
                        }
                        val actions = mActionInfoAdapter.createAction(transformInfo, centerTime, SVActionInfoAdapter.SVTransitionPositionType.normal)
                        if (transition.second != -1 && actions.first != null) {
                            mActionManager.updateAction(transition.second, actions.first!!)
                        }

                        if (transition.third != -1 && actions.second != null) {
                            mActionManager.updateAction(transition.third, actions.second!!)
                        }
                    }
                }
            }
            return
        }
    }

    /**
     * Null info returns -1 without touching the manager. Otherwise an image is required, plus
     * either a vertex array with at least 8 values or a location whose left, top, width and height
     * are not all zero; violations throw IllegalArgumentException.
     */
    override fun addSticker(info: SVStickerInfo?): Int {
        if (info == null) {
            return -1
        } else if (info.stickerImage == null) {
            throw IllegalArgumentException("sicker image buffer not be null")
        } else if (info.vertex!=null && info.vertex!!.size < 8) {
            throw IllegalArgumentException("sticker vertex size must be 8")
        } else if (info.vertex == null &&
            (info.left == 0f && info.stickerWidth == 0f && info.top == 0f && info.stickerHeight == 0f)) {
            throw IllegalArgumentException("vertex or location not be null")
        } else {
            val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
            mStickerById[id] = info
            return id
        }
    }

    /**
     * Assumes id came from addSticker; the id is not checked, and the map entry is written even if
     * the manager has no such action.
     */
    override fun updateSticker(id: Int, info: SVStickerInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mStickerById[id] = info
    }

    /**
     * Only acts on a live entry, so repeated removal or an unknown id is a no-op; the key stays
     * with a null value.
     */
    override fun removeSticker(id: Int) {
        if (mStickerById[id] != null) {
            mActionManager.removeAction(id)
            mStickerById[id] = null
        }
    }

    override fun getSticker(id: Int): SVStickerInfo? {
        return mStickerById[id]
    }
    override fun getAllStickes(): Map<Int, SVStickerInfo?> {
        // Returns the backing map itself, so callers see later changes and the null values left
        // for removed ids.
        return mStickerById
    }

    /**
     * Unlike stickers, transforms and the effects below also refresh overlap transitions over
     * their time range after each add, update or remove.
     */
    override fun addTransform(info: SVTransformInfo): Int {
        val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
        mTransformById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateTransform(id: Int, info: SVTransformInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mTransformById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
    }

    override fun removeTransform(id: Int) {
        if (mTransformById[id] != null) {
            mActionManager.removeAction(id)
            val info = mTransformById[id]
            // The refresh uses the removed transform's range and runs after its action is gone.
            this.onVideoClipEffectUpdated(info?.timeRange)
            mTransformById[id] = null
        }
    }

    override fun getTransformInfo(id: Int): SVTransformInfo? {
        return mTransformById[id]
    }

    override fun getAllTransforms(): Map<Int, SVTransformInfo?> {
        return mTransformById
    }

    /**
     * Null info returns -1 without registering anything; animation stickers do not trigger a
     * transition refresh.
     */
    override fun addAnimationSticker(info: SVAnimationStickerInfo?): Int {
        if (info == null) {
            return -1
        } else {
            val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
            mAnimationStickerById[id] = info
            return id
        }
    }

    override fun updateAnimationSticker(id: Int, info: SVAnimationStickerInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mAnimationStickerById[id] = info
    }

    override fun removeAnimationSticker(id: Int) {
        if (mAnimationStickerById[id] != null) {
            mActionManager.removeAction(id)
            mAnimationStickerById[id] = null
        }
    }

    override fun getAnimationSticker(id: Int): SVAnimationStickerInfo? {
        return mAnimationStickerById[id]
    }

    override fun getAllAnimationSticker(): Map<Int, SVAnimationStickerInfo?> {
        return mAnimationStickerById
    }

    override fun addFaceBeauty(info: SVFaceBeautyInfo): Int {
        val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
        mFaceBeautyById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateFaceBeauty(id: Int, info: SVFaceBeautyInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mFaceBeautyById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
    }

    override fun removeFaceBeauty(id: Int) {
        if (mFaceBeautyById[id] != null) {
            mActionManager.removeAction(id)
            val info = mFaceBeautyById[id]
            this.onVideoClipEffectUpdated(info?.timeRange)
            mFaceBeautyById[id] = null
        }
    }

    override fun getFaceBeautyInfo(id: Int): SVFaceBeautyInfo? {
        return mFaceBeautyById[id]
    }

    override fun addMosaic(info: SVMosaicInfo): Int {
        val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
        mMosaicById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateMosaic(id: Int, info: SVMosaicInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mMosaicById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
    }

    override fun removeMosaic(id: Int) {
        if (mMosaicById[id] != null) {
            mActionManager.removeAction(id)
            val info = mMosaicById[id]
            this.onVideoClipEffectUpdated(info?.timeRange)
            mMosaicById[id] = null
        }
    }

    override fun getMosaicInfo(id: Int): SVMosaicInfo? {
        return mMosaicById[id]
    }

    override fun addRotate(info: SVRotateInfo): Int {
        val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
        mRotateById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateRotate(id: Int, info: SVRotateInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mRotateById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
    }

    override fun removeRotate(id: Int) {
        if (mRotateById[id] != null) {
            mActionManager.removeAction(id)
            val info = mRotateById[id]
            this.onVideoClipEffectUpdated(info?.timeRange)
            mRotateById[id] = null
        }
    }

    override fun getRotateInfo(id: Int): SVRotateInfo? {
        return mRotateById[id]
    }

    override fun addCrop(info: SVCropInfo): Int {
        val id = mActionManager.addAction(mActionInfoAdapter.createAction(info))
        mCropById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
        return id
    }

    override fun updateCrop(id: Int, info: SVCropInfo) {
        mActionManager.updateAction(id, mActionInfoAdapter.createAction(info))
        mCropById[id] = info
        this.onVideoClipEffectUpdated(info.timeRange)
    }

    override fun removeCrop(id: Int) {
        val cropInfo = mCropById[id]
        if (cropInfo != null) {
            mActionManager.removeAction(id)
            this.onVideoClipEffectUpdated(cropInfo.timeRange)
            mCropById[id] = null
        }
    }

    override fun getCropInfo(id: Int): SVCropInfo? {
        return mCropById[id]
    }

    /**
     * id is a 1-based clip index; out-of-range ids are ignored. The filter spans the clip's
     * current time range.
     */
    @Synchronized
    override fun setFilter(id: Int, info: SVFilterInfo?) {
        val clipIndex = id - 1
        if (clipIndex >= 0 && clipIndex < mFilters.size) {
            val timeRange = SVTimelineUtil.getClipTimeRange(mVideo.clips, clipIndex)
            val filterTuple = mFilters[clipIndex]
            val filterInfo = filterTuple?.second
            var filterId = -1
            // An equal non-null filter updates the existing action in place and keeps its id;
            // anything else removes the old action and adds a new one only when info is non-null.
            if (filterInfo != null && info == filterInfo) {
                val parameters = mActionInfoAdapter.createAction(info, timeRange)
                filterId = filterTuple.first
                if (parameters != null) {
                    mActionManager.updateAction(filterId, parameters)
                }
            } else {
                mActionManager.removeAction(filterTuple?.first ?: -1)
                if (info != null) {
                    val parameters = mActionInfoAdapter.createAction(info, timeRange)
                    if (parameters != null) {
                        filterId = mActionManager.addAction(parameters)
                    }
                }
            }
            // If the adapter returns no parameters, the id stays -1 while info is still stored, so
            // getFilter reports it.
            mFilters[clipIndex] = Tuple2(filterId, info)
            this.onVideoClipEffectUpdated(timeRange)
        }
    }

    override fun getFilter(id: Int): SVFilterInfo? {
        // No bounds check: an id outside 1..count throws from the list.
        val clipIndex = id - 1
        return mFilters[clipIndex].second
    }

    override fun setBackgroundMusicPath(path: String?) {
        mVideo.backgroundMusicPath = path
    }

    override fun setBackgroundMusic(audioInfo: SVAudioInfo) {
        mVideo.backgroundMusic = audioInfo
    }

    override fun getBackgroundMusic(): SVAudioInfo? {
        return mVideo.backgroundMusic
    }

    override fun setBackgroundMusicVolume(volume: Float) {
        // Values outside 0..1 are ignored and the previous volume stays, e.g. 1.5 changes nothing.
        if (0.0 <= volume && volume <= 1.0) {
            mVideo.backgroundMusicVolume = volume
        }
    }

    override fun setOriginalVolume(volume: Float) {
        if (0.0 <= volume && volume <= 1.0) {
            mVideo.originalVolume = volume
        }
    }

    @Synchronized
    override fun getVideoFrame(videoTime: Long, outWidth: Int, outHeight: Int): Bitmap? {
        if (mVideo.clips.isEmpty()) {
            return null
        }
        // The result is used directly as a 0-based position in the clip list.
        val index = getClipIndex(videoTime)
        if (index < 0 || index > mVideo.clips.size) {
            return null
        }
        val videoClip = mVideo.clips[index]
        val url = videoClip.url
        if (url == null || url.isEmpty()) {
            return null
        }
        // Reopens the file only when the request moves to a different clip; on failure the cache
        // index goes back to -1 so the next call tries again.
        if (index != mVideoFrameIndex) {
            mVideoFrameIndex = index
            mVideoInfo.close()
            mVideoData = mVideoInfo.openFile(url)
            if (mVideoData == null) {
                mVideoFrameIndex = -1
                return null
            }
        }
        // Blocks the calling thread until the decode on the process core's coroutine context
        // finishes; any exception inside is printed and turned into a null result.
        return runBlocking {
            return@runBlocking try {
                val result = async(processCore.coroutinesContext) {
                    // -1 for either size means use the source size for that side.
                    val outFrameWidth = if (outWidth == -1) mVideoData!!.width else outWidth
                    val outFrameHeight = if (outHeight == -1) mVideoData!!.height else outHeight
                    // Width is rounded down to a multiple of 16 and height to a multiple of 2,
                    // e.g. a request of 1080 x 1921 yields a 1072 x 1920 bitmap.
                    val createWidth = Math.floor(outFrameWidth / 16.0).toInt() * 16
                    val createHeight = Math.floor(outFrameHeight / 2.0).toInt() * 2
                    val videoFrame = mVideoInfo.getVideoFrame(processCore.processCoreObject, videoTime, mVideoData!!.width, mVideoData!!.height, createWidth, createHeight)
                    val bitmap = Bitmap.createBitmap(createWidth, createHeight, Bitmap.Config.ARGB_8888)
                    val buffer = ByteBuffer.wrap(videoFrame)
                    // copyPixelsFromBuffer expects the decoded frame to hold createWidth *
                    // createHeight * 4 bytes, matching ARGB_8888.
                    bitmap.copyPixelsFromBuffer(buffer)
                    bitmap
                }
                result.await()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    @Synchronized
    override fun reset() {
        mActionManager.reset()
        mTransitions.clear()
        mTransitions.add(Tuple3(null, -1, -1))
        mFilters.clear()
        mTransformById.clear()
        mAnimationStickerById.clear()
        mMosaicById.clear()
        mFaceBeautyById.clear()
        mRotateById.clear()
        mCropById.clear()
        mClipActions.clear()
        // Each sticker info is reset before the map is cleared.
        for(entry in mStickerById.entries) {
            entry.value?.reset()
        }
        mStickerById.clear()
        mVideo.backgroundMusicPath = null
        for (clip in mVideo.clips) {
            clip?.reset()
        }
        mVideo.clips.clear()
        // Closes the cached clip file and invalidates the cache index so the next frame request
        // reopens a file.
        mVideoInfo.close()
        mVideoFrameIndex = -1
    }

    /**
     * Rebuilds the map with every key at or above fromIndex moved by delta, keeping entry order.
     * E.g. keys {1, 3, 4} with shiftClipActions(3, -1) become {1, 2, 3}; callers remove or free
     * the colliding key first.
     */
    private fun shiftClipActions(fromIndex: Int, delta: Int) {
        val shifted = mClipActions.entries.map { (if (it.key >= fromIndex) it.key + delta else it.key) to it.value }
        mClipActions.clear()
        mClipActions.putAll(shifted)
    }

    /**
     * Creates the actions that a clip's settings imply, each spanning the clip's range on the
     * video timeline, and records their ids under the clip's 1-based key, even when the list is
     * empty. A clip without settings gets no actions; image clips get at most the circle mask.
     */
    private fun onClipInserted(clip: SVVideoClip, clipIndex: Int,atTimeRange: SVTimeRange) {
        val clipSetting = clip.videoClipSetting
        val actions = ArrayList<Int>()
        if (clipSetting != null && clipSetting.isHasCircleMask) {
            val parameters = ActionParameters()
            parameters.actionType = ActionParameters.CIRCULAR_MASK
            parameters.startTime = atTimeRange.start.toInt()
            parameters.endTime = atTimeRange.end
            val circleMaskAction = mActionManager.addAction(parameters)
            actions.add(circleMaskAction)
        }
        if (clipSetting != null && clip.image == null) {
            // Opens a reader over the clip list only to read the clip's stored rotation;
            // stopReading runs only when startReading returned data.
            val reader = SVVideoReader(null, null, mVideo.clips, null)
            val data = reader.startReading(clipIndex)
            var videoRotate = 0
            if (data != null) {
                videoRotate = data.rotate
                data.width
                data.height
                reader.stopReading()
            }

            // The rotate action adds the setting's rotation to the stream's own, e.g. 90 + 90
            // gives 180, and is skipped only when both are 0.
            if (clipSetting.rotate != 0 || videoRotate != 0) {
                val rotateParameters = ActionParameters()
                rotateParameters.startTime = atTimeRange.start.toInt()
                rotateParameters.endTime = atTimeRange.end
                rotateParameters.actionType = ActionParameters.ROTATE
                rotateParameters.rotate = clipSetting.rotate.toFloat() + videoRotate
                val rotateAction = mActionManager.addAction(rotateParameters)
                actions.add(rotateAction)
            }

            if (clipSetting.cropRect != null) {
                val cropParameters = ActionParameters()
                cropParameters.actionType = ActionParameters.CROP
                cropParameters.startTime = atTimeRange.start.toInt()
                cropParameters.endTime = atTimeRange.end
                val rect = clipSetting.cropRect
                cropParameters.cropLeft = rect!!.left
                cropParameters.cropRight = rect.right
                cropParameters.cropTop = rect.top
                cropParameters.cropBottom = rect.bottom
                val cropAction = mActionManager.addAction(cropParameters)
                actions.add(cropAction)
            }
        }
        mClipActions[clipIndex + 1] = actions
    }
}
