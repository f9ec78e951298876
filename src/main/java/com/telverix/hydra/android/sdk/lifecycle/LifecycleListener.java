/*
 * Empty marker interface: LifecycleManager implements it and is handed to
 * ActivityLifecycleListener as one.
 */
package com.telverix.hydra.android.sdk.lifecycle;

public interface LifecycleListener {

}
