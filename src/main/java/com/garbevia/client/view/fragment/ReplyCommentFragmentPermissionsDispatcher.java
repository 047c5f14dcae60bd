/*
 * Runs the storage permission check for ReplyCommentFragment's image picker.
 * goToPublishFragmentWithPermissionCheck opens the picker at once when READ_EXTERNAL_STORAGE is
 * held, and otherwise requests it with code 5. onRequestPermissionsResult opens the picker only
 * for code 5 and only when every result is granted.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class ReplyCommentFragmentPermissionsDispatcher {
    /**
     * Code 5 marks this request, and PostDetailFragment's dispatcher uses 4; any other code is
     * ignored.
     */
    private static final int REQUEST_GOTOPUBLISHFRAGMENT = 5;
    private static final String[] PERMISSION_GOTOPUBLISHFRAGMENT = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private ReplyCommentFragmentPermissionsDispatcher() {
    }

    static void goToPublishFragmentWithPermissionCheck(ReplyCommentFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GOTOPUBLISHFRAGMENT)) {
            target.goToPublishFragment();
        } else {
            target.requestPermissions(PERMISSION_GOTOPUBLISHFRAGMENT, REQUEST_GOTOPUBLISHFRAGMENT);
        }
    }

    static void onRequestPermissionsResult(ReplyCommentFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GOTOPUBLISHFRAGMENT:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.goToPublishFragment();
                }
                break;
            default:
                break;
        }
    }
}
