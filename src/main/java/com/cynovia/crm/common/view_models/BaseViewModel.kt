/*
 * Provides the shared network calls of the loyalty screens. Each method builds a request from its
 * arguments and from values in AppPreferences, sends it through an ApiFactory API on the io
 * scheduler, and passes the reply to a handler that receives this view model and an integer. Most
 * methods first replace their LiveData field with a new instance and return it before any reply
 * exists, so observers must hold the returned object. saveCardPrefixes stores the card prefixes
 * that getDigitalCardDetails later reads to file card numbers under preference keys.
 */
package com.cynovia.crm.common.view_models

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.SuccessResult
import com.google.android.gms.internal.measurement.V2_2
import com.google.gson.Gson
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.crmModel.requestModel.SubscriptionRequest
import com.cynovia.crm.common.crmModel.responseModel.Subscription
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.MilestonePromoTypeToken
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.request.ClubCardRequest
import com.cynovia.crm.common.model.request.EmptyRequest
import com.cynovia.crm.common.model.request.LinkCustomerRequest
import com.cynovia.crm.common.model.request.PartnerCodeRequest
import com.cynovia.crm.common.model.request.PhysicalCardRequest
import com.cynovia.crm.common.model.request.RewardIssueRequest
import com.cynovia.crm.common.model.response.CardImages
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.model.response.promo.MilestonesItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.repositories.ApiRepository
import com.cynovia.crm.common.repositories.ContentResponseObserver
import com.cynovia.crm.common.repositories.ResponseObserver
import com.cynovia.crm.common.repositories.RetrofitCallback
import config.ApiConfig
import config.CountryUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each lateinit LiveData field exists only after its method has run once; reading it earlier
 * throws UninitializedPropertyAccessException. The nullable fields stay null until their method
 * assigns them.
 */
abstract class BaseViewModel : ViewModel() {
    lateinit var linkCustomerLiveData: MutableLiveData<Any>

    lateinit var offerInfoLiveData: MutableLiveData<Any>
    lateinit var clubCardMigrationLiveData: MutableLiveData<Any>

    var storesLiveData: MutableLiveData<Any>? = null
    var bonusLiveData: MutableLiveData<Any>? = null
    /**
     * Null until updateCouponSelection first runs; after that each call raises it by one, starting
     * from 1.
     */
    val updateCounter = MutableStateFlow<Int?>(null) // StateFlow for counter updates
    /**
     * Holds the very same MutableStateFlow object as updateCounter, not a read-only view, so
     * collectors of either see every increment.
     */
    val updateCounterFlow = updateCounter  // Expose StateFlow to observe from client

    var redemptionCountLiveData: MutableLiveData<Any>? = null

    /**
     * Starts as Idle. getDigitalCardDetails sets it back to Idle at the start of each run, then to
     * ErrorResult or SuccessResult.
     */
    val digitalCardState = MutableStateFlow<ApiResult<*>>(Idle)
    val digitalCardStateFlow = digitalCardState

    /**
     * Assigned only by getCitiesAndStates2; check hasCitiesAndStates before reading it.
     */
    lateinit var citiesAndStatesLiveData: MutableLiveData<Any>
    /** Whether getCitiesAndStates2 has run, i.e. citiesAndStatesLiveData is set. */
    val hasCitiesAndStates: Boolean get() = ::citiesAndStatesLiveData.isInitialized
    /** Screens clear it (set null) after an unexpected reply; getCustomerDetails2 sets a new one. */
    var customerDetailsLiveData: MutableLiveData<Any>? = null
    /**
     * Shared by getCardImages2 and getWebContentDetail2, so a call to either replaces the instance
     * the other returned.
     */
    lateinit var contentLiveData: MutableLiveData<Any>
    lateinit var subscriptionsLiveData: MutableLiveData<Any>
    var activatePaymentPromoLiveData: MutableLiveData<Any>? = null
    var activatePromoLiveData: MutableLiveData<Any>? = null
    var couponPromoLiveData: MutableLiveData<Any>? = null
    var deactivatePromoLiveData: MutableLiveData<Any>? = null
    var activatePaymentLiveData: MutableLiveData<Any>? = null
    var deactivatePaymentLiveData: MutableLiveData<Any>? = null
    var partnershipTitleLiveData: MutableLiveData<Any>? = null
    var rewardIssueLiveData: MutableLiveData<Any>? = null
    var webContentLiveData: MutableLiveData<Any>? = null
    var infoLiveData: MutableLiveData<Any>? = null
    var promotionListLiveData: MutableLiveData<Any>? = null

    lateinit var loyaltyLiveData: MutableLiveData<Any>
    lateinit var digitalCardLiveData: MutableLiveData<Any>
    lateinit var physicalCardLiveData: MutableLiveData<Any>
    var cardImagesLiveData: MutableLiveData<Any>? = null

    /**
     * Open so that subclasses can supply their own repository. getDigitalCardDetails uses it, and
     * it is passed to each RetrofitCallback in this class.
     */
    open val repository: ApiRepository = ApiRepository()
    lateinit var redeemPointsLiveData: MutableLiveData<Any>
    lateinit var updateCustomerLiveData: MutableLiveData<Any>
    var redeemOtpLiveData: MutableLiveData<Any>? = null
    var couponRedeemLiveData: MutableLiveData<Any>? = null
    var toggleLiveData: MutableLiveData<Any>? = null
    lateinit var promotionDetailLiveData: MutableLiveData<Any>

    lateinit var emailLiveData: MutableLiveData<Any>

    /**
     * Links the stored mobile number to one partner program. The request holds one customer with
     * one program link. If no number is stored, nothing is sent and this method never sets the
     * returned LiveData.
     */
    fun linkCustomer(partnerProgramName: String?): MutableLiveData<Any> {
        linkCustomerLiveData = MutableLiveData()
        var request: LinkCustomerRequest? = null

        // Defaults to an empty string when no number is saved, which leaves request null below.
        val customerNumber =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "mobileNumber", ""
            )

        if (!TextUtils.isEmpty(customerNumber)) {
            request = LinkCustomerRequest()
            val linkToPartnerPrograms = ArrayList<LinkCustomerRequest.LinkToPartnerProgram>()

            val customerPartnerReference = LinkCustomerRequest.CustomerPartnerReference()
            customerPartnerReference.partnerMembershipId = customerNumber
            val endDate = ViewUtils.ZERO_VALUE

            val prefs = com.cynovia.crm.common.helper.AppPreferences.getInstance().abConfig

            // The offset in seconds comes from the first abConfig entry, or 0 when the config list
            // or its data is missing.
            val intervalStartDate = if (prefs.data != null && prefs.data.size > 0
                && prefs.data[0].abconfig != null && prefs.data[0].abconfig?.data != null
            ) {
                prefs.data[0].abconfig!!.data!!.fetchKAndroidLinkCustomerTime()
            } else {
                0
            }
            // Built with a pattern only, so it uses the device's default locale and time zone; the
            // zone part is the phone's own offset.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss ZZZZZ")
            // The seconds are widened to Long before the multiply by 1000. For example, an offset
            // of 3600 gives a start date one hour after now.
            val startDate: Date = Date(Date().time + intervalStartDate.toLong() * 1000)
            customerPartnerReference.membershipStartDate = format.format(startDate)

            val linkToPartnerProgram = LinkCustomerRequest.LinkToPartnerProgram()
            linkToPartnerProgram.customerPartnerReference = customerPartnerReference
            linkToPartnerProgram.partnerProgramName = partnerProgramName
            linkToPartnerPrograms.add(linkToPartnerProgram)

            val customer = LinkCustomerRequest.Customer()
            // The mobile number is the only value that identifies the customer; externalId and
            // email are sent as empty strings.
            customer.externalId = ""
            customer.email = ""
            customer.mobile = customerNumber

            val linkCustomers = ArrayList<LinkCustomerRequest.LinkCustomer>()
            val linkCustomer = LinkCustomerRequest.LinkCustomer()
            linkCustomer.customer = customer
            linkCustomer.linkToPartnerPrograms = linkToPartnerPrograms
            linkCustomers.add(linkCustomer)

            request.linkCustomers = linkCustomers
        }

        // The handler gets the program name and this view model. Because of observeOn, it runs on
        // the main thread when the reply comes.
        if (request != null) {
            val responseHandler = SchemeTrackingResponseHandler(partnerProgramName, this)
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .linkCustomer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(responseHandler, 14))
        }

        return linkCustomerLiveData
    }

    /**
     * Only the card number and customer number come from the caller. The other three values passed
     * to setData are fixed. A new clubCardMigrationLiveData is returned on each call.
     */
    fun migrateClubCard(cardNumber: String?, customerNumber: String?): MutableLiveData<Any> {
        clubCardMigrationLiveData = MutableLiveData()
        var request: ClubCardRequest? = null
        request = ClubCardRequest()
        request.setData(customerNumber, cardNumber!!, "replace", "Physical", ApiConfig.brandName)

        V2_2.t(
            ViewModelResponseRouter(this, 20), 21,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .migrateClubCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return clubCardMigrationLiveData
    }

    /**
     * Resets couponPromoLiveData and gives SimpleRewardToggleCallback the promotion, the context
     * and the caller's function. Nothing is returned, so the caller learns the result only through
     * that callback.
     */
    fun activatePromo2(
        context: Context?,
        promotion: Promotion, function: (isSuccess: Boolean) -> Unit
    ) {
        couponPromoLiveData = MutableLiveData()
        val repositoryCallback =
            SimpleRewardToggleCallback(this, promotion, function, context)

        val promotionId = promotion.promotionId

        // debounce acts only inside this one stream. Each call builds a new stream, so two quick
        // calls still send two requests.
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .activatePromo(promotionId, EmptyRequest())
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(repositoryCallback, 4))
    }

    /**
     * Follows the same path as activatePromo2, but uses RewardToggleCallback and takes no caller
     * function. The last integer given to the callback is different in each of the three toggle
     * methods.
     */
    fun deactivatePromo(context: Context?, promotion: Promotion) {
        deactivatePromoLiveData = MutableLiveData()
        val repositoryCallback =
            RewardToggleCallback(this, promotion, context, 2)

        val promotionId = promotion.promotionId

        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .deactivatePromo(promotionId, EmptyRequest())
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(repositoryCallback, 5))
    }

    /**
     * Payment promotions are addressed by both promotionId and earnedPromotionId, and both are
     * sent exactly as the promotion holds them.
     */
    fun activatePaymentPromo2(
        context: Context?, promotion: Promotion
    ) {
        activatePaymentLiveData = MutableLiveData()
        val repositoryCallback =
            RewardToggleCallback(
                this, promotion, context, 0
            )

        val promotionId = promotion.promotionId
        val earnedPromotionId = promotion.earnedPromotionId

        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .activatePaymentPromo(promotionId, earnedPromotionId, EmptyRequest())
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(repositoryCallback, 6))
    }

    /**
     * Same as activatePaymentPromo2, but calls the deactivate endpoint and resets
     * deactivatePaymentLiveData instead.
     */
    fun deactivatePaymentPromo2(
        context: Context?,
        promotion: Promotion
    ) {
        deactivatePaymentLiveData = MutableLiveData()

        val repositoryCallback =
            RewardToggleCallback(
                this, promotion, context, 1
            )

        val promotionId = promotion.promotionId
        val earnedPromotionId = promotion.earnedPromotionId

        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .deactivatePaymentPromo(promotionId, earnedPromotionId, EmptyRequest())
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(repositoryCallback, 7))
    }

    /**
     * Fetches the partnership title into ContentResponseObserver. No LiveData is set or returned
     * here.
     */
    fun getPartnershipTitle() {
        // Uses the selected language from CountryUtils, or "en" when there is no country
        // information or no language for it.
        val appLang =
            if (CountryUtils.getCountryInformation() != null && CountryUtils.getCountryInformation()
                    ?.getSelectedLanguage(true) != null
            ) CountryUtils.getCountryInformation()?.getSelectedLanguage(true) else "en"

        // The full URL, ending in the app key prefix followed by "partnership", is passed to the
        // call; the content base also goes to createApi.
        val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "partnership"
        ApiFactory.createApi(
            "https://api.sttarter.com/contentsystem/", false
        ).getPartnerShipTitle(url, appLang as String)
            .subscribeOn(Schedulers.io())
            .subscribe(ContentResponseObserver(2))
    }

    fun getPromotionDetail(promotionId: String?): MutableLiveData<Any> {
        promotionDetailLiveData = MutableLiveData()
        // Unlike the content calls, the language is read straight from
        // AppPreferences.getSelectedCountry, with no "en" fallback.
        val appLang =
            com.cynovia.crm.common.helper.AppPreferences.getSelectedCountry().getSelectedLanguage(
                true
            )
        V2_2.t(
            ViewModelResponseRouter(this, 15), 10,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .getPromotionDetail(promotionId, appLang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return promotionDetailLiveData
    }

    fun getCustomerDetails2(
        customerId: String?,
        fetchPoints: Boolean
    ): MutableLiveData<Any> {
        // The instance is kept in a local before it is stored in the field. The method therefore
        // returns this call's LiveData even if a screen sets customerDetailsLiveData to null, or a
        // later call replaces it, first.
        val liveData = MutableLiveData<Any>()
        customerDetailsLiveData = liveData
        V2_2.t(
            ViewModelResponseRouter(this, 10), 25,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .getCustomerDetails(
                    true,
                    customerId,
                    true,
                    true,
                    true,
                    if (fetchPoints) "promotionalPoints" else "",
                    true
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return liveData
    }

    fun getLoyaltyDetails2(): MutableLiveData<Any> {
        // An abConfig flag decides whether the loyalty details request is made at all.
        val loyaltyDetailRequired =
            AppPreferences.getInstance().abConfig.data!!.get(0)!!.abconfig!!.data!!.fetchKLoyalDetailAPIRequired()
        loyaltyLiveData = MutableLiveData()
        if (!loyaltyDetailRequired) {
            // postValue is asynchronous, so observers get null on the main thread after this
            // method has returned, and no request is sent.
            loyaltyLiveData.postValue(null)
            return loyaltyLiveData
        }
        V2_2.t(
            ViewModelResponseRouter(this, 11), 13,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getLoyaltyDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

        return loyaltyLiveData
    }

    /**
     * Loads FAQ content into offerInfoLiveData through the default API.
     */
    fun getFaqInfo(faqId: String?): MutableLiveData<Any> {
        offerInfoLiveData = MutableLiveData()

        // The language is used only when CountryUtils has country information and AppPreferences
        // has a selected language; otherwise "en" is used.
        val appLang =
            if (CountryUtils.getCountryInformation() != null
                && com.cynovia.crm.common.helper.AppPreferences.getSelectedCountry().getSelectedLanguage() != null
            ) com.cynovia.crm.common.helper.AppPreferences.getSelectedCountry().getSelectedLanguage() else "en"

        val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "info"

        V2_2.t(
            ViewModelResponseRouter(this, 12), 22,
            ApiFactory.createDefaultApi().getOBFAQInfo(url, faqId, appLang as String)
                .subscribeOn(Schedulers.io())
        )
        return offerInfoLiveData
    }

    fun getDigitalCard(): MutableLiveData<Any> {
        digitalCardLiveData = MutableLiveData()
        // An empty string is sent when no mobile number is stored; the other two arguments are
        // fixed.
        val mobileNumber =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "mobileNumber", ""
            )
        V2_2.t(
            ViewModelResponseRouter(this, 2), 16,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .getDigitalCard("INSTORE", "mobile", mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )

        return digitalCardLiveData
    }

    /**
     * Fetches all cards through the repository and files the first matching card of each kind into
     * preferences. It reports through digitalCardState rather than LiveData.
     */
    fun getDigitalCardDetails() {
        // Runs in viewModelScope, so clearing the view model cancels the request along with the
        // coroutine.
        viewModelScope.launch {
            digitalCardState.value = Idle
            // Only ErrorResult and SuccessResult change the state; any other result type leaves it
            // at Idle.
            when (val response = repository.getAllDigitalCards()) {
                is ErrorResult -> {
                    digitalCardState.value = ErrorResult(response.data)
                }

                is SuccessResult<*> -> {
                    // The data may be null, in which case there are no card details, nothing is
                    // saved, and SuccessResult is still set.
                    val customerDetails = response.data as CustomerDetailsResponse?
                    val cardDetailList = customerDetails?.getCardDetails()
                    if (cardDetailList != null && cardDetailList.isNotEmpty()) {
                        // saveCardPrefixes writes these prefixes from the card images. A prefix
                        // that was never saved reads as the empty-string default.
                        val clubCardPrefix =
                            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                                "club_card_prefix", ""
                            )
                        val physicalCardPrefix =
                            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                                "physical_card_prefix", ""
                            )
                        val sgClubCardPrefix =
                            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                                "sg_club_card_prefix", ""
                            )
                        val abConfig = com.cynovia.crm.common.helper.AppPreferences.getInstance().abConfig

                        // The BL series code comes from the first abConfig entry, and is null when
                        // any step of that chain is missing.
                        val kbBlServiceCode =
                            abConfig?.data?.get(0)?.abconfig?.data?.fetchKBlServiceCode()
                        val initialCardDetails =
                            cardDetailList
                                .filter { cardDetails ->
                                    !cardDetails.cardNumber.isNullOrBlank()
                                }//Filter of invalid card numbers
                        initialCardDetails.forEach { cardDetails ->
                            val cardNumber = cardDetails.cardNumber
                            // `when` takes the first branch that matches, so order decides the
                            // key. For example, an ACTIVE card starting with "D" whose series code
                            // also equals the BL code is saved as digital_card_num. Status checks
                            // ignore case. The club card branch tests the label for ONBOARDED
                            // instead of the status.
                            val addCardkey: String? = when {
                                //digital card
                                cardNumber?.startsWith("D") == true && cardDetails.getStatusInfo().status.equals("ACTIVE", true) -> "digital_card_num"
                                //BL card
                                cardDetails.seriesCode.equals(kbBlServiceCode, true) && cardDetails.getStatusInfo().status.equals("ACTIVE", true) -> "bonus_card_num"
                                //physical card
                                physicalCardPrefix != null && cardNumber?.startsWith(physicalCardPrefix) == true && cardDetails.getStatusInfo().status.equals("ACTIVE", true) -> "physical_card_num"
                                //club card
                                ((clubCardPrefix != null && cardNumber?.startsWith(clubCardPrefix) == true) || (sgClubCardPrefix != null && cardNumber?.startsWith(sgClubCardPrefix) == true)) && cardDetails.getStatusInfo().label.equals("ONBOARDED", true) -> "club_card_num"
                                else -> null
                            }
                            // Every matching card writes its key, so the last match wins. If two
                            // ACTIVE cards start with "D", the later one in the list is the one
                            // left in digital_card_num.
                            addCardkey?.let {
                                com.cynovia.crm.common.helper.AppPreferences
                                    .saveString(it, cardNumber)
                            }
                        }
                    }
                    // Set after the loop, whether or not any card was saved, and it carries the
                    // whole response.
                    digitalCardState.value = SuccessResult(response.data)
                }

                else -> {}
            }

        }
    }

    /**
     * Loads card images, choosing the language with the same "en" fallback as the other content
     * calls.
     */
    fun getCardImages2(): MutableLiveData<Any> {
        val appLang =
            if (CountryUtils.getCountryInformation() != null && CountryUtils.getCountryInformation()
                    ?.getSelectedLanguage(true) != null
            ) CountryUtils.getCountryInformation()?.getSelectedLanguage(true) else "en"
        // Replaces the contentLiveData that getWebContentDetail2 also uses, so only the latest
        // caller's instance stays in the field.
        contentLiveData = MutableLiveData()
        val callback = ViewModelResponseRouter(this, 9)
        val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "cardimages"
        V2_2.t(
            callback, 17,
            ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
                .getCardImages(url, appLang as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return contentLiveData
    }

    /**
     * Loads one content page by id into contentLiveData. The id is appended directly to the app
     * key prefix, so prefix "abc_" and id "terms" give a last path segment of "abc_terms".
     */
    fun getWebContentDetail2(contentId: String?): MutableLiveData<Any> {
        val appLang =
            if (CountryUtils.getCountryInformation() != null && CountryUtils.getCountryInformation()
                    ?.getSelectedLanguage(true) != null
            ) CountryUtils.getCountryInformation()?.getSelectedLanguage(true) else "en"
        contentLiveData = MutableLiveData()
        val callback = ViewModelResponseRouter(this, 18)
        var url = ""
        if (!TextUtils.isEmpty(ApiConfig.appKeyPrefix)) {
            url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + contentId
        } else {
            url =
                "https://api.sttarter.com/contentsystem/YOUR_APP_KEY/$contentId"
        }

        V2_2.t(
            callback, 9,
            ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
                .getWebContentDetail(url, appLang as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return contentLiveData
    }

    /**
     * Looks up a customer by email using a Retrofit Call with enqueue rather than an Rx stream.
     * RetrofitCallback receives the repository and the router.
     */
    fun getCustomerByEmail(email: String?): MutableLiveData<Any> {
        emailLiveData = MutableLiveData()
        val callback = ViewModelResponseRouter(this, 7)
        var emailCorrectFormat: String? = email
        try {
            emailCorrectFormat = URLEncoder.encode(email, "UTF-8")
        } catch (exception: java.lang.Exception) {

        }

        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .getByEmail(emailCorrectFormat)
            .enqueue(RetrofitCallback(repository, callback, 4))
        return emailLiveData
    }

    /**
     * Loads cities and states with enqueue. Its language fallback matches getFaqInfo's.
     */
    fun getCitiesAndStates2(): MutableLiveData<Any> {
        citiesAndStatesLiveData = MutableLiveData()
        val callback = ViewModelResponseRouter(this, 19)
        val appLang =
            if (CountryUtils.getCountryInformation() != null && AppPreferences.getSelectedCountry().getSelectedLanguage() != null
            ) AppPreferences.getSelectedCountry().getSelectedLanguage() else "en"
        val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "city"

        ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
            .getCitiesAndStates(url, appLang as String)
            .enqueue(RetrofitCallback(repository, callback, 5))
        return citiesAndStatesLiveData
    }

    fun getStores2(
        latitude: String,
        longitude: String,
        size: String?,
        page: String,
        actualDistance: String?,
        distance: String?
    ): MutableLiveData<Any>? {
        // This local shadows the class field storesLiveData, which this method leaves unchanged.
        // Only the returned object receives the stores.
        val storesLiveData = MutableLiveData<Any>()
        val formData = HashMap<String, String?>()
        formData["latitude"] = latitude
        formData["longitude"] = longitude
        // A null distance or size is sent as an empty string.
        formData["distance"] = distance ?: ""
        formData["size"] = size ?: ""
        formData["page"] = page

        // actualDistance is stored as given, so the map can hold null for this key.
        formData["actualDistance"] = actualDistance

        // LiveDataResponsePoster is given the LiveData itself, not this view model.
        val storesCallback = LiveDataResponsePoster(storesLiveData, 0)
        // Stores use their own language value and their own base URL, not the content language or
        // apiBaseUrl.
        val languageStore = AppPreferences.getSelectedCountry().getSelectedLanguageStore()
        ApiFactory.createApi(ApiConfig.storeBaseUrl, true)
            .getStores(
                languageStore,
                formData
            )
            .enqueue(RetrofitCallback(repository, storesCallback, 1))
        return storesLiveData
    }

    /**
     * Redeems one coupon code for the stored mobile number. The result goes only to
     * PartnerRedeemCallback, which gets the code, this view model, the partner and the redemption
     * flag.
     */
    fun redeemCoupon2(
        couponCode: String,
        partner: PartnerEnum?,
        redemption: Boolean,
    ) {
        var barcodeRequest: PartnerCodeRequest? = null

        // The default is null, not an empty string; both make TextUtils.isEmpty true, so no
        // request is built.
        val mobileNumber =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "mobileNumber", null
            )

        if (!TextUtils.isEmpty(mobileNumber)) {
            barcodeRequest = PartnerCodeRequest()

            val customer = PartnerCodeRequest.Customer()
            customer.mobile = mobileNumber

            val coupon = PartnerCodeRequest.Coupon()
            coupon.code = couponCode
            coupon.customer = customer

            val couponList = ArrayList<PartnerCodeRequest.Coupon>()
            couponList.add(coupon)

            var root = PartnerCodeRequest.Root()
            root.coupon = couponList

            barcodeRequest.root = root
        }
        // Without a stored mobile number, nothing is sent and the callback is never created.
        if (barcodeRequest != null) {
            val redeemCallback = PartnerRedeemCallback(couponCode, this, partner, redemption)
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .redeemCoupon("json", barcodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseObserver(redeemCallback, 11))
        }
    }

    /**
     * Changes the isActive flag of a promotion in the three cached promotion lists in preferences
     * and makes no network call. Each list is saved back only if it has at least one entry.
     */
    fun updateCouponSelection(
        isActive: Boolean,
        updatedPromotion: Promotion, function: (isSuccess: Boolean) -> Unit = {}
    ) {
        val promotionsStr =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "newPromotionsData", null
            )
        // A missing or empty string gives an empty list, which the size check then skips.
        val promotions: List<Promotion>? =
            if (TextUtils.isEmpty(promotionsStr)) {
                ArrayList()
            } else {
                CardJsonSerializer.deserialize(promotionsStr)
            }

        if (promotions != null && promotions.size > 0) {
            for (promotion in promotions) {
                // Every entry with the same promotionId is updated, duplicates included.
                if (promotion.promotionId == updatedPromotion.promotionId) {
                    promotion.isActive = isActive
                }
            }
            com.cynovia.crm.common.helper.AppPreferences.savePromotions(promotions, false)
        }

        var paymentPromotionsStr =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "newPaymentPromosData", null
            )
        val paymentPromotions: List<Promotion>? =
            if (TextUtils.isEmpty(paymentPromotionsStr)) {
                ArrayList()
            } else {
                CardJsonSerializer.deserialize(paymentPromotionsStr)
            }

        if (paymentPromotions != null && paymentPromotions.size > 0) {
            for (promotion in paymentPromotions) {
                // Payment promotions must match on both ids. Two entries with the same promotionId
                // but different earnedPromotionId values are handled separately.
                if (promotion.promotionId == updatedPromotion.promotionId
                    && promotion.earnedPromotionId == updatedPromotion.earnedPromotionId
                ) {
                    promotion.isActive = isActive
                }
            }
            AppPreferences.savePaymentPromos(paymentPromotions, false)
        }

        val milestonePromotionsStr =
            com.cynovia.crm.common.helper.AppPreferences.prefs.getString(
                "milestonePromosData", null
            )
        val milestonePromotions: List<MilestonesItem>? =
            if (TextUtils.isEmpty(milestonePromotionsStr)) {
                ArrayList()
            } else if (milestonePromotionsStr != null) {
                // Gson needs the TypeToken type to build a List of MilestonesItem instead of plain
                // maps.
                Gson().fromJson<List<MilestonesItem>>(
                    milestonePromotionsStr,
                    MilestonePromoTypeToken().type
                )
            } else {
                null
            }

        if (milestonePromotions != null && milestonePromotions.size > 0) {
            for (milestonesItem in milestonePromotions) {
                // A milestone without availableInstances is skipped, and so are null instances
                // inside the list.
                milestonesItem.availableInstances?.forEach {
                    if (it?.promotionId == updatedPromotion.promotionId && it != null) {
                        it.isActive = isActive
                    }
                }
            }
            com.cynovia.crm.common.helper.AppPreferences.savePromoMilestones(
                milestonePromotions, false
            )
        }

        // Called with true every time, even when no cached promotion matched.
        function(true)
        // Runs after all the save calls. It turns null into 1, and 1 into 2 on the next call.
        updateCounter.value = (updateCounter.value ?: 0) + 1
        // Posts only when a screen has already set redemptionCountLiveData.
        redemptionCountLiveData?.postValue(updateCounter.value)
    }

    /**
     * Sends one physical card action built from the three arguments and returns a new
     * physicalCardLiveData.
     */
    fun physicalCardAction2(
        numberToActivate: String?,
        requestType: String?,
        requestSubType: String?
    ): MutableLiveData<Any> {
        physicalCardLiveData = MutableLiveData()
        var request: PhysicalCardRequest? = null
        request = PhysicalCardRequest()
        request.setData(numberToActivate!!, requestType, requestSubType!!)

        V2_2.t(
            ViewModelResponseRouter(this, 21), 20,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .physicalCardAction(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return physicalCardLiveData
    }

    fun updateCustomer2(customer: RootCustomer?): MutableLiveData<Any> {
        updateCustomerLiveData = MutableLiveData()
        // The customer object is sent exactly as passed; nothing here copies or changes it.
        val customerRequest = customer

        V2_2.t(
            ViewModelResponseRouter(this, 25), 26,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true).updateCustomer(customerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return updateCustomerLiveData
    }

    /**
     * Sends twelve subscription entries: ANDROID, IOS, EMAIL and MOBILE at TRANS and BULK
     * priority. Every TRANS entry is OPTIN. BULK entries follow the flags: offersOptIn controls
     * ANDROID and IOS, emailOptIn controls EMAIL, and mobileOptIn controls MOBILE. For example,
     * (false, true, false) gives four OPTOUT and eight OPTIN entries.
     */
    fun postSubscriptions2(
        mobileOptIn: Boolean,
        emailOptIn: Boolean,
        offersOptIn: Boolean
    ): MutableLiveData<Any> {
        subscriptionsLiveData = MutableLiveData()

        val subscriptionRequest = SubscriptionRequest()

        val subscriptions = java.util.ArrayList<Subscription>()

        val abConfig = com.cynovia.crm.common.helper.AppPreferences.getInstance().abConfig
        // The account id comes from the first abConfig entry and is set on every entry whose
        // source is not INSTORE.
        val externalId =
            abConfig.data!!.get(0)!!.abconfig!!.data!!.getkHydraInfo().getkHydraAccountId()

        // A new Subscription is created for each entry. Reusing one object would put twelve
        // references to the same, last-set values into the list.
        var subscription = Subscription()
        subscription.channel = "ANDROID"
        subscription.accountId = externalId
        subscription.priority = "TRANS"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "IOS"
        subscription.accountId = externalId
        subscription.priority = "TRANS"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "ANDROID"
        subscription.accountId = externalId
        subscription.priority = "BULK"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = if (offersOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "IOS"
        subscription.accountId = externalId
        subscription.priority = "BULK"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = if (offersOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "EMAIL"
        subscription.accountId = externalId
        subscription.priority = "TRANS"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        // INSTORE entries carry an empty accountId. Each one pairs with the entry above it that
        // has the same channel, priority and type.
        subscription = Subscription()
        subscription.channel = "EMAIL"
        subscription.accountId = ""
        subscription.priority = "TRANS"
        subscription.sourceName = "INSTORE"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "EMAIL"
        subscription.accountId = externalId
        subscription.priority = "BULK"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = if (emailOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "EMAIL"
        subscription.accountId = ""
        subscription.priority = "BULK"
        subscription.sourceName = "INSTORE"
        subscription.type = if (emailOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "MOBILE"
        subscription.accountId = externalId
        subscription.priority = "TRANS"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "MOBILE"
        subscription.accountId = ""
        subscription.priority = "TRANS"
        subscription.sourceName = "INSTORE"
        subscription.type = "OPTIN"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "MOBILE"
        subscription.accountId = externalId
        subscription.priority = "BULK"
        subscription.sourceName = "MAPP_SDK"
        subscription.type = if (mobileOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscription = Subscription()
        subscription.channel = "MOBILE"
        subscription.accountId = ""
        subscription.priority = "BULK"
        subscription.sourceName = "INSTORE"
        subscription.type = if (mobileOptIn) "OPTIN" else "OPTOUT"
        subscriptions.add(subscription)

        subscriptionRequest.subscriptions = subscriptions

        // Sent with enqueue; the router gets the reply through RetrofitCallback.
        val callback = ViewModelResponseRouter(this, 3)
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .postSubscriptions(subscriptionRequest)
            .enqueue(RetrofitCallback(repository, callback, 0))
        return subscriptionsLiveData
    }

    /**
     * Redeems points, with or without an OTP. Nothing is returned; callers read the new
     * redeemPointsLiveData after the call.
     */
    fun redeemPoints2(
        otp: String?,
        request: RewardIssueRequest?,
    ) {
        redeemPointsLiveData = MutableLiveData()
        val callback = ViewModelResponseRouter(this, 22)
        // The OTP endpoint is used only for a non-empty otp; null or "" falls back to redeemPoints
        // with the same request.
        val apiObservable =
            if (!otp.isNullOrEmpty()) {
                ApiFactory.createApi(ApiConfig.apiBaseUrl, true).redeemPointsOtp(otp, request)
            } else {
                ApiFactory.createApi(ApiConfig.apiBaseUrl, true).redeemPoints(request)
            }

        V2_2.t(
            callback, 18,
            apiObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        )
    }

    companion object {
        /** Stores the card number prefixes delivered with the card images. */
        @JvmStatic
        fun saveCardPrefixes(cardImagesList: List<CardImages>) {
            for (images in cardImagesList) {
                // Positional destructuring reads the fourth and ninth components of CardImages. If
                // its constructor properties are reordered, different values are read here.
                val (_, _, _, type, _, _, _, _, prefix) = images
                // Any other type is ignored. A later image of the same type overwrites the prefix
                // saved by an earlier one. The onBoarding prefix is the second club card prefix
                // that getDigitalCardDetails checks.
                when (type) {
                    "clubCard" -> AppPreferences.saveString("club_card_prefix", prefix)
                    "onBoarding" -> AppPreferences.saveString("sg_club_card_prefix", prefix)
                    "physicalCard" -> AppPreferences.saveString("physical_card_prefix", prefix)
                }
            }
        }
    }
}
