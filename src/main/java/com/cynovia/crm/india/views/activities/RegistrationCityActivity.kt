/*
 * Lets a user pick a state, then a city, from two dropdowns, checks that the pair exists in the
 * location data, and saves it to the customer profile. init labels the views and restores the last
 * saved pair from AppPreferences. It binds the dropdowns to adapters over stateList and cityList,
 * and it asks for location data from the network callback. locationData fills cityMap and
 * stateList from the server, and the state field's watcher swaps cityList to the chosen state's
 * cities. updateLocation checks the fields against those lists, sends both values, stores the
 * returned values in AppPreferences and closes the screen.
 */
package com.cynovia.crm.india.views.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiItemBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LocationData
import com.cynovia.crm.common.view_models.RegistrationViewModel
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds

class RegistrationCityActivity : BaseActivity() {

    /**
     * Assigned in getLayoutId and read by init and every later method through casts of its views,
     * so it must be set before init runs.
     */
    lateinit var binding: MultiItemBinding
    var stateAdapter: ArrayAdapter<String>? = null
    var cityAdapter: ArrayAdapter<String>? = null
    var viewModel: RegistrationViewModel? = null
    /**
     * Maps each state name to its sorted city list; locationData rebuilds it and the state field's
     * watcher reads it on every edit.
     */
    val cityMap = HashMap<String, List<String>>()
    /**
     * The state adapter wraps this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    val stateList = ArrayList<String>()
    /**
     * Holds only the cities of the state currently in the state field; the city adapter wraps it
     * and updateLocation checks against it.
     */
    val cityList = ArrayList<String>()

    companion object {
        // Starts the screen with no extras; the prefilled state and city come from AppPreferences
        // in init instead.
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RegistrationCityActivity::class.java))
        }

        /** The "next" action: checks and saves the chosen state and city. */
        @JvmStatic
        fun onNextClick(activity: RegistrationCityActivity) = activity.updateLocation()

        /** Loads the states and cities (the network-available callback). */
        @JvmStatic
        fun observeLocationData(activity: RegistrationCityActivity) = activity.locationData()
    }

    override fun init() {
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_residence_title", null, 6))
        showProgressBar()
        // Obtained before any fetch or save; locationData and updateLocation reach it only through
        // safe calls.
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
        (binding.footerView as TextInputLayout).hint = S4_2.p("sh_state_mand", null, 6)
        (binding.primaryView as AutoCompleteTextView).contentDescription = S4_2.p("sh_talkback_state", null, 6)
        (binding.secondaryView as TextInputLayout).hint = S4_2.p("sh_city_mand", null, 6)
        (binding.contentView as AutoCompleteTextView).contentDescription = S4_2.p("sh_talkback_city", null, 6)
        (binding.titleView as MaterialButton).text = S4_2.p("sh_save", null, 6)
        hideProgressBar()
        // The prefill runs before the adapters and text watchers are attached, so the state
        // watcher does not fire here and cityList stays empty until locationData fills it for the
        // state already in the field.
        val prefState = AppPreferences.getString("userState", null)
        val prefCity = AppPreferences.getString("userCity", null)
        if (!TextUtils.isEmpty(prefState)) {
            (binding.primaryView as AutoCompleteTextView).setText(prefState)
        }
        if (!TextUtils.isEmpty(prefCity)) {
            (binding.contentView as AutoCompleteTextView).setText(prefCity)
        }
        // Both adapters show stateList and cityList directly. The key listeners are removed
        // further down, so neither field can be typed into, and values come only from dropdown
        // picks or the prefill.
        stateAdapter = ArrayAdapter(
            this,
            LayoutIds.simple_dropdown_item_1line,
            ViewIds.text1,
            stateList
        )
        cityAdapter = ArrayAdapter(
            this,
            LayoutIds.simple_dropdown_item_1line,
            ViewIds.text1,
            cityList
        )
        (binding.primaryView as AutoCompleteTextView).setAdapter(stateAdapter)
        (binding.contentView as AutoCompleteTextView).setAdapter(cityAdapter)
        (binding.primaryView as AutoCompleteTextView).keyListener = null
        (binding.contentView as AutoCompleteTextView).keyListener = null
        // locationData runs on this callback and again on any later one, but it only fetches while
        // the view model does not report cities and states as loaded.
        setupNetworkLiveData {
            locationData()
        }

        (binding.titleView as MaterialButton).setOnClickListener {
            updateLocation()
        }

        (binding.primaryView as AutoCompleteTextView).addTextChangedListener(
            object : TextWatcher {
                // Any edit of the state clears its error styling and swaps cityList to that
                // state's cities; a name missing from cityMap leaves cityList empty. The city
                // field is not cleared, so a city kept from the former state fails the check in
                // updateLocation unless the new state also lists it.
                override fun afterTextChanged(s: Editable?) {
                    (binding.footerView as TextInputLayout).setHelperText(null)
                    (binding.footerView as TextInputLayout).setBoxStrokeColorStateList(
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                    )
                    (binding.footerView as TextInputLayout).hintTextColor =
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                    // Offer the cities of the chosen state
                    cityList.clear()
                    cityMap[s.toString()]?.let { cityList.addAll(it) }
                    cityAdapter?.notifyDataSetChanged()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                // Changing the state also clears the city error styling that updateLocation may
                // have set.
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    (binding.secondaryView as TextInputLayout).setHelperText(null)
                    (binding.secondaryView as TextInputLayout).setBoxStrokeColorStateList(
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                    )
                    (binding.secondaryView as TextInputLayout).hintTextColor =
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                }

            }
        )

        (binding.contentView as AutoCompleteTextView).addTextChangedListener(
            object : TextWatcher {
                // An edit of the city resets the state layout's styling here and the city layout's
                // styling in onTextChanged below.
                override fun afterTextChanged(s: Editable?) {
                    (binding.footerView as TextInputLayout).setHelperText(null)
                    (binding.footerView as TextInputLayout).setBoxStrokeColorStateList(
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                    )
                    (binding.footerView as TextInputLayout).hintTextColor =
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    (binding.secondaryView as TextInputLayout).setHelperText(null)
                    (binding.secondaryView as TextInputLayout).setBoxStrokeColorStateList(
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                    )
                    (binding.secondaryView as TextInputLayout).hintTextColor =
                        ColorStateList.valueOf(getColor(ColorIds.colorPrimary))
                }

            }
        )

    }

    // Binds the views of the layout; the binding is used instead of a layout id
    override fun getLayoutId(): Int {
        // Each required view is looked up in turn, and id always holds the last id tried. On a
        // miss, the exception therefore names the first view that is absent.
        val view = layoutInflater.inflate(LayoutIds.activity_registration_city, null, false)
        var id = ViewIds.btnNextCity
        val btnNextCity = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnNextCity != null) {
            id = ViewIds.ddCity
            val ddCity = ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
            if (ddCity != null) {
                id = ViewIds.ddState
                val ddState = ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
                if (ddState != null) {
                    id = ViewIds.layoutCity
                    val layoutCity = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (layoutCity != null) {
                        id = ViewIds.layoutState
                        val layoutState = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                        if (layoutState != null) {
                            binding = MultiItemBinding(
                                view as LinearLayout,
                                btnNextCity,
                                ddCity,
                                ddState,
                                layoutCity,
                                layoutState,
                                6
                            )
                            viewBinding = binding
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun locationData() {
        // With a null view model the condition holds, but the safe calls make the branch do
        // nothing.
        if (viewModel?.hasCitiesAndStates != true) {
            viewModel?.getCitiesAndStates2()
                ?.observe(this) { result ->
                    val apiResponse = result as ApiResponse
                    // Only a LocationData body with status 200 is used; any other body or status
                    // goes to handleApiError. A 200 with a null or empty data list changes nothing
                    // and leaves the lists as they were.
                    if (apiResponse.responseBody is LocationData) {
                        val locationData = apiResponse.responseBody as LocationData
                        if (locationData.status == 200) {
                            val locations = locationData.data
                            if (!locations.isNullOrEmpty()) {
                                cityMap.clear()
                                // cityList is emptied here and refilled below with the cities of
                                // the state already in the field, if any.
                                cityList.clear()
                                stateList.clear()
                                locationData.data?.forEach {
                                    // Splits on commas and trims spaces around them, e.g. "B ,
                                    // A,C" gives [B, A, C], which is sorted to [A, B, C]; a null
                                    // city yields an empty list.
                                    val cities =
                                        it.city?.split("\\s*,\\s*".toRegex())?.toMutableList()
                                            ?: arrayListOf()
                                    cities.sort()
                                    // The entry equal to the sh_city_others text moves from its
                                    // sorted place to the end, e.g. [A, X, Z], with X being that
                                    // text, becomes [A, Z, X].
                                    if (cities.contains(S4_2.p("sh_city_others", null, 6))) {
                                        cities.remove(S4_2.p("sh_city_others", null, 6))
                                        cities.add(S4_2.p("sh_city_others", null, 6))
                                    }
                                    // An entry with a null state is dropped. A state seen twice is
                                    // added to stateList twice, while cityMap keeps only the later
                                    // entry's cities.
                                    it.state?.let { state ->
                                        cityMap[state] = cities
                                        stateList.add(state)
                                    }
                                }
                                // String sorting is case-sensitive, so uppercase initials come
                                // before lowercase ones. The sh_rest_of_india text is then moved
                                // to the end, the same way as the city entry above.
                                stateList.sort()
                                if (stateList.contains(S4_2.p("sh_rest_of_india", null, 6))) {
                                    stateList.remove(S4_2.p("sh_rest_of_india", null, 6))
                                    stateList.add(S4_2.p("sh_rest_of_india", null, 6))
                                }
                                // Refills cityList for the state already in the field, such as the
                                // prefill from AppPreferences, because the state watcher only
                                // rebuilds it on later edits.
                                cityMap[(binding.primaryView as AutoCompleteTextView).text.toString()]
                                    ?.let { cityList.addAll(it) }
                                stateAdapter?.notifyDataSetChanged()
                                cityAdapter?.notifyDataSetChanged()
                                showProgressBar()
                            }
                        } else {
                            handleApiError(apiResponse, false)
                        }
                    } else {
                        handleApiError(apiResponse, false)
                    }
                }
        }

    }

    private fun updateLocation() {
        // The state passes only if it exactly matches an entry of stateList. Before location data
        // arrives, stateList is empty, so even a prefilled state fails and shows the error.
        if ((binding.primaryView as AutoCompleteTextView).text.toString()
                .isEmpty() || !stateList.contains((binding.primaryView as AutoCompleteTextView).text.toString())
        ) {
            (binding.footerView as TextInputLayout).helperText = S4_2.p("sh_state_error", null, 6)
            (binding.footerView as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
            (binding.footerView as TextInputLayout).hintTextColor =
                ColorStateList.valueOf(getColor(ColorIds.colorAccent))
            return
        }
        // The city must be in cityList, which holds only the current state's cities, so a city
        // belonging to a different state is refused.
        if ((binding.contentView as AutoCompleteTextView).text.toString()
                .isEmpty() || !cityList.contains((binding.contentView as AutoCompleteTextView).text.toString())
        ) {
            (binding.secondaryView as TextInputLayout).helperText = S4_2.p("sh_city_error", null, 6)
            (binding.secondaryView as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
            (binding.secondaryView as TextInputLayout).hintTextColor =
                ColorStateList.valueOf(getColor(ColorIds.colorAccent))
            return
        }
        hideProgressBar()
        // Both values are sent twice, once as custom fields and once as basic state and city
        // fields. linkedMapOf keeps their insertion order.
        val customField = linkedMapOf<Any, Any>(
            Pair("state_name_cf", (binding.primaryView as AutoCompleteTextView).text.toString()),
            Pair("city_name_cf", (binding.contentView as AutoCompleteTextView).text.toString())

        )
        val basicField = linkedMapOf<Any, Any>(
            Pair("state", (binding.primaryView as AutoCompleteTextView).text.toString()),
            Pair("city", (binding.contentView as AutoCompleteTextView).text.toString())
        )
        val customerRequest = AppUtils.buildCustomerRequest(
            customField,
            basicField,
            false,
            null,
            0
        )
        viewModel?.updateCustomer2(customerRequest)?.observe(this) { result ->
            val apiResponse = result as ApiResponse
            showProgressBar()
            if (apiResponse.responseBody is CustomerResponse) {
                val genericResponse = apiResponse.responseBody as CustomerResponse
                // On code 200 the stored preferences come from the state and city extended fields
                // of the first returned customer, matched ignoring case, not from the typed text.
                // If the response lacks those fields, or extendedFields is null, AppPreferences
                // keeps its old values.
                if (genericResponse.status?.code != null && genericResponse.status?.code == 200) {
                    val customer = genericResponse.customers
                        ?.customer?.get(0)
                        ?.extendedFields?.field ?: arrayListOf()
                    customer.forEach {
                        if (it.name.equals("state", ignoreCase = true)) {
                            AppPreferences.saveString(
                                "userState", it.value
                            )
                        }
                        if (it.name.equals("city", ignoreCase = true)) {
                            AppPreferences.saveString(
                                "userCity", it.value
                            )
                        }
                    }
                    // The ProfileDetailActivity flag is set before this screen finishes.
                    ProfileDetailActivity.dobChanged = true
                    finish()

                } else {
                    // A null status or any code other than 200 leaves the screen open and goes to
                    // handleApiError.
                    handleApiError(apiResponse, false)
                }
            } else {
                handleApiError(apiResponse, false)
            }
        }
    }

}
