package com.cynovia.crm.common.views.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.SystemClock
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
import codescan.CodeScanner
import codesource.CodeSource
import coderesult.ScannedCode
import com.google.android.gms.internal.mlkit_vision_barcode.G7
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.internal.mlkit_vision_common.K4_2
import com.google.android.gms.internal.mlkit_vision_common.Q4_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.internal.mlkit_vision_common.i3_2
import com.google.android.gms.internal.mlkit_vision_common.zzii
import com.google.android.gms.internal.mlkit_vision_common.zzio
import com.google.android.gms.internal.mlkit_vision_common.zziv
import com.google.mlkit.vision.barcode.internal.zzh
import com.cynovia.crm.common.views.activities.BackPressCallback
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import frameimage.FrameImage
import libversion.LibraryVersions
import app.resources.LayoutIds
import app.resources.ViewIds
import tasks.UiExecutors
import visionlog.VisionLogEvent
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class ScanPhysicalCardActivity : com.cynovia.crm.common.base.BaseActivity() {
    lateinit var binding: TrophyProgressBinding
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var cameraSelector: CameraSelector
    lateinit var imageAnalysis: ImageAnalysis

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_scan_physical_card, null, false)
        // missingId always holds the last id looked up, so the exception names the first required
        // view that is absent.
        var missingId = ViewIds.previewPhysicalCard
        val previewView = ViewBindings.findChildViewById<PreviewView>(view, missingId)
        if (previewView != null) {
            missingId = ViewIds.tbr
            val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                binding = TrophyProgressBinding(view as ConstraintLayout, previewView, toolbarBinding, 1)
                viewBinding = binding
                return 0
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun init() {
        setBackVisibility(false)
        setTitleText(S4_2.p("sh_qr_to_add_card"))
        setSubTitle(S4_2.p("sh_qr_subtitle_physical_card"), false)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // The listener runs on the main thread once the camera provider future completes.
        cameraProviderFuture.addListener(
            OnboardingTaskRunnable(0, this, cameraProviderFuture),
            ContextCompat.getMainExecutor(this)
        )

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))
    }

    companion object {
        @JvmStatic
        fun analyzeImage(
            scanner: CodeScanner,
            activity: ScanPhysicalCardActivity,
            imageProxy: ImageProxy
        ) {
            val image = imageProxy.image ?: return
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            // Measured from here so the logged construction time includes JPEG decoding and
            // rotation, not just wrapping the frame.
            val startTime = SystemClock.elapsedRealtime()
            FrameImage.checkRotation(rotationDegrees)
            // Only JPEG (256) and YUV_420_888 (35) frames get past this check; any other format
            // fails here before any plane is read.
            com.bumptech.glide.f.e(
                image.format == 256 || image.format == 35,
                "Only JPEG and YUV_420_888 are supported now"
            )
            val planes = image.planes
            val inputImage: FrameImage
            val limit: Int
            if (image.format == 256) {
                // For JPEG the logged size is the encoded byte count of the single plane.
                limit = image.planes[0].buffer.limit()
                com.bumptech.glide.f.e(image.format == 256, "Only JPEG is supported now")
                val jpegPlanes = image.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                // Rewinding resets the position to 0 so that remaining() covers the whole encoded
                // image; a buffer that was already read would otherwise yield fewer bytes.
                buffer.rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                val width = bitmap.width
                val height = bitmap.height
                // Rotation is applied to the pixels here, so the FrameImage built from the bitmap
                // carries no separate rotation value.
                val rotatedBitmap = if (rotationDegrees == 0) {
                    Bitmap.createBitmap(bitmap, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
                }
                inputImage = FrameImage(rotatedBitmap)
            } else {
                // Each plane is rewound so the scanner reads every plane from its start.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        plane.buffer.rewind()
                    }
                }
                inputImage = FrameImage(image, image.width, image.height, rotationDegrees)
                // The Y plane is one byte per pixel and the two 4:2:0 chroma planes add half as
                // much again; for example, a 640x480 frame has a 307200-byte Y plane, which gives
                // 460800.
                limit = image.planes[0].buffer.limit() * 3 / 2
            }
            val format = image.format
            val height = image.height
            val width = image.width
            val logger = synchronized(Q4_2::class.java) {
                val setProperties = (1 or 2).toByte()
                if (setProperties.toInt() != 3) {
                    val builder = StringBuilder()
                    if (setProperties.toInt() and 1 == 0) {
                        builder.append(" enableFirelog")
                    }
                    if (setProperties.toInt() and 2 == 0) {
                        builder.append(" firelogEventType")
                    }
                    throw IllegalStateException("Missing required properties:" + builder.toString())
                }
                Q4_2.h(K4_2("vision-common", true, 1))
            }
            val constructionTime = SystemClock.elapsedRealtime() - startTime
            val eventType = zziv.INPUT_IMAGE_CONSTRUCTION
            val now = SystemClock.elapsedRealtime()
            val lastLogTimes = logger.i
            // Input image construction is logged at most once every 30 seconds
            if (lastLogTimes[eventType] == null ||
                now - (lastLogTimes[eventType] as Long) > TimeUnit.SECONDS.toMillis(30L)
            ) {
                // The timestamp is stored before the event is built, so the 30-second window
                // starts even if building or sending the event fails.
                lastLogTimes.put(eventType, now)
                val details = com.fasterxml.jackson.databind.util.d_2()
                details.e = when (format) {
                    -1 -> zzii.BITMAP
                    35 -> zzii.YUV_420_888
                    842094169 -> zzii.YV12
                    16 -> zzii.NV16
                    17 -> zzii.NV21
                    else -> zzii.UNKNOWN_FORMAT
                }
                details.d = zzio.ANDROID_MEDIA_IMAGE
                // Masking clears the sign bit so the logged fields are never negative; for
                // example, -1 becomes 2147483647.
                details.s = limit and 0x7fffffff
                details.y = height and 0x7fffffff
                details.x = width and 0x7fffffff
                details.c = constructionTime and 0x7fffffffffffffffL
                details.B = rotationDegrees and 0x7fffffff
                val imageDetails = i3_2(details)
                val event = com.google.android.gms.internal.mlkit_vision_common.h_2()
                event.c = imageDetails
                val logEvent = VisionLogEvent(event)
                val versionTask = logger.e
                // The version comes from the task's result when it has succeeded, and from a
                // LibraryVersions lookup otherwise.
                val version = if (versionTask.isSuccessful()) {
                    versionTask.getResult() as String
                } else {
                    LibraryVersions.INSTANCE.getVersion(logger.g)
                }
                com.google.mlkit.common.sdkinternal.a_2.c().execute(G7(logger, logEvent, eventType, version, 1))
            }

            val task = (scanner as zzh).j(inputImage)
            // Only the first detected code is used. An empty result leaves the activity open, so
            // the next frame is scanned.
            task.addOnSuccessListener(UiExecutors.MAIN_THREAD) { result ->
                val codes = result as List<*>?
                if (codes!!.isNotEmpty()) {
                    val source = (codes[0] as ScannedCode).source as CodeSource
                    val payload = source.payload
                    // Type 0 reads the number from field e of the payload; every other type reads
                    // it from field d.
                    val cardNumber = when (source.type) {
                        0 -> (payload as zzyb).e
                        else -> (payload as zzu).d
                    }
                    // The card number is returned to the launching activity under these extra
                    // keys, together with RESULT_OK.
                    val resultIntent = Intent()
                    resultIntent.putExtra("scan_qr_result", "Success")
                    resultIntent.putExtra("Physical_card_number", cardNumber)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                }
            }
            // The frame is closed only after the scan finishes, whether it succeeded or failed,
            // because the scanner still reads the image until then. Closing it lets ImageAnalysis
            // deliver the next frame.
            task.addOnCompleteListener {
                imageProxy.close()
            }
        }
    }
}
