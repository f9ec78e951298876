package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the three LiveData targets that LiveDataResponseCallback selects by kind. Each stays null
 * unless assigned.
 */
public final class ResponseHolder extends ApiRepository {
    public MutableLiveData failureLiveData;
    public MutableLiveData resultLiveData;
    public MutableLiveData updateLiveData;
}
