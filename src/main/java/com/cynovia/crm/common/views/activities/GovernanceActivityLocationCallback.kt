/*
 * Turns the view model's location response into the drop-down choices for GovernanceActivity. On a
 * 200 status it rebuilds the activity's locationStates list, orders it, then hides the progress
 * frame and binds the list and the save button. Any other status or body type goes to
 * handleApiError and leaves the list, the progress frame and the button as they were.
 */
package com.cynovia.crm.common.views.activities

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LocationData
import app.sort.SortComparator

class GovernanceActivityLocationCallback(private val activity: GovernanceActivity) : (Any) -> Unit {
    override fun invoke(any: Any) {
        val value = any as ApiResponse
        if (value.responseBody is LocationData) {
            (value.responseBody as LocationData).run {
                // A null status also takes the error path, because null never equals 200.
                if (status?.toInt() != 200) {
                    activity.handleApiError(value, false)
                } else {
                    // An empty or missing list clears the states; the progress frame, the adapter
                    // and the save button are still set up.
                    run {
                        with(activity.locationStates) {
                            // Clearing first keeps repeated emissions from adding their states on
                            // top of earlier ones.
                            clear()
                            if (!data.isNullOrEmpty()) {
                                data.forEach { add(it.state) }
                                if (size > 1)
                                    // Lists with zero or one entry skip the comparator.
                                    sortWith(SortComparator(7))
                                // Move "rest of India" to the end of the list
                                if (contains(S4_2.p("sh_rest_of_india", null, 6))) {
                                    // Only the first occurrence is moved: after sorting, [A, R, B]
                                    // with R as that entry becomes [A, B, R].
                                    remove(S4_2.p("sh_rest_of_india", null, 6))
                                    add(S4_2.p("sh_rest_of_india", null, 6))
                                }
                            }

                            activity.binding.run {
                                // The key listener is cleared just below, so the field takes no
                                // typing and only accepts values picked from the adapter list.
                                BaseActivity.hideView((primaryView as TrophyProgressBinding).secondView as FrameLayout, true)
                                (titleView as AutoCompleteTextView).keyListener = null
                                (titleView as AutoCompleteTextView).setAdapter(ArrayAdapter(activity, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, activity.locationStates))
                                (secondaryView as MaterialButton).setOnClickListener(ActionClickListener(activity, 3))
                            }
                        }
                    }


                }
            }
        } else
            activity.handleApiError(value, false)
    }
}
