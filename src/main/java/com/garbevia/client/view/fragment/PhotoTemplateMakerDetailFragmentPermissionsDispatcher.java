/*
 * Runs saveImage only once write external storage permission is held, asking for it first if
 * needed and matching the answer by request code 3. A denial does nothing.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class PhotoTemplateMakerDetailFragmentPermissionsDispatcher {

  private static final int REQUEST_SAVEIMAGE = 3;

  private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private PhotoTemplateMakerDetailFragmentPermissionsDispatcher() {
  }

  /**
   * Saves at once when permission is already held, otherwise opens the system prompt.
   */
  static void saveImageWithPermissionCheck(PhotoTemplateMakerDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
      target.saveImage();
    } else {
      target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }
  }

  static void onRequestPermissionsResult(PhotoTemplateMakerDetailFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGE:
      // Saves only if every requested permission was granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.saveImage();
      }
        break;
      default:
        break;
    }
  }
}
