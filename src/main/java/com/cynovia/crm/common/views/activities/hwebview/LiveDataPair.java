/*
 * Holds two MutableLiveData fields that this class neither sets nor observes.
 */
package com.cynovia.crm.common.views.activities.hwebview;

import androidx.lifecycle.MutableLiveData;

public class LiveDataPair {

    public MutableLiveData primaryData;
    public MutableLiveData secondaryData;
}
