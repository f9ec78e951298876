/*
 * Builds the state and city options for the registration form from a location lookup. For a
 * LocationData with status 200 and non-empty data, it clears the activity's option collections and
 * records each state in currentOptions. When a state has a city string, it also maps the state to
 * its sorted city list in dependentFieldOptions. States are then sorted case-insensitively, one
 * designated entry in each list is moved last, and the form adapter is redrawn. A non-200 status
 * or a wrong body type is reported through handleApiError; a 200 with no data changes nothing.
 */
package com.cynovia.crm.common.views.activities.register

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LocationData

internal class LocationDataHandler(private val activity: RegistrationActivity) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val response = p1 as ApiResponse
        if (response.responseBody is LocationData) {
            val locationData = response.responseBody as LocationData
            if (locationData.status != null && locationData.status == 200) {
                if (locationData.data != null && !locationData.data.isEmpty()) {
                    // Clearing first makes each successful lookup replace the previous options
                    // instead of adding to them.
                    activity.dependentFieldOptions.clear()
                    activity.currentOptions.clear()
                    activity.currentOptions.clear()
                    if (locationData.data != null && !locationData.data.isEmpty()) {
                        val locationList = locationData.data
                        for (i in locationList.indices) {
                            val stateName = locationList[i].state
                            val cityNames = locationList[i].city
                            if (cityNames != null) {
                                // City names arrive as one comma-separated string; for example
                                // "Pune, Mumbai,Agra" becomes [Pune, Mumbai, Agra] after trimming,
                                // then [Agra, Mumbai, Pune] after the case-insensitive sort.
                                val cityArray =
                                    cityNames.split(",").map { it.trim() }
                                        .toMutableList()
                                if (cityArray.size > 1) {
                                    cityArray.sortWith(Comparator { o1, o2 ->
                                        o1.compareTo(
                                            o2,
                                            ignoreCase = true
                                        )
                                    })
                                }
                                // "others" is always moved to the end of the city list
                                if (cityArray.contains(
                                        S4_2.p("sh_city_others")
                                    )
                                ) {
                                    // List.remove drops only the first matching occurrence, so any
                                    // second copy keeps its sorted position.
                                    cityArray.remove(
                                        S4_2.p(
                                            "sh_city_others"
                                        )
                                    )
                                    cityArray.add(
                                        S4_2.p(
                                            "sh_city_others"
                                        )
                                    )
                                }

                                activity.dependentFieldOptions.put(
                                    stateName,
                                    cityArray
                                )
                                activity.currentOptions.add(stateName)
                            } else {
                                // A state with null cities is still offered as an option but gets
                                // no entry in dependentFieldOptions.
                                activity.currentOptions.add(stateName)
                            }
                        }
                        if (activity.currentOptions.size > 1) {
                            // orEmpty lets null state names sort as empty strings, ahead of every
                            // other name, instead of failing.
                            activity.currentOptions.sortWith(
                                Comparator { o1, o2 ->
                                    o1.orEmpty().compareTo(
                                        o2.orEmpty(),
                                        ignoreCase = true
                                    )
                                })
                        }
                        // "rest of India" is always moved to the end of the state list
                        if (activity.currentOptions.contains(
                                S4_2.p("sh_rest_of_india")
                            )
                        ) {
                            activity.currentOptions.remove(S4_2.p("sh_rest_of_india"))
                            activity.currentOptions.add(S4_2.p("sh_rest_of_india"))
                        }
                        // The attempt counter is reset here too, as in the email and referral
                        // failure branches before they refresh the form.
                        RegistrationActivity.emailAttempts = 0
                        // If no adapter exists yet, the options are stored but nothing is redrawn.
                        activity.fieldsAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                activity.handleApiError(
                    response,
                    false
                )
            }
        } else {
            activity.handleApiError(
                response,
                false
            )
        }
    }
}
