package com.obsaria.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.cynovia.crm.FlowTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gateway.HtmlViewerInterface;
import stubs.PaymentRoutes;
import stubs.StandInServer;

/**
 * PAY-WEB and PAY-CARD-ENTRY: the in-tree payment SDK's pages against the stand-in's hosted payment
 * page. Nothing in the app starts the SDK, so the payment screen is started as a merchant's screen
 * does, with the request extras. The gateway declines until the test sets it to paid.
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
}
