/*
 * Exposes the points LiveData of a PointsHistoryRepo that the view model creates. pointsData is
 * the repository's own object, so values set through the repository reach its observers.
 */
package com.cynovia.crm.common.view_models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cynovia.crm.common.repositories.PointsHistoryRepo

class PointsViewModel(application: Application) : AndroidViewModel(application) {
    val repository: PointsHistoryRepo = PointsHistoryRepo()
    val pointsData: MutableLiveData<Any>? = repository.pointsLiveData
}
