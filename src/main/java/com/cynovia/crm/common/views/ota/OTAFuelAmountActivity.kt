/*
 * Fragment that shows the fuel amounts from its shared companion list in a three-column grid and
 * lets the member pick one. Both the adapter's tap listener and the preselection loop in
 * onViewCreated store the pick and enable the continue button. Pressing the button with the
 * checkbox ticked sends the amount through LoginViewModel, then queues background API work once
 * the call reports back. The companion list must be filled before the view is created.
 */
package com.cynovia.crm.common.views.ota

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.response.ota.FuelAmountData
import com.cynovia.crm.common.view_models.LoginViewModel
import databinding.FuelSelectionBinding
import com.cynovia.crm.common.services.ApiWorkScheduler
import res.R

class OTAFuelAmountActivity : Fragment(), ValidityCheck {
    companion object {
        /**
         * Shared by every instance through the companion; being lateinit, reading it in
         * onViewCreated before anything assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var fuelAmountData: ArrayList<FuelAmountData>
        /**
         * Only a non-null value lets updatePreferredAmount send anything.
         */
        var selectedFuelType: String? = null
        var selectedStore: StoreWIthDistance? = null
    }

    /**
     * The getter always yields false, so isValid always returns false as well.
     */
    val isPreferredAmountLocked: Boolean
        get() = false

    // The OTA host lets back through only while this is false.
    override fun isValid(): Boolean = isPreferredAmountLocked

    lateinit var binding: FuelSelectionBinding
    private var adapter: FuelAmountAdapter? = null
    /**
     * Sent as preferred_amount_ota; stays empty until a tile is tapped or a preselected entry is
     * found.
     */
    private var selectedAmountId = ""
    private var selectedAmount: String? = ""
    private var selectedTitle: String? = ""
    private var loginViewModel: LoginViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FuelSelectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolabr.titleView.text = S4_2.p("sh_select_fuel_amount")
        binding.toolabr.backButton.visibility = View.VISIBLE
        binding.toolabr.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        binding.tvDefaultInfo.text = S4_2.p("sh_pre_set_fuel_amount")

        // ✨ Use Grid Layout
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.rvFuelSelection.layoutManager = gridLayoutManager
        // With three spans and each item taking one, seven amounts lay out as rows of 3, 3 and 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1 // Every item takes 1 column (3 per row)
            }
        }

        binding.tvInfoText.text = S4_2.p("sh_amount_info")
        binding.btnContinue.text = S4_2.p("sh_continue")
        binding.checkbox.text = S4_2.p("sh_set_selection")
        binding.tvFuelSelectionInfo.text = S4_2.p("sh_selection_amount_change")

        // A tap records the tile's amount, id and title and turns the button yellow and enabled;
        // the listener's first and last arguments are ignored.
        adapter =
            FuelAmountAdapter(fuelAmountData, AmountSelectListener { _, amount, id, title, _ ->
                selectedAmount = amount
                selectedAmountId = id
                selectedTitle = title.toString()
                binding.btnContinue.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.yellowShell))
                binding.btnContinue.isClickable = true
                binding.btnContinue.isEnabled = true
            })

        binding.rvFuelSelection.adapter = adapter

        // Disabled first, so the button stays off unless a tile is tapped or the loop below finds
        // a preselected entry.
        binding.btnContinue.isClickable = false
        binding.btnContinue.isEnabled = false
        // If several entries are marked selected, the last one wins; for these the amount string
        // also serves as the id.
        for (fuel in fuelAmountData) {
            if (fuel.isSelected == true) {
                selectedAmount = fuel.amount
                selectedAmountId = fuel.amount.orEmpty()
                selectedTitle = fuel.title

                binding.btnContinue.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    R.color.yellowShell))
                binding.btnContinue.isClickable = true
                binding.btnContinue.isEnabled = true
            }
        }
        // Checked while the member has a default (preferred) amount saved.
        binding.checkbox.isChecked = !AppPreferences.prefs.getString("userOtaPreferredAmount", null).isNullOrEmpty()
        binding.btnContinue.setOnClickListener {
            // Unticked, the chosen amount is not saved as the default.
            if (!binding.checkbox.isChecked) return@setOnClickListener
            updatePreferredAmount()
        }
    }

    /**
     * Does nothing while selectedFuelType is null. The observer is tied to viewLifecycleOwner, and
     * every result it receives enqueues API work for the hosting activity.
     */
    private fun updatePreferredAmount() {
        selectedFuelType?.let {
            // The amount goes to the member's preferred_amount_ota field, as the confirm screen saves it.
            loginViewModel!!.updateCustomer2(AppUtils.buildCustomerRequest(null, linkedMapOf("preferred_amount_ota" to selectedAmountId), false, null, 13))
                .observe(viewLifecycleOwner) {
                    val activity = requireActivity()
                    ApiWorkScheduler.enqueueApiWork(activity, true, false, false, "", false)
                }
        }
    }
}
