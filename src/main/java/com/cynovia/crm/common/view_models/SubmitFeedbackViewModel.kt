package com.cynovia.crm.common.view_models

import androidx.lifecycle.LiveData
import com.cynovia.crm.common.repositories.TransactionRepository

class SubmitFeedbackViewModel : BaseViewModel() {
    /** The feedback request's SurveyCallback posts into this repository's LiveData. */
    val feedbackRepository: TransactionRepository
    var feedbackData: LiveData<*>?

    init {
        feedbackRepository = TransactionRepository()
        // Exposed as read-only LiveData, so outside code cannot post to it.
        feedbackData = feedbackRepository.liveData
    }
}
