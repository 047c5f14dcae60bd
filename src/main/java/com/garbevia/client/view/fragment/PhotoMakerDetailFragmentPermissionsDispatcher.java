/*
 * Runs saveImage on a PhotoMakerDetailFragment only while READ_EXTERNAL_STORAGE is granted;
 * otherwise it requests the permission and finishes the save when the fragment forwards a matching
 * grant.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class PhotoMakerDetailFragmentPermissionsDispatcher {
  /**
   * The result handler below acts only on this code; results with any other request code are
   * ignored.
   */
  private static final int REQUEST_SAVEIMAGE = 3;
  private static final String[] PERMISSION_SAVEIMAGE =
      new String[] { "android.permission.READ_EXTERNAL_STORAGE" };

  /**
   * Only static helpers, so no instances are made.
   */
  private PhotoMakerDetailFragmentPermissionsDispatcher() {
  }

  static void saveImageWithPermissionCheck(PhotoMakerDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SAVEIMAGE)) {
      target.saveImage();
    } else {
      target.requestPermissions(PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }
  }

  static void onRequestPermissionsResult(PhotoMakerDetailFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGE:
        // If the user denies, nothing happens and the image is not saved.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.saveImage();
        }
        break;
      default:
        break;
    }
  }

}
