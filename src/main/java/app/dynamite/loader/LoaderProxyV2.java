/*
 * Second set of client stubs for the loader interface. Both calls write the context wrapper,
 * module id, version and a second wrapper in that order. They differ only in transaction code 2 or
 * 3. These codes belong to this proxy's own interface and do not select the same methods as the
 * codes in LoaderProxy.
 */
package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxyBase;
import parcel.ParcelWriter;
import wrapper.RemoteObject;
import wrapper.WrappedObject;

public final class LoaderProxyV2 extends BinderProxyBase {
    public LoaderProxyV2(IBinder ibinder, String desc, int i) {
        super(ibinder, desc, i);
    }

    public final RemoteObject createModuleContextFromRemote(WrappedObject contextWrapper, String moduleId, int version, WrappedObject remoteWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        ParcelWriter.writeInterface(data, remoteWrapper);
        Parcel reply = transact(data, 2);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    public final RemoteObject createModuleContextWithRemoteFallback(WrappedObject contextWrapper, String moduleId, int version, WrappedObject remoteWrapper) throws RemoteException {
        Parcel data = obtainData();
        ParcelWriter.writeInterface(data, contextWrapper);
        data.writeString(moduleId);
        data.writeInt(version);
        ParcelWriter.writeInterface(data, remoteWrapper);
        // Code 3 is the only difference from createModuleContextFromRemote.
        Parcel reply = transact(data, 3);
        RemoteObject result = WrappedObject.fromBinder(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
