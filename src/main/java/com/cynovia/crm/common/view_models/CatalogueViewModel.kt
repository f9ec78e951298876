/*
 * Holds three nullable LiveData slots that stay null until a caller assigns them, plus a
 * BitmapPoolImpl instance.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import app.push.BitmapPoolImpl

class CatalogueViewModel : BaseViewModel() {
    var primaryData: MutableLiveData<Any>? = null
    var secondaryData: MutableLiveData<Any>? = null
    var tertiaryData: MutableLiveData<Any>? = null
    val catalogueHelper = BitmapPoolImpl()
}
