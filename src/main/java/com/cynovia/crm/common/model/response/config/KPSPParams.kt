/*
 * Holds payment-provider settings that Gson parses from a server config response. Each getter
 * substitutes a fixed default when its key was absent. The user's country is read once at
 * construction into userCountry, and two results depend on it: the OTA currency code falls back to
 * SGD for Singapore and MYR otherwise, and 3DS is forced on for Singapore whatever the server flag
 * says.
 */
package com.cynovia.crm.common.model.response.config

import com.google.gson.annotations.SerializedName
import config.CountryUtils

/**
 * Every server key is optional. Each getter returns a built-in default when the key is absent or
 * null, so callers never see null. The three values Kotlin callers read as properties
 * (kPSPIdentifier, kOTACurrencyCode, kPreAuthAmount) are held under a leading underscore.
 */
data class KPSPParams(

    @SerializedName("kAuthAmount")
    private val kAuthAmount: String? = null,

    @SerializedName("kPSPIdentifier")
    private val _kPSPIdentifier: String? = null,

    @SerializedName("kMerchantReturnURL")
    private val kMerchantReturnURL: String? = null,

    @SerializedName("kMerchantName")
    private val kMerchantName: String? = null,

    @SerializedName("kTokenType")
    private val kTokenType: String? = null,

    @SerializedName("kTransactionType")
    private val kTransactionType: String? = null,

    @SerializedName("kPaymentMethod")
    private val kPaymentMethod: String? = null,

    @SerializedName("kPaymentGateway")
    private val kPaymentGateway: String? = null,

    @SerializedName("kMerchantCallbackBaseUrlTokenization")
    private val kMerchantCallbackBaseUrlTokenization: String? = null,

    @SerializedName("kMerchantCallbackBaseUrl")
    private val kMerchantCallbackBaseUrl: String? = null,

    @SerializedName("kOTAStateTimeout")
    private val kOTAStateTimeout: Int? = null,

    @SerializedName("kOTACurrencyCode")
    private val _kOTACurrencyCode: String? = null,


    @SerializedName("kPSPUrl")
    private val kPSPUrl: String? = null,

    @SerializedName("kOTAAddCardSuccessCodes")
    private val kOTAAddCardSuccessCodes: String? = null,

    @SerializedName("kOTAPaymentSuccessCodes")
    private val kOTAPaymentSuccessCodes: String? = null,

    @SerializedName("kPreAuthAmount")
    private val _kPreAuthAmount: String? = null,

    @SerializedName("k3dsEnable")
    private val k3dsEnable: Boolean = false,
) {
    // This is public and mutable, so callers may overwrite it; the currency and 3DS results read
    // its current value on each call.
    var userCountry: String? = null

    init {
        // Lowercased country name of the current country information, if any
        userCountry = CountryUtils.getCountryInformation()?.countryname?.lowercase()
    }

    // The codes are returned as one comma-separated string that callers must split; the default
    // holds three codes.
    fun getKOTAAddCardSuccessCodes(): String {
        return kOTAAddCardSuccessCodes ?: "0,9,15"
    }

    fun getKOTAPaymentSuccessCodes(): String {
        return kOTAPaymentSuccessCodes ?: "0,15"
    }

    // Only null falls back to 4; a server value of zero or a negative value passes through
    // unchanged.
    fun getKOTAStateTimeout(): Int {
        return kOTAStateTimeout ?: 4
    }

    // Unlike the other amounts, this is exposed only as a property, with no get-style function.
    val kPreAuthAmount: String
        get() = _kPreAuthAmount ?: "888.00"

    // Amounts stay as decimal strings, so formatting such as "1.00" is kept exactly.
    fun getkAuthAmount(): String {
        return kAuthAmount ?: "1.00"
    }

    fun getkMerchantCallbackBaseUrl(): String {
        return kMerchantCallbackBaseUrl
            ?: "https://crm-gateway.example/orchestrator/payments/webhooks/eghl/transaction?Default=true;SavePreference=false"
    }

    fun getkMerchantCallbackBaseUrlTokenization(): String {
        return kMerchantCallbackBaseUrlTokenization
            ?: "https://crm-gateway.example/orchestrator/payments/webhooks/eghl/transaction?Default=true;SavePreference=true;"
    }

    fun getkMerchantName(): String {
        return kMerchantName ?: "Acme"
    }

    fun getkMerchantReturnURL(): String {
        return kMerchantReturnURL ?: "SDK"
    }

    // A server value wins over the country. For example, null with "singapore" gives SGD, while
    // null with any other or no country gives MYR. The match relies on the lowercasing done in
    // init.
    val kOTACurrencyCode: String
        get() = _kOTACurrencyCode ?: if (userCountry == "singapore") "SGD" else "MYR"

    // Delegates to the property so both access paths share the same fallback.
    fun getkOTACurrencyCode(): String {
        return kOTACurrencyCode
    }

    val kPSPIdentifier: String
        get() = _kPSPIdentifier ?: "2C2P"

    fun getkPSPIdentifier(): String {
        return kPSPIdentifier
    }

    fun getkPSPUrl(): String {
        return kPSPUrl ?: "https://demo-apps.example/acme-add-card/"
    }

    fun getkPaymentGateway(): String {
        return kPaymentGateway ?: "https://pay.e-ghl.com/IPGSG/Payment.aspx"
    }

    fun getkPaymentMethod(): String {
        return kPaymentMethod ?: "CC"
    }

    fun getkTokenType(): String {
        return kTokenType ?: "OCP"
    }

    fun getkTransactionType(): String {
        return kTransactionType ?: "AUTH"
    }

    // Singapore users always get true, even when the server sends false; elsewhere the server flag
    // applies, defaulting to false when absent.
    fun is3dsEnabled(): Boolean {
        return if (userCountry == "singapore") true else k3dsEnable
    }
}
