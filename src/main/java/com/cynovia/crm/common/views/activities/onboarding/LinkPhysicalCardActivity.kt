/*
 * Lets the user type or scan a physical card number and submit it to link the card. getLayoutId
 * builds the binding, and init then wires the views: the camera icon asks for camera permission,
 * then opens the scanner, whose result fills the number field. Confirm builds a link request,
 * stores an ACTIVE card status and passes the observed response to PhysicalLinkingCardCallback,
 * which may call back into updateCustomer. The companion flags isUpdateMode and isCardAddedFlow
 * are static state that start sets and that init and the callback read, so they must be set before
 * this screen launches.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.view_models.EmptyViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.activities.membership_type.SelectMembershipActivity
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardLinkRequest
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.BackPressCallback
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds

import java.util.Date

class LinkPhysicalCardActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutId; init and PhysicalLinkingCardCallback read it, so any access
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * Set in init; when it is null, onConfirm sends no request and the callback skips the
     * behavioral event.
     */
    var viewModel: EmptyViewModel? = null
    val cameraPermission = Manifest.permission.CAMERA

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as registerForActivityResult requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // activityLauncher is declared further down, but this lambda only runs after a
                // permission result, when every property is already initialized.
                val intent = Intent(this, ScanPhysicalCardActivity::class.java)
                activityLauncher.launch(intent)
            } else {
                showMessage(S4_2.p("ph_enable_permissions_in_app_settings"), false)
            }
        }
    /**
     * A scanned number replaces the field text only on RESULT_OK with "scan_qr_result" "Success";
     * the scanner's back answers RESULT_OK with "back" and leaves the field as it was.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == RESULT_OK && result.data?.getStringExtra("scan_qr_result") == "Success") {
                // A missing extra gives null, and setText(null) leaves the field empty.
                val cardNumber = result.data?.getStringExtra("Physical_card_number")
                (binding.detailItem as TextInputEditText).setText(cardNumber)
            }
        }

    /**
     * These flags live on the class, not the instance, so they outlast a finished screen until the
     * next start or the skip link overwrites them.
     */
    companion object {
        @JvmField
        var isUpdateMode: Boolean = false
        /**
         * Always compared with == true, so null behaves like false.
         */
        @JvmField
        var isCardAddedFlow: Boolean? = false

        /**
         * Sets the two flags for this launch and opens the screen.
         */
        @JvmStatic
        fun start(context: Context, isUpdateMode: Boolean, isCardAddedFlow: Boolean) {
            // Written before startActivity so that the new instance's init and its callback read
            // the values for this launch.
            Companion.isUpdateMode = isUpdateMode
            Companion.isCardAddedFlow = isCardAddedFlow
            context.startActivity(Intent(context, LinkPhysicalCardActivity::class.java))
        }
    }

    override fun init() {
        // The confirm button starts disabled, and the number field is capped at 19 characters by
        // the LengthFilter set below.
        setButtonState(binding.leadingItem as MaterialButton, this, false)
        viewModel = ViewModelProvider(this)[EmptyViewModel::class.java]
        (binding.detailItem as TextInputEditText).filters = arrayOf(InputFilter.LengthFilter(19))
        // In the card-added flow the toolbar back button is shown and the skip link hidden;
        // otherwise the back button is hidden and skip is offered.
        if (isCardAddedFlow == true) {
            (binding.includedItem as ToolbarBinding).backButton.visibility = View.VISIBLE
            (binding.subtitleView as TextView).visibility = View.GONE
        } else {
            (binding.includedItem as ToolbarBinding).backButton.visibility = View.GONE
            (binding.subtitleView as TextView).visibility = View.VISIBLE
        }
        (binding.includedItem as ToolbarBinding).titleView.text =
            S4_2.p("sh_link_your_physical_card", null, 6)
        binding.titleText.text =
            S4_2.p("sh_enter_your_card_number", null, 6)
        (binding.detailItem as TextInputEditText).hint = "000000000"
        (binding.subtitleView as TextView).text = S4_2.p("sh_skip", null, 6)
        (binding.subtitleView as TextView).paintFlags =
            (binding.subtitleView as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        (binding.leadingItem as MaterialButton).text = S4_2.p("sh_confirm", null, 6)
        // A null at any step of this chain, including an empty data list, gives a null imageUrl;
        // loadImage is passed the placeholder drawable alongside it.
        val abConfigResponse: AbConfigResponse? =
            AppPreferences.getInstance().getAbConfig()
        val imageUrl: String? =
            abConfigResponse?.data?.getOrNull(0)?.abconfig?.data?.kPhysicalCardImage
        CommonUtils.loadImage(
            this,
            binding.imageItem as ImageView,
            imageUrl,
            DrawableIds.ic_new_card_placeholder
        )

        (binding.leadingItem as MaterialButton).setOnClickListener {
            onConfirm()
        }
        (binding.includedItem as ToolbarBinding).backButton.setOnClickListener {
            finish()
        }
        (binding.detailItem as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 6))
        (binding.trailingItem as ImageView).setOnClickListener {
                // If the permission is already granted, RequestPermission reports true without a
                // dialog, so the scanner opens directly.
                permissionLauncher.launch(cameraPermission)
        }

        (binding.subtitleView as TextView).setOnClickListener {
            // Skipping clears isCardAddedFlow before opening membership selection, and finish
            // removes this screen from the back stack.
            val i = Intent(this, SelectMembershipActivity::class.java)
            isCardAddedFlow = false
            startActivity(i)
            finish()
        }
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 5))
    }

    private fun onConfirm() {

        // The text is trimmed before sending, and isNewCard is always true here, so the request
        // status is always ACTIVE.
        val payload = linkNewCard(
            cardNumber = (binding.detailItem as TextInputEditText).text.toString().trim(),
            isNewCard = true
        )

        // Each tap creates a new callback and registers a new observer on whatever linkCard
        // returns, tied to this activity's lifecycle.
        viewModel?.linkCard(payload)?.observe(this, PhysicalLinkingCardCallback(this)::invoke)

    }

    /**
     * Called by the callback in update mode: marks onboarding completed, sets three consent flags
     * to "1", stamps onboarding_date with the current time in ISO format, and finishes only after
     * a successful update.
     */
    fun updateCustomer() {
        // linkedMapOf keeps insertion order, so "onboarding" comes first, followed by the three
        // consent keys added in apply.
        val genderMap =
            linkedMapOf<Any, Any>("onboarding" to "completed")

        val customer = AppUtils.buildCustomerRequest(
            genderMap.apply {
                put("age_consent", "1")
                put("goplus_tnc", "1")
                put("app_privacy_policy", "1")

            },
            linkedMapOf<Any, Any>(
                "onboarding_date" to
                        CommonUtils.isoDateFormat.format(Date())
            ),
            false, null, 0
        )
        (viewModel)?.updateCustomer2(customer)?.observe(this) { response ->
            val apiResponse = response as? ApiResponse
            // A response that is not an ApiResponse, or whose body is not a CustomerResponse, is
            // routed to handleApiError, possibly with a null apiResponse, and the screen stays
            // open.
            val responseBody = apiResponse?.responseBody
            if (responseBody !is CustomerResponse) {
                handleApiError(apiResponse, false)
                return@observe
            }

            // A null status or code also fails this check, since null != 200.
            if (responseBody.status?.code != 200) {
                handleApiError(apiResponse, false)
                return@observe
            }
            // The returned customer is merged before finish, so the screens that follow see the
            // updated record.
            AppUtils.mergeCustomerResponse(responseBody)
            finish()
        }

    }

    /**
     * The request that links [cardNumber] as a physical card; a new card is linked as ACTIVE,
     * which is also stored as the card status before the request is sent.
     */
    private fun linkNewCard(cardNumber: String, isNewCard: Boolean): PhysicalCardLinkRequest {
        val status = if (isNewCard) "ACTIVE" else "INACTIVE"
        // The status is saved before the request is sent, so it stays stored even if linking
        // fails.
        AppPreferences.saveString("physical_card_status", status)
        // The request carries a single Card entry with fixed "cardnumber" and "PhysicalCard"
        // strings.
        return PhysicalCardLinkRequest(
            arrayListOf(PhysicalCardLinkRequest.Card(cardNumber, "cardnumber", "PhysicalCard", status))
        )
    }

    /**
     * Inflates the layout by hand and looks up each required child in a fixed order, then builds
     * MultiLayoutBinding, sets viewBinding and returns 0.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_link_physical_card, null, false)
        // id is overwritten before each lookup, so at the throw it holds the first view that was
        // missing. For example, if edCardNumber is absent, the message names edCardNumber.
        var id = ViewIds.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnConfirm != null) {
            id = ViewIds.edCardNumber
            val edCardNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (edCardNumber != null) {
                id = ViewIds.imgBackground
                val imgBackground = ViewBindings.findChildViewById<ImageView>(view, id)
                if (imgBackground != null) {
                    id = ViewIds.ivCamera
                    val ivCamera = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivCamera != null) {
                        id = ViewIds.ivPhysicalCard
                        val ivPhysicalCard = ViewBindings.findChildViewById<CardView>(view, id)
                        if (ivPhysicalCard != null) {
                            id = ViewIds.layoutCardNumber
                            val layoutCardNumber =
                                ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (layoutCardNumber != null) {
                                id = ViewIds.tbr
                                val tbr = ViewBindings.findChildViewById<View>(view, id)
                                if (tbr != null) {
                                    // The toolbar container is wrapped in its own ToolbarBinding
                                    // and passed in as a nested binding.
                                    val toolbar = ToolbarBinding.bind(tbr)
                                    id = ViewIds.tvEnterCardNumber
                                    val tvEnterCardNumber =
                                        ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvEnterCardNumber != null) {
                                        id = ViewIds.tvSkip
                                        val tvSkip = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvSkip != null) {
                                            // The root view is cast to ConstraintLayout; any other
                                            // root type throws ClassCastException here.
                                            binding = MultiLayoutBinding(
                                                view as ConstraintLayout, btnConfirm, edCardNumber,
                                                imgBackground, ivCamera, ivPhysicalCard,
                                                layoutCardNumber, toolbar, tvEnterCardNumber, tvSkip
                                            )
                                            viewBinding = binding
                                            return 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a "package:type/name" string for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
