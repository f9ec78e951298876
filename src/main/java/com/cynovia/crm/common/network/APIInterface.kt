/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, and Retrofit builds
 * the implementation at runtime. Each method becomes one request whose HTTP method, path, query,
 * headers and body come from the annotations and the arguments. Three calling styles sit side by
 * side: Call<T> for a single execute or enqueue, Observable<Response<T>> through the RxJava 3
 * adapter, and suspend functions that return Response<T> inside a coroutine. Paths without a
 * scheme resolve against the Retrofit instance's base URL, while @Url methods take their address
 * from the caller at call time. The interface holds no state, so multi-step flows such as
 * requesting an OTP and then submitting it pass values from one call to the next only through
 * parameters.
 */
package com.cynovia.crm.common.network

import com.google.gson.JsonObject
import com.cynovia.crm.common.crmModel.commonModel.EmailResponse
import com.cynovia.crm.common.crmModel.commonModel.PointsExpiredResponse
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.crmModel.requestModel.LoginApiParameter
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardLinkRequest
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardStatus
import com.cynovia.crm.common.crmModel.requestModel.RefreshTokenRequest
import com.cynovia.crm.common.crmModel.requestModel.RootEmail
import com.cynovia.crm.common.crmModel.requestModel.SubscriptionRequest
import com.cynovia.crm.common.crmModel.responseModel.BaseResponse
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.crmModel.responseModel.ListResponse
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.crmModel.responseModel.LoyaltyNameResponse
import com.cynovia.crm.common.crmModel.responseModel.PublicKeyResponse
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.crmModel.responseModel.SubscriptionResponse
import com.cynovia.crm.common.crmModel.responseModel.TransactionResponse
import com.cynovia.crm.common.crmModel.responseModel.WebViewResponse
import com.cynovia.crm.common.model.badges.BadgeDetailsResponse
import com.cynovia.crm.common.model.badges.BadgeTargetResponse
import com.cynovia.crm.common.model.badges.BadgesCMSResponse
import com.cynovia.crm.common.model.badges.BadgesResponse
import com.cynovia.crm.common.model.payment.PinAndPumpReserveRequest
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdRequest
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdResponse
import com.cynovia.crm.common.model.payment.otastatus.OTAStatusResponse
import com.cynovia.crm.common.model.payment.paymentpin.BiometricPublicKeyResponse
import com.cynovia.crm.common.model.payment.paymentpin.MigratePinRequest
import com.cynovia.crm.common.model.payment.paymentpin.MigratePinResponse
import com.cynovia.crm.common.model.payment.paymentpin.PaymentPinRequest
import com.cynovia.crm.common.model.payment.paymentpin.ValidatePinResponse
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateRequest
import com.cynovia.crm.common.model.payment.pumpactivate.PumpActivateResponse
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveRequest
import com.cynovia.crm.common.model.payment.pumpreserve.PumpReserveResponse
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse
import com.cynovia.crm.common.model.request.ClubCardRequest
import com.cynovia.crm.common.model.request.CustomerRequest
import com.cynovia.crm.common.model.request.EmailOTPRequest
import com.cynovia.crm.common.model.request.EmptyRequest
import com.cynovia.crm.common.model.request.GeoTargetRequest
import com.cynovia.crm.common.model.request.KrisFlyerUpdateRequest
import com.cynovia.crm.common.model.request.LinkCustomerRequest
import com.cynovia.crm.common.model.request.OnBoardHashRequest
import com.cynovia.crm.common.model.request.PartnerCodeRequest
import com.cynovia.crm.common.model.request.PaymentInquiryRequest
import com.cynovia.crm.common.model.request.PhysicalCardRequest
import com.cynovia.crm.common.model.request.PubNubTokenRequest
import com.cynovia.crm.common.model.request.PumpCancelRequest
import com.cynovia.crm.common.model.request.RemoveCardRequest
import com.cynovia.crm.common.model.request.RewardIssueRequest
import com.cynovia.crm.common.model.request.TiringHashRequest
import com.cynovia.crm.common.model.request.TransactionReceiptRequest
import com.cynovia.crm.common.model.request.UpdateCardRequest
import com.cynovia.crm.common.model.request.balanceenquiry.BalanceEnquiryRequest
import com.cynovia.crm.common.model.request.balanceenquiry.OtpRequest
import com.cynovia.crm.common.model.request.behavioralevents.OnboardingStatusTracking
import com.cynovia.crm.common.model.request.behavioralevents.PhysicalCardTracking
import com.cynovia.crm.common.model.request.behavioralevents.SchemeLinkedTracking
import com.cynovia.crm.common.model.request.change_identifier.ChangeIdentifierRequest
import com.cynovia.crm.common.model.request.cmsauth.CMSAuthRequest
import com.cynovia.crm.common.model.request.newemailupdate.NewEmailUpdateRequestModal
import com.cynovia.crm.common.model.request.rewards.RewardsResponse
import com.cynovia.crm.common.model.request.subscribe.SubscribeEventRequest
import com.cynovia.crm.common.model.request.update_com_channel.UpdateCommunicationRequest
import com.cynovia.crm.common.model.request.update_identity.UpdateIdentityRequest
import com.cynovia.crm.common.model.request.voc.VocSurveyRequest
import com.cynovia.crm.common.model.response.BLPointsResponse
import com.cynovia.crm.common.model.response.CardImagesResponse
import com.cynovia.crm.common.model.response.CatalogueTypes
import com.cynovia.crm.common.model.response.ClubCardResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.model.response.CustomerV2Response
import com.cynovia.crm.common.model.response.DeleteCardResponse
import com.cynovia.crm.common.model.response.EmailOtpResponse
import com.cynovia.crm.common.model.response.EmailOtpValidateResponse
import com.cynovia.crm.common.model.response.GenerateQRResponse
import com.cynovia.crm.common.model.response.GeoTargetResponse
import com.cynovia.crm.common.model.response.GetByResponse
import com.cynovia.crm.common.model.response.KrisFlyerUpdateResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse
import com.cynovia.crm.common.model.response.LocationData
import com.cynovia.crm.common.model.response.MigrateClubCardResponse
import com.cynovia.crm.common.model.response.OffersFilterResponse
import com.cynovia.crm.common.model.response.OnBoardHashResponse
import com.cynovia.crm.common.model.response.PartnerShipCodeResponse
import com.cynovia.crm.common.model.response.PartnerShipTextResponse
import com.cynovia.crm.common.model.response.PaymentInquiryResponse
import com.cynovia.crm.common.model.response.PaymentMethodResponse
import com.cynovia.crm.common.model.response.PaymentPreferenceResponse
import com.cynovia.crm.common.model.response.PhysicalCardResponse
import com.cynovia.crm.common.model.response.ProfileConfigResponse
import com.cynovia.crm.common.model.response.PubNubTokenResponse
import com.cynovia.crm.common.model.response.PumpCancelResponse
import com.cynovia.crm.common.model.response.RedeemableResponse
import com.cynovia.crm.common.model.response.RewardToggleResponse
import com.cynovia.crm.common.model.response.TiringHashResponse
import com.cynovia.crm.common.model.response.TransactionReceiptResponse
import com.cynovia.crm.common.model.response.UpdateCardResponse
import com.cynovia.crm.common.model.response.apptnc.AppTnCVersions
import com.cynovia.crm.common.model.response.balanceenquiry.BalanceEnquiryPostResponse
import com.cynovia.crm.common.model.response.card.AttachCardRequest
import com.cynovia.crm.common.model.response.card.AttachCardResponse
import com.cynovia.crm.common.model.response.card.RemoveCardResponse
import com.cynovia.crm.common.model.response.cmsauth.CMSAuthResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.config.HomeConfigV2
import com.cynovia.crm.common.model.response.country.info.CountryInfoResponse
import com.cynovia.crm.common.model.response.coupon.PromotionDetailResponse
import com.cynovia.crm.common.model.response.couponcode.CouponCodeResponse
import com.cynovia.crm.common.model.response.email.AddEmailResponse
import com.cynovia.crm.common.model.response.email.UpdateEmailResponse
import com.cynovia.crm.common.model.response.forceupdate.ForceUpdateResponse
import com.cynovia.crm.common.model.response.fraud.FraudCheckResponse
import com.cynovia.crm.common.model.response.gift_catalogue.GiftCatalogueModel
import com.cynovia.crm.common.model.response.insurance.InsuranceActivateResponse
import com.cynovia.crm.common.model.response.insurance.IssuedCouponsResponse
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeResponse
import com.cynovia.crm.common.model.response.newEmailUpdate.NewEmailUpdateResponseModal
import com.cynovia.crm.common.model.response.onboardcardinfo.OBFAQInfoResponse
import com.cynovia.crm.common.model.response.ota.FuelAmountInfo
import com.cynovia.crm.common.model.response.otaerrorcodes.OTAErrorCodesResponse
import com.cynovia.crm.common.model.response.partneroffers.PartnerOffersResponse
import com.cynovia.crm.common.model.response.pointshistory.PointsHistoryResponse
import com.cynovia.crm.common.model.response.promo.NewPromotionResponse
import com.cynovia.crm.common.model.response.referral.ReferralMessageResponse
import com.cynovia.crm.common.model.response.referral.ReferralResponse
import com.cynovia.crm.common.model.response.referral.ValidateReferralResponse
import com.cynovia.crm.common.model.response.regConfig.RegConfigResponse
import com.cynovia.crm.common.model.response.reward_issue.RewardIssueResponse
import com.cynovia.crm.common.model.response.scheme_linking.PhysicalCardDetailsResponse
import com.cynovia.crm.common.model.response.scheme_status.PhysicalCardStatusResponse
import com.cynovia.crm.common.model.response.splash.GuestConfigResponse
import com.cynovia.crm.common.model.response.storedetail.StoreDetailResponse
import com.cynovia.crm.common.model.response.update_com_channel.UpdateCommunicationResponse
import com.cynovia.crm.common.model.response.update_identity.UpdateIdentityResponse
import com.cynovia.crm.common.model.response.updatenumber.UpdateNumberResponse
import com.cynovia.crm.common.model.response.voc.VocSurveyPostResponse
import com.cynovia.crm.common.model.response.voc.VocSurveyResponse
import com.cynovia.crm.common.model.response.walk_through.WalkThroughResponse
import com.cynovia.crm.common.views.activities.newtranscation.TranscationDetailResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * A Call here does nothing until execute or enqueue is called, and it can run only once, so a
 * retry needs clone(). Each subscription to a returned Observable starts its own request. A
 * suspend method performs the request when it is invoked. Methods that wrap the model in Response
 * do not fail on a non-2xx status: the status code and errorBody reach the caller, and only
 * transport or parsing failures surface as errors or exceptions.
 */
interface APIInterface {

    @GET
    fun getHomeConfiguration(@Url url: String?, @Query("lang") lang: String?): Call<HomeConfigV2>

    /**
     * Has no language parameter, so the response depends only on the URL the caller supplies.
     */
    @GET
    fun getAbConfiguration(@Url url: String?): Call<AbConfigResponse>

    @GET
    fun getProfileConfig(@Url url: String?): Call<ProfileConfigResponse>

    @GET
    fun getRegistrationConfig(@Url url: String?): Call<RegConfigResponse>

    /**
     * The Response wrapper means an HTTP error status still arrives through onNext with its code.
     * onError is left for failures such as no connection or a body that cannot be parsed.
     */
    @GET
    fun checkForceUpdate(@Url url: String?): Observable<Response<ForceUpdateResponse>>

    /**
     * The two optional queries go out in declaration order. For example, type "faq" and lang "en"
     * give url?type=faq&lang=en, and with type = null the request is only url?lang=en.
     */
    @GET
    fun getOBFAQInfo(@Url url: String?, @Query("type") type: String?, @Query("lang") lang: String?): Observable<Response<OBFAQInfoResponse>>

    @GET
    fun getOffersFilter(@Url url: String?, @Query("lang") lang: String?): Observable<Response<OffersFilterResponse>>

    @GET
    fun getCountryInformation(@Url url: String?): Observable<Response<CountryInfoResponse>>

    /**
     * Same shape as getHomeConfiguration, but returned as a Call, so the caller picks synchronous
     * or callback execution.
     */
    @GET
    fun getGuestConfig(@Url url: String?, @Query("lang") lang: String?): Call<GuestConfigResponse>

    @GET
    fun getCitiesAndStates(@Url url: String?, @Query("lang") lang: String?): Call<LocationData>

    /**
     * No query at all, so the whole fuel amount request is defined by the URL argument.
     */
    @GET
    fun fetchFuelinfo(@Url url: String?): Call<FuelAmountInfo>

    @GET
    fun getPartnerShipTitle(@Url url: String?, @Query("lang") lang: String?): Observable<Response<PartnerShipTextResponse>>

    @GET
    fun getReferralMessage(@Url url: String?, @Query("lang") lang: String?): Observable<Response<ReferralMessageResponse>>

    @GET
    fun getWalkThroughDetails(@Url url: String?, @Query("lang") lang: String?): Observable<Response<WalkThroughResponse>>

    @GET
    fun getWebContentDetail(
        @Url url: String?,
        @Query("lang") lang: String?
    ): Observable<Response<WebViewResponse>>

    /**
     * A fixed relative path where every argument is an optional query. Booleans are sent as the
     * text true or false. For example, mobile "123", segments true and all other arguments null
     * yield customers/get?mobile=123&segments=true.
     */
    @GET("mobile/v2/api/customers/get")
    fun getCustomerDetails(
            @Query("user_id") userId: Boolean?,
            @Query("mobile") mobile: String?,
            @Query("expiry_schedule") isExpiryScheduleRequired: Boolean?,
            @Query("promotion_points") needPromotionPoints: Boolean?,
            @Query("card_details") cardDetails: Boolean?,
            @Query("embed") promotionalPoints: String?,
            @Query("segments") segments: Boolean?
    ): Observable<Response<CustomerResponse>>

    @POST("mobile/v2/api/v2/customers")
    fun addCustomer(@Body customerRequest: CustomerRequest?): Observable<Response<CustomerV2Response>>

    /**
     * This method and removeCard both PUT to mobile/v2/api/v2/card. They differ in body type,
     * response model and calling style: Observable here, Call in removeCard.
     */
    @PUT("mobile/v2/api/v2/card")
    fun getPhysicalCardStatus(@Body physicalCardStatus: PhysicalCardStatus?): Observable<Response<PhysicalCardStatusResponse>>

    /**
     * The response is parsed into the Gson type JsonObject as it stands, without a model class.
     */
    @GET
    fun getAllString(@Url url: String?, @Query("lang") langCode: String?): Observable<Response<JsonObject>>

    @GET
    fun getCardImages(@Url url: String?, @Query("lang") lang: String?): Observable<Response<CardImagesResponse>>

    /**
     * Expired points and the expiry schedule come from two separate parameterless endpoints,
     * parsed into different models: PointsExpiredResponse here and PointsHistoryResponse in
     * fetchPointsExpiring.
     */
    @GET("mobile/v2/api/expired_points")
    fun fetchPointsExpired(): Call<PointsExpiredResponse>

    @GET("mobile/v2/api/pointsExpirySchedule")
    fun fetchPointsExpiring(): Call<PointsHistoryResponse>

    @GET
    fun fetchPaymentWalkthrough(@Url url: String?, @Query("lang") lang: String?): Call<PaymentWalkthroughResponse>

    /**
     * One of three payment preference calls under the same path, along with the fetch and delete
     * below it. Only update carries a request model as its body.
     */
    @POST("mobile/v2/api/payments/v1/paymentPreference/update")
    fun updateCard(@Body updateCardRequest: UpdateCardRequest?): Call<UpdateCardResponse>

    /**
     * Get payment preference details
     */
    @GET("mobile/v2/api/payments/v1/paymentPreference")
    fun fetchPaymentPreferenceDetails(): Call<PaymentPreferenceResponse>

    /**
     * Delete payment preference details
     */
    @POST("mobile/v2/api/payments/v1/paymentPreference/delete")
    fun deleteCard(@Query("methodOfPaymentID") paymentId: String?, @Body emptyRequest: EmptyRequest?): Call<DeleteCardResponse>

    /**
     * The whole feedback message travels in the RootEmail body; nothing identifying it goes into
     * the URL.
     */
    @POST("mobile/v2/api/communication/email")
    fun sendFeedBack(@Body rootEmail: RootEmail?): Call<EmailResponse>

    /**
     * Token regeneration uses the auth/v1 prefix rather than mobile/v2. It shares the
     * LoginResponse model with generateToken, generateOTP, validateOTP and isMfaRegistered, so one
     * response type covers all of these auth calls.
     */
    @POST("auth/v1/token/regenerate")
    fun doRefreshToken(@Body request: RefreshTokenRequest?): Call<LoginResponse>

    /**
     * A bare path with no mobile/v2 prefix, like survey, badges, tncversions, otaerrorcodes and
     * membershiptypeinfo. It still resolves against the same base URL as every other relative path
     * in this interface.
     */
    @GET("catalogue")
    fun getCatalogueTypes(@Query("lang") lang: String?): Observable<Response<CatalogueTypes>>

    @GET("mobile/v2/api/customers/referral")
    fun getReferrals(): Observable<Response<ReferralResponse>>

    /**
     * The referral code is the only input. A null code leaves the query out, so the request
     * reaches the endpoint with no code.
     */
    @GET("mobile/v2/api/referral/validate")
    fun validateReferral(@Query("code") referral_code: String?): Observable<Response<ValidateReferralResponse>>

    @GET("mobile/v2/api/card_details")
    fun getClubCardDetails(@Query("number") number: String?): Observable<Response<ClubCardResponse>>

    /**
     * Pairs with getClubCardDetails: one looks a card up by its number in the query, and this one
     * submits a ClubCardRequest body to migrate it.
     */
    @POST("mobile/v2/api/migratecard")
    fun migrateClubCard(@Body clubCardRequest: ClubCardRequest?): Observable<Response<MigrateClubCardResponse>>

    /**
     * The dates are plain strings, so formatting them is up to the caller. A null bound is omitted
     * from the query, and getRedemptionDetails uses the same two parameters.
     */
    @GET("mobile/v2/api/customers/transactions/get")
    fun getTransactionDetails(
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): Observable<Response<ListResponse>>

    /**
     * Shares its endpoint with getTransactionDetailsById. Without the tenders flag, the body is
     * parsed as TransactionResponse.
     */
    @GET("mobile/v2/api/transactiondetails")
    fun getTransactionDetailsByNumber(
        @Query("number") transactionNumber: String?
    ): Observable<Response<TransactionResponse>>

    /**
     * Adds the tenders flag and parses into TranscationDetailResponse. Passing tender = null sends
     * the same request as getTransactionDetailsByNumber, but the body is read into a different
     * model.
     */
    @GET("mobile/v2/api/transactiondetails")
    fun getTransactionDetailsById(
        @Query("number") transactionNumber: String?,
        @Query("tenders") tender: Boolean?
    ): Observable<Response<TranscationDetailResponse>>

    /**
     * Combines a body with two query flags. For example, sendEmail true and businessType "B" give
     * get-receipt?sendemail=true&businessType=B, and either one disappears when null.
     */
    @POST("mobile/v2/api/transactions/get-receipt")
    fun getTransactionReceipt(
        @Body onBoardHashRequest: TransactionReceiptRequest?, @Query("sendemail") sendEmail: Boolean?,
        @Query("businessType") businessType: String?
    ): Observable<Response<TransactionReceiptResponse>>

    /**
     * Same date parameters and the same ListResponse model as getTransactionDetails, but on the
     * redemption path.
     */
    @GET("mobile/v2/api/customers/redemption")
    fun getRedemptionDetails(
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): Observable<Response<ListResponse>>

    @POST("mobile/v2/api/customer/update")
    fun updateCustomer(@Body root: RootCustomer?): Observable<Response<CustomerResponse>>

    /**
     * A separate endpoint from updateCustomer, with its own request and response models, used when
     * identity fields are changed.
     */
    @POST("mobile/v2/api/customer/update_identity")
    fun updateIdentity(@Body updateIdentityRequest: UpdateIdentityRequest?): Observable<Response<UpdateIdentityResponse>>

    @GET("mobile/v2/api/customers/coupons")
    fun getPartnerOffers(): Observable<Response<PartnerOffersResponse>>

    /**
     * The status filter is written into the path string, so Retrofit sends it as a fixed query
     * every time. getPartnerOffers calls the same path without it.
     */
    @GET("mobile/v2/api/customers/coupons?status=Redeemed")
    fun getReedemedPartnerOffers(): Observable<Response<PartnerOffersResponse>>

    /**
     * format goes in the query while the coupon data goes in the PartnerCodeRequest body.
     */
    @POST("mobile/v2/api/coupon/redeem")
    fun redeemCoupon(@Query("format") format: String?, @Body couponRedeemRequest: PartnerCodeRequest?): Observable<Response<PartnerShipCodeResponse>>

    @GET
    fun getPaymentMethodInfo(@Url url: String?): Call<PaymentMethodResponse>

    /**
     * A bare path like catalogue. It takes no arguments and returns the terms-and-conditions
     * versions as an Observable.
     */
    @GET("tncversions")
    fun getTnCVersions(): Observable<Response<AppTnCVersions>>

    @POST("mobile/v2/api/attach_newcard")
    fun linkingPhysicalCard(@Body physicalCardRequest: PhysicalCardLinkRequest?): Observable<Response<PhysicalCardDetailsResponse>>

    @GET("mobile/v2/api/coupon/get")
    fun getCouponCodeDetails(
        @Query("code") code: String?,
        @Query("format") json: String?
    ): Observable<Response<CouponCodeResponse>>

    /**
     * details is a non-null Boolean, so it is always sent. format, code and mobile are dropped
     * when null. For example, details false and code "C1" with the rest null give
     * isredeemable?details=false&code=C1.
     */
    @GET("mobile/v2/api/coupon/isredeemable")
    fun isRedeemable(
        @Query("format") format: String?, @Query("details")
        details: Boolean, @Query("code") code: String?, @Query("mobile") mobile: String?
    ): Call<RedeemableResponse>

    /**
     * The Observable form of the customer lookup. getDigitalCardNew hits the same path with the
     * same three queries.
     */
    @GET("mobile/v2/api/lookup/customerDetail")
    fun getDigitalCard(
        @Query("source") source: String?,
        @Query("identifierName") identifierName: String?,
        @Query("identifierValue") identifierValue: String?
    ): Observable<Response<CustomerDetailsResponse>>

    /**
     * The coroutine form of getDigitalCard. It returns the Response directly, so a non-2xx status
     * is readable from it, while a network failure is thrown from the suspend call.
     */
    @GET("mobile/v2/api/lookup/customerDetail")
    suspend fun getDigitalCardNew(
            @Query("source") source: String?,
            @Query("identifierName") identifierName: String?,
            @Query("identifierValue") identifierValue: String?
    ): Response<CustomerDetailsResponse>

    /**
     * Requests a token by posting the given request body. The result is parsed into the token
     * response model.
     */
    @POST("mobile/v2/api/pubnub/generate-token")
    fun getPubNubSecretKey(@Body request: PubNubTokenRequest?): Call<PubNubTokenResponse>

    /**
     * The event name rides in the query while the hash inputs go in the body.
     */
    @POST("mobile/v2/api/bonuslink/get-onboarding-hash")
    fun getBoardingHash(@Query("event") event: String?, @Body onBoardHashRequest: OnBoardHashRequest?): Call<OnBoardHashResponse>

    @POST("mobile/v2/api/bonuslink/get-tiering-hash")
    fun getTiringHash(@Body tiringHashRequest: TiringHashRequest?): Call<TiringHashResponse>

    //dynamic QR generation
    @POST("mobile/v2/api/dynamic_qr/generate")
    suspend fun generateQR(@Header("CardNumber") cardNum: String?, @Body emptyRequest: EmptyRequest?): Response<GenerateQRResponse>

    @GET("mobile/v2/api/marvel/rewards")
    fun getGiftCatalogue(
        @Query("maxPoints") maxPoints: String?,
        @Query("sortBy") sortBy: String?,
        @Query("orderBy") orderBy: String?,
        @Query("filterBy") filterBy: String?,
        @Query("language") language: String?
    ): Observable<Response<GiftCatalogueModel>>

    /**
     * A single endpoint for physical card actions. The PhysicalCardRequest body carries what the
     * action is.
     */
    @POST("mobile/v2/api/cardactions")
    fun physicalCardAction(@Body physicalCardRequest: PhysicalCardRequest?): Observable<Response<PhysicalCardResponse>>

    /**
     * Requests the OTP that deleteAccount later takes as its otp query. The POST carries only an
     * empty body.
     */
    @POST("mobile/v2/api/mobile/generate/otp")
    fun deleteAccountGenerateOTP(@Body emptyRequest: EmptyRequest?): Call<EmailOtpResponse>

    /**
     * The otp is sent as a query next to an empty body, and the answer is parsed as
     * EmailOtpValidateResponse.
     */
    @POST("mobile/v2/api/mobile/reallocate")
    fun deleteAccount(@Body emptyRequest: EmptyRequest?, @Query("otp") otp: String?): Call<EmailOtpValidateResponse>

    /**
     * Takes one string, so several ids must be combined into it before the call. A null value
     * drops the query.
     */
    @GET("mobile/v2/api/coupon/v2")
    fun getIssuedCoupons(@Query("issuedToIds") issuedToIDs: String?): Call<IssuedCouponsResponse>

    /**
     * Besides the fixed path, the request carries only an empty body.
     */
    @POST("mobile/v2/api/couponactions")
    fun activateInsurance(@Body emptyRequest: EmptyRequest?): Call<InsuranceActivateResponse>

    /**
     * Carries an absolute URL, which Retrofit uses as written instead of resolving it against the
     * base URL. This one request therefore goes to a different host than the relative paths.
     */
    @POST("https://api.sttarter.com/auth")
    fun generateCMSToken(@Body authRequest: CMSAuthRequest?): Observable<Response<CMSAuthResponse>>

    @GET("mobile/v2/api/customer/subscriptions")
    fun getSubscriptions(): Observable<Response<SubscriptionResponse>>

    /**
     * Reads subscriptions with an Observable (getSubscriptions) but writes them with a Call. Both
     * are parsed into SubscriptionResponse.
     */
    @POST("mobile/v2/api/customer/subscription")
    fun postSubscriptions(@Body subscriptionRequest: SubscriptionRequest?): Call<SubscriptionResponse>

    @POST("mobile/v2/api/customer/survey")
    fun postSurveyData(@Body vocSurveyRequest: VocSurveyRequest?): Call<VocSurveyPostResponse>

    /**
     * vocSurveyDetails and vocSurveyDetailsNew request the same bare survey path. One returns a
     * Call and the other suspends and returns a Response.
     */
    @GET("survey")
    fun vocSurveyDetails(): Call<VocSurveyResponse>

    @GET("survey")
    suspend fun vocSurveyDetailsNew(): Response<VocSurveyResponse>

    /**
     * The only DELETE in this interface. It sends no body and no parameters.
     */
    @DELETE("mobile/v2/token/expire")
    fun logout(): Observable<Void>

    /**
     * source, accountId and user_id are optional queries that sit beside the body.
     */
    @PUT("mobile/v2/api/customer/update/v2")
    fun updateCommunication(
        @Query("source") source: String?,
        @Query("accountId") accountId: String?,
        @Query("user_id") userId: String?,
        @Body updateCommunicationRequest: UpdateCommunicationRequest?
    ): Observable<Response<UpdateCommunicationResponse>>

    /**
     * Same query trio and the same UpdateCommunicationResponse model as updateCommunication, but
     * it posts a ChangeIdentifierRequest to the identifier path.
     */
    @POST("mobile/v2/api/identifier/update")
    fun updateIdentifier(
        @Query("source") source: String?,
        @Query("accountId") accountId: String?,
        @Query("user_id") userId: String?,
        @Body changeIdentifierRequest: ChangeIdentifierRequest?
    ): Observable<Response<UpdateCommunicationResponse>>

    /**
     * The body is empty and everything else is a query. For example, accountId "A", newMobile "9",
     * otp "1" and source "S" give mobilenumber?accountId=A&newmobile=9&otp=1&source=S.
     */
    @POST("mobile/v2/api/update/mobilenumber")
    fun updateNumber(@Body emptyRequest: EmptyRequest?, @Query("accountId") accountId: String?,
                   @Query("newmobile") newMobile: String?, @Query("otp") otp: String?,
                   @Query("source") source: String?): Observable<Response<UpdateNumberResponse>>

    /**
     * Requests an OTP for the newmobile value, which updateNumber later sends together with that
     * same newmobile query.
     */
    @POST("mobile/v2/api/generate/mobile/otp")
    fun generateUpdateNumberOTP(@Body emptyRequest: EmptyRequest?, @Query("newmobile") newMobile: String?): Observable<Response<EmailOtpResponse>>

    /**
     * getByEmail and getByNumber both call check_customer. They differ only in which query name
     * carries the value, newemail or newmobile.
     */
    @GET("mobile/v2/api/check_customer")
    fun getByEmail(@Query("newemail") newEmail: String?): Call<GetByResponse>

    @GET("mobile/v2/api/check_customer")
    fun getByNumber(@Query("newmobile") newMobile: String?): Call<GetByResponse>

    /**
     * Unearned badge details need only the badge id, while getEarnedBadgeDetails also sends
     * customerid. Both are parsed into BadgeDetailsResponse.
     */
    @GET("mobile/v2/api/get/badgedetails")
    suspend fun getUnearnedBadgeDetails(@Query("badgeid") badgeId:String): Response<BadgeDetailsResponse>

    @GET("mobile/v2/api/customer/badgedetails")
    suspend fun getEarnedBadgeDetails(@Query("customerid") customerId:String, @Query("badgeid")badgeId:String): Response<BadgeDetailsResponse>

    /**
     * A bare path with no arguments that returns the badge definitions as a suspend Response.
     */
    @GET("badges")
    suspend fun getCmsBadges(): Response<BadgesCMSResponse>

    /**
     * page and size are nullable Ints, and null ones are omitted. For example, customerId "X",
     * page 0 and pageSize null give getbadges?customerid=X&page=0.
     */
    @GET("mobile/v2/api/customer/getbadges")
    suspend fun getBadges(
        @Query("customerid") customerId: String?,
        @Query("page") page: Int?,
        @Query("size") pageSize: Int?
    ): Response<BadgesResponse>

    @GET("mobile/v2/api/user/badge/active")
    suspend fun getActiveBadges(
        @Query("customerid") userId: String?,
        @Query("badgeType") badgeType: String?,
        @Query("badgeStatus") badgeStatus: String?,
        @Query("page") page: Int?,
        @Query("size") pageSize: Int?
    ): Response<BadgesResponse>

    /**
     * Same parameters as getActiveBadges plus includeExpired, on a different path. Both are parsed
     * into BadgesResponse.
     */
    @GET("mobile/v2/api/user/badges/expired")
    suspend fun getExpiredBadges(
        @Query("customerid") userId: String?,
        @Query("badgeType") badgeType: String?,
        @Query("badgeStatus") badgeStatus: String?,
        @Query("includeExpired") includeExpired: Boolean?,
        @Query("page") page: Int?,
        @Query("size") pageSize: Int?
    ): Response<BadgesResponse>

    /**
     * Adds the fixed header X-CAP-USE-NEW-ENCRYPTION: true to every call. Unlike addEmail and
     * updateEmail, the new address is sent as the newemail query rather than as a header.
     */
    @POST("mobile/v2/api/auth-engine/customer/update-identifier")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun updateEmailNew(
            @Query("otp") otp: String?,
            @Query("newemail") email: String?,
            @Body newEmailUpdateRequestModal: NewEmailUpdateRequestModal?
    ): Observable<Response<NewEmailUpdateResponseModal>>



    @POST("mobile/v2/api/linkcard")
    fun attachCard(@Body attachCardRequest: AttachCardRequest?): Observable<Response<AttachCardResponse>>

    /**
     * Posts the link request to the partner program path and parses LinkCustomerResponse.
     */
    @POST("mobile/v2/api/v2/partnerProgram/linkCustomer")
    fun linkCustomer(@Body linkCustomerRequest: LinkCustomerRequest?): Observable<Response<LinkCustomerResponse>>

    /**
     * newemail travels as an HTTP header, not a query, and Retrofit omits the header entirely when
     * the value is null. The otp stays in the query.
     */
    @POST("mobile/v2/api/addemail")
    fun addEmail(@Query("otp") otp: String?, @Header("newemail") newEmail: String?,
                 @Body request: EmptyRequest?): Observable<Response<AddEmailResponse>>

    /**
     * The same otp query, newemail header and empty body as addEmail, but on the emailupdate path
     * with UpdateEmailResponse.
     */
    @POST("mobile/v2/api/customer/emailupdate")
    fun updateEmail(@Query("otp") otp: String?, @Header("newemail") newEmail: String?,
                 @Body request: EmptyRequest?): Observable<Response<UpdateEmailResponse>>


    /**
     * The OTP request for the email flows. Its details go in the EmailOTPRequest body, unlike the
     * mobile OTP, which uses a query.
     */
    @POST("mobile/v2/api/generate/email/otp")
    fun generateEmailOTP(@Body emailOTPRequest: EmailOTPRequest?): Observable<Response<EmailOtpResponse>>

    /**
     * Shares its PUT path with getPhysicalCardStatus but runs as a Call with a RemoveCardRequest
     * body.
     */
    @PUT("mobile/v2/api/v2/card")
    fun removeCard(@Body removeCardRequest: RemoveCardRequest?): Call<RemoveCardResponse>

    //rewards issuance
    @POST("mobile/v2/api/bulk/rewards/issue")
    fun redeemPoints(@Body rewardIssueRequest: RewardIssueRequest?): Observable<Response<RewardIssueResponse>>

    /**
     * Uses a different path from redeemPoints (reward instead of rewards) and adds the otp as a
     * query. Both send a RewardIssueRequest body and parse RewardIssueResponse.
     */
    @POST("mobile/v2/api/bulk/reward/issue")
    fun redeemPointsOtp(@Query("otp") otp: String?, @Body rewardIssueRequest: RewardIssueRequest?): Observable<Response<RewardIssueResponse>>

    //behavioural events
    @POST("mobile/v2/api/onboardingstatus")
    fun sendBehavioralEvent(@Body eventTracking: OnboardingStatusTracking?): Call<BaseResponse>

    /**
     * Kotlin picks the sendBehavioralEvent overload from the body's static type at compile time.
     * Each overload posts to its own path, and all of them return BaseResponse.
     */
    @POST("mobile/v2/api/physicalcard")
    fun sendBehavioralEvent(@Body eventTracking: PhysicalCardTracking?): Call<BaseResponse>

    @POST("mobile/v2/api/schemelinked")
    fun sendBehavioralEvent(@Body eventTracking: SchemeLinkedTracking?): Call<BaseResponse>

    //subscribe events
    @POST("mobile/v2/api/subscribed")
    fun sendSubscribeEvent(@Body eventTracking: SubscribeEventRequest?): Call<BaseResponse>

    /**
     * Here Accept-Language is a real header, dropped when null. Each map entry becomes a query
     * parameter, so mapOf("a" to "1") yields nearbystores?a=1.
     */
    @GET("v1/brand/nearbystores")
    fun getStores(@Header("Accept-Language") langHeader: String?, @QueryMap storeQueryParams: Map<String, String?>): Call<StoreResponse>

    /**
     * Retrofit URL-encodes storeCode into the {storeCode} segment and rejects a null path value.
     * latitude and longitude are optional queries.
     */
    @GET("v1/brand/store/{storeCode}")
    fun getStoreDetail(
        @Path("storeCode") storeCode: String?,
        @Query("latitude") latitude: String?,
        @Query("longitude") longitude: String?
    ): Call<StoreDetailResponse>

    /**
     * The fixed status and showCouponSeries queries come from the path string, and store_id is
     * appended after them. For example, storeId "S1" gives
     * coupon?status=ACTIVE&showCouponSeries=true&store_id=S1.
     */
    @GET("mobile/v2/api/scustomer/coupon?status=ACTIVE&showCouponSeries=true")
    fun getRewardsForStore(@Query("store_id") storeId: String?): Call<RewardsResponse>

    /**
     * The offer format goes in the query while the GeoTargetRequest body holds the targeting
     * input.
     */
    @POST("mobile/v2/api/customers/offers/geotarget")
    fun geoTargetCall(@Query("format") format: String?, @Body request: GeoTargetRequest?): Call<GeoTargetResponse>

    //check fraud status
    @GET("mobile/v2/api/fraudstatus")
    fun checkFraudStatus(): Observable<Response<FraudCheckResponse>>

    /**
     * Activate and deactivate come in non-payment and payment pairs. The payment pair adds an
     * earnId query, and all four send an empty body and return RewardToggleResponse.
     */
    @POST("mobile/v2/api/promotion/activate/nonpayment")
    fun activatePromo(@Query("promotionId") promotionId: String?, @Body emptyRequest: EmptyRequest?): Observable<Response<RewardToggleResponse>>

    @POST("mobile/v2/api/promotion/deactivate/nonpayment")
    fun deactivatePromo(@Query("promotionId") promotionId: String?, @Body emptyRequest: EmptyRequest?): Observable<Response<RewardToggleResponse>>

    @POST("mobile/v2/api/promotion/activate/payment")
    fun activatePaymentPromo(@Query("promotionId") promotionId: String?, @Query("earnId") earnId: String?, @Body emptyRequest: EmptyRequest?): Observable<Response<RewardToggleResponse>>

    @POST("mobile/v2/api/promotion/deactivate/payment")
    fun deactivatePaymentPromo(@Query("promotionId") promotionId: String?, @Query("earnId") earnId: String?, @Body emptyRequest: EmptyRequest?): Observable<Response<RewardToggleResponse>>

    @GET("mobile/v2/api/loyaltyDetail")
    fun getLoyaltyDetails(): Observable<Response<LoyaltyNameResponse>>

    //get promotions
    @GET("mobile/v2/api/customer/getPayment_vouchers")
    fun getPaymentPromotions(
        @Query("entityId") entityId: String?,
        @Query("Accept-Language") langType: String?
    ): Observable<Response<NewPromotionResponse>>

    /**
     * Accept-Language is used as a query name here and in getPaymentPromotions, so it appears in
     * the URL rather than as a header. For example: getPromotions?entityId=E1&Accept-Language=en.
     */
    @GET("mobile/v2/api/customer/getPromotions")
    fun getPromotions(
        @Query("entityId") entityId: String?,
        @Query("Accept-Language") langType: String?
    ): Observable<Response<NewPromotionResponse>>

    /**
     * promotionIds is a single string, so several ids must be joined into it before the call.
     */
    @GET("mobile/v2/api/get/PromotionConfig")
    fun getPromotionDetail(
        @Query("promotionIds") promotionIds: String?,
        @Query("Accept-Language") langType: String?
    ): Observable<Response<PromotionDetailResponse>>

    /**
     * A suspend call keyed by the userid query, returning BadgeTargetResponse.
     */
    @GET("mobile/v2/api/customer/milestonetarget")
    suspend fun getBadgeTarget(@Query("userid") userId: String?): Response<BadgeTargetResponse>

    /**
     * The login request under auth/v1. Its LoginApiParameter body is the only input.
     */
    @POST("auth/v1/token/generate")
    fun generateToken(@Body loginApiParameter: LoginApiParameter?): Observable<Response<LoginResponse>>

    // Bonuslink Apis
    @GET("mobile/v2/api/bonuslink/get-points")
    fun getBLPoints(): Observable<Response<BLPointsResponse>>

    /**
     * Sends the fixed encryption header with the OtpApiParameter body. validateOTP posts the same
     * body type to the validate path without that header.
     */
    @POST("auth/v1/otp/generate")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun generateOTP(@Body otpApiParameter: OtpApiParameter?): Observable<Response<LoginResponse>>

    @POST("auth/v1/otp/validate")
    fun validateOTP(@Body otpApiParameter: OtpApiParameter?): Observable<Response<LoginResponse>>

    // Marvel Api
    @POST("mobile/v2/api/mobile/generate/marvel/otp")
    suspend fun generateMarvelOtp(@Body request: OtpRequest?): Response<EmailOtpResponse>

    /**
     * Posts the enquiry body under the payments/app/v1 prefix and returns a Call of
     * BalanceEnquiryPostResponse.
     */
    @POST("mobile/v2/api/payments/app/v1/balance-enquiry")
    fun postBalanceEnquiryData(@Body balanceEnquiryRequest: BalanceEnquiryRequest?): Call<BalanceEnquiryPostResponse>



    /**
     * Retrofit substitutes brandName into {brand} and rejects a null value. The fixed encryption
     * header goes with every call.
     */
    @GET("auth/v1/security/getPublicKey/{brand}")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun getPublicKey(@Path("brand")brandName : String?): Observable<Response<PublicKeyResponse>>

    /**
     * The entity id and till code go as headers, and either one is omitted when null. The PIN and
     * reservation data travel together in the body.
     */
    @POST("mobile/v2/api/auth-pin-pumpreserved")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun validatePinAndPumpReserve(@Header("X-CAP-ENTITY-ID") storeIdHeader: String?, @Header("till_code") storeCode: String?, @Body pinAndPumpReserveRequest: PinAndPumpReserveRequest?): Call<ValidatePinResponse>

    /**
     * Posts the request under payments/v1 and parses GeneratePaymentIdResponse.
     */
    @POST("mobile/v2/api/payments/v1/generate-paymentid")
    fun generatePaymentId(@Body generatePaymentIdRequest: GeneratePaymentIdRequest?): Call<GeneratePaymentIdResponse>


    /**
     * validatePin, createPaymentPin and forgotPin share the PaymentPinRequest body, the
     * ValidatePinResponse result and the fixed encryption header. Only their paths differ.
     */
    @POST("mobile/v2/api/pin/validate")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun validatePin(@Body paymentPinRequest: PaymentPinRequest?): Call<ValidatePinResponse>

    /** Creates the payment PIN (pin = first entry, newPin = confirmation, both encrypted). */
    @POST("mobile/v2/api/pin/create")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun createPaymentPin(@Body paymentPinRequest: PaymentPinRequest?): Call<ValidatePinResponse>

    /**
     * Posts to the biometric migrate path without the fixed encryption header that the PIN calls
     * around it carry.
     */
    @POST("mobile/v2/api/biometric/migrate-pin")
    fun migratePin(@Body migratePinRequest: MigratePinRequest?): Call<MigratePinResponse>

    @POST("mobile/v2/api/biometric/forget-password")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun forgotPin(@Body paymentPinRequest: PaymentPinRequest?): Call<ValidatePinResponse>

    @POST("mobile/v2/api/payments/v1/payment-inquiry")
    fun paymentInquiry(@Body request: PaymentInquiryRequest?): Call<PaymentInquiryResponse>

    /**
     * Sends the same PaymentPinRequest body type as the PIN calls, but to an auth path, without
     * the header, and parses LoginResponse.
     */
    @POST("auth/v1/mfa/token/isMfaRegistered")
    fun isMfaRegistered(@Body paymentPinRequest: PaymentPinRequest?): Call<LoginResponse>

    /**
     * Polls fuelling status by the paymentId query. With a null id the request goes out without
     * that query.
     */
    @GET("mobile/v2/api/payments/v1/fuelling-status")
    fun getOTAStatus(@Query("paymentId") paymentId: String?): Call<OTAStatusResponse>

    /**
     * A GET that still carries the fixed encryption header and takes no parameters.
     */
    @GET("mobile/v2/api/get-key")
    @Headers("X-CAP-USE-NEW-ENCRYPTION: true")
    fun getBiometricPublicKey(): Call<BiometricPublicKeyResponse>

    @GET("otaerrorcodes")
    fun otaErrorCodes() : Call<OTAErrorCodesResponse>

    @GET("membershiptypeinfo")
    suspend fun fetchMembershipTypeList():Response<MembershipTypeResponse>

    /**
     * The org id and till code go in headers and till_id in the query. pumpReserve uses the same
     * layout but sends X-CAP-ENTITY-ID in place of the org id header.
     */
    @POST("mobile/v2/api/payments/app/v1/pump-activate-b2b")
    fun pumpActivateB2B(
        @Header("X-CAP-API-AUTH-ORG-ID") orgId: String?,
        @Header("till_code") storeCode: String?,
        @Query("till_id") storeId: String?,
        @Body pumpActivateRequest: PumpActivateRequest?
    ): Call<PumpActivateResponse>


    /**
     * With storeIdHeader null and storeCode "T1", only the till_code header is sent, because
     * Retrofit omits null headers. till_id is still added as a query when it is non-null.
     */
    @POST("mobile/v2/api/payments/pump-reserved")
    fun pumpReserve(
        @Header("X-CAP-ENTITY-ID") storeIdHeader: String?,
        @Header("till_code") storeCode: String?,
        @Query("till_id") storeId: String?,
        @Body pumpReserveRequest: PumpReserveRequest?
    ): Call<PumpReserveResponse>

    /**
     * Cancels with only a PumpCancelRequest body. No headers or queries are added.
     */
    @POST("mobile/v2/api/payments/v1/pump-cancel")
    fun pumpCancel(
        @Body pumpCancelRequest: PumpCancelRequest?
    ): Call<PumpCancelResponse>

    /**
     * Retrofit sends the path exactly as written, mixed case included. The body is posted as a
     * plain Call.
     */
    @POST("mobile/v2/api/Krisflyer_update")
    fun updateKrisFlyer(@Body krisFlyerUpdateRequest: KrisFlyerUpdateRequest?): Call<KrisFlyerUpdateResponse>
}
