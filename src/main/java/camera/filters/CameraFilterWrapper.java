/*
 * Filters a list of cameras with one of two routines chosen by an integer fixed at construction.
 * Mode 0 passes the held object as a String to Camera2CameraCoordinator.a, and any other value
 * passes it as a CameraInfoInternal to f.e.
 */
package camera.filters;

import androidx.camera.camera2.internal.concurrent.Camera2CameraCoordinator;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.e;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;
import androidx.camera.core.impl.f;

import java.util.List;

public final class CameraFilterWrapper implements CameraFilter {
    public final int switching_field;
    public final Object this$0;

    public CameraFilterWrapper(Object object, int n10) {
        this.switching_field = n10;
        this.this$0 = object;
    }

    @Override
    public final List filter(List list) {
        int n10 = this.switching_field;
        Object object = this.this$0;
        switch (n10) {
            default: {
                return f.e((CameraInfoInternal)object, list);
            }
            case 0: 
        }
        return Camera2CameraCoordinator.a((String)object, list);
    }

    @Override
    public final Identifier getIdentifier() {
        // Both branches make the same call, so the identifier does not depend on the mode.
        switch (this.switching_field) {
            default: {
                return e.a(this);
            }
            case 0: 
        }
        return e.a(this);
    }
}
