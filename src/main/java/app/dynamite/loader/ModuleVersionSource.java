/*
 * Reports a module's version for a context, with remote and local lookups.
 */
package app.dynamite.loader;

import android.content.Context;

public interface ModuleVersionSource {
    int getModuleVersion(Context context, String moduleId, boolean remote);

    int getLocalModuleVersion(Context context, String moduleId);
}
