package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import api.ConnectivityLiveData;
import api.ConnectivityState;

/**
 * Connectivity-change receiver of ConnectivityLiveData: on each broadcast it posts whether the
 * active network can reach the internet.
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
        boolean connected = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
            connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        this.liveData.postState(new ConnectivityState(connected));
    }
}
