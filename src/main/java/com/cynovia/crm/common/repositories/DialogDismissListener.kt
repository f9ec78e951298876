package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData

/**
 * A target of ResponseHandler2 (types 0 and unknown): every outcome is set on this LiveData.
 */
interface DialogDismissListener {
    val liveData: MutableLiveData<Any?>?
}
