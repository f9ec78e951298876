/*
 * Fills the horizontal tracker row on the home screen from the cached HOME promotions. A promotion
 * is kept only when it has active target details with a positive target value, a progress other
 * than 0.0, and a non-empty tracker type of "nfr" or "fuel", matched case-insensitively; all other
 * types are dropped. The nfr entries are placed before the fuel entries, the list is capped at the
 * AB-config limit with a default of 10, and it is sorted when more than one entry remains. Each
 * call replaces the layout manager and the adapter.
 */
package app.home.holder

import android.app.Activity
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.help.TrackerAdapter
import app.sort.SortComparator
import app.ui.binding.ContainerBinding
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.promo.Promotion
import java.util.ArrayList

class PromoTrackerViewHolder(val activity: Activity, val binding: ContainerBinding) :
    RecyclerView.ViewHolder(binding.constraintRoot){
    fun loadTrackers() {

        val promotionList: List<Promotion> = CachedPromotions.forScreen(PromotionsEnum.HOME)
        val filteredPromotions: MutableList<Promotion> = ArrayList<Promotion>()
        val nfrTracker: MutableList<Promotion> = ArrayList()
        val fuelTracker: MutableList<Promotion> = ArrayList()

        for (promotion in promotionList) {

            // When activeTargetDetails is present, targetValue must be non-null, because the !!
            // throws otherwise.
            if (promotion.activeTargetDetails != null
                && promotion.activeTargetDetails?.targetValue!! > 0 && promotion.activeTargetDetails?.targetProgress != 0.0
                && !TextUtils.isEmpty(promotion.customFieldValues?.trackerType)
            ) {
                if (promotion.customFieldValues?.trackerType.equals("nfr", ignoreCase = true)) {
                    nfrTracker.add(promotion)
                } else if (promotion.customFieldValues?.trackerType.equals("fuel", ignoreCase = true)) {
                    fuelTracker.add(promotion)
                }
            }
        }

        // First add nfr promos, then fuel promos
        filteredPromotions.addAll(nfrTracker)
        filteredPromotions.addAll(fuelTracker)

        // The stored AB config must be an AbConfigResponse or the cast throws. The limit comes
        // from its first data entry, and any missing step yields 10.
        val abConfigData = (AppPreferences.getInstance().getAbConfig() as AbConfigResponse).data?.get(0)
        val maxLimitTrackerAbc =
            abConfigData?.abconfig?.data?.kHomeTrackerMaxLimit ?: 10

        for (i in 0 until filteredPromotions.size) {
            // When the index reaches the limit, everything from there on is removed. For example,
            // 14 entries with limit 10 are cut to 10 at i = 10, and later indices no longer match.
            // A limit of 0 empties the list, and a negative limit never matches, so nothing is
            // removed.
            if (maxLimitTrackerAbc == i) {
                filteredPromotions.subList(maxLimitTrackerAbc, filteredPromotions.size).clear()
            }
        }
        // Both branches set a horizontal, non-reversed LinearLayoutManager; the first uses an
        // anonymous subclass that adds no overrides.
        if (filteredPromotions.size > 1) {
            (binding.extraView as RecyclerView).layoutManager =
                object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {}
        } else {
            (binding.extraView as RecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        if(filteredPromotions.size>1)
            // sortWith is stable, so entries the comparator ranks equal keep the nfr-before-fuel
            // order. The adapter receives a new ArrayList copy of the result.
            filteredPromotions.sortWith(SortComparator(15))
        (binding.extraView as RecyclerView).adapter = TrackerAdapter(activity, ArrayList(filteredPromotions))
    }
}
