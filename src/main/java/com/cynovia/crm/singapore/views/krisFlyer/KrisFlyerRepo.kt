package com.cynovia.crm.singapore.views.krisFlyer

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.repositories.DialogDismissListener

/**
 * Repository of the KrisFlyer screen: the update request's SurveyCallback posts each ApiResponse
 * to liveData, which KrisFlyerViewModel exposes as updateResult.
 */
class KrisFlyerRepo : DialogDismissListener {
    override val liveData: MutableLiveData<Any?> = MutableLiveData()
}
