package auth;

/**
 * The SDK's authorisation state as read by the lifecycle hooks; 0 until a state is set.
 */
public final class AuthorisationCheck {
    public static int state;

    private AuthorisationCheck() {
    }
}
