/*
 * LiveData of ConnectivityState that listens for connectivity broadcasts only while it has active
 * observers. The receiver is registered in onActive and unregistered in onInactive, and it posts
 * new states through postState.
 */
package api;

import android.content.Context;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;

import receivers.CallbackReceiver;

public final class ConnectivityLiveData extends LiveData<ConnectivityState> {
    public final Context context;
    public final CallbackReceiver receiver;

    public ConnectivityLiveData(Context context) {
        this.context = context;
        this.receiver = new CallbackReceiver(this, 3);
    }

    /** Lets the receiver, which lives in another package, post a new state. */
    public final void postState(ConnectivityState state) {
        // postValue may be called from any thread; observers receive the value on the main thread.
        postValue(state);
    }

    @Override
    public final void onActive() {
        super.onActive();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        CallbackReceiver callbackReceiver = this.receiver;
        this.context.registerReceiver(callbackReceiver, intentFilter);
    }

    @Override
    public final void onInactive() {
        super.onInactive();
        CallbackReceiver callbackReceiver = this.receiver;
        this.context.unregisterReceiver(callbackReceiver);
    }
}
