// Stand-in for the process core of the native library surevideoprocesscore (not rebuilt) under the Robolectric
// host: gives SVProcessCoreJni's native methods bodies that keep each core's actions and process width in
// ProcessCores, which draws them when a frame is exported. The GL texture paths (process, processI420,
// processRGBA) are for the preview and the recorder, which the app does not use: they keep the host's default (0).
package com.garbevia.host;

import com.brivano.core.jni.ActionParameters;
import com.brivano.core.jni.SVProcessCoreJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SVProcessCoreJni.class)
public class ShadowSVProcessCoreJni {

    @Implementation
    protected long create() {
        return ProcessCores.create();
    }

    @Implementation
    protected void release(long processCoreObject) {
        ProcessCores.release(processCoreObject);
    }

    @Implementation
    protected int addAction(long processCoreObject, ActionParameters parameters) {
        return ProcessCores.addAction(processCoreObject, parameters);
    }

    @Implementation
    protected int modifyAction(long processCoreObject, int actionId, ActionParameters parameters) {
        return ProcessCores.modifyAction(processCoreObject, actionId, parameters);
    }

    @Implementation
    protected void deleteAction(long processCoreObject, int actionId) {
        ProcessCores.deleteAction(processCoreObject, actionId);
    }

    @Implementation
    protected void cleanAction(long processCoreObject) {
        ProcessCores.cleanAction(processCoreObject);
    }

    @Implementation
    protected void setProcessWidth(long processCoreObject, int processWidth) {
        ProcessCores.setProcessWidth(processCoreObject, processWidth);
    }
}
