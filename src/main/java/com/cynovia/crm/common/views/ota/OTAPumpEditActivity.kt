/*
 * Shows a pay-at-pump entry screen where the user types a pump number for a station, and lets them
 * continue once the fuel amounts have loaded. onCreateView builds the binding by hand.
 * onViewCreated fills in the texts, starts the amount fetch on OTAViewModel and wires the
 * listeners. The observer reorders the returned amounts and marks the saved preferred one. Two
 * flags, amountLoaded and pumpNumberValid, both feed updateButtonState, so the button is enabled
 * only when both are true, and companion fields carry the station in and the pump number and
 * amount list out to the next screen.
 */
package com.cynovia.crm.common.views.ota

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.ota.FuelAmountData
import com.cynovia.crm.common.model.response.ota.FuelAmountInfo
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.OTAViewModel
import databinding.OTAPumpEditBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.enums.InfoScreens
import config.CountryUtils
import androidx.core.text.HtmlCompat
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds

class OTAPumpEditActivity : Fragment(), ValidityCheck {

    /**
     * These fields are shared by every instance. stationInfo must be assigned before onViewCreated
     * runs, or reading it throws because it is lateinit. selectedPumpNumber and fuelAmountList are
     * written on the button click for the screen shown next.
     */
    companion object {
        lateinit var stationInfo: StoreWIthDistance
        var pumpFlag = false
        var fuelAmountList: ArrayList<FuelAmountData>? = null
        var selectedPumpNumber: String? = null
    }

    private lateinit var viewModel: OTAViewModel
    private lateinit var binding: OTAPumpEditBinding
    /**
     * Amount of the last entry titled full_tank in the fetched list; it stays null if there is
     * none.
     */
    private var selectedAmount: String? = null
    /**
     * Set only when a FuelAmountInfo with non-null data arrives; until then the button stays
     * disabled whatever is typed.
     */
    private var amountLoaded = false
    /**
     * True while the pump field holds any text; only emptiness is checked, not whether the text is
     * digits.
     */
    private var pumpNumberValid = false
    /**
     * Reordered amount list from the observer, handed to fuelAmountList on click; it is empty
     * until the amounts load.
     */
    private var fuelAmounts: ArrayList<FuelAmountData> = ArrayList()

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, then each required child is looked up in turn; id always
        // holds the last one tried, so the exception below names the first missing view.
        val view = layoutInflater.inflate(LayoutIds.fragment_pump_edit, null, false)
        var id = ViewIds.btnSelectPump
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = ViewIds.containers
            val containers = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (containers != null) {
                id = ViewIds.edPumpNumber
                val edPumpNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (edPumpNumber != null) {
                    id = ViewIds.edPumpNumberLayout
                    val edPumpNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (edPumpNumberLayout != null) {
                        id = ViewIds.ivReedemPoints
                        val ivReedemPoints = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivReedemPoints != null) {
                            id = ViewIds.progress_bar_pump
                            val progressBarView = ViewBindings.findChildViewById<View>(view, id)
                            if (progressBarView != null) {
                                val progressBarVeiew = TrophyProgressBinding.bindProgress(progressBarView)
                                id = ViewIds.toolabr
                                val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                if (toolbarView != null) {
                                    val toolbar = ToolbarBinding.bind(toolbarView)
                                    id = ViewIds.tvDescription
                                    val tvDescription = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvDescription != null) {
                                        id = ViewIds.tvInfoTexto
                                        val tvInfoTexto = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                        if (tvInfoTexto != null) {
                                            id = ViewIds.tvStationName
                                            val tvStationName = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvStationName != null) {
                                                // Reached only when all ten child lookups succeed;
                                                // the root must be a ConstraintLayout or the cast
                                                // throws.
                                                binding = OTAPumpEditBinding(
                                                    view as ConstraintLayout,
                                                    button,
                                                    containers,
                                                    edPumpNumber,
                                                    edPumpNumberLayout,
                                                    ivReedemPoints,
                                                    progressBarVeiew,
                                                    toolbar,
                                                    tvDescription,
                                                    tvInfoTexto,
                                                    tvStationName
                                                )
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first lookup that returned null; for example, if tvDescription is absent,
        // the message names its resource and the later views are never checked.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * Runs after onViewCreated and on every return to this screen. Clearing the field fires the
     * text watcher, which sets pumpNumberValid to false and disables the button, so a previous
     * pump number is never carried over.
     */
    override fun onResume() {
        super.onResume()
        (binding.edPumpNumber as TextInputEditText).setText("")
        (binding.edPumpNumber as TextInputEditText).setHint("00")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the fetch and its LiveData belong to this screen's own
        // OTAViewModel instance.
        viewModel = ViewModelProvider(this)[OTAViewModel::class.java]
        ((binding.toolbar as ToolbarBinding).backButton as ImageView).visibility = View.VISIBLE
        (binding.edPumpNumber as TextInputEditText).hint = "00"
        // Reads the companion stationInfo, which throws if it was never assigned.
        binding.tvStationName.text = stationInfo.storeName
        binding.tvDescription.text = S4_2.p("sh_pay_at_pump")
        ((binding.toolbar as ToolbarBinding).titleView as TextView).text =
            S4_2.p("sh_enter_pump_number")
        val whereToFind = S4_2.p("sh_where_to_find_android")
        (binding.tvInfoTexto as AppCompatTextView).text = try {
            // On API 24 and up the HTML is parsed in legacy mode, and below that with the
            // single-argument call; any parse exception leaves the info text empty instead of
            // crashing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlCompat.fromHtml(
                whereToFind, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            else Html.fromHtml(whereToFind)
        } catch (exception: Exception) {
            SpannableStringBuilder("")
        }

        (binding.button as MaterialButton).text = S4_2.p("sh_select_pump")
        (binding.edPumpNumber as TextInputEditText).requestFocus()
        (binding.edPumpNumber as TextInputEditText).onFocusChangeListener =
            View.OnFocusChangeListener { _, focused ->
                if (!amountLoaded || (binding.edPumpNumber as TextInputEditText).text.isNullOrEmpty()) {
                    (binding.button as MaterialButton).isClickable = false
                    (binding.button as MaterialButton).isEnabled = false
                    // The colour is set only while a context exists. This listener disables the
                    // button on empty text rather than on pumpNumberValid, which tracks the same
                    // condition.
                    context?.let {
                        (binding.button as MaterialButton).setBackgroundColor(
                            ContextCompat.getColor(it, ColorIds.colorRipple)
                        )
                    }
                } else {
                    (binding.button as MaterialButton).isEnabled = true
                    (binding.button as MaterialButton).isClickable = true
                    context?.let {
                        (binding.button as MaterialButton).setBackgroundColor(
                            ContextCompat.getColor(it, ColorIds.yellowShell)
                        )
                    }
                }
            }

        // the host must be a BaseActivity
        activity as BaseActivity
        // The progress overlay is shown before the fetch starts and hidden at the top of the
        // observer for any response, including null or unexpected ones.
        BaseActivity.setProgressVisible(
            (binding.progressBar as TrophyProgressBinding).secondView as FrameLayout,
            true
        )
        // The fetch starts before the observer is registered; LiveData delivers its current value
        // once observed, and the observer is tied to the view lifecycle so it stops after the view
        // is destroyed.
        viewModel.fetchFuelAmount()
        viewModel.fuelAmount.observe(viewLifecycleOwner) { apiResponse ->
            activity as BaseActivity
            BaseActivity.setProgressVisible(
                (binding.progressBar as TrophyProgressBinding).secondView as FrameLayout,
                false
            )
            // Only a FuelAmountInfo body is handled; a null response or any other body leaves
            // amountLoaded false, so the button stays disabled.
            when (val data = (apiResponse as ApiResponse?)?.responseBody) {
                is FuelAmountInfo -> {
                    val fuelAmountData = data.data
                    // A null list is ignored the same way, but an empty list still counts as
                    // loaded.
                    if (fuelAmountData != null) {
                        val fullTank = ArrayList<FuelAmountData>()
                        fullTank.clear()
                        if (fuelAmountData.isNotEmpty()) {
                            // Each entry titled full_tank is set aside and its amount kept as
                            // selectedAmount, with the last one winning; every entry whose amount
                            // equals the saved preference is flagged selected.
                            for (data in fuelAmountData) {
                                if (data.title == "full_tank") {
                                    fullTank.add(data)
                                    selectedAmount = data.amount
                                }
                                // AppPreferences.getInstance() runs before
                                // AppPreferences.prefs is read.
                                AppPreferences.getInstance()
                                val lastAmount =
                                    AppPreferences.prefs.getString("userOtaPreferredAmount", null)
                                // With no saved preference, or an empty one, nothing is flagged;
                                // several entries sharing that amount are all flagged.
                                if (TextUtils.isEmpty(lastAmount).not() && data.amount == lastAmount) {
                                    data.selected = true
                                }
                            }
                        }
                        // Full-tank entries are removed and only the first is appended, so it
                        // always ends the list: [10, full_tank, 20] becomes [10, 20, full_tank],
                        // and a second full_tank entry is dropped.
                        fuelAmountData.removeAll(fullTank.toSet())
                        if (!fullTank.isNullOrEmpty()) {
                            with(fullTank) {
                                fuelAmountData.add(get(0) ?: return@with)
                            }
                        }
                        // The list is kept by reference, so the selected flags set above travel
                        // with it into fuelAmountList.
                        fuelAmounts = fuelAmountData
                        amountLoaded = true
                        // Re-checked here because the user may already have typed a pump number
                        // before the amounts arrived.
                        updateButtonState(this@OTAPumpEditActivity)
                    }
                }

                else -> {}

            }
        }

        ((binding.toolbar as ToolbarBinding).backButton as ImageView).setOnClickListener {
            activity?.onBackPressed()
        }

        (binding.edPumpNumber as TextInputEditText).addTextChangedListener {
            pumpNumberValid = !it.isNullOrEmpty()
            // Inside this lambda, this is the fragment, so both flags are checked on every text
            // change.
            updateButtonState(this)
        }

        (binding.tvInfoTexto as AppCompatTextView).setOnClickListener {
            // The country name may be null when no country information is available; it is passed
            // on as is.
            CountryNavigation.openInfo(requireActivity(), CountryUtils.getCountryInformation()?.countryname, InfoScreens.OTA_SELECT_PUMP_INFO)
        }
        (binding.button as MaterialButton).setOnClickListener {
            // The pump number and amounts are published through the companion before the next
            // fragment is shown, so that screen can read them; the host must be an OTABaseActivity
            // or the cast throws.
            selectedPumpNumber = (binding.edPumpNumber as TextInputEditText).text.toString()
            fuelAmountList = fuelAmounts
            (activity as OTABaseActivity).showFragment(
                S4_2.x(stationInfo)
            )
        }
    }

    override fun isValid(): Boolean {
        return false
    }

    /**
     * Single place that maps the two flags to the button. It is enabled and clickable with the
     * yellowShell colour only when the amounts are loaded and the field is non-empty; otherwise it
     * is disabled with colorRipple. The colours apply only while a context exists.
     */
    private fun updateButtonState(fragment: OTAPumpEditActivity) {
        with(fragment) {
            if (amountLoaded && pumpNumberValid) {
                (binding.button as MaterialButton).isClickable = true
                (binding.button as MaterialButton).isEnabled = true
                context?.let {
                    (binding.button as MaterialButton).setBackgroundColor(
                        ContextCompat.getColor(it, ColorIds.yellowShell)
                    )
                }
            } else {
                (binding.button as MaterialButton).isClickable = false
                (binding.button as MaterialButton).isEnabled = false
                context?.let {
                    (binding.button as MaterialButton).setBackgroundColor(
                        ContextCompat.getColor(it, ColorIds.colorRipple)
                    )
                }
            }
        }
    }
}
