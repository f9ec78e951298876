package com.cynovia.crm.common.views.fragments

import com.google.firebase.sessions.s_2

/**
 * Passes every state emitted by vocViewModel.surveyState to one collector bound to this
 * fragment.
 */
suspend fun HomeFragment.observeVocState() {
    // The shared flow never completes, so this suspends until the coroutine is cancelled.
    vocViewModel.surveyState.collect(s_2(this, 4))
}
