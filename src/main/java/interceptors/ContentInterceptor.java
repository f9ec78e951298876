package interceptors;

import android.text.TextUtils;

import com.cynovia.crm.common.helper.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor of the content-system client (ApiFactory.createDefaultApi): every CMS content
 * request carries x-access-token with the CMS token stored under cms_auth_token. Without a stored
 * token the request goes out unchanged.
 */
public final class ContentInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        AppPreferences.getInstance();
        String token = AppPreferences.prefs != null ? AppPreferences.prefs.getString("cms_auth_token", null) : null;
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("x-access-token", token).build());
    }
}
