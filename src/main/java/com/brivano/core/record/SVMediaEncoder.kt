/*
 * Encodes OpenGL textures into video and raw audio frames into AAC, and writes both streams to an
 * MP4 through SVMuxerMp4. After setArguments supplies the sizes, startEncode opens the muxer,
 * creates both MediaCodec encoders and starts a handler thread whose one posted runnable loops in
 * drainEncoder. encodeVideo draws a texture into the video codec's input surface on the caller's
 * GL thread, while encodeAudio feeds and drains the audio codec on its caller's thread. Both paths
 * share mStartTime and the muxer under mLock, so timestamps count milliseconds from the first
 * packet of either stream. stopEncode ends input, joins the drain thread and tears everything
 * down.
 */
package com.brivano.core.record

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock

import com.brivano.core.audio.AudioSetting
import com.brivano.core.audio.AudioUtil
import com.brivano.core.jni.SVMuxerMp4
import com.brivano.core.util.Constants
import com.brivano.core.video.VideoSetting
import com.brivano.core.view.OpenGLUtils
import com.brivano.core.view.ShaderSource

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.floor

/**
 * mVideoSpeed scales only the video timestamps written by drainEncoder; audio timestamps are
 * written unscaled.
 */
class SVMediaEncoder(private val mVideoSpeed: Float) : SVEncoder {
    private var mVideoMediaCodec: MediaCodec? = null
    private var mAudioMediaCodec: MediaCodec? = null
    private var mVideoSetting: VideoSetting? = null
    private var mAudioSetting: AudioSetting? = null
    private var mInputSurface: InputSurface? = null
    private val mAudioBufferInfo = MediaCodec.BufferInfo()
    private val mOutputBuffer = MediaCodec.BufferInfo()
    /**
     * Holds a copy of the last codec-config buffer from the video encoder, which drainEncoder
     * places before each key frame it writes.
     */
    private var mConfigData: ByteBuffer? = null
    private val mMuxerMp4 = SVMuxerMp4()
    private var mHandlerThread: HandlerThread? = null
    private var mHandle: Handler? = null
    /**
     * Stays -1 until init runs, and encodeVideo uses that value to compile the program lazily on
     * its first call.
     */
    private var mProgramId = -1
    private var mPosition = -1
    private var mTextureCoordinate = -1
    /**
     * Zero means no packet has been written yet; the first audio or video packet stores the
     * elapsed-realtime clock here, and every later timestamp is measured from it.
     */
    private var mStartTime: Long = 0
    /**
     * Volatile because the drain thread both reads and sets it while stopEncode sets it from
     * another thread.
     */
    @Volatile
    private var mIsStop = false
    private var mSavedEglDisplay: EGLDisplay? = null
    private var mSavedEglDrawSurface: EGLSurface? = null
    private var mSavedEglReadSurface: EGLSurface? = null
    private var mSavedEglContext: EGLContext? = null
    /**
     * Guards mStartTime and the muxer writes, which the drain thread and the audio caller's thread
     * reach at the same time.
     */
    private val mLock = ReentrantLock()

    /**
     * Direct buffer in native byte order at 4 bytes per float, as glVertexAttribPointer needs;
     * position is reset to 0 after put so GL reads from the first vertex.
     */
    private val mCubeBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(OpenGLUtils.CUBE.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                put(OpenGLUtils.CUBE)
                position(0)
            }

    private val mTextureBuffer: FloatBuffer =
        ByteBuffer.allocateDirect(OpenGLUtils.TEXTURE.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply {
                put(OpenGLUtils.TEXTURE)
                position(0)
            }

    /**
     * Posted once by startEncode; drainEncoder then loops on the handler thread until mIsStop is
     * set, so this runnable does not repost itself.
     */
    private val mEncoderRunnable = Runnable {
        drainEncoder()
    }

    /**
     * Must run with the GL context current, since the program and attribute locations belong to
     * that context; encodeVideo calls it on its first frame.
     */
    fun init() {
        mProgramId = OpenGLUtils.loadProgram(
            ShaderSource.defaultVertexShader,
            ShaderSource.defaultFragmentShader
        )

        mPosition = GLES20.glGetAttribLocation(mProgramId, "position")
        mTextureCoordinate = GLES20.glGetAttribLocation(mProgramId, "inputTextureCoordinate")
    }

    private fun makeCurrent() {
        mInputSurface?.makeCurrent()
    }

    private fun swapBuffers(pts: Long) {
        // The timestamp given to the surface is System.nanoTime(), not the pts argument.
        mInputSurface?.setPresentationTime(System.nanoTime())
        mInputSurface?.swapBuffers()
    }

    // Rounds the size down to a multiple of 16
    private fun getVideoSize(size: Int): Int {
        // Example: a width of 1080 gives 1080 / 16 = 67.5, floored to 67, times 16 = 1072; 720
        // stays 720, and a missing setting (0) gives 0.
        return floor(size / 16.0).toInt() * 16
    }

    /**
     * Receives sizes already rounded by getVideoSize, the same values the muxer and encodeVideo's
     * viewport use.
     */
    private fun createVideoEncode(videoWidth: Int, videoHeight: Int) {
        val videoFormat =
            MediaFormat.createVideoFormat(Constants.videoCodecName, videoWidth, videoHeight)
        // Surface color format means frames come from the input surface that encodeVideo renders
        // into, not from byte buffers.
        videoFormat.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        // 1400 * 1024 = 1,433,600 bits per second.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, 1400 * 1024)
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mVideoSetting?.frameRate ?:25)
        // Asks for a key frame about once per second, which drainEncoder detects to add the config
        // prefix.
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoFormat.setInteger(
                MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ
            )
            videoFormat.setInteger(
                MediaFormat.KEY_COMPLEXITY,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ
            )
        }
        mVideoMediaCodec = MediaCodec.createEncoderByType(Constants.videoCodecName)
        mVideoMediaCodec?.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // MediaCodec allows createInputSurface only after configure and before start, so these
        // three calls must stay in this order.
        val surface = mVideoMediaCodec!!.createInputSurface()
        mInputSurface = InputSurface(surface)
        mVideoMediaCodec?.start()
    }

    private fun createAudioEncode() {
        val audioFormat = MediaFormat.createAudioFormat(
            Constants.audioCodecName,
            Constants.audioSampleRate,
            Constants.audioChannelCount
        )
        audioFormat.setInteger(
            MediaFormat.KEY_AAC_PROFILE,
            MediaCodecInfo.CodecProfileLevel.AACObjectLC
        )
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, Constants.audioBitRate)
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, Constants.audioSampleRate)
        // The max input size is the recorder's buffer size, so one recorded frame passed to
        // encodeAudio fits in a single codec input buffer.
        audioFormat.setInteger(
            MediaFormat.KEY_MAX_INPUT_SIZE,
            AudioUtil.getRecordBufferSize(
                Constants.audioChannelCount,
                Constants.audioSampleRate
            )
        )
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, Constants.audioChannelCount)
        mAudioMediaCodec = MediaCodec.createEncoderByType(Constants.audioCodecName)
        mAudioMediaCodec?.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        mAudioMediaCodec?.start()
    }

    /**
     * Runs the muxer setup before the codecs and only posts the drain runnable once both encoders
     * are started; any exception is printed and false is returned, leaving whatever was already
     * created in place.
     */
    override fun startEncode(videoPath: String): Boolean {
        try {
            val videoWidth = getVideoSize(mVideoSetting?.videoWidth ?: 0)
            val videoHeight = getVideoSize(mVideoSetting?.videoHeight ?: 0)
            mMuxerMp4.init(videoWidth, videoHeight, mVideoSetting?.frameRate ?:25)
            mMuxerMp4.start(videoPath)
            createVideoEncode(videoWidth, videoHeight)
            createAudioEncode()
            mHandlerThread = HandlerThread("encode-video")
            mHandlerThread?.start()
            mHandle = Handler(mHandlerThread!!.looper)
            mHandle?.post(mEncoderRunnable)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun stopEncode() {
        // drainEncoder sets this flag when the codec returns its end-of-stream buffer, and the
        // drain thread is waited for before the codecs and the muxer are stopped.
        mVideoMediaCodec?.signalEndOfInputStream()
        // Removing the runnable only drops it if it has not started; once drainEncoder is running,
        // join waits for its loop to return.
        mHandle?.removeCallbacks(mEncoderRunnable)
        mHandlerThread?.quitSafely()
        mHandlerThread?.looper?.quit()
        mHandlerThread?.quit()
        mHandlerThread?.join()
        mHandlerThread = null
        mIsStop = true
        mInputSurface?.release()
        mVideoMediaCodec?.stop()
        mVideoMediaCodec?.release()
        mAudioMediaCodec?.stop()
        mAudioMediaCodec?.release()
        mMuxerMp4.stop()
        GLES20.glDeleteProgram(mProgramId)
    }

    /**
     * Must be called before startEncode and encodeVideo, which read the width, height and frame
     * rate from these settings; without them sizes become 0 and the frame rate 25.
     */
    override fun setArguments(videoSetting: VideoSetting, audioSetting: AudioSetting) {
        mVideoSetting = videoSetting
        mAudioSetting = audioSetting
    }

    /**
     * Runs on the thread that owns the caller's GL context: it saves that EGL state, makes the
     * encoder surface current, draws the texture as a full quad and swaps it into the codec, then
     * restores the caller's state.
     */
    override fun encodeVideo(textureId: Int, pts: Long) {
        if (mProgramId == -1) {
            init()
        }
        saveRenderState()
        makeCurrent()
        val videoWidth = getVideoSize(mVideoSetting?.videoWidth ?: 0)
        val videoHeight = getVideoSize(mVideoSetting?.videoHeight ?: 0)
        // The viewport matches the encoder's rounded size so the quad fills the whole encoded
        // frame.
        GLES20.glViewport(0, 0, videoWidth, videoHeight)
        GLES20.glUseProgram(mProgramId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glEnableVertexAttribArray(mPosition)
        // Two floats per vertex with a stride of 2 * 4 bytes; the four vertices are drawn below as
        // one triangle strip.
        GLES20.glVertexAttribPointer(
            mPosition,
            2,
            GLES20.GL_FLOAT,
            false,
            2 * 4,
            mCubeBuffer
        )
        GLES20.glEnableVertexAttribArray(mTextureCoordinate)
        GLES20.glVertexAttribPointer(
            mTextureCoordinate, 2,
            GLES20.GL_FLOAT, false,
            2 * 4,
            mTextureBuffer
        )
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glDisableVertexAttribArray(mPosition)
        GLES20.glDisableVertexAttribArray(mTextureCoordinate)
        swapBuffers(pts)
        restoreRenderState()
    }

    /**
     * Records the current EGL display, surfaces and context so restoreRenderState can put the
     * caller back after drawing to the encoder surface.
     */
    private fun saveRenderState() {
        mSavedEglDisplay = EGL14.eglGetCurrentDisplay()
        mSavedEglDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        mSavedEglReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        mSavedEglContext = EGL14.eglGetCurrentContext()
    }

    private fun restoreRenderState() {
        if (!EGL14.eglMakeCurrent(
                mSavedEglDisplay,
                mSavedEglDrawSurface,
                mSavedEglReadSurface,
                mSavedEglContext
            )
        ) {
            // Throws rather than returning, so a failed restore reaches the caller of encodeVideo.
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    // Writes the 7-byte ADTS header of an AAC frame
    private fun addADTStoPacket(packet: ByteArray, packetLen: Int) {
        // The 13-bit frame length counts the 7 header bytes as well and is spread over bytes 3 to
        // 5. Kotlin infix operators such as and, shl and shr share one precedence and group left
        // to right, while minus binds tighter. Example for packetLen 371: byte 2 = (1 shl 6) + (4
        // shl 2) + 0 = 80, byte 3 = 64 + 0, byte 4 = 371 shr 3 = 46, byte 5 = (3 shl 5) + 0x1F =
        // 127.
        val profile = 2
        val freqIdx = 4
        val chanCfg = 1
        packet[0] = 0xFF.toByte()
        packet[1] = 0xF9.toByte()
        packet[2] = ((profile - 1 shl 6) + (freqIdx shl 2) + (chanCfg shr 2)).toByte()
        packet[3] = ((chanCfg and 3 shl 6) + (packetLen shr 11)).toByte()
        packet[4] = (packetLen and 0x7FF shr 3).toByte()
        packet[5] = ((packetLen and 7 shl 5) + 0x1F).toByte()
        packet[6] = 0xFC.toByte()
    }

    /**
     * Waits up to 12 ms for a free input buffer and drops the frame if none comes free; it then
     * waits up to 12 ms for the first output buffer and takes any further ready ones without
     * waiting.
     */
    override fun encodeAudio(frame: ByteArray, pts: Long) {
        try {
            val inBuffers = mAudioMediaCodec?.inputBuffers
            val outBuffers = mAudioMediaCodec?.outputBuffers
            if (mAudioMediaCodec != null && inBuffers != null && outBuffers != null) {
                // Get available input cache ids
                val inBufferId = mAudioMediaCodec?.dequeueInputBuffer(12000) ?: -1
                if (inBufferId >= 0) {
                    // Fill audio data
                    val inBuffer = inBuffers[inBufferId]
                    inBuffer.clear()
                    inBuffer.put(frame)
                    mAudioMediaCodec?.queueInputBuffer(inBufferId, 0, frame.size, 0, 0)
                }
                var outBufferId = mAudioMediaCodec?.dequeueOutputBuffer(mAudioBufferInfo, 12000) ?: -1
                // Negative ids such as try-again or format-changed end the loop, so encoded data
                // can also be written on a later call.
                while (outBufferId >= 0) {
                    val outBuffer = outBuffers[outBufferId]
                    if (mAudioBufferInfo.size != 0) {
                        outBuffer.position(mAudioBufferInfo.offset)
                        outBuffer.limit(mAudioBufferInfo.offset + mAudioBufferInfo.size)
                        // Seven extra bytes leave room for the ADTS header, which is written
                        // first; the AAC payload is then copied in after it at offset 7.
                        val chunkAudio = ByteArray(mAudioBufferInfo.size + 7)
                        addADTStoPacket(chunkAudio, chunkAudio.size)
                        outBuffer.get(chunkAudio, 7, mAudioBufferInfo.size)
                        mLock.lock()
                        if (mStartTime == 0L) mStartTime = SystemClock.elapsedRealtime()
                        val pts1 = SystemClock.elapsedRealtime() - mStartTime
                        mMuxerMp4.writeAudio(chunkAudio, pts1)
                        mLock.unlock()
                    }
                    // Buffers of size 0 are released without being written.
                    mAudioMediaCodec?.releaseOutputBuffer(outBufferId, false)
                    outBufferId = mAudioMediaCodec?.dequeueOutputBuffer(mAudioBufferInfo, 0) ?: -1
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun drainEncoder() {
        try {
            val TIMEOUT_USEC = 12000L
            val encoderOutputBuffers = mVideoMediaCodec?.outputBuffers
            var encoderStatus: Int
            if (mVideoMediaCodec == null || encoderOutputBuffers == null) {
                return
            }
            while (!mIsStop) {
                // -100 is neither a buffer index nor a codec status code, so when the codec is
                // null the iteration writes nothing.
                encoderStatus = mVideoMediaCodec?.dequeueOutputBuffer(mOutputBuffer, TIMEOUT_USEC) ?: -100
                if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    val newFormat = mVideoMediaCodec?.outputFormat ?: return
                    newFormat.getByteBuffer("csd-0")
                    newFormat.getByteBuffer("csd-1")
                }
                // The flags must equal BUFFER_FLAG_CODEC_CONFIG exactly; the config bytes are
                // copied and the next buffer is dequeued at once, so it is handled in this same
                // iteration.
                if (encoderStatus >= 0 && mOutputBuffer.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    mConfigData = ByteBuffer.allocate(mOutputBuffer.size)
                    encoderOutputBuffers[encoderStatus].position(mOutputBuffer.offset)
                    encoderOutputBuffers[encoderStatus].limit(mOutputBuffer.offset + mOutputBuffer.size)
                    mConfigData?.put(encoderOutputBuffers[encoderStatus])
                    mVideoMediaCodec?.releaseOutputBuffer(encoderStatus, false)
                    encoderStatus =
                        mVideoMediaCodec?.dequeueOutputBuffer(mOutputBuffer, TIMEOUT_USEC)
                            ?: MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                }

                var isKeyFream = false
                var mediaData: ByteArray? = null
                if (encoderStatus >= 0) {
                    // The end-of-stream buffer that follows signalEndOfInputStream sets the flag,
                    // so the loop exits after writing this last buffer.
                    if (mOutputBuffer.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) mIsStop = true
                    // duplicate gives an independent position and limit, leaving the codec's own
                    // buffer unchanged.
                    val codecBuffer = encoderOutputBuffers[encoderStatus].duplicate()
                    codecBuffer.position(mOutputBuffer.offset)
                    codecBuffer.limit(mOutputBuffer.offset + mOutputBuffer.size)
                    // Equality with BUFFER_FLAG_KEY_FRAME means a key frame carrying any other
                    // flag bit takes the plain path below.
                    isKeyFream = mOutputBuffer.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME
                    // The prefix needs a codec-config buffer to have been seen already. Until
                    // then a key frame is written as it is.
                    if (isKeyFream && mConfigData != null) {
                        // Key frames are prefixed with the codec config data
                        val tmp = mConfigData
                        val data =
                            ByteBuffer.allocateDirect(tmp!!.capacity() + mOutputBuffer.size)
                        // The earlier put left the config buffer's position at its end, so without
                        // rewind nothing would be copied; its capacity equals the config size
                        // because it was allocated at exactly that size.
                        tmp.rewind()
                        data.put(tmp)
                        data.put(codecBuffer)
                        data.position(0)
                        val b = ByteArray(data.limit())
                        mediaData = b
                        data.get(b, 0, b.size)
                    } else {
                        mediaData = ByteArray(codecBuffer.remaining())
                        codecBuffer.get(mediaData, 0, mediaData.size)
                    }
                    mVideoMediaCodec?.releaseOutputBuffer(encoderStatus, false)
                }

                if (mediaData != null && mediaData.isNotEmpty()) {
                    mLock.lock()
                    if (mStartTime == 0L) mStartTime = SystemClock.elapsedRealtime()
                    val pts1 = SystemClock.elapsedRealtime() - mStartTime
                    // Example: with mVideoSpeed 2.0, a frame 1000 ms after the start is written at
                    // 2000 ms.
                    mMuxerMp4.writeVideo(mediaData, (pts1 * mVideoSpeed).toLong(), isKeyFream)
                    mLock.unlock()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Releases only the muxer; the codecs and the thread are freed in stopEncode.
     */
    override fun release() {
        mMuxerMp4.release()
    }
}
