/*
 * Shows an OTA error popup built from an Otacode passed in the intent extra
 * "ota_error_code_object". getLayoutId must set binding before init runs, because init reads the
 * lateinit binding and would otherwise throw UninitializedPropertyAccessException. init fills the
 * image, title, description and button labels from the code. It then attaches the click listeners
 * and consumes back, so the screen is left only through its buttons and handleBackOrClose.
 */
package com.cynovia.crm.common.views.ota

import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PopupLayoutBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.otaerrorcodes.Otacode
import com.cynovia.crm.common.views.payment.AddPaymentActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum

@StabilityInferred(parameters = 0)
class OTAErrorInfoActivity : BaseActivity() {

    lateinit var binding: PopupLayoutBinding

    @JvmField var errorCode: Otacode? = null

    override fun init() {
        // When the extras or the key are missing, errorCode stays null and all content below is
        // skipped, so the layout keeps its defaults. A value of another type throws
        // ClassCastException.
        errorCode = intent.extras?.getSerializable("ota_error_code_object") as Otacode?
        errorCode?.let { code ->
            if (!code.imgUrl.isNullOrEmpty()) {
                val context = S4_2.k()
                CommonUtils.loadImage(context,
                    binding.stationName as AppCompatImageView,
                    code.imgUrl, DrawableIds.ic_scan_error)
            }

            // Visibility changes only when isCancelRequired is true; null counts as false and
            // leaves the button as the layout set it. When it does change, the button shows only
            // for a non-empty btnCancel.
            if (code.isCancelRequired == true) {
                if (!code.btnCancel.isNullOrEmpty()) {
                    (binding.address as MaterialButton).visibility = View.VISIBLE
                    (binding.address as MaterialButton).text = code.btnCancel

                } else {
                    (binding.address as MaterialButton).visibility = View.GONE
                }
            }
            (binding.navigateTxt as AppCompatTextView).text = S4_2.p(code.description)
            (binding.navigationView as AppCompatTextView).text = S4_2.p(code.title)
            (binding.distance as MaterialButton).text = S4_2.p(code.btnInfo)
            (binding.address as MaterialButton).text = S4_2.p(code.btnCancel)
        }

        // The info button finishes a code that may be retried; cancel always leaves.
        (binding.distance as MaterialButton).setOnClickListener(OtaErrorInfoClickListener(this, 0))
        (binding.address as MaterialButton).setOnClickListener(OtaErrorInfoClickListener(this, 1))

        // An always-enabled callback with an empty handler swallows back. Registering it with this
        // ties it to the activity lifecycle, so it is removed on destroy.
        val backPressedCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                // Back navigation is consumed on this screen
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * FROM_OUTSIDE_DASHBOARD just finishes this activity. Every other screen type, and any
     * exception while reading it, goes through CountryNavigation.goToDashboardHome instead.
     */
    fun handleBackOrClose() {
        try {
            when (AddPaymentActivity.screenTypeOverride) {
                AddPaymentEnum.FROM_OUTSIDE_DASHBOARD -> {
                    finish()
                }
                else -> {
                    CountryNavigation.goToDashboardHome(this)
                }
            }
        } catch (e: java.lang.Exception) {
            CountryNavigation.goToDashboardHome(this)
        }
    }

    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_payment_info, null, false)
        // viewId always holds the last ID looked up, so the exception names the first missing
        // view. For example, if ivPumpImage is absent the chain stops there and the message names
        // ivPumpImage, never lblTitleInfo.
        var viewId = ViewIds.btnCancelPayment
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId)
        if (cancelButton != null) {
            viewId = ViewIds.btnInfoPayment
            val infoButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId)
            if (infoButton != null) {
                viewId = ViewIds.ivPumpImage
                val pumpImage = ViewBindings.findChildViewById<AppCompatImageView>(view, viewId)
                if (pumpImage != null) {
                    viewId = ViewIds.lblDescriptionInfo
                    val descriptionLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                    if (descriptionLabel != null) {
                        viewId = ViewIds.lblTitleInfo
                        val titleLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                        if (titleLabel != null) {
                            viewId = ViewIds.llBtnContainer
                            val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, viewId)
                            if (buttonContainer != null) {
                                // The found views are passed in the order cancel, info, image,
                                // description, title, container. init relies on this, reading
                                // address as the cancel button, distance as the info button,
                                // stationName as the image, navigateTxt as the description and
                                // navigationView as the title.
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout, cancelButton as View, infoButton as View,
                                    pumpImage as Any, descriptionLabel, titleLabel, buttonContainer as View, 6
                                )
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
