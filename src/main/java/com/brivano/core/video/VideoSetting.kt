package com.brivano.core.video

/**
 * Encoder video settings. The recorder fills every field before each recording.
 */
class VideoSetting {
    var videoWidth = 720
    var videoHeight = 1280
    var previewWidth = 720
    var previewHeight = 1280
    var frameRate = 25
    var rotate = 0
}
