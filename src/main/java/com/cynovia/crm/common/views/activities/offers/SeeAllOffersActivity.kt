/*
 * Shows offers or partner coupons passed in the launching intent, with both using one
 * RecyclerView. init reads the extras and copies offers into the activity's own list. When a saved
 * see-all filter exists, it shows the toolbar filter icon and drops offers of unchecked filter
 * types. binding is set only in getLayoutId, so that has to run before init. onResume re-runs init
 * once after the filter screen raises its applied flag.
 */
package com.cynovia.crm.common.views.activities.offers

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OffersFilterBinding
import app.ui.binding.ToolbarBinding
import com.telverix.hydra.inbox.ui.view.ActionClickListener
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.views.activities.OffersFilterActivity

class SeeAllOffersActivity : BaseActivity() {

    companion object {

        const val REQUEST_CODE = 0
    }

    /**
     * Stays null when no offers arrive, so the notify in showFilterIcon then does nothing.
     */
    private var adapter: OffersProgressAdapter? = null

    /**
     * Backing list of the offers adapter; it is cleared and refilled rather than replaced so the
     * adapter keeps pointing at it.
     */
    private val offers = ArrayList<Promotion>()

    lateinit var binding: OffersFilterBinding

    override fun init() {
        setupToolbar(false)
        setTitleText(intent.getStringExtra("title"))

        val offers = intent.getParcelableArrayListExtra<Promotion>("offers")
        val partnerOffers = intent.getParcelableArrayListExtra<Promotion>("partnerOffers")

        // The offers adapter is bound to the activity's own list, which is filled from the extra
        // and then filtered by showFilterIcon when a see-all filter is saved.
        // An empty or missing extra leaves the adapter unchanged.
        if (offers != null && offers.size > 0) {
            this.offers.clear()
            this.offers.addAll(offers)
            adapter = OffersProgressAdapter(this.offers, false)
            binding.rvFilters.adapter = adapter
            if (AppPreferences.getOffersFilterSeeAll() != null)
                showFilterIcon(offers)
        }

        // Partner coupons, when present, replace the offers adapter on the same RecyclerView, so
        // coupons are what is shown if both extras are filled.
        if (partnerOffers != null && partnerOffers.size > 0) {
            val couponAdapter = CouponAdapter(partnerOffers)
            binding.rvFilters.setAdapter(couponAdapter)
        }
    }

    private fun showFilterIcon(offers: ArrayList<Promotion>) {

        binding.tbTbinding.optionLayout.visibility = View.VISIBLE
        binding.tbTbinding.filterIcon.visibility = View.VISIBLE
        binding.tbTbinding.filterIcon.contentDescription =
            S4_2.p("sh_talkback_filter", null, 6)
        binding.tbTbinding.downloadIcon.visibility = View.GONE
        binding.tbTbinding.filterIcon.setImageDrawable(
            ContextCompat.getDrawable(this, DrawableIds.ic_filter)
        )
        binding.tbTbinding.filterIcon.setOnClickListener(ActionClickListener(this, 10))

        val offersFilterList = AppPreferences.getOffersFilterSeeAll()
        val data = ArrayList<String>()
        data.clear()
        // Restarts from the full unfiltered list each time, so an offer hidden by an earlier
        // filter reappears once its type is checked again.
        this.offers.clear()
        this.offers.addAll(offers)

        // Collect the filter types the user has unchecked
        for (filter in offersFilterList) {
            if (!filter.isChecked) {
                filter.type?.let { data.add(it) }
            }
        }

        // Hide offers whose filter type is one of the unchecked ones
        if (data.size > 0) {
            // The loop runs over the parameter while removing from this.offers, so the list being
            // iterated is never modified. For example, with data [B], an offer typed B is removed,
            // while one typed A or with an empty type stays.
            for (promotion in offers) {
                if (!TextUtils.isEmpty(promotion.customFieldValues?.filterType)) {
                    if (data.contains(promotion.customFieldValues?.filterType))
                        this.offers.remove(promotion)
                }
            }
        }

        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (OffersFilterActivity.offersFilterSeeAllApplied) {
            // Clearing the flag before init makes one applied filter trigger only a single reload.
            OffersFilterActivity.offersFilterSeeAllApplied = false
            init()
        }
    }

    override fun getLayoutId(): Int {
        // Each required view is looked up in turn and id tracks the last one tried, so if
        // listSeeAll or tbOffersSeeAll is missing, the exception below names that view.
        val view = layoutInflater.inflate(LayoutIds.activity_offers_all, null, false)
        var id = ViewIds.listSeeAll
        val filterList = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (filterList != null) {
            id = ViewIds.tbOffersSeeAll
            val toolbar = ViewBindings.findChildViewById<View>(view, id)
            if (toolbar != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbar)
                val binding = OffersFilterBinding(view as NestedScrollView, filterList, toolbarBinding, 0)
                this.binding = binding
                viewBinding = binding
                // Returns 0 only after the binding is stored both here and in the inherited
                // viewBinding.
                return 0
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
