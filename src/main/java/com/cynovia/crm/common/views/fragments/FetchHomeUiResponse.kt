/*
 * Collects the view model's home items and rebuilds the home card list and the toolbar for each
 * non-null list. Each emission first filters out survey cards unless the stored profile's
 * survey_flag field is "tile". It then installs a new HomeAdapter on the thirdItem RecyclerView.
 * Next it either hides the toolbar when the new home UI is enabled, or fills in its greeting text.
 * Because it collects the flow, the call suspends until the flow completes or the calling
 * coroutine is cancelled.
 */
package com.cynovia.crm.common.views.fragments

import app.help.HomeAdapter
import app.ui.binding.ToolbarBinding
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import kotlinx.coroutines.flow.collectLatest
import app.resources.StyleIds

internal suspend fun HomeFragment.fetchHomeUIResponse() {

        // collectLatest cancels work on an older list if a newer one arrives before it finishes,
        // and null emissions leave the screen as it is.
        homeViewModel.homeItems.collectLatest { response ->
            if (response != null) {
                var list = ArrayList(response)
                // Drop the survey card unless survey_flag is "tile"
                val survey = AppPreferences.getCustomerProfile()?.customFields?.field?.firstOrNull { it.name == "survey_flag" }
                // Calling equals on a null value gives false, so a missing profile or missing
                // field also removes survey cards. The type match ignores case, so "Survey" is
                // removed, while a card with a null type is kept.
                if (!survey?.value.equals("tile")) {
                    list = ArrayList(list.filterNot { it.type?.lowercase() == "survey".lowercase() })
                }

                // The adapter and layout manager are replaced on every emission rather than
                // updated.
                cardsAdapter =
                    HomeAdapter(
                        requireActivity(),
                        list,
                        this@fetchHomeUIResponse
                    )
                (binding.thirdItem as RecyclerView).layoutManager =
                    LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                (binding.thirdItem as RecyclerView).adapter = cardsAdapter

                // A null config counts as the new UI being disabled, so the classic toolbar is
                // shown.
                val data = HomeFragment.getHomeConfig()
                if (data?.kIsNewHomeUIEnabled == true) {
                    (binding.secondItem as ToolbarBinding).appBarRoot.visibility = View.GONE
                } else {
                    (binding.secondItem as ToolbarBinding).appBarRoot.visibility = View.VISIBLE
                    (binding.secondItem as ToolbarBinding).optionLayout.visibility = View.GONE

                    (binding.secondItem as ToolbarBinding).subTitleView.visibility = View.VISIBLE
                    val name: String =
                        AppPreferences.getString("userName", "")
                    (binding.secondItem as ToolbarBinding).titleView.text =
                        S4_2.p(
                            "sh_hi_user",
                            name
                        )
                    (binding.secondItem as ToolbarBinding).subTitleView.setTextAppearance(StyleIds.shellBold18C40)
                    // The flag is cleared on first read, so the welcome text appears once and
                    // later emissions show the returning-user text.
                    if (AppPreferences.getBoolean("welcome_message", false)) {
                        AppPreferences.saveBoolean("welcome_message", false)
                        (binding.secondItem as ToolbarBinding).subTitleView.text =
                            S4_2.p("sh_welcome_msg")
                    } else {
                        (binding.secondItem as ToolbarBinding).subTitleView.text =
                            S4_2.p("sh_nice_to_see_you_again")
                    }
                }
                // These calls run only after the adapter and toolbar have been set up for the
                // current list.
                refreshNewHomeUi()
                hideProgress()
                checkSurvey()
            }
        }

}
