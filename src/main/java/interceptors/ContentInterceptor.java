package interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor of the content-system client (ApiFactory.createDefaultApi): every CMS content
 * request carries x-access-token with the CMS token stored under cms_auth_token, as
 * HeaderInterceptor adds it to the other CMS clients (addBasic false).
 */
public final class ContentInterceptor implements Interceptor {
    private final HeaderInterceptor headers = new HeaderInterceptor();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return headers.intercept(chain);
    }
}
