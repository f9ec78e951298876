/*
 * Handles a fuel-amount API response and ignores bodies that are not FuelAmountInfo or that have
 * null data. The list becomes the fragment's fuelAmountData, and the first "full_tank" entry sets
 * maxFuelAmount. A blank entry is appended, and a 12-column grid with a FuelAmountAdapter is
 * installed after any stored preferred amount is marked selected.
 */
package com.cynovia.crm.common.views.ota

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.ota.FuelAmountData
import com.cynovia.crm.common.model.response.ota.FuelAmountInfo

/** Fills the fuel amount grid and preselects the user's preferred amount. */
internal class FuelAmountsObserver(private val fragment: ConfirmFuelSelectionFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Unchecked cast, so a null or non-ApiResponse value throws here.
        val res = value as ApiResponse
        when (res.responseBody) {
            is FuelAmountInfo -> {
                (res.responseBody as FuelAmountInfo).data?.let {
                    fragment.fuelAmountData = it
                    val fullTankList = ArrayList<FuelAmountData>()
                    for (list in it) {
                        if (list.title == "full_tank") {
                            fullTankList.add(list)
                        }
                    }
                    // Only the first full_tank entry is used; with none, maxFuelAmount keeps its
                    // previous value.
                    if (fullTankList.isNotEmpty()) {
                        fragment.maxFuelAmount = fullTankList[0].amount
                    }
                    fragment.amountRequired = true
                    val fuelAmountData = FuelAmountData(null, null, false)
                    // The blank entry is added only when the last item has a non-null title, so a
                    // list that already ends with a blank is not extended; an empty list gives
                    // null from lastOrNull and gets nothing.
                    if (fragment.fuelAmountData.lastOrNull()?.title != null) {
                        fragment.fuelAmountData.add(fuelAmountData)
                    }
                    val layoutManager = GridLayoutManager(fragment.context, 12)
                    // FuelAmountSpanSizeLookup decides how many of the 12 spans each item takes.
                    layoutManager.spanSizeLookup = FuelAmountSpanSizeLookup(fragment)
                    fragment.binding.rvFuelSelection.layoutManager = layoutManager
                    fragment.fuelAmountProvider =
                        FuelAmountAdapter(fragment.fuelAmountData, fragment.maxFuelAmount, FragmentHolder(fragment))

                    if (!fragment.fuelAmountData.isNullOrEmpty()) {
                        AppPreferences.getInstance()
                        val storedAmount = AppPreferences.prefs.getString("userOtaPreferredAmount", null)
                        // Only the first matching amount is selected, but the stored amount still
                        // goes to setCustomAmount when nothing matched.
                        if (!TextUtils.isEmpty(storedAmount)) {
                            for (amount in fragment.fuelAmountData) {
                                if (amount.amount == storedAmount) {
                                    amount.selected = true
                                    fragment.fuelAmountProvider?.notifyDataSetChanged()
                                    break
                                }
                            }
                            fragment.fuelAmountProvider?.setCustomAmount(storedAmount)
                        }
                    }
                    fragment.binding.rvFuelSelection.adapter = fragment.fuelAmountProvider
                }
            }
        }
    }
}
