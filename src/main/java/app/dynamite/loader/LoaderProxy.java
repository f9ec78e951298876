/*
 * Client-side stubs for a remote loader interface. Each call writes the caller's context wrapper,
 * then the module id, then version or flag arguments, and for one call a second wrapper. It then
 * runs a transaction with a fixed code, reads one strong binder from the reply and wraps it as a
 * RemoteObject. The write order and the code together must match what the remote side reads.
 */
package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcel.ParcelWriter;
import wrapper.RemoteObject;
import wrapper.WrappedObject;

public final class LoaderProxy extends BinderProxyBase {

    /**
     * desc and i are handed unchanged to BinderProxyBase.
     */
    public LoaderProxy(IBinder ibinder, String desc, int i) {
        super(ibinder, desc, i);
    }
    public final RemoteObject queryModuleVersion(WrappedObject contextWrapper, String moduleId, int version) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        // Code 4 selects the version query on the remote side.
        Parcel reply = transact(data, 4);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        // The reply is recycled only after the binder has been read from it, since reading
        // afterwards would be invalid.
        reply.recycle();
        return result;
    }
    public final RemoteObject createModuleContext(WrappedObject contextWrapper, String moduleId, int version) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        // Same arguments as queryModuleVersion; only the transaction code 2 differs.
        Parcel reply = transact(data, 2);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
    public final RemoteObject createModuleContextWithFallback(WrappedObject contextWrapper, String moduleId, int version, WrappedObject fallbackWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        // The fallback wrapper goes last, after the version, and code 8 tells the remote side to
        // expect it.
        ParcelWriter.writeInterface(data, fallbackWrapper);
        Parcel reply = transact(data, 8);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
    public final RemoteObject loadModuleAsync(WrappedObject contextWrapper, String moduleId, boolean enabled, long requestTime) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        // The boolean is sent as an int, 1 for true and 0 for false.
        data.writeInt(enabled ? 1 : 0);
        data.writeLong(requestTime);
        Parcel reply = transact(data, 7);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();

        return result;
    }
}
