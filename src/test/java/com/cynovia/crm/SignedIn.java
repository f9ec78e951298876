package com.cynovia.crm;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.common.crmModel.requestModel.LoginApiParameter;
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter;
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse;
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.network.APIInterface;
import com.cynovia.crm.common.views.activities.SplashActivity;

import org.robolectric.Robolectric;

import api.ApiFactory;
import config.ApiConfig;
import stubs.StandInServer;

/**
 * The state a user leaves who picked a country on the splash and signed in: the country as the
 * splash saves it, and the auth token, refresh key and customer the stand-in issued through the
 * app's own auth and gateway calls, stored under the names OtpValidationHandler and
 * OTPActivity.proceedAfterLogin store them.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /** Returns the auth token the stand-in issued. */
    public static String as(String countryName, String mobile) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.await(() -> splash.countryAdapter != null && splash.countryAdapter.getCount() > 0);
        AutoCompleteTextView field = (AutoCompleteTextView) splash.binding.listPartnerOffers;
        int row = -1;
        for (int i = 0; i < splash.countryAdapter.getCount(); i++) {
            if (countryName.equals(splash.countryAdapter.getItem(i).getCountryname())) row = i;
        }
        field.getOnItemClickListener().onItemClick(null, field, row, row);
        // The country's AB config and strings arrive by the splash's work requests.
        AppTest.await(() -> AppPreferences.getInstance().getConfigData() != null);
        splash.finish();

        String brand = AppPreferences.getSelectedCountry().getBrandname();
        APIInterface auth = ApiFactory.createApi(ApiConfig.authBaseUrl, true);
        LoginApiParameter login = new LoginApiParameter();
        login.setMobile(mobile);
        login.setBrand(brand);
        login.setDeviceId("device-1");
        String sessionId = auth.generateToken(login).blockingFirst().body().getUser().getSessionId();
        OtpApiParameter otp = new OtpApiParameter();
        otp.setMobile(mobile);
        otp.setBrand(brand);
        otp.setDeviceId("device-1");
        otp.setSessionId(sessionId);
        auth.generateOTP(otp).blockingFirst();
        otp.setOtp(StandInServer.lastOtp(mobile));
        LoginResponse.Auth issued = auth.validateOTP(otp).blockingFirst().body().getAuth();
        AppPreferences.putString("mobileNumber", mobile);
        AppPreferences.putString("deviceId", "device-1");
        AppPreferences.putString("refreshToken", issued.getKey());
        AppPreferences.putString("authToken", issued.getToken());
        CustomerResponse customer = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .getCustomerDetails(true, mobile, true, true, true, null, true).blockingFirst().body();
        AppPreferences.saveCustomer(customer.getCustomers().getCustomer().get(0));
        AppPreferences.putBoolean("userLoggedIn", true);
        return issued.getToken();
    }

    /** Whether the stand-in still accepts the token on its gateway. */
    public static boolean tokenWorks(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    StandInServer.baseUrl() + "/mobile/v2/api/fraudstatus").openConnection();
            c.setRequestProperty("cap_authorization", token);
            String body = new String(c.getInputStream().readAllBytes());
            return !body.contains("expired");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
