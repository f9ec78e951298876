package com.cynovia.crm.common.view_models

import androidx.lifecycle.LiveData
import com.cynovia.crm.common.repositories.TransactionRepository

class SubmitFeedbackViewModel : BaseViewModel() {
    private val repository10: TransactionRepository
    var feedbackData: LiveData<*>

    init {
        repository10 = TransactionRepository()
        // Exposed as read-only LiveData, so outside code cannot post to it.
        feedbackData = repository10.liveData
    }
}
