/*
 * Thin static wrappers around platform APIs for font variation, typeface building, text
 * justification, view focus and job scheduling. Each method forwards its arguments to one platform
 * constructor or call and adds no state or checks of its own.
 */
package androidx.compose.ui.graphics;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.IBinder;
import android.text.StaticLayout;
import android.view.View;

import androidx.core.app.JobIntentService;

import java.io.File;
import java.io.FileDescriptor;

public abstract class GraphicsApiHelpers {
    /**
     * The tag and value pair becomes one axis setting for a variable font.
     */
    public static FontVariationAxis  createFontVariationAxis(String tag, float styleValue) {
        return new FontVariationAxis(tag, styleValue);
    }

    public static void noOpA() {

    }

    public static void noOpB() {

    }

    public static JobWorkItem  createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static IBinder  getServiceBinder(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    /**
     * This and the next two builders differ only in the font source: an asset path in the given
     * AssetManager, an open file descriptor, or a File.
     */
    public static Typeface.Builder  createTypefaceBuilderFromAsset(AssetManager assetManager, String str) {
        return new Typeface.Builder(assetManager, str);
    }

    public static Typeface.Builder  createTypefaceBuilderFromDescriptor(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }

    public static Typeface.Builder  createTypefaceBuilderFromFile(File file) {
        return new Typeface.Builder(file);
    }

    /**
     * The work item is queued under the job that jobInfo describes, so several items can share one
     * job.
     */
    public static void enqueueJobWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        scheduler.enqueue(jobInfo, jobWorkItem);
    }

    /**
     * The flag comes first and the view second. The flag is one of View's focusable constants:
     * NOT_FOCUSABLE, FOCUSABLE or FOCUSABLE_AUTO.
     */
    public static void setFocusableFlag(int flag, View view) {
        view.setFocusable(flag);
    }

    /**
     * str uses CSS font-variation-settings syntax, for example "'wght' 700".
     */
    public static void setFontVariationSettings(android.graphics.Paint paint, String str) {
        paint.setFontVariationSettings(str);
    }

    /**
     * The mode affects only layouts built from this builder after the call.
     */
    public static void setJustificationModeValue(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }
}
