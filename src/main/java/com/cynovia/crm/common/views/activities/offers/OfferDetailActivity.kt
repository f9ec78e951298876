/*
 * Shows one offer's detail screen for either a Promotion, taken from the intent or found by
 * offerId among cached promotions, or a partner CouponsItem whose codes become barcode rows.
 * getLayoutId builds binding by hand and must run before init, which reads the extras, binds
 * whichever offer it has and asks the view model for the promotion detail, with results going to
 * handler objects. Promotion binding fills texts, HTML description and terms, the redeem button
 * and, for milestone trackers, a progress bar or step drawable with the remaining amount. For
 * stores, saved coordinates or a fresh location fix lead getStores to a store request.
 * showAvailableStores then filters allStores by storeCriteria for the bottom sheet, so both must
 * be filled before any store is listed.
 */
package com.cynovia.crm.common.views.activities.offers

import app.help.StoreListAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.Subscribe
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.helper.CommonNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.MultiFormatWriter
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.enums.BadgesStatus
import com.cynovia.crm.common.enums.PermissionEnum
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.model.response.coupon.StoreCriteria
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.view_models.BaseViewModel
import com.cynovia.crm.common.view_models.RewardsViewModel
import com.cynovia.crm.common.views.activities.OtpInputWatcher
import com.cynovia.crm.common.views.activities.StationDetailsActivity
import config.CountryUtils
import crash.CrashReporter
import app.ui.binding.MultiItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.OfferDetailBinding
import drawables.StepProgressDrawable
import app.payload.ApiResultHolder
import org.greenrobot.eventbus.ThreadMode
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import java.text.ParseException
import java.util.Date
import java.util.EnumMap
import java.util.Locale

/**
 * Holds the screen state in plain fields. promotion and partnerOffer are independent, and init
 * binds each one that is non-null. Both paths write the same title, outlet, image, description and
 * terms views, so when both exist the partner values, written second, are the ones left on screen.
 */
@StabilityInferred(parameters = 0)
class OfferDetailActivity : BaseActivity() {

    /**
     * Built and assigned in getLayoutId; because it is lateinit, any access before that throws.
     */
    lateinit var binding: OfferDetailBinding
    var promotion: Promotion? = null
    /**
     * Partner coupon from the intent extra "partnerOffer". When set, init shows its codes as
     * barcode rows, hides the redeem button and requests location permission.
     */
    var partnerOffer: CouponsItem? = null
    /**
     * Created in init through ViewModelProvider; every network call in this class is skipped while
     * it is null.
     */
    var rewardsViewModel: RewardsViewModel? = null
    /**
     * Controls the store list sheet. init starts it in state 5, and onBackPressed moves it from
     * state 3 back to 5.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Id from the intent extra "offerId". It is used to find a cached promotion when none was
     * passed, then replaced by the bound promotion's promotionId before the detail request.
     */
    var offerId: String? = null
    var isFromHome: Boolean = false
    var isLocationPending = false
    /**
     * Subset of allStores whose storeId appears in storeCriteria.storeIds; it is rebuilt from
     * scratch on each showAvailableStores call.
     */
    var nearbyStores: ArrayList<StoreWIthDistance>? = null
    var storeCriteria: StoreCriteria? = null
    /**
     * Read from the "Badges_Status" extra. NOT_EARNED hides the validity footer and skips the
     * hideView call on the redeem button.
     */
    var badgesStatus: BadgesStatus = BadgesStatus.NOT_PASSED
    /**
     * Request code compared in onActivityResult; only a RESULT_OK with this code restarts location
     * updates.
     */
    val requestCodeGps = 214
    /**
     * Store cache. When it is non-empty, getStores filters it directly instead of requesting
     * stores again.
     */
    var allStores: ArrayList<StoreWIthDistance> = ArrayList<StoreWIthDistance>()
    /**
     * Pixel value written for barcode modules that are off; generateBarcode writes barcodeColor
     * for modules that are on.
     */
    val noColor = -0x1
    val barcodeColor = Color.BLACK

    /**
     * Appends one inflated barcode row to barcodeContainer per call, so rows appear in call order:
     * init adds the main code first, then each codeList entry. A null code leaves the text and
     * copy label unset and gets no bitmap, because generateBarcode returns null. The validity
     * footer and talkback text are still filled for that row.
     */
    fun addCouponCodeRow(code: String?, validTill: String?) {
        val barcodeItem = MultiItemBinding.inflateBarcodeItem(layoutInflater)
        val barcodeView = barcodeItem.primaryView
        if (code != null) {
            (barcodeItem.contentView as TextView).text = code

            // copy behavior
            with(barcodeItem.titleView as TextView) {
                // The copy label gets a click listener built with this row's code, so each row
                // carries only its own code.
                text = S4_2.p("sh_copy", null, 6)
                setOnClickListener(com.google.android.material.snackbar.a_2(12, this@OfferDetailActivity, code))
            }
        }
        // validTill is converted from CommonUtils.currentDateFormat to dayMonthYearFormat before
        // it goes into the footer text.
        val expiryString =
            CommonUtils.convertDateFormat(validTill, CommonUtils.currentDateFormat, CommonUtils.dayMonthYearFormat)
        (barcodeItem.footerView as TextView).text = S4_2.p("sh_valid_until_s", expiryString, 4)
        // A WriterException from encoding is swallowed, leaving the row without a barcode image.
        // An IllegalArgumentException never reaches this point, because generateBarcode turns it
        // into a null bitmap.
        try {
            //show barcode
            val bitmap = generateBarcode(code)
            (barcodeView as ImageView).setImageBitmap(bitmap)
        } catch (e: WriterException) {
        }
        (barcodeView as ImageView).contentDescription =
            S4_2.p("sh_talkback_barcode", null, 6)
        binding.barcodeContainer.addView(barcodeItem.root)
    }

    /**
     * Called when location permission is granted but isGpsEnabled is false. It checks the device
     * settings against one high-accuracy request. On success, location updates start at once;
     * failure and cancel both go to OfferDetailLocationCallback. A later onActivityResult with
     * requestCodeGps and RESULT_OK also starts updates.
     */
    fun enableGPS() {
        val requests = ArrayList<LocationRequest>()
        val request = LocationRequest.create()
        // high accuracy priority
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        requests.add(request)
        // setAlwaysShow(true) is set on the builder. The built request is kept in
        // locationSettingsRequest, which the next settings check reads with !!.
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(requests).setAlwaysShow(true).build()

        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(locationSettingsRequest!!)
        // All three listeners run on the main thread executor, so the callbacks can touch views
        // and locationHelper directly.
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            OnSuccessListener<Any?> { locationHelper?.startLocationUpdates() }
        )
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, OfferDetailLocationCallback(this))
        task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, OfferDetailLocationCallback(this))
    }

    /**
     * Encodes the value as CODE_128 at a requested size of 800 by 200 and paints it into an
     * ARGB_8888 bitmap pixel by pixel. It returns null for a null value or when the writer throws
     * IllegalArgumentException; a WriterException is left to the caller.
     */
    fun generateBarcode(barcodeValue: String?): Bitmap? {
        val format: BarcodeFormat = BarcodeFormat.CODE_128
        if (barcodeValue == null) {
            return null
        }
        val length = barcodeValue.length
        // The flag turns false on the first char above 0xFF. A value made only of chars up to
        // 0xFF, such as "AB12", is encoded with hints left null, while a single higher char makes
        // the whole value use the character set hint.
        var ascii = true
        for (i in 0..<length) {
            if (barcodeValue[i].code > 0xFF) {
                ascii = false
                break
            }
        }
        var hints: EnumMap<EncodeHintType, Any>? = null
        if (!ascii) {
            // Barcode contains Unicode, so it is encoded as UTF-8
            hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8")
        }
        val writer = MultiFormatWriter()
        val result = try {
            writer.encode(
                barcodeValue, format,
                800, 200,
                hints
            )
        } catch (iae: IllegalArgumentException) {
            return null
        }
        // The bitmap size comes from the encoded matrix, which may differ from the 800 by 200 that
        // was asked for.
        val width = result.width
        val height = result.height
        val pixels = IntArray(width * height)
        for (y in 0..<height) {
            // Row-major index: with width 800, the module at x = 5, y = 2 lands at 2 * 800 + 5 =
            // 1605.
            val offset = y * width
            for (x in 0..<width) {
                pixels[offset + x] = if (result.get(x, y)) barcodeColor else noColor
            }
        }
        val bitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Stride equals width because pixels holds the rows back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Shows the loader, then observes the issued coupons for the current customer's userId,
     * handing this activity and seriesId to IssuedCouponsHandler. If rewardsViewModel or the
     * returned LiveData is null, nothing is observed after the loader is shown.
     */
    fun getIssuedCoupons(seriesId: String) {
        showLoader()
        val viewModel = rewardsViewModel
        if (viewModel != null) {
            val issuedCoupons = viewModel.loadIssuedCoupons(BaseActivity.getCustomer2().userId)
            if (issuedCoupons != null) {
                issuedCoupons.observe(this, FunctionObserver(IssuedCouponsHandler(this, seriesId), 1))
            }
        }
    }

    /**
     * Lists stores for the offer in three ways. A non-empty allStores is filtered at once; saved
     * coordinates trigger a store request; with no coordinates, location updates start instead.
     * onLocationChanged saves coordinates and calls this method again, so that second pass takes
     * the request branch.
     */
    fun getStores() {
        if (allStores.isNotEmpty()) {
            showAvailableStores()
            return
        }
        AppPreferences.getInstance()
        // The keys "latitude" and "Longitude" must match those written in onLocationChanged, case
        // included. An empty or missing value sends control to startLocationUpdates at the end.
        val lat = AppPreferences.prefs.getString("latitude", "")
        AppPreferences.getInstance()
        val lon = AppPreferences.prefs.getString("Longitude", "")
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            val countryConfigList = CountryUtils.getCountryDataList()
            // The distance comes from the first country config entry only. A missing link in that
            // chain gives null, which toString turns into the text "null" in the request.
            val defaultDistance = countryConfigList?.get(0)?.abconfig?.data?.fetchkStationDistance()
            val viewModel: BaseViewModel? = rewardsViewModel
            if (viewModel != null) {
                // The first four arguments are fixed texts. When the returned LiveData is not
                // null, it is observed through a StoresHandler built with this activity.
                viewModel.getStores2(
                    lat!!,
                    lon!!,
                    "1000",
                    "0",
                    "false",
                    defaultDistance.toString()
                )
                    ?.observe(
                        this@OfferDetailActivity,
                        FunctionObserver(StoresHandler(this@OfferDetailActivity), 1)
                    )
            }
            // Returns after requesting, so location updates are not also started when coordinates
            // already exist.
            return
        }
        locationHelper?.startLocationUpdates()
    }

    /**
     * Fills the detail views from promotion; init calls it only when promotion is non-null. Each
     * block guards its own field, so a missing field leaves its view as the layout defined it.
     * Later blocks can override earlier ones: the final alwayson check hides the redeem button
     * even if the unlocked branch prepared it.
     */
    fun bindPromotionDetails() {
        //promotion name
        if (!TextUtils.isEmpty(promotion?.promotionName)) {
            binding.titleView.text = promotion?.promotionName
            binding.titleView.visibility = View.VISIBLE
            //label should be ImageName_talkback_image
            binding.contentView.contentDescription =
                promotion?.promotionName + S4_2.p("sh_talkback_image", null, 6)
        }
        val promoOutlet = promotion?.customFieldValues?.offerOutlet
        if (!TextUtils.isEmpty(promoOutlet)) {
            binding.outletView.text = promotion?.customFieldValues?.offerOutlet
            binding.outletView.visibility = View.VISIBLE
        }

        //validity text
        val purpose = promotion?.customFieldValues?.purpose

        // purpose is turned into text before comparing, so a null purpose reads as "null" and the
        // validity block still runs. Only alwayson, in any case, skips it.
        if (!"alwayson".equals(purpose.toString(), ignoreCase = true)) {
            if (!TextUtils.isEmpty(promotion?.validTill.toString())) {
                val validTill = CommonUtils.formatTimestampIst(promotion?.validTill.toString())
                binding.footerView.text =
                    S4_2.p("sh_valid_until_s", validTill, 4)
                // The footer text is set first, then hidden for NOT_EARNED badges; any other badge
                // status shows it.
                if (badgesStatus == BadgesStatus.NOT_EARNED) {
                    binding.footerView.visibility = View.GONE
                } else {
                    binding.footerView.visibility = View.VISIBLE
                }
            }
        }

        // promotion card logo
        val purposeLogo = promotion?.customFieldValues?.thumbnail
        if (!TextUtils.isEmpty(purposeLogo)) {
            CommonUtils.loadImage(
                this,
                binding.thumbnailView,
                promotion?.customFieldValues?.thumbnail,
                0
            )
        }

        //bind remaining limit if not alwayson
        val config = CountryUtils.getCountryDataList()
        val configData = config?.get(0)?.abconfig?.data
        // The remaining-count row is considered only when maxLimit is below promoInfiniteLimit.
        // The !! means a null maxLimit, config entry or promoInfiniteLimit throws a
        // NullPointerException here.
        if (promotion?.maxLimit!! < configData?.promoInfiniteLimit!!) {
            if (!promotion?.customFieldValues?.purpose.equals("alwayson", ignoreCase = false)) {
                // Exactly one remaining redemption uses the singular text, and 2 to 9999 use the
                // plural text. Zero, negatives and 10000 or more leave the row unchanged; for
                // example, 3 remaining takes the plural branch.
                if (promotion?.remainingRedemptions!! == 1) {
                    binding.redemptionsView.text = S4_2.p(
                        "sh_upto_one_redemption_available",
                        promotion?.remainingRedemptions!!, 4
                    )
                    binding.redemptionsView.visibility = View.VISIBLE
                } else {
                    val remainingUsage = promotion?.remainingRedemptions!!
                    if (remainingUsage in 2..<10000) {
                        binding.redemptionsView.text = S4_2.p(
                            "sh_upto_redemptions_available",
                            promotion?.remainingRedemptions!!, 4
                        )
                        binding.redemptionsView.visibility = View.VISIBLE
                    }
                }
            }
        }

        //bind description
        val description = promotion?.customFieldValues?.standardDescription
        if (!TextUtils.isEmpty(description)) {
            val description1 = promotion?.customFieldValues?.standardDescription
            if (description1 != null) {
                // Description and terms are HTML, loaded into WebViews with a null base URL as
                // text/html in utf-8.
                binding.descriptionView.loadDataWithBaseURL(
                    null,
                    description1,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.descriptionView.visibility = View.VISIBLE
            }
        }

        //bind terms
        val tnc = promotion?.customFieldValues?.termsAndConditions
        if (!TextUtils.isEmpty(tnc)) {
            val tNTC = promotion?.customFieldValues?.termsAndConditions
            if (tNTC != null) {
                binding.termsView.loadDataWithBaseURL(null, tNTC, "text/html", "utf-8", null)
                binding.termsView.visibility = View.VISIBLE
            }
        }

        //set CTA label based on earned status
        if (promotion?.earnedStatus.equals("UNLOCKED", ignoreCase = true)) { //Unlocked
            // For UNLOCKED offers the button gets the redeem label, enabled state, full alpha and
            // the yellowShell color, undoing the disabled look init applied. hideView is skipped
            // only for NOT_EARNED badges.
            if (badgesStatus != BadgesStatus.NOT_EARNED) {
                BaseActivity.hideView(binding.redeemButton, false)
            }

            binding.redeemButton.text = S4_2.p("sh_redeem_now", null, 6)
            binding.redeemButton.isEnabled = true
            binding.redeemButton.setAlpha(1f)
            binding.redeemButton.setBackgroundColor(
                ContextCompat.getColor(
                    this@OfferDetailActivity,
                    ColorIds.yellowShell
                )
            )
        } else {//tracker
            // A targetProgress other than 0.0, null included, goes to bindTrackerProgress; exactly
            // 0.0 shows the target unlock text instead. With no activeTargetDetails, neither
            // branch runs.
            if (promotion?.activeTargetDetails != null && promotion?.activeTargetDetails?.targetProgress != 0.0) {
                bindTrackerProgress()
            } else if (promotion?.activeTargetDetails != null && promotion?.activeTargetDetails?.targetProgress == 0.0) {
                //bind Claim CTA if target progress is zero
                binding.lockedView.text =
                    S4_2.p("sh_offerdetail_target_unlock", null, 6)
                BaseActivity.hideView(binding.lockedView, false)
            }
        }

        //promotion card big logo
        val logo = promotion?.customFieldValues?.standardImage1
        if (!TextUtils.isEmpty(logo)) {
            CommonUtils.loadImage(
                this,
                binding.contentView,
                promotion?.customFieldValues?.standardImage1,
                0
            )
        }

        //hide CTA if alwayson
        if (!TextUtils.isEmpty(promotion?.customFieldValues?.purpose)) {
            // Runs last, so an alwayson offer never keeps a visible redeem button, whatever the
            // earned status set above.
            if (promotion?.customFieldValues?.purpose.equals("alwayson", ignoreCase = true)) {
                binding.redeemButton.visibility = View.GONE
            }
        }
    }

    //method to calculate progress bar %
    fun bindTrackerProgress() {
        // Any exception in the body, including a NullPointerException from a !! use, is logged
        // through CrashReporter and stops the binding. Views already changed keep what they were
        // given.
        try {
            // A tracker is shown only for a purpose containing milestone in any case, a
            // non-single-activity earn type and present target details. Each failed check returns
            // with no view changed.
            val purpose = promotion?.customFieldValues?.purpose ?: return
            if (!purpose.lowercase(Locale.getDefault()).contains("milestone")) return
            // A null earnedType counts as not a single-activity earn.
            if (promotion?.earnedType?.contains("SINGLE_ACTIVITY_EARN") == true) return
            if (promotion?.activeTargetDetails == null) return

            val dataItems = AppPreferences.getInstance().configResponse.data
            val configData = dataItems?.get(0)?.abconfig?.data
            AppPreferences.getInstance()
            val country = AppPreferences.getCountryInformation()
            // Both types are lowercased with Locale.ROOT, so the text key and the subtype matching
            // do not depend on the device locale.
            val trackerType = promotion?.customFieldValues?.trackerType?.lowercase(Locale.ROOT)
            val targetType = promotion?.activeTargetDetails?.targetType?.lowercase(Locale.ROOT)
            val intSubtypes: String?
            val sliderSubtypes: String?
            if (trackerType.equals("nfr", ignoreCase = false)) {
                intSubtypes = configData!!.fetchkNFRIntSubtypes()
                sliderSubtypes = configData.fetchkNFRSliderSubtypes()
            } else {
                intSubtypes = configData!!.fetchkFuelIntSubtypes()
                sliderSubtypes = configData.fetchkFuelSliderSubtypes()
            }
            val achievedValueAux = promotion?.activeTargetDetails?.targetAchievedValue
            val targetValueAux = promotion?.activeTargetDetails?.targetValue
            var achievedValue: Int? = achievedValueAux?.toInt()
            var targetValue: Int? = targetValueAux?.toInt()
            // Worked example: target 25 and achieved 12 give remainingSteps 13. The doubles are
            // cut to Int first, so 12.7 counts as 12. This runs before the scaling below, so the
            // text still reports 13.
            val remainingSteps: Int? = if (targetValue != null) targetValue - achievedValue!! else null

            // more than ten steps are scaled down to ten
            if (targetValue!! > 10) {
                // Keeps the step drawable at ten steps: achieved 12 of 25 becomes floor(12 / 2.5)
                // = 4 of 10. Targets of ten or fewer pass through unchanged.
                achievedValue = Math.floor(achievedValue!! / (targetValue * 0.1)).toInt()
                targetValue = 10
            }
            // Keeps the unrounded difference for decimal text, e.g. 25.0 - 12.7 = 12.3.
            val remainingDecimals: Double? =
                if (targetValueAux != null) targetValueAux - achievedValueAux!! else null

            //show percentage if slider tracker
            if (targetType != null && sliderSubtypes!!.contains(targetType)) {
                // Uses the unscaled doubles: 12.7 of 25.0 gives 50.8, shown as 50 after toInt. A
                // result such as 0.4 is raised to 1 so small progress stays visible; exactly 0
                // stays 0.
                var percentageCompleted = achievedValueAux!! / targetValueAux!! * 100
                //to show min1%
                if (percentageCompleted > 0.0 && percentageCompleted < 1.0) percentageCompleted = 1.0

                //show progress bar
                binding.progressView.progress = percentageCompleted.toInt()
                binding.progressView.visibility = View.VISIBLE
            } else {
                // Non-slider targets get a new horizontal ProgressBar drawn by
                // StepProgressDrawable with the scaled counts. removeAllViews runs first, so
                // repeated calls do not stack bars.
                val progressBar =
                    ProgressBar(baseContext, null, android.R.attr.progressBarStyleHorizontal)
                progressBar.progressDrawable = StepProgressDrawable(achievedValue!!, targetValue)
                binding.progressContainer.removeAllViews()
                binding.progressContainer.addView(progressBar)
                binding.progressContainer.visibility = View.VISIBLE
            }
            binding.trackerText.visibility = View.VISIBLE
            // Unlocked rewards show only the unlocked text and return, so the remaining-amount
            // text and the date range are not bound.
            if (promotion?.earnedStatus.equals("UNLOCKED", ignoreCase = true)) {
                binding.trackerText.text = S4_2.p("sh_reward_unlocked", null, 6)
                return
            }
            // Key example: trackerType nfr and targetType sales give sh_tr_title_nfr_sales. A null
            // type enters the key as the text "null".
            val key = "sh_tr_title_" + trackerType + "_" + targetType
            var format = S4_2.p(key, null, 6)
            // || stops at the first true test, so remainingDecimals is read only when
            // remainingSteps is 1 or less. When steps are at most 1 and decimals at most 1.0, the
            // base text stays.
            if (remainingSteps!! > 1 || remainingDecimals!! > 1.0) {
                // plural message, if one exists for this key
                val keyPlural = key + "_p"
                val pluralFormat = S4_2.p(keyPlural, null, 6)
                // The plural text replaces the base text only when S4_2.p returns something other
                // than keyPlural itself.
                if (pluralFormat != keyPlural) {
                    format = pluralFormat
                }
            }

            val text: String
            // The ### marker becomes %d for int subtypes, filled with remainingSteps, and %.2f
            // otherwise, filled with remainingDecimals. For example, 12.3 is written with two
            // decimals as 12.30 under the default locale's separator.
            if (targetType != null && intSubtypes!!.contains(targetType)) {
                text = format.replace("###", "%d")
                binding.trackerText.text = String.format(text, remainingSteps)
            } else {
                text = format.replace("###", "%.2f")
                binding.trackerText.text = String.format(text, remainingDecimals)
            }
            if (country.countryname.equals("indonesia", ignoreCase = true) &&
                (targetType.equals("Sales", ignoreCase = true) || targetType.equals(
                    "GROSS_SALES",
                    ignoreCase = true
                ))
            ) {
                // Indonesian sales targets rebuild the text. The two-decimal text of
                // remainingDecimals is then swapped for the CommonUtils.formatAmount output. If
                // remainingDecimals is null, the tracker text is set to null.
                val formatted = String.format(text.replace("###", "%.2f"), remainingDecimals)
                val remainingDecimalsString =
                    if (remainingDecimals != null) CommonUtils.formatAmount(remainingDecimals) else null
                binding.trackerText.text = if (remainingDecimalsString != null) formatted.replace(
                    String.format("%.2f", remainingDecimals),
                    remainingDecimalsString
                ) else null
            }

            // If parsing fails, both texts are empty, and each date keeps whatever value it had
            // when the exception was thrown.
            var startDate: Date? = Date()
            var endDate: Date? = Date()
            var formattedStartDate: String
            var formattedEndDate: String
            try {
                val serverFormat = CommonUtils.isoDateFormat
                startDate = serverFormat.parse(promotion?.activeTargetDetails?.periodStartDate)
                endDate = serverFormat.parse(promotion?.activeTargetDetails?.periodEndDate)
                formattedStartDate = CommonUtils.englishDateFormat.format(startDate)
                formattedEndDate = CommonUtils.englishDateFormat1.format(endDate)
            } catch (e: ParseException) {
                CrashReporter.getInstance().logException(e)
                formattedStartDate = ""
                formattedEndDate = ""
            }
            // FIXED_CALENDAR_WINDOW always shows the range and PERIOD_AGNOSTIC_WINDOW always hides
            // it, both matched case-sensitively. Any other type shows the range only when the end
            // date is after the start date; otherwise the container is left as it was.
            if (promotion?.activeTargetDetails?.targetEvaluationType.equals("FIXED_CALENDAR_WINDOW", ignoreCase = false)) {
                binding.dateRangeContainer.visibility = View.VISIBLE
                binding.trackerStartDate.text = formattedStartDate + " -"
                binding.trackerEndDate.text = formattedEndDate
            } else if (promotion?.activeTargetDetails?.targetEvaluationType
                    .equals("PERIOD_AGNOSTIC_WINDOW", ignoreCase = false)
            ) {
                binding.dateRangeContainer.visibility = View.GONE
            } else if (endDate != null && endDate.after(startDate)) {
                binding.dateRangeContainer.visibility = View.VISIBLE
                binding.trackerStartDate.text = formattedStartDate + " -"
                binding.trackerEndDate.text = formattedEndDate
            }
        } catch (e: Exception) {
            CrashReporter.getInstance().logException(e)
        }
    }

    /**
     * Filters allStores down to storeCriteria.storeIds and shows the result in the bottom sheet
     * list, keeping the order of allStores. Nothing happens without a promotion, without store
     * ids, or when no cached store matches. For example, ids [B, D] over stores A, B, C, D give
     * nearbyStores B, D and a count of 2.
     */
    fun showAvailableStores() {
        if (promotion == null) return
        if (storeCriteria == null || storeCriteria?.storeIds == null) return
        if (storeCriteria?.storeIds?.size!! > 0) {
            nearbyStores = ArrayList<StoreWIthDistance>()
            for (i in allStores.indices) {
                if (storeCriteria?.storeIds?.contains(allStores[i].storeId) == true) {
                    nearbyStores!!.add(allStores[i])
                }
            }
            if (nearbyStores!!.size > 0) {
                val stores = nearbyStores!!
                val layoutManager = LinearLayoutManager(
                    this@OfferDetailActivity,
                    LinearLayoutManager.VERTICAL, false
                )
                (binding.bottomSheet.leadingItem as MultiItemBinding).root.visibility = View.GONE
                (binding.bottomSheet.includedItem as RecyclerView).layoutManager = layoutManager

                val adapter = StoreListAdapter(
                    stores,
                    OtpInputWatcher(this@OfferDetailActivity, 2),
                    OtpInputWatcher(this@OfferDetailActivity, 2)
                )
                (binding.bottomSheet.includedItem as RecyclerView).adapter = adapter

                val storeCount = stores.size
                if (storeCount > 0) {
                    binding.availableTitle.text =
                        S4_2.p("sh_available_at", null, 6)
                    binding.stationsCount.text = S4_2.p(
                        "sh_locations_count",
                        storeCount, 4
                    )
                    BaseActivity.hideView(binding.availableStationsView, false)
                }
                // Sets a static flag on StationDetailsActivity each time stores are listed here;
                // being static, it outlives this activity.
                StationDetailsActivity.showStoreLoader = true
            }
        }
    }

    /**
     * Saves the fix in AppPreferences under the keys getStores reads, calls getStores, then
     * removes updates and clears LocationHelper.listener, so one fix leads to one store lookup. A
     * null location is ignored, and any exception in these steps is swallowed.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            try {
                AppPreferences.getInstance()
                AppPreferences.putString("latitude", location.latitude.toString())
                AppPreferences.getInstance()
                AppPreferences.putString("Longitude", location.longitude.toString())
                // Must run after both putString calls, because getStores falls back to
                // startLocationUpdates when either coordinate is empty.
                getStores()
                val helper = locationHelper
                if (helper != null) {
                    helper.locationManager?.removeUpdates(helper)
                }
                LocationHelper.listener = null
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: view model and location helper, hidden bottom sheet,
     * intent extras, labels, disabled redeem button, promotion lookup, binding of each present
     * offer, the detail request, then click listeners. binding must already exist, so getLayoutId
     * has to run before this.
     */
    override fun init() {
        rewardsViewModel = ViewModelProvider(this).get(RewardsViewModel::class.java)
        locationHelper = CommonNavigation.newLocationHelper(this, this, this)
        sheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.getRoot())
        // State 5 is BottomSheetBehavior's hidden state, so the store sheet starts out of view.
        sheetBehavior.state = 5
        promotion = intent.getParcelableExtra<Promotion>("offer")
        partnerOffer = intent.getParcelableExtra<CouponsItem>("partnerOffer")
        offerId = intent.getStringExtra("offerId")
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        intent.getBooleanExtra("isFromStation", false)

        intent
            .extras?.apply {
                // A missing or null "Badges_Status" extra falls back to NOT_PASSED.
                badgesStatus = getSerializable("Badges_Status") as BadgesStatus? ?: BadgesStatus.NOT_PASSED
            }

        // A logged-out user is passed to logoutUser, but the rest of init still runs.
        if (!isLoggedIn) {
            logoutUser()
        }

        showErrorFragment(false)
        binding.voucherLabel.text = S4_2.p("sh_your_voucher_code", null, 6)
        binding.copyButton.text = S4_2.p("sh_copy", null, 6)
        binding.activateButton.text = S4_2.p("sh_activate", null, 6)
        binding.backButton.contentDescription = S4_2.p("sh_talkback_back", null, 6)

        // The redeem button starts disabled at half alpha with the divider color; only the
        // UNLOCKED branch of bindPromotionDetails turns it back on.
        binding.redeemButton.setEnabled(false)
        binding.redeemButton.setAlpha(0.5f)
        binding.redeemButton.setBackgroundColor(
            ContextCompat.getColor(
                this@OfferDetailActivity,
                ColorIds.divider
            )
        )

        // With no promotion extra, the first cached OFFERDETAIL promotion whose promotionId equals
        // offerId is used. Because == compares nulls too, a null offerId matches a cached
        // promotion with a null id.
        if (promotion == null) {
            for (allPro in CachedPromotions.forScreen(PromotionsEnum.OFFERDETAIL)) {
                if (allPro.promotionId == offerId) {
                    promotion = allPro
                    break
                }
            }
        }

        // insurance offers show the issued coupon
        val purposeVal = promotion?.customFieldValues?.purpose
        // Matches "alwayson" offers whose name contains either the "sh_insurance" text or the
        // literal "insurance", ignoring case. This runs after the offerId fallback above,
        // so a promotion found only by id can also fetch an issued coupon.
        val isInsurance =
            purposeVal.equals("alwayson", ignoreCase = true) &&
                    (promotion?.promotionName != null &&
                            promotion!!.promotionName!!.lowercase(Locale.getDefault())
                                .contains(S4_2.p("sh_insurance", null, 6).lowercase(Locale.getDefault())) ||
                            promotion?.promotionName != null &&
                            promotion!!.promotionName!!.lowercase(Locale.getDefault())
                                .contains("insurance"))
        // seriesId is required for the request, so an insurance offer without one loads no issued
        // coupons.
        if (isInsurance) {
            val seriesId = promotion?.customFieldValues?.seriesId
            if (seriesId != null) {
                getIssuedCoupons(seriesId)
            }
        }

        if (promotion != null) {
            bindPromotionDetails()
            // offerId is replaced by the promotion's own id, so the detail request below uses it
            // even when the offer came from an extra.
            offerId = promotion!!.promotionId
            promotion!!.earnedPromotionId
        }

        if (partnerOffer != null) {
            var offerName: String? = null
            var offerOutlet: String? = null
            var thumbnail: String? = null
            var offerImage: String? = null
            var standardDescription: String? = null
            var standardTCs: String? = null
            val customPropertyList = partnerOffer!!.customProperty
            if (customPropertyList != null) {
                // Properties are picked by name. A later entry with the same name overwrites an
                // earlier one, null entries are skipped, and names not listed are ignored.
                for (cp in customPropertyList) {
                    if (cp == null) continue
                    when (cp.name) {
                        "standard_description" -> standardDescription = cp.value
                        "altText" -> cp.value
                        "offerImage" -> offerImage = cp.value
                        "offerOutlet" -> offerOutlet = cp.value
                        "thumbnail" -> thumbnail = cp.value
                        "standard_terms_and_conditions" -> standardTCs = cp.value
                        "offerName" -> offerName = cp.value
                    }
                }
            }

            // These partner fields fill the same views as bindPromotionDetails, so the values
            // written here replace any set for a promotion.
            if (!TextUtils.isEmpty(offerName)) {
                binding.titleView.text = offerName
                binding.titleView.visibility = View.VISIBLE
                //label should be ImageName_talkback_image
                binding.contentView.contentDescription =
                    offerName + S4_2.p("sh_talkback_image", null, 6)
            }
            if (!TextUtils.isEmpty(offerOutlet)) {
                binding.outletView.text = offerOutlet
                binding.outletView.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(offerImage)) {
                CommonUtils.loadImage(
                    this,
                    binding.contentView,
                    offerImage,
                    0
                )
            }
            if (!TextUtils.isEmpty(thumbnail)) {
                CommonUtils.loadImage(
                    this,
                    binding.thumbnailView,
                    thumbnail,
                    0
                )
            }
            // codeList must be non-null here, or !! throws. The count is its size plus one,
            // matching the rows added below, one for the main code and one per list entry: 2
            // listed codes show 3.
            if (partnerOffer?.codeList!!.size > 0) {
                binding.redemptionsView.text = S4_2.p(
                    "sh_coupons_available", partnerOffer!!.codeList.size + 1, 4
                )
                binding.redemptionsView.visibility = View.VISIBLE
            }

            //bind description
            if (!TextUtils.isEmpty(standardDescription) && standardDescription != null) {
                binding.descriptionView.loadDataWithBaseURL(
                    null,
                    standardDescription,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.descriptionView.visibility = View.VISIBLE
            }

            //bind terms
            if (!TextUtils.isEmpty(standardTCs) && standardTCs != null) {
                binding.termsView.loadDataWithBaseURL(
                    null,
                    standardTCs,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.termsView.visibility = View.VISIBLE
            }
            binding.redeemButton.visibility = View.GONE
            binding.barcodeButton.text =
                S4_2.p("sh_show_barcode", null, 6)
            binding.barcodeButton.visibility = View.VISIBLE
            // barcode rows for the main code and each further code
            addCouponCodeRow(partnerOffer?.code, partnerOffer?.validTill)
            // validTillList must have at least as many entries as codeList, since each index of
            // codeList is read from it.
            partnerOffer?.codeList?.forEachIndexed { i, code ->
                addCouponCodeRow(code, partnerOffer!!.validTillList[i])
            }

            // Only the partner path requests location permission in init.
            requestLocationPermission(PermissionEnum.LOCATION_PERMISSION_CALLBACK)
        }
        // The detail request runs for any screen with an id, whether or not a promotion was bound;
        // FetchPromotionConfigHandler receives the result.
        val promotionId = offerId
        if (promotionId != null) {
            val viewModel: BaseViewModel? = rewardsViewModel
            if (viewModel != null) {
                viewModel.getPromotionDetail(promotionId)
                    .observe(this, FunctionObserver(FetchPromotionConfigHandler(this), 1))
            }
        }

        // One listener class serves every button, told apart by the index from 0 to 5 given to
        // each.
        binding.backButton.setOnClickListener(OfferClickListener(this, 0))
        binding.availableStationsView.setOnClickListener(OfferClickListener(this, 1))
        (binding.bottomSheet.imageItem as ImageView).setOnClickListener(OfferClickListener(this, 2))
        binding.redeemButton.setOnClickListener(OfferClickListener(this, 3))
        binding.activateButton.setOnClickListener(OfferClickListener(this, 4))
        binding.copyButton.setOnClickListener(OfferClickListener(this, 5))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the GPS settings result with RESULT_OK starts updates; any other result leaves
        // location off with no retry here.
        if (requestCode == requestCodeGps && resultCode == RESULT_OK) {
            locationHelper!!.startLocationUpdates()
        }
    }

    override fun onBackPressed() {
        // State 3 is BottomSheetBehavior's expanded state, so back first hides an open sheet.
        // Otherwise, a screen opened from home or with any offer source goes back normally, and
        // only one with none of them opens the dashboard home.
        if (sheetBehavior.state == 3) {
            sheetBehavior.state = 5
        } else if (isFromHome || offerId != null || promotion != null || partnerOffer != null) {
            super.onBackPressed()
        } else {
            CountryNavigation.goToDashboardHome(this)
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ApiResultHolder) {
        event.code == "rewardDetailLoaded"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Updates start only for request code 101 with both fine and coarse location granted. With
        // GPS off, enableGPS checks the settings first; any other case does nothing.
        if (requestCode == 101 &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!isGpsEnabled()) {
                enableGPS()
            } else {
                locationHelper!!.startLocationUpdates()
            }
        }
    }

    /**
     * Inflates the layout and builds OfferDetailBinding by hand. Each required view is looked up
     * in turn while id tracks the current lookup, and the first missing one leaves run early so
     * the NullPointerException names that id's resource. On success, binding and viewBinding are
     * both set and 0 is returned.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_offer_detail, null, false)
        var id = ViewIds.appBarOD
        // every required view must exist, otherwise the missing id is reported
        run {
            // Some ids, such as appBarOD, container, ivAvailableStationIcon and mainRewardDetail,
            // are only checked for presence and not kept in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, id) == null) return@run
            id = ViewIds.backButtonOD
            val backButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = ViewIds.bottomSheetStationOD
            val bottomSheetView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The bottom sheet view is wrapped in its own MultiLayoutBinding, whose items
            // showAvailableStores later reads.
            val bottomSheet = MultiLayoutBinding.bind(bottomSheetView)
            id = ViewIds.btnActivateInsuranceOD
            val activateButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = ViewIds.btnCopyOD
            val copyButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.btnRedeemOD
            val redeemButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = ViewIds.container
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@run
            id = ViewIds.containerInsuranceBoxOD
            val insuranceBox = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = ViewIds.ivAvailableStationIcon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = ViewIds.ivImageOD
            val contentView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = ViewIds.ivThumbnailOD
            val thumbnailView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = ViewIds.lblInsuranceCodeOD
            val insuranceCodeLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.lblVoucherCodeOD
            val voucherLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.llBarcodeContainer
            val barcodeContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = ViewIds.mainRewardDetail
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) == null) return@run
            id = ViewIds.parentTrackerDateRange
            val dateRangeContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = ViewIds.progressTrackerOD
            val progressView = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            // The inflated root is cast, so the layout's root must be a CoordinatorLayout or this
            // line throws ClassCastException.
            val root = view as CoordinatorLayout
            id = ViewIds.stepTrackerOD
            val progressContainer = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = ViewIds.tvAvailableAtOD
            val availableTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvBarcodeInfoOD
            val barcodeButton = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvDescriptionOD
            val descriptionView = ViewBindings.findChildViewById<WebView>(view, id) ?: return@run
            id = ViewIds.tvMilestoneUnlockedOD
            val lockedView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvOutletNameOD
            val outletView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvRedemptionsAvailableRD
            val redemptionsView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvStationsCountOD
            val stationsCount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvSubTitleOD
            val footerView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTitleOD
            val titleView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTncOD
            val termsView = ViewBindings.findChildViewById<WebView>(view, id) ?: return@run
            id = ViewIds.tvTrackerEndDateOD
            val trackerEndDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTrackerStartDateOD
            val trackerStartDate = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTrackerTextOD
            val trackerText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.viewAvailableStations
            val availableStationsView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            binding = OfferDetailBinding(
                root, backButton, bottomSheet, activateButton,
                copyButton, redeemButton, insuranceBox, contentView, thumbnailView,
                insuranceCodeLabel, voucherLabel, barcodeContainer, dateRangeContainer, progressView,
                progressContainer, availableTitle, barcodeButton, descriptionView, lockedView,
                outletView, redemptionsView, stationsCount, footerView, titleView,
                termsView, trackerEndDate, trackerStartDate, trackerText, availableStationsView
            )
            viewBinding = binding
            return 0
        }
        // Reached only when a lookup failed, so id still holds the missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
