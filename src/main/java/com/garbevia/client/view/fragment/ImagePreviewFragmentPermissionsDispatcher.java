/*
 * Wraps downloadImage in a runtime check of the storage write permission. If the permission is
 * held, the download starts at once; otherwise it is requested with code 0. The result callback
 * downloads only when verifyPermissions accepts the grant results, and otherwise calls
 * onDownloadImageFailed.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class ImagePreviewFragmentPermissionsDispatcher {
  private static final int REQUEST_DOWNLOADIMAGE = 0;

  private static final String[] PERMISSION_DOWNLOADIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ImagePreviewFragmentPermissionsDispatcher() {
  }

  static void downloadImageWithPermissionCheck(ImagePreviewFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DOWNLOADIMAGE)) {
      target.downloadImage();
    } else {
      target.requestPermissions(PERMISSION_DOWNLOADIMAGE, REQUEST_DOWNLOADIMAGE);
    }
  }

  static void onRequestPermissionsResult(ImagePreviewFragment target, int requestCode, int[] grantResults) {
    // Results for request codes other than 0 are ignored.
    switch (requestCode) {
      case REQUEST_DOWNLOADIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.downloadImage();
      } else {
        target.onDownloadImageFailed();
      }
      break;
      default:
      break;
    }
  }
}
