package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

import api.ApiFactory;

import config.ApiConfig;

/**
 * Both fetch methods start their work and return at once.
 */
public final class PointsHistoryRepo {

    /**
     * The only sink PointsLiveDataCallback writes to.
     */
    public MutableLiveData pointsLiveData = new MutableLiveData();
    
    
    public void fetchPointsExpiring() {
        // Retrofit runs the call on its own thread and hands the reply to the callback.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).fetchPointsExpiring().enqueue(new PointsLiveDataCallback(this, 0));
    }

    public void fetchPointsExpired() {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).fetchPointsExpired().enqueue(new PointsLiveDataCallback(this, 1));
    }
}
