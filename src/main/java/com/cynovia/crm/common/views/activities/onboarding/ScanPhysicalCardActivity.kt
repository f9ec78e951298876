/*
 * Shows a back-camera preview for scanning a physical card and returns the first barcode value ML
 * Kit reads. getLayoutId inflates the layout and binds the preview and toolbar, and it throws if
 * either is absent. init sets the titles, asks for the camera provider and hands the pending
 * future to an OnboardingTaskRunnable that runs on the main executor. For each frame, analyzeImage
 * sends the image to the scanner. The first non-empty result sets RESULT_OK with the card number
 * and finishes the activity.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.cynovia.crm.common.views.activities.BackPressCallback
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import app.resources.LayoutIds
import app.resources.ViewIds

@StabilityInferred(parameters = 0)
class ScanPhysicalCardActivity : com.cynovia.crm.common.base.BaseActivity() {
    lateinit var binding: TrophyProgressBinding
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var cameraSelector: CameraSelector
    lateinit var imageAnalysis: ImageAnalysis

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_scan_physical_card, null, false)
        // missingId always holds the ID being looked up, so the exception names the first absent
        // view. For example, if the preview is found but tbr is not, the message names tbr.
        var missingId = ViewIds.previewPhysicalCard
        val previewView = ViewBindings.findChildViewById<PreviewView>(view, missingId)
        if (previewView != null) {
            missingId = ViewIds.tbr
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                binding = TrophyProgressBinding(view as ConstraintLayout, previewView, toolbarBinding, 1)
                // The binding is handed to the base class through viewBinding as a side effect,
                // and the returned 0 is not a layout ID.
                viewBinding = binding
                return 0
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        setBackButton(false)
        setTitleText(S4_2.p("sh_qr_to_add_card"))
        setSubTitle(S4_2.p("sh_qr_subtitle_physical_card"), false)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The selector is stored in a field so it is set before the provider listener can run.
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        cameraProviderFuture.addListener(
            OnboardingTaskRunnable(0, this, cameraProviderFuture),
            ContextCompat.getMainExecutor(this)
        )

        // The callback receives this activity and the value 6.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))
    }

    companion object {
        @JvmStatic
        fun analyzeImage(
            scanner: BarcodeScanner,
            activity: ScanPhysicalCardActivity,
            imageProxy: ImageProxy
        ) {
            // A proxy with no underlying media image is skipped and never reaches the scanner.
            val image = imageProxy.image ?: return
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            // ML Kit accepts only JPEG (256) and YUV_420_888 (35) frames here and turns them into
            // its input image, applying the rotation.
            val inputImage = InputImage.fromMediaImage(image, rotationDegrees)

            val task = scanner.process(inputImage)
            // The listener runs on the main thread because setResult and finish act on the
            // activity. An empty result list does nothing, so scanning continues with the next
            // frame.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { codes ->
                if (codes.isNotEmpty()) {
                    // Only the first detected code is used. rawValue can be null, and then the
                    // extra is stored as null.
                    val cardNumber = codes[0].rawValue
                    val resultIntent = Intent()
                    resultIntent.putExtra("scan_qr_result", "Success")
                    resultIntent.putExtra("Physical_card_number", cardNumber)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
            // A complete listener fires after both success and failure, so every processed frame
            // reaches ImageProxyCloseListener.
            task.addOnCompleteListener(ImageProxyCloseListener(imageProxy))
        }
    }
}
