package support;

/** What Back does on a screen (kind), holding the screen it acts on. */
public final class BackHandler {

    public final Object host;
    public final int kind;

    public BackHandler(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
