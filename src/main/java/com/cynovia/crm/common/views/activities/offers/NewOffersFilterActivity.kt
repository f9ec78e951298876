/*
 * Shows offer filters in a list and keeps the user's choices in AppPreferences. init reads
 * from_offers to pick the stored offers list or the see-all list, adds a category header when the
 * first entry is not one, and backs FilterAdapter with selectedFilters. Each check change updates
 * that entry and saves the list at once. Clear all unchecks every entry, sets result 911 and saves
 * to both stores. In offers mode, finish also returns the selection as SELECTED_FILTERS with
 * result 911.
 */
package com.cynovia.crm.common.views.activities.offers

import app.help.FilterAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.CompoundButton
import com.cynovia.crm.common.views.activities.FilterActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.OffersFilter
import app.ui.binding.OffersFilterBinding

class NewOffersFilterActivity : BaseActivity() {
    private lateinit var binding: OffersFilterBinding
    lateinit var adapter: FilterAdapter
    @JvmField
    val selectedFilters = ArrayList<OffersFilter>()

    override fun getLayoutId(): Int {
        // Inflates the binding and stores it in viewBinding while returning 0 as the layout id;
        // binding is lateinit, so any use of it before this call throws.
        binding = OffersFilterBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun finish() {
        if (fromOffers) {
            val intent = Intent()
            intent.putExtra("SELECTED_FILTERS", selectedFilters)
            setResult(911, intent)

            AppPreferences.saveOffersFilter(selectedFilters)
        }
        super.finish()
    }
    /**
     * Defaults to true and is overwritten in init from the from_offers extra; it decides which
     * stored list is loaded, saved and returned.
     */
    var fromOffers = true
    override fun init() {
        binding.tbTbinding.tvAction.visibility = View.VISIBLE // Make the clearAll visible
        val clearAll = S4_2.p("sh_clear_all_android", null, 6)
        // If parsing the HTML throws, the action text falls back to an empty span.
        val clearAllSpanned: Spanned = try {
            // The overload that takes a flag exists from API 24 on; older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(clearAll, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(clearAll)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        binding.tbTbinding.tvAction.text = clearAllSpanned
        binding.tbTbinding.titleView.text = S4_2.p("sh_filters", null, 6)
        setBackButtonVisible(false)
        setSubTitleVisibility(true)

        binding.rvFilters.layoutManager = LinearLayoutManager(this)

        val filterList: ArrayList<OffersFilter>
        fromOffers = intent.getBooleanExtra("from_offers", true)

        if (fromOffers) {
            filterList = AppPreferences.getOffersFilter()
        } else {
            filterList = AppPreferences.getOffersFilterSeeAll()
        }
        if (filterList.size > 0) {
            // Only the first entry's type is checked, so a stored list that already starts with a
            // header is not given a second one; an empty list gets no header.
            if (filterList[0]?.type != "filter_header") {
                selectedFilters.add(
                    OffersFilter(null, null, S4_2.p("sh_by_category", null, 6), "filter_header", null, false)
                )
            }
            selectedFilters.addAll(filterList)
        }

        // The listener finds the clicked filter's position in selectedFilters and reads its
        // checked state from the view, so the view must be a CompoundButton.
        val onFilterAction = FilterActionListener { view, filter ->
            onCheckedChange(selectedFilters.indexOf(filter), (view as CompoundButton).isChecked)
        }
        adapter = FilterAdapter(selectedFilters, onFilterAction, onFilterAction, { _, _ -> })
        binding.rvFilters.adapter = adapter
        binding.tbTbinding.tvAction.setOnClickListener {
            selectedFilters.forEach {
                it.isChecked = false
            }
            adapter.notifyDataSetChanged()
            val intent = Intent()
            intent.putExtra("SELECTED_FILTERS", selectedFilters)
            setResult(911, intent)

            AppPreferences.saveOffersFilter(selectedFilters) // store in shared prefs

            AppPreferences.saveOffersFilterSeeAll(selectedFilters)
        }
    }

    private fun onCheckedChange(
        position: Int,
        isChecked: Boolean,
    ) {
        // Each change is saved straight away to the store that matches fromOffers.
        selectedFilters[position].isChecked = isChecked
        if (fromOffers) {
            AppPreferences.saveOffersFilter(selectedFilters)
        } else {
            AppPreferences.saveOffersFilterSeeAll(selectedFilters)
        }
    }
}
