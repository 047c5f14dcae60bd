/*
 * Gates UserInfoEditFragment.takePhoto behind the WRITE_EXTERNAL_STORAGE runtime permission. If
 * the permission is already held, the call goes straight through. Otherwise a request is issued
 * with code 8, and the fragment's onRequestPermissionsResult routes the answer back here.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class UserInfoEditFragmentPermissionsDispatcher {
  private static final int REQUEST_TAKEPHOTO = 8;

  private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

  private UserInfoEditFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(UserInfoEditFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(UserInfoEditFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTO:
        // takePhoto runs only when verifyPermissions accepts the grant results. On a denial, and
        // for any other request code, nothing happens.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        }
        break;
      default:
        break;
    }
  }
}
