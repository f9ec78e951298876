/*
 * Holds a single MutableLiveData, created empty when the holder is built.
 */
package com.cynovia.crm.singapore.views.krisFlyer;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataHolder {

    public final MutableLiveData liveData = new MutableLiveData();
}
