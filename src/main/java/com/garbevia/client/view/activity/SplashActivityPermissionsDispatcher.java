/*
 * Permission glue for SplashActivity. It checks the two permissions and asks the system for them
 * when they are missing. It then sends the outcome to requestPermissions when granted, or to
 * onWriteExternalStorageDenied otherwise.
 */
package com.garbevia.client.view.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SplashActivityPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_REQUESTPERMISSIONS = 6;

  private static final String[] PERMISSION_REQUESTPERMISSIONS = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private SplashActivityPermissionsDispatcher() {
  }

  static void requestPermissionsWithPermissionCheck(SplashActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSIONS)) {
      target.requestPermissions();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSIONS, REQUEST_REQUESTPERMISSIONS);
    }
  }

  static void onRequestPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_REQUESTPERMISSIONS:
      // Both permissions must be granted; a single refusal takes the denied path.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.requestPermissions();
      } else {
        target.onWriteExternalStorageDenied();
      }
      break;
      default:
      break;
    }
  }
}
