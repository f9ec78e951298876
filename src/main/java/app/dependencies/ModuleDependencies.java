/*
 * Holds an iterable of dependencies. The constructor passes the storage service and the resolver
 * list, each with its parameter name, to f.s, reads the default storage name and builds a
 * ConcurrentHashMap.
 */
package app.dependencies;

import com.bumptech.glide.f;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;

import storage.StorageNames;
import storage.StorageService;

public final class ModuleDependencies {
    public Iterable dependencies;

    public ModuleDependencies(StorageService storageManager, EmptyList samWithReceiverResolvers) {
        f.s(storageManager, "storageManager");
        f.s(samWithReceiverResolvers, "samWithReceiverResolvers");
        String name = StorageNames.defaultName;
        new ConcurrentHashMap(3, 1.0f, 2);
    }
}
