/*
 * Sets up the screen for entering a new phone number. getLayoutId checks three required views and
 * builds a FieldItemBinding. init then sets texts, disables the button, derives a country prefix
 * and its length from the selected country, caps the input length, loads the flag icon, and
 * attaches focus, click, text and accessibility helpers. countryPrefix and prefixLength are public
 * fields that CheckNumberCallback reads to strip the prefix from the typed number.
 */
package com.cynovia.crm.common.views.activities

import android.text.InputFilter
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.shell.MultiplexHandler
import app.ui.binding.FieldItemBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.view_models.ProfileViewModel

class EditNumberActivity : BaseActivity() {

    lateinit var profileViewModel: ProfileViewModel

    /**
     * Stays null, and prefixLength stays 0, when the selected country has no country code.
     */
    @JvmField
    var countryPrefix: String? = null

    @JvmField
    var prefixLength: Int = 0

    /**
     * Read by CheckNumberCallback; touching it before getLayoutId runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FieldItemBinding

    override fun getLayoutId(): Int {
        val layout = layoutInflater.inflate(LayoutIds.activity_edit_number, null, false)

        val btnGenerateOTPEditPhone = ViewBindings.findChildViewById<MaterialButton>(layout, ViewIds.btnGenerateOTPEditPhone)
        val edNewPhoneNumber = ViewBindings.findChildViewById<TextInputEditText>(layout, ViewIds.edNewPhoneNumber)
        val edNewPhoneNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(layout, ViewIds.edNewPhoneNumberLayout)

        // Reports the first required view that is missing, in layout order
        val missingId = listOf(
            ViewIds.btnGenerateOTPEditPhone to btnGenerateOTPEditPhone,
            ViewIds.edNewPhoneNumber to edNewPhoneNumber,
            ViewIds.edNewPhoneNumberLayout to edNewPhoneNumberLayout,
        ).firstOrNull { it.second == null }?.first
        if (missingId != null) {
            val resourceName = layout.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The !! operators cannot fail after the missing-view check, and the layout's root must be
        // a LinearLayout or the cast throws.
        binding = FieldItemBinding(
            layout as LinearLayout,
            btnGenerateOTPEditPhone!!,
            edNewPhoneNumber!!,
            edNewPhoneNumberLayout!!,
            1
        )

        viewBinding = binding

        return 0
    }

    override fun init() {
        setupToolbar(false)

        setTitleText(S4_2.p("sh_enter_new_number", null, 6))
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)


        (binding.thirdItem as TextInputLayout).hint = S4_2.p("sh_phone_number", null, 6)
        (binding.firstItem as MaterialButton).text = S4_2.p("sh_generate_otp", null, 6)

        // The button starts disabled.
        BaseActivity.setViewEnabled(binding.firstItem as MaterialButton, false)
        countryInformation = AppPreferences.getSelectedCountry()
        // Requires a selected country: countryInformation!! throws NullPointerException if
        // AppPreferences returned none.
        if (countryInformation!!.countrycode != null) {
            // A trailing space is appended, so a code of "+91" gives the prefix "+91 " and a
            // prefixLength of 4.
            countryPrefix = countryInformation!!.countrycode + " "
            countryPrefix?.let {
                this.prefixLength = it.length
            }
        }

        (binding.secondItem as TextInputEditText).setOnFocusChangeListener(FocusChangeListener(this, 0))

        (binding.secondItem as TextInputEditText).filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(countryInformation!!.regexmaxlength + prefixLength)
        )

        // Only the first flag entry is used, and only when the list is non-empty.
        countryInformation!!.countryflag?.let { flags ->
            if (flags.isNotEmpty()) {
                CommonUtils.loadStartIcon(this, binding.thirdItem as TextInputLayout, flags[0], 42)
            }
        }

        setupNetworkLiveData(MultiplexHandler(22))
        (binding.firstItem as MaterialButton).setOnClickListener(ActionClickListener(this, 0))


        (binding.secondItem as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 0))

        (binding.secondItem as TextInputEditText).accessibilityDelegate =
            MultiScreenAccessibilityDelegate(this, 0)

    }




    companion object {
        @JvmField
        val companionRef = PumpAndOrderNavigation
    }
}
