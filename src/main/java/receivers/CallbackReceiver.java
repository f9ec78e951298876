package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import api.ConnectivityLiveData;
import api.ConnectivityState;

import com.cynovia.crm.common.helper.AppUtils;

/**
 * Connectivity-change receiver of ConnectivityLiveData: on each broadcast it posts whether the
 * active network can reach the internet (AppUtils.isOnline).
 */
public final class CallbackReceiver extends BroadcastReceiver {
    public final ConnectivityLiveData liveData;
    public final int kind;

    public CallbackReceiver(ConnectivityLiveData connectivityLiveData, int kind) {
        this.liveData = connectivityLiveData;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.liveData.postState(new ConnectivityState(AppUtils.isOnline(context)));
    }
}
