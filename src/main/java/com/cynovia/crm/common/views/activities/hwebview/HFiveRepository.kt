package com.cynovia.crm.common.views.activities.hwebview

import androidx.lifecycle.MutableLiveData

/**
 * Holds the two BonusLink hash results: primaryData gets the onboarding hash (fetchOnBoardHash),
 * secondaryData the tiering hash (fetchTiringHashData), both through HFiveCallbackHandler.
 */
class HFiveRepository : LiveDataPair() {
    init {
        primaryData = MutableLiveData<Any>()
        secondaryData = MutableLiveData<Any>()
    }
}
