/*
 * Shows the user's address as a list of editable fields and saves it back as one "||"-joined
 * string. getLayoutId builds the view binding by hand. init loads the string saved under
 * "userAddress" into the view model's address items and publishes them through addressResult. The
 * addressResult observer copies the items into the adapter and installs a callback that enables
 * Continue only for valid, changed input. saveAddress joins the fields, sends the customer update
 * and, on status 200, either returns a result to the caller or shows an info screen, depending on
 * the static fromResult flag.
 */
package com.cynovia.crm.common.views.activities.address

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.FaqBinding
import app.ui.binding.ToolbarBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.config.AddressField
import com.cynovia.crm.common.view_models.AddressDetailsViewModel
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import com.cynovia.crm.india.views.activities.InfoActivity

class ProfileAddressActivity : BaseActivity() {
    lateinit var binding: FaqBinding
    lateinit var addressViewModel: AddressDetailsViewModel
    lateinit var adapter: AddressFieldAdapter
    /**
     * Inflates and binds the layout itself and returns 0 instead of a layout id; the binding's
     * rootView slot holds the Continue button and its icon slot holds the RecyclerView, and the
     * rest of the class casts them that way.
     */
    override fun getLayoutId(): Int {
        val root = layoutInflater.inflate(LayoutIds.profile_address_ui, null, false)
        var id = ViewIds.btnContinue
        val btnContinue = ViewBindings.findChildViewById<View>(root, id)
        if (btnContinue != null) {
            id = ViewIds.includeToolbar
            val includeToolbar = ViewBindings.findChildViewById<View>(root, id)
            if (includeToolbar != null) {
                val binding = ToolbarBinding.bind(includeToolbar)
                id = ViewIds.nestedScrollView
                val nestedScrollView = ViewBindings.findChildViewById<View>(root, id)
                if (nestedScrollView != null) {
                    id = ViewIds.rvInput
                    val rvInput = ViewBindings.findChildViewById<View>(root, id)
                    if (rvInput != null) {
                        val profileBinding =
                            FaqBinding(root as ConstraintLayout, btnContinue as MaterialButton, binding, nestedScrollView as NestedScrollView, rvInput as RecyclerView)
                        this.viewBinding = profileBinding
                        this.binding = profileBinding
                        return 0
                    }
                }
            }
        }
        // id still holds the last lookup, which is the first required child that was not found, so
        // the message names that view.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun init() {
        this.addressViewModel = ViewModelProvider(this).get(AddressDetailsViewModel::class.java)
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_your_address_title", null, 6))
        setSubTitle(S4_2.p("sh_your_address_subtitle", null, 6), false)
        (this.binding.rootView as MaterialButton).setText(S4_2.p("sh_enter_address_screen_button_label", null, 6))
        setButtonState(this.binding.rootView as MaterialButton, this, false)
        (this.binding.icon as RecyclerView).setLayoutManager(LinearLayoutManager(this))
        this.adapter = AddressFieldAdapter()
        (this.binding.icon as RecyclerView).setAdapter(this.adapter)
        val prefs = AppPreferences.prefs
        val oldAddress = prefs.getString("userAddress", null)
        // An absent or empty saved string marks a first entry, and saveAddress later uses this to
        // choose ADDRESS_SAVED over ADDRESS_UPDATED.
        this.addressViewModel.initialLoad = oldAddress == null || oldAddress.length == 0
        // The saved address keeps one field per "||"-separated part
        val addressParts = if (oldAddress != null) {
            // For example, "12 Main St||Springfield|| " splits into three parts that trim to "12
            // Main St", "Springfield" and "".
            oldAddress.split("||")
        } else null
        val addressLiveData = this.addressViewModel.addressResult
        if (addressParts == null) {
            addressLiveData.setValue(this.addressViewModel.getAddressItems())
        } else {
            val size = addressParts.size
            // Parts beyond the number of address items are ignored, and items with no matching
            // part keep their defaults.
            for (i in 0 until size) {
                if (i < this.addressViewModel.getAddressItems().size) {
                    this.addressViewModel.getAddressItems().get(i).value = addressParts.get(i).trim()
                    // Setting oldValue equal to value marks each loaded field as unchanged, so
                    // Continue stays disabled until the user edits something.
                    this.addressViewModel.getAddressItems().get(i).oldValue = addressParts.get(i).trim()
                }
            }
            addressLiveData.setValue(this.addressViewModel.getAddressItems())
        }
        setButtonState(this.binding.rootView as MaterialButton, this, false)
        val addressResult = this.addressViewModel.addressResult
        addressResult.observe(this, FunctionObserver({ result ->
            val fields = result as List<AddressField>
            val adapterFields = adapter.fields
            adapterFields.clear()
            adapterFields.addAll(fields)
            adapter.notifyDataSetChanged()
            val valueChangedCallback = adapter.valueChangedCallback
            // A callback installed by an earlier emission runs with the current validity before it
            // is replaced below.
            if (valueChangedCallback != null) {
                valueChangedCallback.invoke(adapter.areFieldsValid())
            }
            // Continue is enabled only for valid input that differs from the saved address
            adapter.valueChangedCallback = { isValid: Boolean ->
                val z = fields.any { it.value != it.oldValue }
                val z2 = isValid && z
                setButtonState(this.binding.rootView as MaterialButton, this, z2)
            }
        }, 22))
        (this.binding.rootView as MaterialButton).setOnClickListener(ActionClickListener(this, 1))

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 3))
        showProgressBar()
    }

    companion object {
        /**
         * Static, so every instance shares it; a caller must set it before the save completes to
         * get a result back instead of an info screen.
         */
        @JvmField
        var fromResult: Boolean = false

        @JvmStatic
        fun saveAddress(activity: ProfileAddressActivity) {
            val addressList: MutableList<String?> = ArrayList<String?>(activity.adapter.fields.size)
            for (field in activity.adapter.fields) {
                val aString = (field as AddressField).value
                // Blank values are stored as a single space so every field keeps its position:
                // ["A", "", "C"] becomes "A|| ||C", which init splits into three parts and trims
                // back to "".
                addressList.add(if (aString != null && !aString.isBlank()) field.value else " ")
            }
            val newAddress = addressList.joinToString("||")
            val customer = AppUtils.buildCustomerRequest(
                linkedMapOf(
                    "address" to newAddress
                ),
                null,
                true,
                null,
                10
            )
            // Each call observes a new response; only a CustomerResponse with status 200 has an
            // effect, and any other reply is ignored here.
            val responseData = activity.addressViewModel.updateCustomer2(customer)
            responseData.observe(activity,
                FunctionObserver({ apiResponse ->
                    apiResponse as ApiResponse
                    if (apiResponse.responseBody is CustomerResponse) {
                        val customerResponse = apiResponse.responseBody as CustomerResponse
                        val body2 = customerResponse.status
                        if (body2 != null) {
                            val code = body2.code
                            if (code != null && code == 200) {
                                // The returned customer data is merged and the profile screen is
                                // flagged before this screen finishes, so the profile sees the
                                // change.
                                AppUtils.mergeCustomerResponse(customerResponse)
                                ProfileDetailActivity.addressChanged = true
                                if (fromResult) {
                                    val data = Intent()
                                    data.putExtra("address_updated", "success")
                                    // -1 is Activity.RESULT_OK, and the "address_updated" extra
                                    // tells the caller that the save succeeded.
                                    activity.setResult(-1, data)
                                    activity.finish()
                                } else {
                                    if (activity.addressViewModel.initialLoad) {
                                        InfoActivity.show(activity, InfoScreens.ADDRESS_SAVED)
                                    } else {
                                        InfoActivity.show(activity, InfoScreens.ADDRESS_UPDATED)
                                    }
                                    activity.finish()
                                }
                            }
                        }
                    }
                }, 22))
        }
    }
}
