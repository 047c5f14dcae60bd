package com.brivano.core

/**
 * Camera info.
 */
class CameraInfo {

    /* smoothZoomSupported */
    var isSmoothZoomSupported = false

    /* zoomSupported */
    var isZoomSupported = false

    /* videoStabilizationSupported */
    var isVideoStabilizationSupported = false

    /* videoSnapshotSupported */
    var isVideoSnapshotSupported = false

    /* autoWhiteBalanceLockSupported */
    var isAutoWhiteBalanceLockSupported = false

    /* focusSupported */
    var isFocusSupported = false

    /* autoExposureLockSupported */
    var isAutoExposureLockSupported = false
}
