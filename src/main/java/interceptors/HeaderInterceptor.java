package interceptors;

import android.text.TextUtils;

import com.cynovia.crm.common.helper.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the credential header of the backend a client talks to. ApiFactory sets addBasic to true
 * for the CRM clients (auth engine, gateway, store locator): they get cap_authorization with the
 * stored authToken (AuthInterceptor sends the same header again after a token refresh). The CMS
 * clients (addBasic false) get x-access-token with the CMS token SplashActivity keeps under
 * cms_auth_token. A header the request already carries is left as it is, and nothing is added
 * while no token is stored.
 */
public final class HeaderInterceptor implements Interceptor {
    public boolean addBasic;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String header = addBasic ? "cap_authorization" : "x-access-token";
        String token = null;
        if (request.header(header) == null) {
            AppPreferences.getInstance();
            if (AppPreferences.prefs != null) {
                token = AppPreferences.prefs.getString(addBasic ? "authToken" : "cms_auth_token", null);
            }
        }
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(header, token).build());
    }
}
