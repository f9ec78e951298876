package api;

import android.text.TextUtils;

import com.cynovia.crm.common.crmModel.requestModel.RefreshTokenRequest;
import com.cynovia.crm.common.crmModel.responseModel.BaseResponse;
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse;
import com.cynovia.crm.common.crmModel.responseModel.Status;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.network.APIInterface;

import config.ApiConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import kotlin.text.o_2;

import okhttp3.F_2;
import okhttp3.G_2;
import okhttp3.M_2;
import okhttp3.Q_2;
import okhttp3.x_2;
import okhttp3.y_2;

import retrofit2.Response;

/**
 * Looks at every response body. If its status is not a success and its message passes the
 * "expired" check, it refreshes the token under the shared semaphore and replays the request with
 * the new header.
 */
public final class AuthInterceptor implements y_2 {
    public static Semaphore refreshLock;
    public static int retryCount;

    public AppPreferences prefs;
    public static boolean refreshing = false;

    /**
     * Replaces any existing cap_authorization header with the stored authToken. A missing token is
     * sent as the empty string, and null is returned only when prefs is unset.
     */
    public final G_2 addAuthHeader(G_2 request) {
        if (this.prefs == null) {
            return null;
        }
        String token = AppPreferences.sharedPreferences.getString("authToken", "");
        if (token == null) {
            return null;
        }
        F_2 b = request.b();
        b.c.e("cap_authorization");
        b.a("cap_authorization", token);
        return b.b();
    }

    /**
     * Refreshes synchronously on the calling thread. It returns true only for a 2xx reply with a
     * non-empty token, which it stores as authToken. Calling createApi here also replaces
     * ApiHolder.api.
     */
    public final boolean refreshToken() {
        String str = ApiConfig.CAP_AUTH_BASE_URL;
        com.bumptech.glide.f.r(str, "CAP_AUTH_BASE_URL");
        APIInterface api = ApiFactory.createApi(str, true);
        RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest(null, null, null, null, 15, null);
        String str2 = "";
        if (this.prefs != null) {
            String refreshToken = AppPreferences.sharedPreferences.getString("refreshToken", "");
            if (refreshToken != null) {
                str2 = refreshToken;
            }
        }
        refreshTokenRequest.setKey(str2);
        AppPreferences.getInstance();
        String string = AppPreferences.sharedPreferences.getString("deviceId", "");
        // A device id is generated once and persisted, so later refreshes send the same one.
        if (string == null || o_2.M(string)) {
            string = UUID.randomUUID().toString();
            AppPreferences.saveString("deviceId", string);
        }
        com.bumptech.glide.f.p(string);
        refreshTokenRequest.setDeviceId(string);
        String str3 = "";
        if (this.prefs != null) {
            String mobileNumber = AppPreferences.sharedPreferences.getString("mobileNumber", "");
            if (mobileNumber != null) {
                str3 = mobileNumber;
            }
        }
        refreshTokenRequest.setMobile(str3);
        refreshTokenRequest.setBrand(ApiConfig.brandName);
        try {
            Response<LoginResponse> response = api.doRefreshToken(refreshTokenRequest).execute();
            if (response.code() / 100 == 2) {
                Status status = response.body() != null ? response.body().getStatus() : null;
                if (status != null) {
                    Number code = status.getCode();
                    // Status 1597 posts "logout" and 1525 posts "multiple_login". Any token in the
                    // same body is still saved afterwards.
                    if (code != null && code.intValue() == 1597) {
                        A5.d_2.b().e("logout");
                    }
                    Number code2 = status.getCode();
                    if (code2 != null && code2.intValue() == 1525) {
                        A5.d_2.b().e("multiple_login");
                    }
                }
                String accessToken = response.body() != null ? response.body().getAuth() != null ? response.body().getAuth().getToken() : null : null;
                if (!(accessToken == null || accessToken.length() == 0)) {
                    String accessToken2 = response.body() != null ? response.body().getAuth() != null ? response.body().getAuth().getToken() : null : null;
                    com.bumptech.glide.f.p(accessToken2);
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
            V1.c_2.a().b(e);
            return false;
        }
        return false;
    }

    @Override
    public final M_2 intercept(x_2 chainN) {
        r5.f fN = (r5.f) chainN;
        G_2 request = fN.e;
        M_2 response = fN.b(request);
        BaseResponse baseResponse = null;
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        try {
            // The body is read from a clone of the buffered bytes, which leaves it intact for
            // whatever reads the response next.
            Q_2 body = response.B;
            com.bumptech.glide.f.p(body);
            z5.g source = body.source();
            source.a(Long.MAX_VALUE);
            z5.e buffer = source.getBuffer().clone();
            Charset charset = StandardCharsets.UTF_8;
            com.bumptech.glide.f.r(charset, "UTF_8");
            baseResponse = (BaseResponse) gson.fromJson(buffer.K(buffer.d, charset), BaseResponse.class);
        } catch (Exception e) {
            // Bodies that cannot be parsed are passed through unchanged
        }
        // The original response passes through unchanged when the body does not parse, has no
        // status, reports success, has an empty message, or fails the "expired" check.
        if (baseResponse != null) {
            if (baseResponse.getStatus() == null) {
                return response;
            }
            Status status = baseResponse.getStatus();
            if (status != null && com.bumptech.glide.f.c(status.getSuccess(), Boolean.TRUE)) {
                return response;
            }
            Status status1 = baseResponse.getStatus();
            if (!TextUtils.isEmpty(status1 != null ? status1.getMessage() : null)) {
                Status status2 = baseResponse.getStatus();
                if (status2 != null) {
                    String message = status2.getMessage();
                    if (message != null && !o_2.C(message, "expired", false)) {
                        return response;
                    }
                }
                SimpleDateFormat dateFormat = CommonUtils.dateFormat;
                int responseCode = response.s;
                // A refresh is attempted only for HTTP 200 through 300; other codes are returned
                // as they are.
                if (responseCode >= 200 && responseCode <= 300) {
                    try {
                        try {
                            // refreshing is a static flag shared by all threads, and it is cleared
                            // only after a successful refresh.
                            refreshing = true;
                            Semaphore semaphore = refreshLock;
                            if (semaphore != null) {
                                semaphore.acquire();
                            }
                            // Another request already refreshed the token while this one waited
                            if (!refreshing) {
                                G_2 requestBuilder = addAuthHeader(request);
                                com.bumptech.glide.f.p(requestBuilder);
                                M_2 retried = fN.b(requestBuilder);
                                Semaphore semaphore2 = refreshLock;
                                if (semaphore2 != null) {
                                    semaphore2.release();
                                }
                                return retried;
                            }
                            if (refreshToken()) {
                                refreshing = false;
                                retryCount = 0;
                                G_2 requestBuilder2 = addAuthHeader(request);
                                com.bumptech.glide.f.p(requestBuilder2);
                                M_2 retried2 = fN.b(requestBuilder2);
                                Semaphore semaphore3 = refreshLock;
                                if (semaphore3 != null) {
                                    semaphore3.release();
                                }
                                return retried2;
                            }
                            // Each failed refresh increments the count. The third failure in a row
                            // posts "multiple_login" and resets it. The original response is
                            // returned.
                            int count = retryCount;
                            if (count >= 2) {
                                retryCount = 0;
                                A5.d_2.b().e("multiple_login");
                            } else {
                                retryCount = count + 1;
                            }
                        } catch (InterruptedException interruptedEx) {
                            V1.c_2.a().b(interruptedEx);
                        }
                    } catch (Throwable th) {
                        // The permit is released on the throwing path so later requests are not
                        // blocked.
                        Semaphore semaphore4 = refreshLock;
                        if (semaphore4 != null) {
                            semaphore4.release();
                        }
                        throw th;
                    }
                    // The normal fall-through releases the permit before returning the original
                    // response.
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
