package com.cynovia.crm.common.views.activities.onboarding;

import androidx.camera.core.ImageProxy;

/**
 * Closes the frame when the detection task reports completion. An ImageProxy left open keeps
 * CameraX from delivering further analysis frames.
 */
public final class ImageProxyCloseListener implements z1.d_2 {
    public final ImageProxy imageProxy;

    public ImageProxyCloseListener(ImageProxy imageProxy2) {
        this.imageProxy = imageProxy2;
    }

    public static final void closeImage(ImageProxy imageProxy2, z1.h_2 task) {
        com.bumptech.glide.f.s(imageProxy2, "$imageProxy");
        com.bumptech.glide.f.s(task, "it");
        imageProxy2.close();
    }

    @Override
    public final void a(z1.h_2 task) {
        closeImage(this.imageProxy, task);
    }
}
