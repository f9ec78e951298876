package com.cynovia.crm.common.views.activities.hwebview

import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.request.OnBoardHashRequest
import com.cynovia.crm.common.view_models.BaseViewModel

/**
 * View model of the BonusLink web screens. The digital card and customer update calls come from
 * BaseViewModel; the hash requests go through hfiveRepository.
 */
class HFiveViewModel : BaseViewModel() {

    val hfiveRepository = HFiveRepository()

    @Suppress("UNCHECKED_CAST")
    val onBoardHashLiveData: MutableLiveData<Any> = hfiveRepository.primaryData as MutableLiveData<Any>

    @Suppress("UNCHECKED_CAST")
    val tiringHashLiveData: MutableLiveData<Any> = hfiveRepository.secondaryData as MutableLiveData<Any>

    /**
     * Asks for the onboarding hash of the stored customer for a BonusLink event ("onboarding",
     * "changecard", "changepin", ...). The answer arrives in onBoardHashLiveData.
     */
    fun loadPage(event: String) {
        val mobile = AppPreferences.prefs.getString("mobileNumber", null)
        val request = OnBoardHashRequest(
            uid = AppPreferences.prefs.getString("userId", null),
            identifier = mobile,
            name = AppPreferences.prefs.getString("userName", null),
            mobileno = mobile,
            membercardno = AppPreferences.prefs.getString("bonus_card_num", null)
        )
        hfiveRepository.fetchOnBoardHash(event, request)
    }
}
