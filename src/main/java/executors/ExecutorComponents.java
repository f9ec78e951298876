/*
 * Supplies executors from a component container as component factories: four shared instances, one
 * per kind, each build a Qualified key pairing an annotation class with Executor, look that key up
 * in the container, cast the result to Executor and pass it to Y_2.j. The kind is fixed at
 * construction, so one instance always resolves the same qualifier.
 */
package executors;

import com.bumptech.glide.f;
import com.fasterxml.jackson.databind.util.d_2;

import components.ComponentFactory;
import components.Qualified;

import concurrent.Background;
import concurrent.Blocking;
import concurrent.Lightweight;
import concurrent.UiThread;

import java.util.concurrent.Executor;

import kotlin.reflect.jvm.internal.Y_2;

import kotlinx.coroutines.u_2;

// Wraps the executor registered under the qualifier selected by kind into a dispatcher.
public final class ExecutorComponents implements ComponentFactory {
    /**
     * Kinds 0, 1 and 2 select the Blocking, Lightweight and Background qualifiers; the UI instance
     * uses 3, though getExecutor sends every other value there too.
     */
    public static final ExecutorComponents blockingProvider = new ExecutorComponents(0);
    public static final ExecutorComponents liteProvider = new ExecutorComponents(1);
    public static final ExecutorComponents backgroundProvider = new ExecutorComponents(2);
    public static final ExecutorComponents uiProvider = new ExecutorComponents(3);
    public final int kind;

    public ExecutorComponents(int kind) {
        this.kind = kind;
    }

    /**
     * A container entry under the key that is not an Executor makes the cast throw
     * ClassCastException.
     */
    public final u_2 getExecutor(d_2 container) {
        switch (kind) {
            case 0:
                Object obj = container.e(new Qualified(Blocking.class, Executor.class));
                f.r(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return Y_2.j((Executor) obj);
            case 1:
                Object obj2 = container.e(new Qualified(Lightweight.class, Executor.class));
                f.r(obj2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return Y_2.j((Executor) obj2);
            case 2:
                Object obj3 = container.e(new Qualified(Background.class, Executor.class));
                f.r(obj3, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return Y_2.j((Executor) obj3);
            // Reached for kind 3 and for any value outside 0 to 2, such as -1 or 7 from the public
            // constructor; all of these resolve the UiThread executor.
            default:
                Object obj4 = container.e(new Qualified(UiThread.class, Executor.class));
                f.r(obj4, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return Y_2.j((Executor) obj4);
        }
    }

    @Override
    public final Object create(d_2 container) {
        // Every branch makes the same call, so the result depends on kind only through
        // getExecutor.
        switch (kind) {
            case 0:
                return getExecutor(container);
            case 1:
                return getExecutor(container);
            case 2:
                return getExecutor(container);
            default:
                return getExecutor(container);
        }
    }
}
