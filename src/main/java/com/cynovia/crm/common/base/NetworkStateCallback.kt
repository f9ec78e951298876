/*
 * Reacts to connectivity changes. On connect it notifies the network callback and hides a shown
 * snackbar. On disconnect it shows the snackbar and progress bar once, since isShown guards
 * against repeats.
 */
package com.cynovia.crm.common.base

import api.ConnectivityState

class NetworkStateCallback(private val activity: BaseActivity) : Function1<ConnectivityState, Unit> {
    override fun invoke(p1: ConnectivityState) {
        if (p1.connected)
        {
            activity.networkCallback!!.notifyChanged()
            if(activity.snackbar!!.isShown){
                activity.snackbar!!.dismiss()
            }
        }
        else
        {
            if(!activity.snackbar!!.isShown){
                activity.snackbar!!.show()
                activity.showProgressBar()
            }
        }
    }

}
