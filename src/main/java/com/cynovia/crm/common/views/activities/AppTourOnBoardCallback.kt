/*
 * Handles the walkthrough API response for AppTourActivity. On status 200 with a non-empty list,
 * it saves the whole list through AppPreferences.saveWalkThrough and shows the first entry whose
 * aType is not "registration" via showWalkthrough. Any other body, a different status, or an empty
 * list is ignored.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.cynovia.crm.common.model.response.walk_through.WalkThroughResponse
import java.util.ArrayList

internal class AppTourOnBoardCallback(private val activity: AppTourActivity) : (ApiResponse?) -> Unit {
    override fun invoke(apiResponse: ApiResponse?) {
        val body = apiResponse?.responseBody
        if (body is WalkThroughResponse) {
            val walkThroughResponse = body
            val status = walkThroughResponse.status
            val walkDataList = walkThroughResponse.walkData
            if (status != null && status == 200) {
                if (walkDataList != null && !walkDataList.isEmpty()) {
                    // The unfiltered list is saved, registration entries included;
                    // AppTourActivity.init applies the same filter when reading it back.
                    AppPreferences.saveWalkThrough(walkDataList.toList())
                    val filteredList = ArrayList<WalkData>()
                    walkDataList.toList().forEach { item ->
                        if (item.aType?.trim()?.lowercase() != "registration") {
                            filteredList.add(item)
                        }
                    }
                    if (filteredList.isNotEmpty()) {
                        activity.showWalkthrough(filteredList[0])
                    }
                }
            }
        }
    }
}
