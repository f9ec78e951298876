/*
 * Exposes its KrisFlyerRepo's liveData as updateResult for the activity to observe.
 */
package com.cynovia.crm.singapore.views.krisFlyer

import com.cynovia.crm.common.view_models.BaseViewModel

class KrisFlyerViewModel : BaseViewModel() {
    val repo: KrisFlyerRepo = KrisFlyerRepo()
    val updateResult = repo.liveData
}
