/*
 * Collects surveyEnabled from the view model and discards every emitted value.
 */
package com.cynovia.crm.common.views.fragments

internal suspend fun HomeFragment.remoteConfigFetch() {

        homeViewModel.surveyEnabled.collect { }

}
