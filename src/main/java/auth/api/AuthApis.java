/*
 * Holds two ButtonBarBinding constants, built once when the class loads. Each one gets a name, a
 * ClientBuilder with code 2 or 3, and its own new N7 instance.
 */
package auth.api;

import app.inbox.ButtonBarBinding;

import auth.client.ClientBuilder;

import com.google.android.gms.internal.mlkit_vision_barcode.N7;

public abstract class AuthApis {
    public static final ButtonBarBinding GOOGLE_SIGN_IN_API;
    public static final ButtonBarBinding PROXY_API;

    static {
        N7 signInKey = new N7();
        ClientBuilder signInBuilder = new ClientBuilder(2);
        GOOGLE_SIGN_IN_API = new ButtonBarBinding("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
        N7 proxyKey = new N7();
        ClientBuilder proxyBuilder = new ClientBuilder(3);
        PROXY_API = new ButtonBarBinding("Auth.PROXY_API", proxyBuilder, proxyKey);
    }
}
