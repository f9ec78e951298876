package com.obsaria.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.obsaria.sdk.masterpass.MasterPassActivity;
import com.obsaria.sdk.popup.PopupActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gateway.HtmlViewerInterface;
import stubs.PaymentRoutes;
import stubs.StandInServer;

/**
 * PAY-WEB, PAY-CARD-ENTRY, PAY-CARD-FRAGMENT, PAY-MASTERPASS and PAY-POPUP: the in-tree payment SDK's
 * pages against the stand-in's hosted payment pages. Nothing in the app starts the SDK, so its
 * screens are started as a merchant's screen does, with the request extras. The gateway declines
 * until the test sets it to paid.
 */
public class PaymentActivityTest extends FlowTest {

    /** A merchant's request to the SDK (ServiceID SIT of seed sdkMerchants). */
    private static Intent request(String paymentId, boolean cardPage) {
        String base = StandInServer.baseUrl() + "/gateway/eghl/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        String[][] extras = {{"PaymentGateway", base + "Payment.aspx"}, {"Password", "sit12345"}, {"ServiceID", "SIT"},
                {"PaymentID", paymentId}, {"OrderNumber", paymentId}, {"PaymentDesc", "Fuel"}, {"TransactionType", "SALE"},
                {"PymtMethod", "CC"}, {"Amount", "150000"}, {"CurrencyCode", "IDR"}, {"CustIP", ""}, {"CustName", "Eko Saputra"},
                {"CustEmail", "eko.saputra@example.com"}, {"CustPhone", "6281310101010"}, {"PageTimeout", "600"},
                {"MerchantReturnURL", base + "return"}, {"MerchantApprovalURL", base + "return"},
                {"MerchantUnApprovalURL", base + "return"}, {"MerchantCallBackURL", base + "return"}, {"TokenType", ""},
                {"Token", ""}, {"eMandateGateway", ""}, {"ExitTitle", ""}, {"ExitMessage", ""}, {"HashValue", ""}};
        for (String[] e : extras) intent.putExtra(e[0], e[1]);
        intent.putExtra("cardPageEnabled", cardPage);
        if (!cardPage) {
            intent.putExtra("CardHolder", "Eko Saputra");
            intent.putExtra("CardNo", "4111111111111111");
            intent.putExtra("CardExp", "202912");
            intent.putExtra("CardCVV2", "123");
        }
        return intent;
    }

    /**
     * The payment screen's page is read from the gateway; its result form goes to the merchant's
     * return page, where the SDK's script hands the form's fields to its bridge.
     */
    private void gatewayAnswers(PaymentActivity payment) throws Exception {
        WebView web = payment.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StandInServer.baseUrl() + "/gateway/eghl/Payment.aspx?") && url.contains("HashValue="));
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder json = new StringBuilder("{");
        Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (input.find()) json.append(json.length() > 1 ? "," : "").append('"').append(input.group(1)).append("\":\"").append(input.group(2)).append('"');
        json.append('}');
        web.getWebViewClient().onPageFinished(web, payment.merchantReturnUrl);
        ((HtmlViewerInterface) shadowOf(web).getJavascriptInterface("HtmlViewer")).getResult(json.toString(), page);
        idle();
    }

    @Test
    public void aCardEnteredOnTheCardPageIsDeclinedAndAGivenCardPaidOnceTheGatewayPays() throws Exception {
        open(request("SDK-1001", true));
        // PAY-CARD-ENTRY: the card page comes first; its card goes to the payment page.
        assertEquals(CardEntryActivity.class, at.getClass());
        CardEntryActivity card = (CardEntryActivity) at;
        ((EditText) view("cardHolderNameEditText")).setText("Eko Saputra");
        ((EditText) view("cardNumberEditText")).setText("4111 1111 1111 1111");
        assertTrue(card.isVisa);
        ((Spinner) view("monthSpinner")).setSelection(12);
        ((Spinner) view("yearSpinner")).setSelection(3);
        ((EditText) view("cardCVVEditText")).setText("123");
        step("proceedButton");
        assertEquals(PaymentActivity.class, at.getClass());
        PaymentActivity payment = (PaymentActivity) at;
        gatewayAnswers(payment);
        assertTrue(payment.isFinishing());
        assertEquals(1, shadowOf(payment).getResultCode());
        assertEquals("Card declined", shadowOf(payment).getResultIntent().getStringExtra("TxnMessage"));
        assertEquals("1", PaymentRoutes.sdkPayment("SDK-1001").get("TxnStatus").getAsString());

        // PAY-WEB: a card the merchant already has, once the gateway is paid.
        PaymentRoutes.gatewayPays(true);
        open(request("SDK-1002", false));
        payment = (PaymentActivity) at;
        gatewayAnswers(payment);
        assertEquals(0, shadowOf(payment).getResultCode());
        assertEquals("Approved", shadowOf(payment).getResultIntent().getStringExtra("TxnMessage"));
        assertEquals("411111XXXXXX1111", PaymentRoutes.sdkPayment("SDK-1002").get("CardNoMask").getAsString());
    }

    /** The page a URL of the stand-in answers, as the SDK's WebView would show it. */
    private static String fetch(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void theCardFieldsFragmentShowsTheBrandAndMarksAPassedExpiry() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        CardPageFragmentActivity fields = new CardPageFragmentActivity();
        ((FragmentActivity) at).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fields).commitNow();
        ((EditText) view("cardNumberEditText")).setText("5555 4444 3333 1111");
        assertTrue(fields.isMastercard && !fields.isVisa);
        Spinner month = (Spinner) view("monthSpinner");
        Spinner year = (Spinner) view("yearSpinner");
        assertEquals("MM", month.getItemAtPosition(0));
        year.setSelection(2);
        month.setSelection(1);
        idle();
        assertEquals(null, ((TextView) month.getSelectedView()).getError());
        if (fields.currentMonth > 1) {
            // This year's January has passed.
            year.setSelection(1);
            idle();
            assertEquals("Expired", ((TextView) year.getSelectedView()).getError().toString());
        }
    }

    /** A MasterPass checkout of that request token through the lightbox; the result the screen ends with. */
    private MasterPassActivity masterPass(String requestToken) throws Exception {
        String base = StandInServer.baseUrl() + "/gateway/masterpass/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterPassActivity.class);
        intent.putExtra("ReqToken", requestToken);
        intent.putExtra("PairingToken", "PAIR-1");
        intent.putExtra("MasterPassCheckoutId", "SIT-CHECKOUT");
        intent.putExtra("MasterPassLightBoxCallBackURL", base + "done");
        intent.putExtra("MasterPassLightBoxJSURL", base + "lightbox.js");
        intent.putExtra("MasterPassLightBoxRequestBasic", true);
        open(intent);
        MasterPassActivity screen = (MasterPassActivity) at;
        String page = shadowOf(screen.webView).getLastLoadData().data;
        assertTrue(page, page.contains("src=\"" + base + "lightbox.js\"") && page.contains("\"requestToken\": \"" + requestToken + "\"")
                && page.contains("\"requestBasicCheckout\": true"));
        // The lightbox script sends the buyer to MasterPass's checkout, which returns them to the callback.
        String checkout = fetch(base + "checkout?requestToken=" + requestToken + "&merchantCheckoutId=SIT-CHECKOUT&callbackUrl="
                + java.net.URLEncoder.encode(base + "done", StandardCharsets.UTF_8));
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(checkout);
        assertTrue(checkout, back.find());
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(screen.webView, back.group(1).replace("&amp;", "&")));
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void aMasterPassCheckoutIsDeclinedUntilTheGatewayPays() throws Exception {
        MasterPassActivity declined = masterPass("REQ-1");
        assertEquals(-999, shadowOf(declined).getResultCode());
        assertEquals("failure", shadowOf(declined).getResultIntent().getStringExtra("mpstatus"));

        PaymentRoutes.gatewayPays(true);
        MasterPassActivity paid = masterPass("REQ-2");
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertEquals("REQ-2", shadowOf(paid).getResultIntent().getStringExtra("oauth_token"));
        assertEquals(StandInServer.baseUrl() + "/gateway/masterpass/checkout/SIT-CHECKOUT",
                shadowOf(paid).getResultIntent().getStringExtra("checkout_resource_url"));
    }

    @Test
    public void thePopupShowsTheBanksPageAndClosesWhenThePageClosesItsWindow() throws Exception {
        String url = StandInServer.baseUrl() + "/gateway/eghl/3ds?PaymentID=SDK-3001";
        open(new Intent(RuntimeEnvironment.getApplication(), PopupActivity.class).putExtra("URL", url));
        WebView web = (WebView) view("popupView");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(url).contains("<h1>Verification declined</h1>"));
        // Once the page is shown, its window.close() is made to reach the app, which closes the popup.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, url);
        assertEquals("javascript:" + ((PopupActivity) at).closeScript, shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "eghl:close_pop"));
        assertTrue(at.isFinishing());
    }
}
