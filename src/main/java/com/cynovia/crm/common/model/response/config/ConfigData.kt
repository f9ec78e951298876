/*
 * Holds one country's AB-config flags after Gson maps the abconfig JSON onto the constructor
 * properties. Every parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key missing from the JSON keeps the value written here. Many flags are private and can be
 * reached only through a fetch/get function. Functions declaring a non-null return apply the
 * fallback. Flags with a version are compared with the running app through
 * AppUtils.isVersionAtLeast. Flags holding a map are looked up by a flow, provider or country key,
 * and a missing map or key gives the function's fallback.
 */
package com.cynovia.crm.common.model.response.config

import com.cynovia.crm.common.helper.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * The AB-config flag bag of one country (abconfig.data): base URLs, feature flags, versions from
 * which a feature is on, limits and sub-configs. Every key is optional. Members read as properties
 * give the raw value (null when absent, unless a default is shown); the fetch.../getk... functions
 * give the value with its fallback.
 */
data class ConfigData(
    // Hosts
    @SerializedName("baseurlmobileapi")
    val baseurlmobileapi: String? = null,
    @SerializedName("baseurlauthengine")
    val baseurlauthengine: String? = null,
    @SerializedName("baseurlstore")
    val baseurlstore: String? = null,
    @SerializedName("kAndroidSSLPinningEnabled")
    private val kAndroidSSLPinningEnabled: Boolean? = null,
    @SerializedName("kAndroidSSLPublicKey")
    private val kAndroidSSLPublicKey: String? = null,
    @SerializedName("kNewEndPointEnabled")
    val kNewEndPointEnabled: String? = null,

    // Home
    @SerializedName("kIsNewHomeUIEnabled")
    val kIsNewHomeUIEnabled: Boolean = false,
    @SerializedName("kflavourOnehomeUI")
    val kflavourOnehomeUI: List<Int>? = null,
    @SerializedName("kflavourTwohomeUI")
    val kflavourTwohomeUI: List<Int>? = null,
    @SerializedName("kIntervalInMinForHomeStoreAPI")
    val kIntervalInMinForHomeStoreAPI: Int? = null,
    @SerializedName("kHomeTrackerMaxLimit")
    val kHomeTrackerMaxLimit: Int? = null,
    @SerializedName("kHomeStoreApiPageSize")
    val kHomeStoreApiPageSize: Int? = null,
    @SerializedName("kShouldOpenPointEarnOnHome")
    private val kShouldOpenPointEarnOnHome: Boolean? = null,

    // Survey
    @SerializedName("kMinVersionRequiredForSurvey")
    val kMinVersionRequiredForSurvey: String? = null,
    @SerializedName("kMinNumberOfDaysForSurvey")
    val kMinNumberOfDaysForSurvey: Int? = null,
    @SerializedName("kVOCHomeCustomerDays")
    val kVOCHomeCustomerDays: Int? = null,
    @SerializedName("kVOCHomeCustomerInterval")
    val kVOCHomeCustomerInterval: Int? = null,

    // Promotions, rewards, trackers
    @SerializedName("kPromoRedeemKPI")
    val kPromoRedeemKPI: String? = null,
    @SerializedName("kPromoInfiniteLimit")
    val promoInfiniteLimit: Int? = null,
    @SerializedName("kRewardFilterMaxPoints")
    val kRewardFilterMaxPoints: String? = null,
    @SerializedName("kRewardsScreenSegments")
    val kRewardsScreenSegments: String? = null,
    @SerializedName("kShowMyCardGiftCatalogue")
    val kShowMyCardGiftCatalogue: Boolean = false,
    @SerializedName("kExpiryHighlightDays")
    val expiryHighlightDays: Int = 7,
    @SerializedName("kFuelIntSubtypes")
    private val kFuelIntSubtypes: String? = null,
    @SerializedName("kFuelSliderSubtypes")
    private val kFuelSliderSubtypes: String? = null,
    @SerializedName("kNFRIntSubtypes")
    private val kNFRIntSubtypes: String? = null,
    @SerializedName("kNFRSliderSubtypes")
    private val kNFRSliderSubtypes: String? = null,
    @SerializedName("kViewMemberBenefits")
    private val kViewMemberBenefits: Boolean? = null,
    @SerializedName("kShouldHidePartnerOffer")
    val kShouldHidePartnerOffer: Boolean? = null,
    @SerializedName("kPartnerOfferSupported")
    private val kPartnerOfferSupported: Boolean? = null,
    @SerializedName("kPartnerRedemptionStore")
    private val kPartnerRedemptionStore: String? = null,
    @SerializedName("kAllowedPartnerSeriesID")
    val kAllowedPartnerSeriesID: List<String>? = null,
    @SerializedName("kVoucherCodeMinLength")
    val kVoucherCodeMinLength: Int? = null,
    @SerializedName("kVoucherCodeLength")
    val kVoucherCodeLength: Int? = null,
    @SerializedName("kRedeemVoucherPrefix")
    val kRedeemVoucherPrefix: String? = null,
    @SerializedName("catalogueredeemauth")
    private val catalogueredeemauth: Boolean? = null,
    @SerializedName("kShowNameOrderOverview")
    val kShowNameOrderOverview: Boolean? = null,
    @SerializedName("kKrishFlyrDateFormat")
    private val kKrishFlyrDateFormat: String? = null,
    @SerializedName("kValidateKrisflyerNumber")
    val kValidateKrisflyerNumber: Boolean? = null,

    // Loyalty card, onboarding, registration, profile
    @SerializedName("kOnboardingRequired")
    private val kOnboardingRequired: Boolean? = null,
    @SerializedName("kBonusLinkEnabled")
    private val kBonusLinkEnabled: Boolean? = null,
    @SerializedName("kBlServiceCode")
    private val kBlServiceCode: String? = null,
    @SerializedName("kBLGeneralRootPath")
    private val kBLGeneralRootPath: String? = null,
    @SerializedName("kBLTieringRootPath")
    private val kBLTieringRootPath: String? = null,
    @SerializedName("kLoyalDetailAPIRequired")
    private val kLoyalDetailAPIRequired: Boolean? = null,
    @SerializedName("kAndroidLinkCustomerTime")
    private val kAndroidLinkCustomerTime: Int? = null,
    @SerializedName("kMigratedLoginFlowEnabled")
    val kMigratedLoginFlowEnabled: Boolean? = null,
    @SerializedName("kLinkPhysicalCardFlowEnabled")
    val kLinkPhysicalCardFlowEnabled: Boolean? = null,
    @SerializedName("kPhysicalCardImage")
    val kPhysicalCardImage: String? = null,
    @SerializedName("kCardMigrationType")
    val kCardMigrationType: String? = null,
    @SerializedName("kMigrateCardLength")
    val kMigrateCardLength: Int? = null,
    @SerializedName("kMembershipFlowEnabled")
    val kMembershipFlowEnabled: Boolean? = null,
    @SerializedName("kShowAttachCardInfoPage")
    private val kShowAttachCardInfoPage: Boolean? = null,
    @SerializedName("kAccountDigitalCardNoVisible")
    private val kAccountDigitalCardNoVisible: Boolean? = null,
    @SerializedName("kShowShellGoPlusImage")
    val kShowShellGoPlusImage: Boolean = false,
    @SerializedName("kGenerateQREnabled")
    private val kGenerateQREnabled: Boolean? = null,
    @SerializedName("kRegCheckboxConsentEnabled")
    val kRegCheckboxConsentEnabled: Boolean = false,
    @SerializedName("kRegShouldShowSubscriptionExp")
    private val kRegShouldShowSubscriptionExp: Boolean? = null,
    @SerializedName("kShouldSendAcquisitionChannel")
    val kShouldSendAcquisitionChannel: Boolean = false,
    @SerializedName("kNameCharLimit")
    val kNameCharLimit: Int? = null,
    @SerializedName("kGenderTypes")
    val kGenderTypes: List<KGenderTypesItem>? = null,
    @SerializedName("kVehiclesTypes")
    val kVehiclesTypes: List<KVehiclesTypesItem>? = null,
    @SerializedName("kShldUseCustomFieldForVehicleType")
    val kShldUseCustomFieldForVehicleType: Boolean = false,
    @SerializedName("kSchemeUpdatesVehicleType")
    private val kSchemeUpdatesVehicleType: Boolean? = null,
    @SerializedName("kCanResetToDefaultProgram")
    private val kCanResetToDefaultProgram: Boolean? = null,
    @SerializedName("kVehicletypeSupported")
    private val kVehicletypeSupported: Boolean? = null,
    @SerializedName("kHideCurrentVehicle")
    private val kHideCurrentVehicle: Boolean? = null,
    @SerializedName("kShowSchemeExpireInfo")
    private val kShowSchemeExpireInfo: Boolean? = null,
    @SerializedName("kCanChangePartnerProgram")
    private val kCanChangePartnerProgram: Boolean? = null,
    @SerializedName("kProfileMenuSupported")
    val kProfileMenuSupported: Boolean? = null,
    @SerializedName("profileInnerMenu")
    private val profileInnerMenu: String? = null,
    @SerializedName("profileData")
    private val profileData: ArrayList<ProfileDataItem>? = null,
    @SerializedName("profile")
    val profile: ArrayList<ProfileDataItem>? = null,
    @SerializedName("addressFields")
    val addressFields: List<AddressField>? = null,
    @SerializedName("kDeleteAccountEnabled")
    private val kDeleteAccountEnabled: Boolean? = null,
    @SerializedName("kLogoutMultiDevice")
    private val kLogoutMultiDevice: Boolean? = null,
    @SerializedName("kFraudStatusCodes")
    val kFraudStatusCodes: String = "",
    @SerializedName("kFraudLabelCodes")
    private val kFraudLabelCodes: String? = null,
    @SerializedName("shouldEncryptOTPCall")
    val shouldEncryptOTPCall: Boolean = false,
    @SerializedName("kEnableBiometricImage")
    val kEnableBiometricImage: String? = null,
    @SerializedName("kHydraInfo")
    val kHydraInfo: KHydraInfo? = null,

    // Stations and map
    @SerializedName("kStationDistance")
    private val kStationDistance: String? = null,
    @SerializedName("kMapZoomAndroid")
    private val kMapZoomAndroid: Int? = null,
    @SerializedName("kMapPaginationPageSize")
    val kMapPaginationPageSize: String? = null,
    @SerializedName("kMapDefaultPageSize")
    val kMapDefaultPageSize: String? = null,
    @SerializedName("kgeotargetAPIVersion")
    private val kgeotargetAPIVersion: String? = null,

    // Payment and pay at pump
    @SerializedName("kPaymentEnableVersion")
    val kPaymentEnableVersion: String? = null,
    @SerializedName("kPINCreationVersion")
    val kPINCreationVersion: Boolean? = null,
    @SerializedName("kPINValidationVersion")
    private val kPINValidationVersion: Map<String, String>? = null,
    @SerializedName("kPSPParams")
    private val kPSPParams: Map<String, KPSPParams>? = null,
    @SerializedName("kOTAParams")
    val kOTAParams: KOTAParams? = null,
    @SerializedName("kOTASessionTimerConfig")
    val kOTASessionTimerConfig: KOTASessionTimerConfig? = null,
    @SerializedName("kB2BFuelTypeMasterList")
    val kB2BFuelTypeMasterList: Map<String, String>? = null,
    @SerializedName("pumpReserveFraudCodesList")
    val pumpReserveFraudCodesList: List<String>? = null,
    @SerializedName("kPreAuthInfoEnabled")
    private val kPreAuthInfoEnabled: String? = null,
    @SerializedName("kPreAuthInfoTimer")
    private val kPreAuthInfoTimer: Int? = null,
    @SerializedName("kDefaultStationDisplayDayWise")
    private val kDefaultStationDisplayDayWise: Map<String, Boolean>? = null,
    @SerializedName("k2c2pCancellationTimer")
    val k2c2pCancellationTimer: Int? = null
) {
    /** The same value as promoInfiniteLimit (the name some callers use). */
    val kPromoInfiniteLimit_2: Int?
        get() = promoInfiniteLimit

    /** The same value as kNameCharLimit (the name some callers use). */
    val kNameCharLimit_2: Int?
        get() = kNameCharLimit

    // Returned raw, null when the key is absent, so the caller decides what a missing pinning flag
    // means.
    fun fetchKAndroidSSLPinningEnabled(): Boolean? = kAndroidSSLPinningEnabled

    // Raw public key text, or null when not configured. Nothing here checks its format.
    fun fetchKAndroidSSLPublicKey(): String? = kAndroidSSLPublicKey

    // Defaults to true, unlike every other Boolean fallback in this class, so an absent key still
    // yields true.
    fun getkShouldOpenPointEarnOnHome(): Boolean = kShouldOpenPointEarnOnHome ?: true

    // Subtype lists arrive as one string. An absent key gives an empty string, so callers need no
    // null check.
    fun fetchkFuelIntSubtypes(): String = kFuelIntSubtypes ?: ""

    // Same empty-string fallback as the fuel int subtypes.
    fun fetchkFuelSliderSubtypes(): String = kFuelSliderSubtypes ?: ""

    // Empty string when the key is absent.
    fun fetchkNFRIntSubtypes(): String = kNFRIntSubtypes ?: ""

    // Empty string when absent, matching the other three subtype functions.
    fun fetchkNFRSliderSubtypes(): String = kNFRSliderSubtypes ?: ""

    // False when the key is missing.
    fun fetchKViewMemberBenefits(): Boolean = kViewMemberBenefits ?: false

    // False when missing. kShouldHidePartnerOffer is a separate public flag with no fallback and
    // is not consulted here.
    fun fetchkPartnerOfferSupported(): Boolean = kPartnerOfferSupported ?: false

    // No fallback, so null passes through when the key is absent.
    fun fetchkPartnerRedemptionStore(): String? = kPartnerRedemptionStore

    // Reads the lower-case key catalogueredeemauth; false when absent.
    fun fetchcatalogueredeemauth(): Boolean = catalogueredeemauth ?: false

    // A date pattern string. When the key is absent it is "dd/MM/yyyy": two-digit day, two-digit
    // month, four-digit year.
    fun getkKrishFlyrDateFormat(): String = kKrishFlyrDateFormat ?: "dd/MM/yyyy"

    // False when the key is missing.
    fun fetchKOnboardingRequired(): Boolean = kOnboardingRequired ?: false

    // False when missing.
    fun fetchKBonusLinkEnabled(): Boolean = kBonusLinkEnabled ?: false

    // Raw value, or null when absent.
    fun fetchKBlServiceCode(): String? = kBlServiceCode

    // Root path string, or null. No default path is supplied here.
    fun fetchkBLGeneralRootPath(): String? = kBLGeneralRootPath

    // Like the general root path, null when absent.
    fun fetchkBLTieringRootPath(): String? = kBLTieringRootPath

    // False when the key is absent.
    fun fetchKLoyalDetailAPIRequired(): Boolean = kLoyalDetailAPIRequired ?: false

    /** Minutes; 0 when absent. */
    fun fetchKAndroidLinkCustomerTime(): Int = kAndroidLinkCustomerTime ?: 0

    // False when the key is absent.
    fun fetchKShowAttachCardInfoPage(): Boolean = kShowAttachCardInfoPage ?: false

    // False when missing.
    fun fetchKAccountDigitalCardNoVisible(): Boolean = kAccountDigitalCardNoVisible ?: false

    // Reads kGenerateQREnabled, and absent means false. Unlike the other fetchers, the function
    // name drops the k prefix.
    fun fetchGenerateQREnabled(): Boolean = kGenerateQREnabled ?: false

    // False when the key is missing.
    fun fetchKRegShouldShowSubscriptionExp(): Boolean = kRegShouldShowSubscriptionExp ?: false

    // No Elvis here: the property is non-null with default false, so an absent key already yields
    // false through the no-argument constructor.
    fun getkShldUseCustomFieldForVehicleType(): Boolean = kShldUseCustomFieldForVehicleType

    // False when missing.
    fun getkSchemeUpdatesVehicleType(): Boolean = kSchemeUpdatesVehicleType ?: false

    // False when missing.
    fun getkCanResetToDefaultProgram(): Boolean = kCanResetToDefaultProgram ?: false

    // The JSON key has a lower-case t (kVehicletypeSupported) and must match exactly; false when
    // absent.
    fun fetchKVehicletypeSupported(): Boolean = kVehicletypeSupported ?: false

    // False when the key is missing.
    fun fetchKHideCurrentVehicle(): Boolean = kHideCurrentVehicle ?: false

    // False when absent.
    fun fetchkShowSchemeExpireInfo(): Boolean = kShowSchemeExpireInfo ?: false

    // False when missing.
    fun fetchkCanChangePartnerProgram(): Boolean = kCanChangePartnerProgram ?: false

    // Raw menu string, or null. Nothing here parses it.
    fun fetchProfileInnerMenu(): String? = profileInnerMenu

    // Returns the private profileData list (JSON key profileData), not the public profile
    // property, which is read from the separate key profile. The two can differ, so pick the one
    // matching the key the config sends.
    fun getProfileData(): ArrayList<ProfileDataItem>? = profileData

    // False when the key is missing.
    fun getkDeleteAccountEnabled(): Boolean = kDeleteAccountEnabled ?: false

    // False when absent.
    fun fetchKLogoutMultiDevice(): Boolean = kLogoutMultiDevice ?: false

    // Empty string when absent. The public kFraudStatusCodes gets its empty default from the
    // constructor instead.
    fun fetchKFraudLabelCodes(): String = kFraudLabelCodes ?: ""

    /** The Hydra account; an empty one (all null) when absent. */
    fun getkHydraInfo(): KHydraInfo = kHydraInfo ?: KHydraInfo()

    // Distance kept as text. Nothing here parses it, and absent gives null.
    fun fetchkStationDistance(): String? = kStationDistance

    // Zoom level, or null when absent. No default level is supplied here.
    fun fetchkMapZoomAndroid(): Int? = kMapZoomAndroid

    // Same value as the public kPaymentEnableVersion property, null when absent. Unlike
    // getkPINValidationVersion, it does no version comparison, so callers must compare it
    // themselves.
    fun getkPaymentEnableVersion(): String? = kPaymentEnableVersion

    // The lowest app version that requests geotargets for the nearest station.
    fun getkgeotargetAPIVersion(): String? = kgeotargetAPIVersion

    /**
     * Whether PIN validation is on for a payment flow ("B2C_PAYMENT", "B2B_PAYMENT"): the flow's
     * configured version is at most the app's version. False when the flow has no version.
     */
    fun getkPINValidationVersion(flow: String): Boolean {
        // A missing map and a flow without an entry both return false before any version check.
        // For example, a map holding only B2C_PAYMENT, asked for B2B_PAYMENT, gives false.
        val version = kPINValidationVersion?.get(flow) ?: return false
        return AppUtils.isVersionAtLeast(version)
    }

    /** The payment-provider parameters for a provider identifier ("CFGW", "2C2P", ...), or null. */
    fun getkPSPParams(provider: String?): KPSPParams? = provider?.let { kPSPParams?.get(it) }

    /** The pay-at-pump parameters; the built-in defaults when absent. */
    fun getkOTAParams(): KOTAParams = kOTAParams ?: KOTAParams()

    // Text, not Boolean: returned raw with no parsing, and null when absent.
    fun getkPreAuthInfoEnabled(): String? = kPreAuthInfoEnabled

    /** Seconds; 30 when absent. */
    fun getkPreAuthInfoTimer(): Int = kPreAuthInfoTimer ?: 30

    /** Whether station hours are shown day by day for a country (lower-case name), or null. */
    fun getDefaultStationDisplayDayWise(country: String?): Boolean? = country?.let { kDefaultStationDisplayDayWise?.get(it) }
}
