/*
 * Groups thin static wrappers around Android platform calls. They request a single current
 * location from the GPS or network provider, read an SDK extension version, list the calling app's
 * historical process exit reasons, and create a ResourcesLoader, a ResourcesProvider loaded from a
 * resources table, or an in-memory file descriptor.
 */
package androidx.sqlite.db.framework;

import android.app.ActivityManager;
import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.location.Location;
import android.location.LocationManager;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public abstract class a_2 {
    /**
     * With a null CancellationSignal the request cannot be cancelled. The consumer is called on
     * the given executor and may receive null if no location can be determined.
     */
    public static void p(LocationManager locationManager, Executor executor, Consumer<Location> consumer) {
        locationManager.getCurrentLocation("gps", null, executor, consumer);
    }

    public static void r(LocationManager locationManager, Executor executor, Consumer<Location> consumer) {
        locationManager.getCurrentLocation("network", null, executor, consumer);
    }

    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List k(ActivityManager activityManager) {
        // A null package name selects the caller's own package, and pid 0 with a limit of 0 asks
        // for records from all of its processes with no count cap.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void l() {
    }

    public static ResourcesProvider e(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        // The null AssetsProvider means only the table from the descriptor is loaded, with no
        // extra asset source.
        return ResourcesProvider.loadFromTable(parcelFileDescriptor, null);
    }

    public static FileDescriptor i() throws ErrnoException {
        // Flag value 0 creates the memory-backed file with no extra flags set, and the name only
        // labels it.
        return Os.memfd_create("temp.arsc", 0);
    }

    public static ResourcesLoader d() {
        return new ResourcesLoader();
    }
}
