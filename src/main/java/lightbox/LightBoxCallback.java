package lightbox;

/** The screen a MasterPass lightbox reports to. */
public interface LightBoxCallback {
}
