/*
 * Shows cached offers split into locked and unlocked sections, and hides sections and offers
 * according to the stored offer filters. Loading runs in a GlobalScope coroutine on the IO
 * dispatcher that reads CachedPromotions for the offers screen. It then switches to the main
 * thread to refill lockedOffers and unlockedOffers, hide the progress view, set up the toolbar
 * buttons and call refreshOfferSections. refreshOfferSections copies the full lists into the
 * visible lists and then removes filtered-out offers, so the full lists must be filled first.
 * onViewCreated always loads, while onResume loads only when
 * OffersFilterActivity.offersFilterApplied is set.
 */
package com.cynovia.crm.common.views.activities.offers

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.binding.MultiItemBinding
import app.ui.binding.OffersBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.helper.CachedPromotions
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.views.activities.OffersFilterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.DrawableIds
import app.resources.ViewIds

@Deprecated("DO NOT USE IT")
class DeprecatedOffersFragment : Fragment() {

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * created.
     */
    lateinit var binding: OffersBinding

    /**
     * Holds all offers from the last load, split by earnedStatus; the visible lists are rebuilt
     * from these on each refresh.
     */
    private val lockedOffers = ArrayList<Promotion>()
    private val unlockedOffers = ArrayList<Promotion>()
    private val visibleLockedOffers = ArrayList<Promotion>()
    private val visibleUnlockedOffers = ArrayList<Promotion>()
    private val partnerOffers = ArrayList<Promotion>()

    /**
     * Each call starts from full copies, so removed offers come back once their filter is checked
     * again.
     */
    private fun refreshOfferSections() {
        visibleLockedOffers.clear()
        visibleUnlockedOffers.clear()
        visibleLockedOffers.addAll(lockedOffers)
        visibleUnlockedOffers.addAll(unlockedOffers)
        val uncheckedFilterType = ArrayList<String>()
        uncheckedFilterType.clear()
        var hasOffersSections = true
        // A null isChecked counts as checked. Example: with "partner" and "cashback" both
        // unchecked, uncheckedFilterType becomes [partner, cashback], hasOffersSections becomes
        // false and the partner section is hidden.
        AppPreferences.getOffersFilter().forEach { offersFilter ->

            if(offersFilter.isChecked == false)
                offersFilter.type?.apply { uncheckedFilterType.add(this) }
            // An unchecked "partner" filter hides the partner section
            if(offersFilter.type?.equals("partner", ignoreCase = true) == true && offersFilter.isChecked == false){
                hasOffersSections = false
                binding.rlPartnerOffers.visibility = View.GONE
                binding.listLockedOffers.visibility = View.GONE
            }else{
                if(partnerOffers.size > 0) {
                    binding.rlPartnerOffers.visibility = View.VISIBLE
                    binding.listLockedOffers.visibility = View.VISIBLE
                }
            }
        }
        // Drop offers whose filter type is unchecked
        if(uncheckedFilterType.size > 0) {
            lockedOffers.forEach { promotion ->
                if (!TextUtils.isEmpty(promotion.customFieldValues?.filterType) && uncheckedFilterType.contains(promotion.customFieldValues?.filterType)) {
                    visibleLockedOffers.remove(promotion)
                }
            }
            unlockedOffers.forEach { promotion ->
                if (!TextUtils.isEmpty(promotion.customFieldValues?.filterType) && uncheckedFilterType.contains(promotion.customFieldValues?.filterType)) {
                    visibleUnlockedOffers.remove(promotion)
                }
            }
        }
        // The empty view replaces every section only when nothing is left to show and an unchecked
        // partner filter has cleared hasOffersSections.
        if(visibleLockedOffers.size == 0 && visibleUnlockedOffers.size == 0 && !hasOffersSections) {
            (binding.emptyRewardsView as MultiItemBinding).root.visibility = View.VISIBLE
            binding.rlPartnerOffers.visibility = View.GONE
            binding.listLockedOffers.visibility = View.GONE
        } else {
            (binding.emptyRewardsView as MultiItemBinding).root.visibility = View.GONE
            // Locked and unlocked sections are shown or hidden here according to their visible
            // lists.
            if(visibleLockedOffers.size > 0) {
                binding.rlLockedOffers.visibility = View.VISIBLE
                binding.root.findViewById<View>(ViewIds.pagerIndicator)?.visibility = View.VISIBLE
            } else {
                binding.rlLockedOffers.visibility = View.GONE
                binding.root.findViewById<View>(ViewIds.pagerIndicator)?.visibility = View.GONE
            }
            if(visibleUnlockedOffers.size > 0) {
                binding.rlUnlockedOffers.visibility = View.VISIBLE
                binding.listUnlockedOffers.visibility = View.VISIBLE
            } else {
                binding.rlUnlockedOffers.visibility = View.GONE
                binding.listUnlockedOffers.visibility = View.GONE
            }
            if(partnerOffers.size > 0) {
                binding.rlPartnerOffers.visibility = View.VISIBLE
                binding.listLockedOffers.visibility = View.VISIBLE
            }
            // Here the empty view is shown on top of the section settings above, without hiding
            // them, when all three lists are empty.
            if( visibleLockedOffers.isEmpty() && visibleUnlockedOffers.isEmpty() && partnerOffers.isEmpty())
                (binding.emptyRewardsView as MultiItemBinding).root.visibility = View.VISIBLE
        }

    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the passed inflater, and without
     * a container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OffersBinding.inflate(layoutInflater)
        val view = binding.root
        return view
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so the reload happens once per filter change rather
        // than on every resume.
        if (OffersFilterActivity.offersFilterApplied) {
            OffersFilterActivity.offersFilterApplied = false
            GlobalScope.launch(Dispatchers.IO) {
                if(isAdded){
                    val offers = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
                    // When the cache is empty the lists are not cleared, so the previous offers
                    // stay and are refreshed again.
                    if (offers.isNotEmpty()) withContext(Dispatchers.Main) {
                        lockedOffers.clear()
                        unlockedOffers.clear()
                        offers.forEach {
                            // A case-insensitive "LOCKED" status goes to lockedOffers; a null or
                            // any other status counts as unlocked.
                            if (it.earnedStatus?.equals("LOCKED", true) == true)
                                lockedOffers.add(it)
                            else
                                unlockedOffers.add(it)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        (binding.progressOffers as TrophyProgressBinding).frameRoot().visibility = View.GONE
                        setupFilterAndRefreshButtons()
                        refreshOfferSections()
                    }
                }
            }
            // These run at once on the lists as they stand before the coroutine finishes; the
            // coroutine calls both again after the reload.
            setupFilterAndRefreshButtons()
            setupFilterAndRefreshButtons()
            refreshOfferSections()
            refreshOfferSections()
        }

    }

    private fun setupFilterAndRefreshButtons() {
        // Does nothing while the fragment is not attached to an activity.
        if (activity != null) {
            // The filter icon is shown only when stored filters exist; the refresh icon is set up
            // either way.
            if (AppPreferences.getOffersFilter() != null) {
                val mActivity = activity
                (binding.tbOffers as ToolbarBinding).optionLayout.visibility = View.VISIBLE
                (binding.tbOffers as ToolbarBinding).filterIcon.visibility = View.VISIBLE
                (binding.tbOffers as ToolbarBinding).filterIcon.contentDescription = S4_2.p("sh_talkback_filter")
                (binding.tbOffers as ToolbarBinding).downloadIcon.visibility = View.GONE
                (binding.tbOffers as ToolbarBinding).filterIcon.setImageDrawable(if (mActivity != null) ContextCompat.getDrawable(mActivity, DrawableIds.ic_filter) else null)
                (binding.tbOffers as ToolbarBinding).filterIcon.setOnClickListener(DeprecatedOffersClickListener(this, 1))
            }
            val refreshIcon = (binding.tbOffers as ToolbarBinding).refreshIcon as ImageView
            refreshIcon.contentDescription = S4_2.p("sh_talkback_refresh")
            refreshIcon.visibility = View.VISIBLE
            val mActivity = activity
            refreshIcon.setImageDrawable(if (mActivity != null) ContextCompat.getDrawable(mActivity, DrawableIds.ic_refresh_offers) else null)
            // Refresh uses click listener code 0, while the filter icon above uses code 1.
            refreshIcon.setOnClickListener(DeprecatedOffersClickListener(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike onResume, this load runs on every view creation; isAdded is checked once on the
        // IO thread before the cache is read.
        GlobalScope.launch(Dispatchers.IO) {
            if(isAdded){
                val offers =CachedPromotions.forScreen(PromotionsEnum.OFFERS)
                if (offers.isNotEmpty()) withContext(Dispatchers.Main) {
                    lockedOffers.clear()
                    unlockedOffers.clear()
                    offers.forEach {
                        if (it.earnedStatus?.equals("LOCKED", true) == true)
                            lockedOffers.add(it)
                        else
                            unlockedOffers.add(it)
                    }
                }
                withContext(Dispatchers.Main) {
                    (binding.progressOffers as TrophyProgressBinding).frameRoot().visibility = View.GONE
                    setupFilterAndRefreshButtons()
                    refreshOfferSections()
                }
            }
        }
        // Sets up the toolbar and refreshes right away with whatever the lists hold, which is
        // nothing on a new fragment instance, before the cached offers arrive.
        setupFilterAndRefreshButtons()
        setupFilterAndRefreshButtons()
        refreshOfferSections()
    }
}
