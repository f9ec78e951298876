/*
 * Runs one of three UI tasks chosen by the kind code, casting target and argument to the types
 * that task needs. Kind 0 binds a camera preview and a QR-code image analyzer for
 * ScanPhysicalCardActivity from its camera provider future. Kind 1 copies a filter item's checked
 * flag onto its chip, and every other kind sets a payment step's status icon, title colour and
 * connector. A kind paired with the wrong objects fails with ClassCastException in run. Any
 * throwable, checked ones included, leaves run unchanged through sneakyThrow.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import app.help.ChipViewHolder;
import app.help.PaymentProfileStep;
import app.help.PaymentStepViewHolder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.ui.binding.PopupLayoutBinding;
import app.ui.binding.TrophyProgressBinding;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.cynovia.crm.common.model.response.FilterListModel;

import java.util.concurrent.Future;

public final class OnboardingTaskRunnable implements Runnable {
    /**
     * 0, 1 or anything else; it decides both the task and how target and argument are cast.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public OnboardingTaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Gets the provider from the future and stores it on the activity. Binds a Preview that draws
     * into the activity's PreviewView, then builds a QR-only barcode analyzer and binds it in a
     * second bindToLifecycle call; CameraX adds use cases to the same lifecycle-bound camera
     * across calls, so the preview stays bound. future.get() blocks if the future is not yet done,
     * and its checked exceptions leave through run.
     */
    public static final void bindBarcodeScanner(ScanPhysicalCardActivity scanPhysicalCardActivity, Object obj) throws Exception {
        Future future = (Future) obj;
        com.bumptech.glide.f.s(scanPhysicalCardActivity, "this$0");
        com.bumptech.glide.f.s(future, "$cameraProviderFuture");
        Object obj2 = future.get();
        com.bumptech.glide.f.r(obj2, "get(...)");
        scanPhysicalCardActivity.cameraProvider = (ProcessCameraProvider) obj2;
        Preview build = new Preview.Builder().build();
        com.bumptech.glide.f.r(build, "build(...)");
        TrophyProgressBinding trophyProgressBinding = scanPhysicalCardActivity.binding;
        if (trophyProgressBinding == null) {
            com.bumptech.glide.f.J("binding");
            throw null;
        }
        build.setSurfaceProvider(((PreviewView) trophyProgressBinding.firstView).getSurfaceProvider());
        ProcessCameraProvider processCameraProvider = scanPhysicalCardActivity.cameraProvider;
        if (processCameraProvider == null) {
            com.bumptech.glide.f.J("cameraProvider");
            throw null;
        }
        CameraSelector cameraSelector = scanPhysicalCardActivity.cameraSelector;
        if (cameraSelector == null) {
            com.bumptech.glide.f.J("cameraSelector");
            throw null;
        }
        processCameraProvider.bindToLifecycle(scanPhysicalCardActivity, cameraSelector, build);
        // 0 is CameraX's STRATEGY_KEEP_ONLY_LATEST: while the analyzer is busy, older frames are
        // dropped and only the newest one waits.
        ImageAnalysis build2 = new ImageAnalysis.Builder().setBackpressureStrategy(0).build();
        com.bumptech.glide.f.r(build2, "build(...)");
        scanPhysicalCardActivity.imageAnalysis = build2;
        // Format 256 is Barcode.FORMAT_QR_CODE, so only QR codes are detected.
        BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build();
        BarcodeScanner barcodeScanner = BarcodeScanning.getClient(options);
        ImageAnalysis imageAnalysis = scanPhysicalCardActivity.imageAnalysis;
        if (imageAnalysis == null) {
            com.bumptech.glide.f.J("imageAnalysis");
            throw null;
        }
        // The analyzer runs on the main-thread executor, so each frame is handled on the UI thread
        // by analyzeImage with the shared scanner client and this activity.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(scanPhysicalCardActivity),
                imageProxy -> ScanPhysicalCardActivity.analyzeImage(barcodeScanner, scanPhysicalCardActivity, imageProxy));
        ProcessCameraProvider processCameraProvider2 = scanPhysicalCardActivity.cameraProvider;
        if (processCameraProvider2 == null) {
            com.bumptech.glide.f.J("cameraProvider");
            throw null;
        }
        CameraSelector cameraSelector2 = scanPhysicalCardActivity.cameraSelector;
        if (cameraSelector2 == null) {
            com.bumptech.glide.f.J("cameraSelector");
            throw null;
        }
        UseCase[] useCases = new UseCase[1];
        ImageAnalysis imageAnalysis2 = scanPhysicalCardActivity.imageAnalysis;
        if (imageAnalysis2 == null) {
            com.bumptech.glide.f.J("imageAnalysis");
            throw null;
        }
        useCases[0] = imageAnalysis2;
        processCameraProvider2.bindToLifecycle(scanPhysicalCardActivity, cameraSelector2, useCases);
    }

    /**
     * Picks drawables by the step status ordinal: 0 gets the completed icon, 1 the ongoing icon
     * plus StepTittleColor on the title, and 2 the plain step icon; any other ordinal changes
     * nothing. Ordinals 0 and 1 use the selected connectors and 2 the unselected ones, with the
     * long variant when the title wraps past one line. For example, ordinal 1 with a two-line
     * title gives ic_step_ongoing and ic_long_selected_connector.
     */
    public static final void updateStepIcons(PaymentStepViewHolder paymentStepViewHolder, PaymentProfileStep paymentProfileStep) {
        com.bumptech.glide.f.s(paymentStepViewHolder, "this$0");
        com.bumptech.glide.f.s(paymentProfileStep, "$step");
        PopupLayoutBinding binding = paymentStepViewHolder.binding;
        // A TextView that has not been laid out yet reports 0 lines, which selects the short
        // connector.
        int lineCount = ((TextView) binding.stationName).getLineCount();
        int ordinal = paymentProfileStep.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    ((ImageView) binding.navigateTxt).setImageDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_step));
                    if (lineCount > 1) {
                        paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.long_connector));
                    } else {
                        paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.connector));
                    }
                }
            } else {
                ((ImageView) binding.navigateTxt).setImageDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_step_ongoing));
                ((TextView) binding.stationName).setTextColor(ContextCompat.getColor(S4_2.k(), ColorIds.StepTittleColor));
                if (lineCount > 1) {
                    paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_long_selected_connector));
                } else {
                    paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_selected_connector));
                }
            }
        } else {
            ((ImageView) binding.navigateTxt).setImageDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_step_completed));
            if (lineCount > 1) {
                paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_long_selected_connector));
            } else {
                paymentStepViewHolder.setIconDrawable(ContextCompat.getDrawable(S4_2.k(), DrawableIds.ic_selected_connector));
            }
        }
    }

    /**
     * The model is the source here: its checked flag is copied onto the chip, and the chip's own
     * state is never read.
     */
    public static final void updateChipState(ChipViewHolder chipViewHolder, FilterListModel filterListModel) {
        com.bumptech.glide.f.s(chipViewHolder, "$holder");
        com.bumptech.glide.f.s(filterListModel, "$filterItem");
        boolean checked = filterListModel.isChecked();
        chipViewHolder.chip.setChecked(checked);
    }

    @Override
    public final void run() {
        // Wraps the dispatch so that a checked exception from bindBarcodeScanner can leave run,
        // which declares none.
        try {
            Object obj = target;
            Object obj2 = argument;
            switch (kind) {
                case 0:
                    bindBarcodeScanner((ScanPhysicalCardActivity) obj, obj2);
                    return;
                case 1:
                    updateChipState((ChipViewHolder) obj, (FilterListModel) obj2);
                    return;
                default:
                    updateStepIcons((PaymentStepViewHolder) obj, (PaymentProfileStep) obj2);
                    return;
            }
        } catch (Throwable throwable) {
            // The throw keyword satisfies the compiler; sneakyThrow itself always throws and never
            // returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from the camera provider future) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
