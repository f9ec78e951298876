/*
 * Closes a CameraX ImageProxy once a Play Services Task finishes; onComplete runs after success,
 * failure or cancellation alike, so the frame is released either way and ImageAnalysis can deliver
 * the next one.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ImageProxyCloseListener<T> implements OnCompleteListener<T> {
    public final ImageProxy imageProxy;

    public ImageProxyCloseListener(ImageProxy imageProxy2) {
        this.imageProxy = imageProxy2;
    }

    public static final void closeImage(ImageProxy imageProxy2, Task task) {
        com.bumptech.glide.f.s(imageProxy2, "$imageProxy");
        com.bumptech.glide.f.s(task, "it");
        imageProxy2.close();
    }

    @Override
    public final void onComplete(Task<T> task) {
        closeImage(this.imageProxy, task);
    }
}
