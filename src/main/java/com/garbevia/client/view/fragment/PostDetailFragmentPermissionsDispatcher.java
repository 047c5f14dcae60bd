/*
 * Runs the storage permission check for PostDetailFragment's image picker.
 * goToPublishFragmentWithPermissionCheck opens the picker at once when READ_EXTERNAL_STORAGE is
 * held, and otherwise requests it with code 4. onRequestPermissionsResult opens the picker only
 * for code 4 and only when every result is granted.
 */
package com.garbevia.client.view.fragment;

import permissions.dispatcher.PermissionUtils;

final class PostDetailFragmentPermissionsDispatcher {
    /**
     * Code 4 tells this request apart from other permission results; any other code is ignored.
     */
    private static final int REQUEST_GOTOPUBLISHFRAGMENT = 4;
    private static final String[] PERMISSION_GOTOPUBLISHFRAGMENT = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private PostDetailFragmentPermissionsDispatcher() {
    }

    static void goToPublishFragmentWithPermissionCheck(PostDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GOTOPUBLISHFRAGMENT)) {
            target.goToPublishFragment();
        } else {
            target.requestPermissions(PERMISSION_GOTOPUBLISHFRAGMENT, REQUEST_GOTOPUBLISHFRAGMENT);
        }
    }

    static void onRequestPermissionsResult(PostDetailFragment target, int requestCode, int[] grantResults) {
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
