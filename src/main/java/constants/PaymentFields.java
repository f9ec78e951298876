package constants;

/** Names of the payment request's fields. */
public final class PaymentFields {

    private PaymentFields() {
    }

    /** The fields signed after the hash prefix, in this order. */
    public static final String[] HASH_FIELDS = {"ServiceID", "PaymentID", "MerchantReturnURL", "MerchantApprovalURL",
            "MerchantUnApprovalURL", "MerchantCallBackURL", "Amount", "CurrencyCode", "CustIP", "PageTimeout", "CardNo", "Token"};

    /** The extras that set up the SDK itself and are not sent to the gateway. */
    public static final String[] EXCLUDED_FIELDS = {"PaymentGateway", "Password", "cardPageEnabled", "eMandateGateway",
            "ExitTitle", "ExitMessage", "TriggerReturnURL", "CustConsent", "TokenizeRequired", "CVVOptional",
            "CardHolderOptional", "MasterPassCheckoutId", "MasterPassLightBoxCallBackURL", "MasterPassLightBoxJSURL",
            "MasterPassLightBoxRequestBasic", "PairingToken"};
}
