package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

import kotlin.reflect.jvm.internal.Y_2;

import kotlinx.coroutines.I_2;

/**
 * Both fetch methods start their work and return at once.
 */
public final class PointsHistoryRepo {

    /**
     * The only sink PointsLiveDataCallback writes to; it is null unless assigned.
     */
    public MutableLiveData pointsLiveData;
    
    
    public void fetchPointsExpiring() {
        Y_2.s(com.bumptech.glide.e.b(I_2.b), null, null, new PointsHistoryRepo$fetchPointsExpiring$1(this, null), 3);
    }

    public void fetchPointsExpired() {
        Y_2.s(com.bumptech.glide.e.b(I_2.b), null, null, new PointsHistoryRepo$fetchPointsExpired$1(this, null), 3);
    }
}
