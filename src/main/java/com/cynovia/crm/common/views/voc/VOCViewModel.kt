package com.cynovia.crm.common.views.voc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.SuccessResult
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.voc.VOCModel
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VOCViewModel : BaseViewModel() {
    val repository14 = VOCRepository()

    var selectedSurvey: MutableLiveData<ApiResponse>? = null

    // --- LiveData for UI ---
    val ratingLabels: MutableLiveData<String> = MutableLiveData()
    /**
     * This same instance is handed to repository14, so values the repository posts to surveyResult
     * reach observers of surveyResultLive.
     */
    val surveyResultLive: MutableLiveData<ApiResponse> = MutableLiveData<ApiResponse>().also { repository14.surveyResult = it }


    val firstRating = MutableLiveData<Int?>()  // Rating for VOC1
    val secondRating = MutableLiveData<Int?>()  // Rating for VOC2

    private val _firstOptions = MutableLiveData<ArrayList<VOCModel>>()  // Multi-select options for VOC1
    val firstOptions: MutableLiveData<ArrayList<VOCModel>> = _firstOptions

    private val _secondOptions = MutableLiveData<ArrayList<VOCModel>>()  // Multi-select options for VOC2
    val secondOptions: MutableLiveData<ArrayList<VOCModel>> = _secondOptions

    // LiveData to enable/disable submit buttons
    val secondSubmitEnabled = MutableLiveData<Boolean>()
    val firstSubmitEnabled = MutableLiveData<Boolean>()

    private var _question: ArrayList<Any?> = ArrayList()

    // (active, inactive) image pair of each emoji, in emoji order 0 to 4
    var questionItems: ArrayList<Pair<String?, String?>> = ArrayList()


    private val _submitStatus = MutableLiveData<Boolean?>()
    val submitStatus: MutableLiveData<Boolean?> = _submitStatus
    companion object {
        fun formatCurrentDate(): String {
            // Current time in the ISO zone format
            return CommonUtils.ISO_DATE_TIME_WITH_ZONE_FORMAT.format(java.util.Date())
        }
    }

    // Kotlin Coroutine State Flow
    private val _surveyStateFlow = MutableStateFlow<ApiResult<*>>(Idle)

    val surveyState: StateFlow<ApiResult<*>> = _surveyStateFlow.asStateFlow()

    // Function to clear second question selections
    fun clearSecondSelections() {
        // Builds new VOCModel objects rather than changing the old ones, keeping each label with
        // selected false. An unset list becomes an empty list, not null.
        val updatedList = ArrayList<VOCModel>()
        _secondOptions.value?.forEach { option ->
            updatedList.add(VOCModel(option.label, false)) // Reset all selections
        }
        // Setting value is only allowed on the main thread.
        _secondOptions.value = updatedList // Update LiveData (notify observers)
    }

    // Function to clear first question selections
    fun clearFirstSelections() {
        val updatedList = ArrayList<VOCModel>()
        _firstOptions.value?.forEach { option ->
            updatedList.add(VOCModel(option.label, false)) // Reset all selections
        }
        _firstOptions.value = updatedList // Update LiveData (notify observers)
    }

    fun loadSurveyStateFlow() {
        viewModelScope.launch {
            // Resetting to Idle first means a repeated load does not keep showing the previous
            // result while the request runs.
            _surveyStateFlow.value = Idle
            // Any ApiResult other than these two leaves the state at Idle.
            when (val result = repository14.getSurveyNew()) {
                is ErrorResult -> {
                    _surveyStateFlow.value = ErrorResult(result.message)
                }

                is SuccessResult<*> -> {
                    _surveyStateFlow.value = SuccessResult(result.data)
                }

                else -> {}
            }
        }
    }

    /**
     * Update the state of the first submit button
     * Enabled only if all required fields are filled:
     * 1. At least one option is selected
     * 2. Rating is between 1 and 5
     */
    fun updateFirstSubmitState() {
        // An unset options list counts as nothing selected.
        val hasSelectedOption = _firstOptions.value?.any { it.selected } ?: false
        // An unset rating counts as 0, so it fails the 1..5 check.
        val hasValidRating = (firstRating.value ?: 0) in 1..5
        val isEnabled = hasSelectedOption && hasValidRating

        firstSubmitEnabled.value = isEnabled
        System.out.print(5)
    }

    /**
     * Update the state of the second submit button
     * Enabled only if all required fields are filled:
     * 1. At least one option is selected
     * 2. Rating is between 1 and 5
     */
    fun updateSecondSubmitState() {
        val hasSelectedOption = _secondOptions.value?.any { it.selected } ?: false
        val hasValidRating = (secondRating.value ?: 0) in 1..5
        val isEnabled = hasSelectedOption && hasValidRating

        secondSubmitEnabled.value = isEnabled
    }

}
