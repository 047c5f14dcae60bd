/*
 * Checks read-storage access for the fragment's two picker actions. If access is already held, the
 * picker opens at once; otherwise the fragment requests the permission under a request code for
 * that action. onRequestPermissionsResult maps the code back to the picker to open.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class ImagePublishFragmentPermissionsDispatcher {
    /**
     * Both actions need the same permission, so the separate codes 1 and 2 are what tell the
     * result handler which picker to resume.
     */
    private static final int REQUEST_PICKIMAGEBUNDLE = 1;

    private static final String[] PERMISSION_PICKIMAGEBUNDLE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final int REQUEST_PICKIMAGESHOW = 2;

    private static final String[] PERMISSION_PICKIMAGESHOW = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private ImagePublishFragmentPermissionsDispatcher() {
    }

    static void pickImageBundleWithPermissionCheck(ImagePublishFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGEBUNDLE)) {
            target.pickImageBundle();
        } else {
            target.requestPermissions(PERMISSION_PICKIMAGEBUNDLE, REQUEST_PICKIMAGEBUNDLE);
        }
    }

    static void pickImageShowWithPermissionCheck(ImagePublishFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_PICKIMAGESHOW)) {
            target.pickImageShow();
        } else {
            target.requestPermissions(PERMISSION_PICKIMAGESHOW, REQUEST_PICKIMAGESHOW);
        }
    }

    static void onRequestPermissionsResult(ImagePublishFragment target, int requestCode, int[] grantResults) {
        // If any permission in the result is denied, nothing happens. Unknown request codes are
        // ignored.
        switch (requestCode) {
            case REQUEST_PICKIMAGEBUNDLE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImageBundle();
                }
                break;
            case REQUEST_PICKIMAGESHOW:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImageShow();
                }
                break;
            default:
                break;
        }
    }
}
