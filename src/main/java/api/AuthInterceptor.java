/*
 * Inspects each response passing through it for an expired-token status, refreshes the auth token,
 * and replays the request. intercept reads a copy of the body as BaseResponse. A parse failure, a
 * missing or successful status, an empty message or one without "expired", or a status code
 * outside 200 to 300 passes the response through unchanged. A refresh runs while holding the
 * shared refreshLock. refreshToken posts through a freshly built ApiFactory client and stores the
 * new token, and addAuthHeader then rewrites the original request with it. The static refreshing
 * and retryCount fields are shared by all instances.
 */
package api;

import android.text.TextUtils;

import com.cynovia.crm.common.crmModel.requestModel.RefreshTokenRequest;
import com.cynovia.crm.common.crmModel.responseModel.BaseResponse;
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse;
import com.cynovia.crm.common.crmModel.responseModel.Status;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.network.APIInterface;

import config.ApiConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class AuthInterceptor implements Interceptor {
    /**
     * Created by ApiFactory.createApi as a fair single-permit semaphore when null, so at most one
     * refresh runs at a time across all clients.
     */
    public static Semaphore refreshLock;
    /**
     * Counts consecutive failed refreshes; reset to 0 on success or after the third failure.
     */
    public static int retryCount;

    public AppPreferences prefs;
    /**
     * Set true by each request entering the refresh path and cleared by a successful refresh, so
     * requests waiting on the lock can see a refresh already happened.
     */
    public static boolean refreshing = false;

    /**
     * Returns null when prefs is unset, which makes the callers' requireNonNull throw. Otherwise
     * any existing cap_authorization header is replaced by the stored authToken; the default "" is
     * still sent as an empty header.
     */
    public final Request addAuthHeader(Request request) {
        if (this.prefs == null) {
            return null;
        }
        String token = AppPreferences.prefs.getString("authToken", "");
        if (token == null) {
            return null;
        }
        return request.newBuilder().removeHeader("cap_authorization").addHeader("cap_authorization", token).build();
    }

    /**
     * Runs synchronously on the calling thread. It returns true only for a 2xx reply whose auth
     * token is non-empty, after saving it. Calling createApi here also replaces ApiHolder.api with
     * this auth-host client.
     */
    public final boolean refreshToken() {
        String str = ApiConfig.authBaseUrl;
        APIInterface api = ApiFactory.createApi(str, true);
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
        String str2 = "";
        if (this.prefs != null) {
            String refreshToken = AppPreferences.prefs.getString("refreshToken", "");
            if (refreshToken != null) {
                str2 = refreshToken;
            }
        }
        refreshTokenRequest.setKey(str2);
        AppPreferences.getInstance();
        String string = AppPreferences.prefs.getString("deviceId", "");
        // A blank stored deviceId is replaced by a random UUID, which is saved so later refreshes
        // reuse it.
        if (string == null || string.trim().isEmpty()) {
            string = UUID.randomUUID().toString();
            AppPreferences.saveString("deviceId", string);
        }
        refreshTokenRequest.setDeviceId(string);
        String str3 = "";
        if (this.prefs != null) {
            String mobileNumber = AppPreferences.prefs.getString("mobileNumber", "");
            if (mobileNumber != null) {
                str3 = mobileNumber;
            }
        }
        refreshTokenRequest.setMobile(str3);
        refreshTokenRequest.setBrand(ApiConfig.brandName);
        try {
            Response<LoginResponse> response = api.doRefreshToken(refreshTokenRequest).execute();
            // The status events are posted even when a token is also returned, so a reply can both
            // post "logout" and return true.
            if (response.code() / 100 == 2) {
                Status status = response.body() != null ? response.body().getStatus() : null;
                if (status != null) {
                    Number code = status.getCode();
                    if (code != null && code.intValue() == 1597) {
                        EventBus.getDefault().post("logout");
                    }
                    Number code2 = status.getCode();
                    if (code2 != null && code2.intValue() == 1525) {
                        EventBus.getDefault().post("multiple_login");
                    }
                }
                String accessToken = response.body() != null ? response.body().getAuth() != null ? response.body().getAuth().getToken() : null : null;
                if (!(accessToken == null || accessToken.length() == 0)) {
                    String accessToken2 = response.body() != null ? response.body().getAuth() != null ? response.body().getAuth().getToken() : null : null;
                    if (this.prefs == null) {
                        this.prefs = AppPreferences.getInstance();
                    }
                    if (this.prefs != null) {
                        AppPreferences.saveString("authToken", accessToken2);
                    }
                    return true;
                }
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return false;
    }

    @Override
    public final okhttp3.Response intercept(Interceptor.Chain fN) throws IOException {
        Request request = fN.request();
        okhttp3.Response response = fN.proceed(request);
        BaseResponse baseResponse = null;
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        try {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Buffers the whole body and reads a clone of the buffer, leaving the original body
            // unread for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer().clone();
            Charset charset = StandardCharsets.UTF_8;
            baseResponse = (BaseResponse) gson.fromJson(buffer.readString(charset), BaseResponse.class);
        } catch (Exception e) {
            // Bodies that cannot be parsed are passed through unchanged
        }
        // A null baseResponse, from an unparseable body, skips all checks and returns the
        // response.
        if (baseResponse != null) {
            if (baseResponse.getStatus() == null) {
                return response;
            }
            Status status = baseResponse.getStatus();
            if (status != null && Boolean.TRUE.equals(status.getSuccess())) {
                return response;
            }
            Status status1 = baseResponse.getStatus();
            if (!TextUtils.isEmpty(status1 != null ? status1.getMessage() : null)) {
                Status status2 = baseResponse.getStatus();
                if (status2 != null) {
                    String message = status2.getMessage();
                    // Only a non-empty message containing "expired" continues toward a refresh; an
                    // empty message falls through to the final return.
                    if (message != null && !message.contains("expired")) {
                        return response;
                    }
                }
                // The refresh call's own reply is never refreshed: it runs while this thread holds
                // refreshLock, which is not reentrant.
                if (request.url().encodedPath().endsWith("/token/regenerate")) {
                    return response;
                }
                int responseCode = response.code();
                if (responseCode >= 200 && responseCode <= 300) {
                    try {
                        try {
                            // This thread marks itself as refreshing before waiting. The flag is
                            // read again after acquiring the lock: false means a successful
                            // refresh ran in between, so the new token is sent without refreshing
                            // again.
                            refreshing = true;
                            Semaphore semaphore = refreshLock;
                            if (semaphore != null) {
                                semaphore.acquire();
                            }
                            // Another request already refreshed the token while this one waited
                            if (!refreshing) {
                                Request requestBuilder = addAuthHeader(request);
                                Objects.requireNonNull(requestBuilder);
                                // The first response is closed before proceeding again, because
                                // the chain is reused for the retry.
                                response.close();
                                okhttp3.Response retried = fN.proceed(requestBuilder);
                                Semaphore semaphore2 = refreshLock;
                                if (semaphore2 != null) {
                                    semaphore2.release();
                                }
                                return retried;
                            }
                            if (refreshToken()) {
                                refreshing = false;
                                retryCount = 0;
                                Request requestBuilder2 = addAuthHeader(request);
                                Objects.requireNonNull(requestBuilder2);
                                response.close();
                                okhttp3.Response retried2 = fN.proceed(requestBuilder2);
                                Semaphore semaphore3 = refreshLock;
                                if (semaphore3 != null) {
                                    semaphore3.release();
                                }
                                return retried2;
                            }
                            // Trace: failures move retryCount from 0 to 1 and then 1 to 2. The
                            // third consecutive failure resets it to 0 and posts "multiple_login".
                            // Failed refreshes return the original response.
                            int count = retryCount;
                            if (count >= 2) {
                                retryCount = 0;
                                EventBus.getDefault().post("multiple_login");
                            } else {
                                retryCount = count + 1;
                            }
                        } catch (InterruptedException interruptedEx) {
                            FirebaseCrashlytics.getInstance().recordException(interruptedEx);
                            return response;
                        }
                    } catch (Throwable th) {
                        Semaphore semaphore4 = refreshLock;
                        if (semaphore4 != null) {
                            semaphore4.release();
                        }
                        throw th;
                    }
                    // Reached only after a failed refresh, which returns the original response.
                    Semaphore semaphore5 = refreshLock;
                    if (semaphore5 != null) {
                        semaphore5.release();
                    }
                }
            }
        }
        return response;
    }
}
