/*
 * Lets the user pick offer filters and saves the picks when the screen closes. init uses the
 * from_offers extra to choose which stored list to show, and prepends a category header if the
 * list lacks one. It then fills the RecyclerView through a FilterAdapter, whose checkbox taps
 * update the shared filters list. finish writes that list back to the matching preference and sets
 * the matching companion flag, so both reading and writing depend on fromOffers.
 */
package com.cynovia.crm.common.views.activities

import app.help.FilterAdapter
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.response.OffersFilter
import com.cynovia.crm.common.view_models.EmptyViewModel
import app.ui.binding.OffersFilterBinding

class OffersFilterActivity : BaseActivity() {
    lateinit var binding: OffersFilterBinding
    var adapter: FilterAdapter? = null
    val filters = ArrayList<OffersFilter>()
    /**
     * Defaults to true, and keeps that value when the extra cannot be read.
     */
    var fromOffers = true

    companion object {
        /**
         * finish sets the flag for whichever list it saved; nothing in this class sets either flag
         * back to false.
         */
        var offersFilterApplied = false
        var offersFilterSeeAllApplied = false
    }

    override fun finish() {
        if (fromOffers) {
            offersFilterApplied = true
            AppPreferences.saveOffersFilter(filters)
        } else {
            offersFilterSeeAllApplied = true
            AppPreferences.getInstance()
            val filtersJson = CardJsonSerializer.toJson(filters)
            V2_2.o(AppPreferences.prefs, "offersFilterSeeAll", filtersJson)
        }
        super.finish()
    }

    override fun init() {
        setTitleText(S4_2.p("sh_filters", null, 6))
        setBackButtonVisible(false)
        setSubTitleVisibility(true)
        binding.tbTbinding.tvAction.visibility = View.VISIBLE
        val clearAllText = S4_2.p("sh_clear_all_android", null, 6)
        // If parsing throws, the action shows empty text instead.
        val clearAllSpanned: Spanned = try {
            if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(clearAllText, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(clearAllText)
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.tbTbinding.tvAction.setText(clearAllSpanned)
        ViewModelProvider(this).get(EmptyViewModel::class.java)
        val mLayoutManager = LinearLayoutManager(this)
        binding.rvFilters.layoutManager = mLayoutManager
        binding.tbTbinding.tvAction.setOnClickListener(ActionClickListener(this, 6))
        try {
            // A missing extras bundle makes the !! throw. The outer catch swallows it, so
            // fromOffers stays true and no list is shown.
            fromOffers = intent.extras?.getBoolean("from_offers")!!
            val filterList: ArrayList<OffersFilter>
            if (fromOffers) {
                filterList = AppPreferences.getOffersFilter()
            } else {
                filterList = AppPreferences.getOffersFilterSeeAll()
                // Before display, the see-all list drops every entry whose type is partner, in any
                // letter case.
                filterList.removeAll { it.type.equals("partner", true) }
            }

            if (filterList.isNotEmpty()) {
                val f = filterList.get(0)
                // Only the first entry is checked. A list that already starts with filter_header
                // is shown as it is; otherwise a header is added in front, so [A, B] becomes
                // [header, A, B].
                val isHeaderAdded = (f?.type == "filter_header")
                try {
                    if (!isHeaderAdded) {
                        val filterHeader = OffersFilter(
                            title = S4_2.p("sh_by_category", null, 6),
                            type = "filter_header"
                        )
                        filters.add(filterHeader)
                    }
                    filters.addAll(filterList)
                    // the same handler is used for both click callbacks of the adapter
                    val onFilterClick = FilterActionListener { view, offersFilter ->
                        try {
                            val isChecked = (view as AppCompatCheckBox).isChecked
                            offersFilter.isChecked = !isChecked
                            // Selection is by type. Every filter of the tapped filter's type takes
                            // the negated checkbox state, and every other filter, the header
                            // included, is cleared. For example, tapping a box that reads
                            // unchecked with type X checks all X entries and unchecks the rest.
                            filters.iterator().forEach {
                                if (it.type == offersFilter.type) it.isChecked = !isChecked
                                else it.isChecked = false
                            }

                            adapter?.notifyDataSetChanged()
                        } catch (e: Exception) {

                        }
                    }
                    adapter =
                        FilterAdapter(filters, onFilterClick, onFilterClick, { offersFilter, index -> })
                    binding.rvFilters.adapter = adapter
                } catch (e: Exception) {

                }
            }
        } catch (e: Exception) {

        }
    }


    override fun getLayoutId(): Int {
        // Assigns the binding that init and finish depend on.
        binding = OffersFilterBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }
}
