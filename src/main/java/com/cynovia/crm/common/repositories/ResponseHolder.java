package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.ApiResponse;

/**
 * Holds the three LiveData targets that LiveDataResponseCallback selects by kind. Each is created
 * with the holder, so the view model that copies them observes the same instances.
 */
public final class ResponseHolder extends ApiRepository {
    public MutableLiveData<ApiResponse> failureLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<ApiResponse> updateLiveData = new MutableLiveData<>();
}
