/*
 * Guards TopicDetailFragment.goToPublish with the write-storage runtime permission. The check
 * method calls goToPublish at once if the permission is held, otherwise asks the fragment to
 * request it under code 7. The result method calls goToPublish only for that code and only when
 * PermissionUtils confirms the grants; a denial does nothing.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class TopicDetailFragmentPermissionsDispatcher {
  /**
   * The request code must match the one checked in onRequestPermissionsResult.
   */
  private static final int REQUEST_GOTOPUBLISH = 7;

  private static final String[] PERMISSION_GOTOPUBLISH = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only static methods are used, so no instance is created.
   */
  private TopicDetailFragmentPermissionsDispatcher() {
  }

  static void goToPublishWithPermissionCheck(TopicDetailFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GOTOPUBLISH)) {
      target.goToPublish();
    } else {
      target.requestPermissions(PERMISSION_GOTOPUBLISH, REQUEST_GOTOPUBLISH);
    }
  }

  static void onRequestPermissionsResult(TopicDetailFragment target, int requestCode, int[] grantResults) {
    // Results with any other request code are ignored.
    switch (requestCode) {
      case REQUEST_GOTOPUBLISH:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.goToPublish();
        } 
        break;
      default:
        break;
    }
  }
}
