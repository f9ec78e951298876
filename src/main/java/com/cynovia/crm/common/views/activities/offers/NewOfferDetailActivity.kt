/*
 * Shows the details of one offer, either a Promotion or a partner CouponsItem, both read from the
 * launching Intent; when no promotion is passed, one is looked up by offerId in the cached
 * OFFERDETAIL list. init reads the extras and binds the promotion through bindPromotionDetails,
 * which hands milestone progress to bindTrackerProgress, or binds the partner offer with one
 * barcode row per coupon code, and then asks RewardsViewModel for the promotion detail. For
 * unlocked promotions, fetchStores uses the saved coordinates or, when they are missing, requests
 * a location; onLocationChanged saves it and calls fetchStores again, and showStoresNearby lists
 * the matching stores in a bottom sheet. getLayoutId assigns the lateinit binding that every other
 * method reads, so it has to run first.
 */
package com.cynovia.crm.common.views.activities.offers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.help.StoreListAdapter
import app.payload.ApiResultHolder
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ScreenWithPagerBinding
import app.ui.binding.TrophyProgressBinding
import drawables.StepProgressDrawable
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.a_2
import com.cynovia.crm.common.helper.CommonNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.WriterException
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.custom.RoundedLinearProgress
import com.cynovia.crm.common.enums.BadgesStatus
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.LocationHelper
import com.cynovia.crm.common.model.response.coupon.StoreCriteria
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.view_models.RewardsViewModel
import com.cynovia.crm.common.views.activities.OtpInputWatcher
import com.cynovia.crm.common.views.activities.StationDetailsActivity
import com.cynovia.crm.common.views.activities.catalogue.IndicatorClickListener
import com.cynovia.crm.compose.ui.common.func.formatQuantity
import config.CountryUtils
import crash.CrashReporter
import org.greenrobot.eventbus.Subscribe
import java.text.ParseException
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import org.greenrobot.eventbus.ThreadMode
import unnamed.CommonHelpers

/**
 * Implements the BaseActivity hooks getLayoutId, init, onLocationChanged and onMessageEvent, and
 * routes view clicks, permission results and settings results back into its own fetch and bind
 * methods.
 */
class NewOfferDetailActivity : BaseActivity() {
    /**
     * Built by hand in getLayoutId and also handed to the base class as viewBinding; reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenWithPagerBinding

    /**
     * Set from the "offer" extra in init or, failing that, from the cached promotions matched by
     * offerId; every bind and store method reads it through safe calls.
     */
    @JvmField
    var promotion: Promotion? = null
    /**
     * Parcelable from the "partnerOffer" extra; when present, init binds its custom properties and
     * barcodes and hides the redeem button.
     */
    var partnerOffer: CouponsItem? = null
    /**
     * One ImageView per slider image, rebuilt on each slider bind in bindPromotionDetails; being
     * lateinit, it exists only once a multi-image slider has been built.
     */
    lateinit var ivArrayDotsPager: ArrayList<View?>
    /**
     * Obtained from ViewModelProvider in init, so it is null before init and the fetch methods
     * skip their requests through safe calls.
     */
    @JvmField
    var viewModel: RewardsViewModel? = null
    /**
     * Wraps the bottom-sheet ConstraintLayout of includeAppBar; init hides it, and onBackPressed
     * collapses it when it is expanded instead of leaving the screen.
     */
    lateinit var sheetBehavior: BottomSheetBehavior<*>
    /**
     * Taken from the "offerId" extra and then replaced by promotion.promotionId once a promotion
     * is known; init uses it to request the promotion detail.
     */
    var offerId: String? = null
    /**
     * Read together with offerId, promotion and partnerOffer in onBackPressed to choose between
     * the home dashboard and the normal back action.
     */
    var isFromHome: Boolean = false

    var isLoadingStores: Boolean = false
    /**
     * Rebuilt on every showStoresNearby call as the subset of nearbyStores whose storeId appears
     * in storeCriteria.storeIds.
     */
    var filteredStores: ArrayList<StoreWIthDistance>? = null
    /**
     * Only its storeIds list is read here; when it is null or empty, showStoresNearby shows
     * nothing.
     */
    var storeCriteria: StoreCriteria? = null
    @JvmField
    var isPermissionRequested: Boolean = false
    var isMemberBenefit = false

    /**
     * Defaults to NOT_PASSED when the "Badges_Status" extra is missing or null; NOT_EARNED keeps
     * the unlocked promo layout and redeem button hidden.
     */
    var badgesStatus = BadgesStatus.NOT_PASSED

    /**
     * Cache of stores with distance; while it is non-empty, fetchStores shows it straight away
     * instead of calling getStores2 again.
     */
    var nearbyStores = ArrayList<StoreWIthDistance>()

    /**
     * Request code compared in onActivityResult; a matching RESULT_OK result leads to a new
     * location request.
     */
    val REQUEST_CHECK_SETTINGS = 214

    /**
     * The slider image URLs without the wrap-around copies; its size sets how many indicator dots
     * are drawn.
     */
    @JvmField
    val imageUrls: ArrayList<String?> = ArrayList()

    /**
     * Pixel colours used by generateBarcode: a set module of the BitMatrix becomes blackColor and
     * an unset one becomes whiteColor.
     */
    val whiteColor: Int = Color.WHITE
    val blackColor: Int = Color.BLACK

    /**
     * Inflates one barcode row and appends it to binding.view31, so repeated calls stack rows in
     * call order. The code text and copy button are filled only for a non-null barcode. The footer
     * shows createdDate and validTill, each converted from CommonUtils.currentDateFormat to
     * dayMonthYearFormat and joined by " - ". A WriterException from encoding leaves the image
     * empty but still adds the row.
     */
    fun addCouponBarcode(
        barcode: String?,
        createdDate: String?,
        validTill: String?
    ) {
        val itemBinding: MultiItemBinding = MultiItemBinding.inflateBarcodeItem(layoutInflater)

        val barcodeImageView = itemBinding.primaryView
        // With a null barcode the row still gets its footer and image description, but
        // generateBarcode returns null, so the image stays blank.
        if (barcode != null) {
            (itemBinding.contentView as TextView).text = barcode
            val copyCodeButton: TextView = itemBinding.titleView as TextView
            copyCodeButton.text = S4_2.p("sh_copy", null, 6)
            copyCodeButton.setOnClickListener(a_2(11, this, barcode))
        }

        (itemBinding.footerView as TextView).text = CommonUtils.convertDateFormat(
                createdDate,
                CommonUtils.currentDateFormat,
                CommonUtils.dayMonthYearFormat
            ) + " - " + CommonUtils.convertDateFormat(
                validTill,
                CommonUtils.currentDateFormat,
                CommonUtils.dayMonthYearFormat
            )

        // generateBarcode already returns null when the encoder rejects the text with
        // IllegalArgumentException; only WriterException reaches this catch.
        try {
            val couponCodeImage =
                generateBarcode(barcode)
            (barcodeImageView as ImageView).setImageBitmap(couponCodeImage)
        } catch (_: WriterException) {
        }

        (barcodeImageView as ImageView).contentDescription = S4_2.p("sh_talkback_barcode", null, 6)

        // The row is attached only after all its views are filled, so a caller sees it appear
        // complete.
        binding.view31.addView(itemBinding.root)
    }

    /**
     * Checks the location settings for high-accuracy GPS.
     **/
    fun enableGPS() {
        // Only one high-accuracy request goes into the settings check, and setAlwaysShow(true)
        // asks for the settings dialog to be shown without a "never" option.
        val mLocationRequestHighAccuracy: LocationRequest? = LocationRequest.create().apply {
            this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val locationRequestList: MutableList<LocationRequest?> = mutableListOf()
        locationRequestList.add(mLocationRequestHighAccuracy)
        // Assigned to the inherited locationSettingsRequest field rather than a local, so the base
        // class can reach the same request later.
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addAllLocationRequests(locationRequestList).setAlwaysShow(true)
            .build()

        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(locationSettingsRequest!!)

        // Registering all listeners on the main-thread executor lets them touch views and the
        // location helper directly.
        val mainExecutor = TaskExecutors.MAIN_THREAD
        // If the settings already allow the request, a location is requested straight away. The
        // failure and cancel listeners both use NewOfferDetailLocationCallback.
        task.addOnSuccessListener(
            mainExecutor,
            OnSuccessListener<Any?> { locationHelper?.requestLocation() }
        )
        task.addOnFailureListener(mainExecutor, NewOfferDetailLocationCallback(this))
        task.addOnCanceledListener(mainExecutor, NewOfferDetailLocationCallback(this))
    }

    /**
     * Encodes the text as CODE_128 into a BitMatrix of the requested 800 by 200 size and copies it
     * into an ARGB_8888 bitmap, one row at a time. It returns null for null text and for text the
     * encoder rejects with IllegalArgumentException; a WriterException is not caught here and
     * reaches the caller.
     */
    fun generateBarcode(barcodeText: String?): Bitmap? {
        val barcodeFormat = BarcodeFormat.CODE_128

        if (barcodeText == null) {
            return null
        }

        var encoding: String? = null
        // A UTF-8 hint is added only if some character is above 0xFF. For example, "Ä" (0xC4)
        // needs no hint, while "€" (0x20AC) adds CHARACTER_SET = UTF-8; with no hint the map stays
        // null.
        for (i in barcodeText.indices) {
            if (barcodeText[i].code > 0xFF) {
                encoding = "UTF-8"
                break
            }
        }
        var hints: EnumMap<EncodeHintType, Any>? = null
        if (encoding != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = encoding
        }
        val writer = MultiFormatWriter()
        val result: BitMatrix
        try {
            result = writer.encode(barcodeText, barcodeFormat, 800, 200, hints)
        } catch (_: IllegalArgumentException) {
            return null
        }
        val width = result.width
        val height = result.height
        // The pixel array is row-major with stride width: for width 800, the module at x = 5, y =
        // 2 lands at index 2 * 800 + 5 = 1605.
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width

            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) blackColor else whiteColor
            }
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride given to setPixels has to equal width to match the offsets used to fill the
        // array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Loads the customer's issued coupons and hands them to IssuedCouponsCallback together with
     * the promotion's seriesId; init calls it only for always-on insurance promotions.
     */
    fun fetchIssuedCoupons(seriesId: String) {
        hideProgressBar()
        viewModel?.loadIssuedCoupons(getCustomer2().userId)?.observe(this, FunctionObserver(
            IssuedCouponsCallback(this, seriesId),
            0
        ))
    }

    /**
     * Only unlocked promotions that are not member benefits get a store list. Cached stores are
     * shown at once; otherwise stores are requested around the saved coordinates, or a location is
     * requested first.
     */
    fun fetchStores() {
        if ("UNLOCKED".equals(this.promotion?.earnedStatus, ignoreCase = true) && !this.isMemberBenefit) {
            if (!nearbyStores.isEmpty()) {
                showStoresNearby()
                return
            }
            // The keys "latitude" and "Longitude" must match, letter for letter, the keys
            // onLocationChanged saves under, or the saved coordinates are never found.
            val latitude = AppPreferences.getString("latitude", "")
            val longitute = AppPreferences.getString("Longitude", "")
            if (!TextUtils.isEmpty(latitude)
                && !TextUtils.isEmpty(longitute)
            ) {
                // The distance comes from the first country entry's abconfig; a missing chain
                // turns into the string "null" through toString.
                val stationDistance = CountryUtils.getCountryDataList()?.get(0)
                    ?.abconfig
                    ?.data?.fetchkStationDistance()
                val model = viewModel
                if (model != null) {
                    // The result is delivered to StoresCallback through a FunctionObserver tied to
                    // this activity's lifecycle.
                    model.getStores2(
                            latitude!!,
                            longitute!!,
                            "1000",
                            "0",
                            "false",
                            stationDistance.toString()
                        )
                        ?.observe(this, FunctionObserver(
                            StoresCallback(this),
                            0
                        ))
                }
            } else {
                // With no saved coordinates, a location request is made; onLocationChanged then
                // saves the coordinates and calls fetchStores again, which now finds them.
                locationHelper?.requestLocation()
            }
        }
    }

    /**
     * Fills the promotion part of the screen in fixed order: title, redemption label, description
     * and terms, the unlocked or tracker section with its analytics event, then the image or
     * slider, and finally hides the redeem button for always-on promotions. Every block checks its
     * own data, so a missing field only leaves its view hidden.
     */
    fun bindPromotionDetails() {
        if (!TextUtils.isEmpty(promotion?.promotionName)) {
            binding.sampleTestItem11Quantity6Text.text = promotion?.promotionName
            binding.sampleTestItem11Quantity6Text.visibility = View.VISIBLE
            // The image description is the name joined with a localized suffix; the !! holds
            // because the empty check above passed.
            binding.trailingIcon.contentDescription = CommonHelpers.concatStrings(
                promotion?.promotionName!!, S4_2.p("sh_talkback_image", null, 6)
            )
        }

        var maxCount: Int?
        val countryDataList = CountryUtils.getCountryDataList()
        // Both maxLimit and the configured limit are unwrapped with !!, so a missing value throws
        // a NullPointerException out of init.
        val promoRange = countryDataList?.get(0)
            ?.abconfig
            ?.data?.kPromoInfiniteLimit_2
        maxCount = promotion?.maxLimit

        // The redemption label is considered only when maxLimit is below the configured limit. For
        // example, with maxLimit 5 and limit 9999 it is shown, and with maxLimit 9999 it is not.
        if (maxCount!! < promoRange!!) {
            var showLabel = true

            val purpose = promotion?.customFieldValues?.purpose
            // This comparison respects case, so only the exact lowercase "alwayson" suppresses the
            // label.
            if ("alwayson".equals(purpose, ignoreCase = false)) {
                showLabel = false
            }
            if (showLabel) {
                // The label then reflects remainingRedemptions: 1 gives the single-redemption
                // text, 2 to 9999 the plural text, and 0 or 10000 and above show nothing.
                maxCount = promotion?.remainingRedemptions
                if (maxCount!! == 1) {
                    var maxPermittedCount = S4_2.p("sh_upto_one_redemption_available", maxCount, 4)
                    val str7 = S4_2.p(
                        "sh_expires", CommonUtils.formatTimestampIst(
                            promotion?.validTill.toString()
                        ), 4
                    )
                    // The label is the redemption text and the localized expiry text joined by " -
                    // ", with validTill formatted through formatTimestampIst.
                    maxPermittedCount = maxPermittedCount + " - " + str7
                    binding.sampleTestItem11Quantity3Text.text = maxPermittedCount
                    binding.sampleTestItem11Quantity3Text.visibility = View.VISIBLE
                } else if ((maxCount >= 2) && (maxCount < 10000)) {
                    // The count goes into the plural text, so remaining 3 renders as the
                    // translated "upto 3 redemptions" text plus the expiry.
                    var maxPermittedCount = S4_2.p("sh_upto_redemptions_available", maxCount, 4)
                    val str7 = S4_2.p("sh_expires", CommonUtils.formatTimestampIst(promotion?.validTill.toString()), 4)
                    maxPermittedCount = maxPermittedCount + " - " + str7
                    binding.sampleTestItem11Quantity3Text.text = maxPermittedCount
                    binding.sampleTestItem11Quantity3Text.visibility = View.VISIBLE
                }
            }
        }

        if (!TextUtils.isEmpty(promotion?.customFieldValues
                    ?.standardDescription)
        ) {
            val description = promotion?.customFieldValues
                    ?.standardDescription
            if (description != null) {
                // The description is rendered as HTML with no base URL, so only absolute links and
                // image sources resolve.
                binding.periodTV.loadDataWithBaseURL(
                    null,
                    description,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.sampleTestItem7.visibility = View.VISIBLE
                binding.periodTV.visibility = View.VISIBLE
            }
        }

        if (!TextUtils.isEmpty(promotion?.customFieldValues
                    ?.termsAndConditions)
        ) {
            val tnc = promotion?.customFieldValues
                    ?.termsAndConditions
            if (tnc != null) {
                // Terms use the same HTML loading as the description and reveal their two wrapper
                // views only after the content is loaded.
                binding.termsNConditionsTV.loadDataWithBaseURL(
                    null,
                    tnc,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.sampleTestItem3.visibility = View.VISIBLE
                binding.sampleTestItem4.visibility = View.VISIBLE
            }
        }

        // Unlocked non-member promotions get an enabled redeem button in the shell yellow colour,
        // reversing the greyed, disabled state set in init.
        if ("UNLOCKED".equals(promotion?.earnedStatus, ignoreCase = true) && !this.isMemberBenefit) {
            // With badge status NOT_EARNED, the promo layout and button keep whatever visibility
            // they had, although the button is still enabled.
            if (badgesStatus != BadgesStatus.NOT_EARNED) {
                hideView(binding.promoLayout, false)
                hideView(binding.rightButton, false)
            }
            binding.rightButton.text =
                S4_2.p(
                    "sh_qr_code",
                    null,
                    6
                )
            binding.rightButton.isEnabled = true
            binding.rightButton.alpha = 1f
            binding.rightButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    ColorIds.yellowShell
                )
            )
            hideView(binding.sampleTestItem11Quantity2Text, false)
            binding.sampleTestItem11Quantity2Text.text =
                S4_2.p("sh_offer_unlocked", null, 6)
        } else {
            // Locked promotions log MileStoneDetailPageView; parameter key 0 carries the name, 1
            // the status and 2 the achieved value.
            val offerEventAttributes: HashMap<String, String> = HashMap()
            val event = FirebaseEvent.MileStoneDetailPageView

            offerEventAttributes[event.getParameterKeys()[0]] = promotion?.promotionName ?: ""

            var evaluationType = ""

            // A null targetProgress also counts as not 0.0 and takes this branch; with no
            // activeTargetDetails at all, neither branch runs and nothing is logged.
            if ((promotion?.activeTargetDetails != null) && promotion
                    ?.activeTargetDetails?.targetProgress != 0.0
            ) {
                val milestoneTarget =
                    promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0

                val currentTarget =
                    promotion?.activeTargetDetails?.targetValue ?: 0.0

                val statusKey = event.getParameterKeys()[1]

                // Status from achieved versus target: achieved 0 gives "Assigned", 4 of 10 gives
                // "In Progress", and 10 of 10 or 12 of 10 gives "Completed".
                if (milestoneTarget == 0.0) {
                    evaluationType = "Assigned"
                } else if (currentTarget > milestoneTarget) {
                    evaluationType = "In Progress"
                } else if (milestoneTarget >= currentTarget) {
                    evaluationType = "Completed"
                }

                offerEventAttributes[statusKey] = evaluationType
                offerEventAttributes[event.getParameterKeys()[2]] = milestoneTarget.toString()

                FirebaseTracker.getInstance()
                    .logEvent(event, offerEventAttributes)

                // Period-agnostic targets that are already met show the unlock text instead of a
                // tracker; every other case draws the tracker.
                if ("PERIOD_AGNOSTIC_WINDOW".equals(
                        promotion?.activeTargetDetails
                            ?.targetEvaluationType, ignoreCase = false
                    )
                    && (milestoneTarget >= currentTarget)
                ) {
                    binding.sampleTestItem11Quantity1Text.text =
                        S4_2.p(
                            "sh_offerdetail_target_unlock",
                            null,
                            6
                        )
                    hideView(binding.sampleTestItem5Quantity1Layout, false)
                } else {
                    bindTrackerProgress()
                }
            }
            else
                if ((promotion?.activeTargetDetails != null)
                    && (promotion?.activeTargetDetails?.targetProgress == 0.0)
                ) {
                // With a progress of exactly 0.0, the status is "Completed" when achieved is at
                // least the target and an empty string otherwise, and the unlock text is always
                // shown.
                val milestoneTarget =
                    promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0

                val currentTarget =
                    promotion?.activeTargetDetails?.targetValue ?: 0.0

                offerEventAttributes[event.getParameterKeys()[1]] =
                    if (milestoneTarget >= currentTarget) "Completed" else evaluationType
                offerEventAttributes[event.getParameterKeys()[2]] = milestoneTarget.toString()

                FirebaseTracker.getInstance()
                    .logEvent(event,
                        offerEventAttributes
                    )

                binding.sampleTestItem11Quantity1Text.text =
                    S4_2.p(
                        "sh_offerdetail_target_unlock",
                        null,
                        6
                    )
                hideView(binding.sampleTestItem5Quantity1Layout, false)
            }
        }

        val cfv = promotion?.customFieldValues
        // A lone details_image goes into the static trailingIcon; if details_image1 or
        // details_image2 is also set, a slider is built instead.
        if (!TextUtils.isEmpty(cfv?.details_image)) {
            if (TextUtils.isEmpty(cfv?.details_image1)
                && TextUtils.isEmpty(cfv?.details_image2)
            ) {
                CommonUtils.loadImage(this, binding.trailingIcon, cfv?.details_image, 0)
                binding.trailingIcon.visibility = View.VISIBLE
            } else {
                // Images are kept in the order details_image, details_image1, details_image2, and
                // empty extras are skipped.
                val sliderImagesList: ArrayList<String?> = ArrayList()
                sliderImagesList.add(cfv?.details_image)
                if (!TextUtils.isEmpty(cfv?.details_image1)) {
                    sliderImagesList.add(cfv?.details_image1)
                }
                if (!TextUtils.isEmpty(cfv?.details_image2)) {
                    sliderImagesList.add(cfv?.details_image2)
                }
                // imageUrls is cleared before refilling, so rebinding does not duplicate dots.
                imageUrls.clear()
                for (string in sliderImagesList) {
                    imageUrls.add(string.toString())
                }
                if (sliderImagesList.size == 1) {
                    binding.sampleTestItem11Layout.visibility = View.GONE
                } else {
                    // Wrap the slider with copies of the last and first image for endless paging
                    val mFirst = sliderImagesList[0]
                    // For [A, B, C] the slider becomes [C, A, B, C, A], while imageUrls stays [A,
                    // B, C] and gives three dots.
                    val mLast = sliderImagesList[sliderImagesList.size - 1]
                    sliderImagesList.add(0, mLast)
                    sliderImagesList.add(mFirst)
                }

                // Old dots are removed first, and ivArrayDotsPager is replaced, so its indices
                // match the current dots.
                binding.sampleTestItem11Layout.removeAllViews()
                ivArrayDotsPager = ArrayList<View?>()
                val dotsCount = imageUrls.size
                var i = 0
                while (i < dotsCount) {
                    val dots = ImageView(this)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(10, 0, 10, 0)
                    dots.setLayoutParams(params)
                    // The first dot starts selected to match the starting pager item 1, the first
                    // real image.
                    if (i == 0) dots.setImageResource(DrawableIds.tab_indicator_selected_rectangle)
                    else dots.setImageResource(DrawableIds.tab_indicator_default)
                    dots.setOnClickListener(IndicatorClickListener(1))
                    ivArrayDotsPager.add(dots)

                    val viewTemp = ivArrayDotsPager[i]
                    binding.sampleTestItem11Layout.addView(viewTemp)
                    // bringToFront keeps the dot strip drawn above the pager it overlaps.
                    binding.sampleTestItem11Layout.bringToFront()
                    i++
                }
                binding.vpPromoDetails.adapter = SliderImageAdapter(sliderImagesList)
                // Item 1 is the first real image because index 0 holds the wrap-around copy of the
                // last one; setting it without animation avoids a visible jump.
                binding.vpPromoDetails.offscreenPageLimit = 1
                binding.vpPromoDetails.setCurrentItem(1, false)

                // The callback gets the wrapped list, so it sees the copy pages at both ends.
                binding.vpPromoDetails.registerOnPageChangeCallback(
                    OfferPageChangeCallback(
                        this,
                        sliderImagesList
                    )
                )
                binding.vpPromoDetails.visibility = View.VISIBLE
                binding.sampleTestItem11Layout.visibility = View.VISIBLE
            }
        }
        val purposeValue = this.promotion?.customFieldValues?.purpose

        // This check ignores case, unlike the one used for the redemption label.
        if (!TextUtils.isEmpty(purposeValue) &&
            "alwayson".equals(purposeValue, ignoreCase = true)
        ) {
            binding.rightButton.visibility = View.GONE
        }
    }

    /**
     * Draws milestone progress for promotions whose purpose contains "milestone" and whose
     * earnedType is not a single-activity earn: a percentage bar or step bar, the done/target
     * text, the remaining text and the date range. Any exception, such as a missing config, is
     * recorded through CrashReporter and leaves the tracker partly drawn.
     */
    fun bindTrackerProgress() {
        try {
            val purposeValue = promotion?.customFieldValues?.purpose
            if (purposeValue != null) {
                // Lowercasing first makes the "milestone" match independent of case, although
                // contains itself respects case.
                val purpose = purposeValue.lowercase(Locale.getDefault())
                if (purpose.contains("milestone", ignoreCase = false)) {
                    val isSingleActivityEarn = promotion?.earnedType
                        ?.contains("SINGLE_ACTIVITY_EARN", ignoreCase = false)
                    // A null earnedType counts as not a single-activity earn.
                    if (isSingleActivityEarn != true) {
                        if (promotion?.activeTargetDetails != null) {
                            hideView(binding.sampleTestItem5Quantity2Layout, false)
                            // The config comes from AppPreferences here, whereas
                            // bindPromotionDetails reads it from CountryUtils.
                            val countryDataList = AppPreferences
                                .getInstance().abConfig.data
                            val configData = countryDataList?.get(0)
                                ?.abconfig
                                ?.data
                            val country = AppPreferences.getSelectedCountry()
                            // Tracker and target types are lowercased with Locale.ROOT, so the
                            // subtype lists are expected to hold lowercase names.
                            val trackerType = promotion?.customFieldValues
                                ?.trackerType?.lowercase(Locale.ROOT)
                            val targetType = promotion?.activeTargetDetails?.targetType?.lowercase(Locale.ROOT)
                            val interactionTracker: String?
                            val sliderTracker: String
                            // "nfr" trackers use the NFR subtype lists; any other value, including
                            // null, uses the fuel lists.
                            if (trackerType.equals("nfr", ignoreCase = false)) {
                                interactionTracker = configData!!.fetchkNFRIntSubtypes()
                                sliderTracker = configData.fetchkNFRSliderSubtypes()
                            } else {
                                interactionTracker = configData!!.fetchkFuelIntSubtypes()
                                sliderTracker = configData.fetchkFuelSliderSubtypes()
                            }
                            val achievedValue =
                                promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0
                            val targetValue =
                                promotion?.activeTargetDetails?.targetValue ?: 0.0
                            // remainingValue and tGapIsPlural start equal (target minus achieved);
                            // only tGapIsPlural may later be clamped to 0 in the sales branch.
                            val remainingValue = targetValue - achievedValue
                            val progressValueNumber =
                                promotion?.activeTargetDetails?.targetAchievedValue ?: 0.0
                            val tValueIsPlural =
                                promotion?.activeTargetDetails?.targetValue ?: 0.0
                            var tGapIsPlural = tValueIsPlural - progressValueNumber
                            // Target types listed as slider subtypes get a percentage bar; all
                            // others get a step bar.
                            if ((targetType != null) &&
                                sliderTracker!!.contains(targetType, ignoreCase = false)
                            ) {
                                // Percent is achieved over target times 100: 0.3 of 50 gives 0.6,
                                // raised to 1.0; 25 of 50 gives 50.
                                var progressPercent = progressValueNumber / tValueIsPlural * 100
                                if ((progressPercent > 0.0) && (progressPercent < 1.0))
                                    progressPercent = 1.0 // Minimum visible progress
                                binding.roundedLinearProgress2.setProgress(progressPercent.toFloat())
                                binding.roundedLinearProgress2.visibility = View.VISIBLE
                            } else {
                                val value_earned = achievedValue.toInt()
                                // The step bar shows at most 10 steps: a target of 25 gives 10
                                // steps, and 7.9 gives 7, since toInt truncates.
                                val value_target = if (targetValue > 10.0) 10 else targetValue.toInt()
                                val progressBar = ProgressBar(baseContext, null, android.R.attr.progressBarStyleHorizontal)
                                progressBar.progressDrawable = StepProgressDrawable(value_earned, value_target)
                                // The container is cleared first, so redrawing replaces the old
                                // bar instead of stacking another one.
                                binding.linearLayout10.removeAllViews()
                                binding.linearLayout10.addView(progressBar)
                                binding.linearLayout10.visibility = View.VISIBLE
                            }

                            binding.promoLayout.visibility = View.VISIBLE
                            binding.sampleTestItem11Quantity4Text.visibility = View.VISIBLE
                            binding.sampleTestItem12Quantity3Text.visibility = View.VISIBLE

                            // Unlocked promotions show only the reward-unlocked text; the
                            // remaining-amount text and date range are skipped.
                            if ("UNLOCKED".equals(promotion?.earnedStatus, ignoreCase = true)) {
                                binding.sampleTestItem11Quantity4Text.text =
                                    S4_2.p("sh_reward_unlocked", null, 6)
                                return
                            }

                            // The key is built from the lowercased types; trackerType "nfr" and
                            // targetType "sales" give "sh_tr_title_nfr_sales".
                            val achivedLabel = "sh_tr_title_" + trackerType + "_" + targetType
                            var progressText = S4_2.p(achivedLabel, null, 6)
                            // The plural key "_p" is tried only when more than 1 unit remains.
                            if (remainingValue > 1.0 || tGapIsPlural > 1.0) {
                                val promoTypeTranslate = S4_2.p(achivedLabel + "_p", null, 6)
                                //receiving the same text means that plural text was not available so fall back to achieved label text
                                if (promoTypeTranslate != achivedLabel + "_p") {
                                    progressText = promoTypeTranslate
                                }
                            }

                            // Progress shown is capped at the target, so 12 of 10 reads "10/10" in
                            // formatQuantity's format.
                            val progressValue = if (progressValueNumber > tValueIsPlural) {tValueIsPlural}
                            else{progressValueNumber}

                            binding.sampleTestItem12Quantity3Text.text = formatQuantity(progressValue,
                                    trackerType, targetType, sliderTracker
                                ) + "/" + formatQuantity(targetValue,
                                    trackerType, targetType, sliderTracker
                                )

                            // In Indonesia, sales and gross-sales targets get the money-formatted
                            // gap; other countries never use formatAmount.
                            if ("indonesia".equals(country.countryname, ignoreCase = true)) {
                                if (!"Sales".equals(targetType, ignoreCase = true)
                                    && !"GROSS_SALES".equals(targetType, ignoreCase = true)
                                ) {
                                    // Interaction subtypes show a whole count: "###" becomes "%d",
                                    // and a remaining 3.0 prints as 3. Negative remainders print
                                    // as 0.
                                    if ((targetType != null) && interactionTracker!!.contains(targetType,
                                            ignoreCase = false
                                        )
                                    ) {
                                        val remaining = if (0.0 > remainingValue) 0.0 else remainingValue
                                        binding.sampleTestItem11Quantity4Text.text = String.format(
                                            progressText.replace("###", "%d"),
                                            remaining.toInt()
                                        )
                                    } else {
                                        // Non-interaction targets print two decimals; a gap of 2.5
                                        // becomes "2.50".
                                        val remaining = if (0.0 > tGapIsPlural) 0.0 else tGapIsPlural
                                        binding.sampleTestItem11Quantity4Text.text = String.format(
                                            progressText.replace("###", "%.2f"),
                                            remaining
                                        )
                                    }
                                } else {
                                    // For sales targets, the text is formatted with two decimals,
                                    // and then the two-decimal text of the gap is replaced with
                                    // CommonUtils.formatAmount. If formatAmount returns null, the
                                    // label is cleared.
                                    val formatText = progressText.replace("###", "%.2f")
                                    // A negative gap is clamped to 0 before formatting, so an
                                    // exceeded target reads as 0.
                                    if (0.0 > tGapIsPlural) {
                                        tGapIsPlural = 0.0
                                    }
                                    val tempString = String.format(formatText, tGapIsPlural)
                                    val number = CommonUtils.formatAmount(
                                        tGapIsPlural
                                    )
                                    // Both formats use the default locale, so the searched text
                                    // matches; for a gap of 1500.0, "1500.00" in the label is
                                    // replaced by formatAmount(1500.0).
                                    binding.sampleTestItem11Quantity4Text.text = if (number != null) {tempString.replace(
                                        String.format("%.2f", tGapIsPlural), number)} else {null}
                                }
                            } else {
                                if ((targetType != null) && interactionTracker!!.contains(targetType, ignoreCase = false
                                        )) {
                                    val remaining = if (0.0 > remainingValue) 0.0 else remainingValue
                                    binding.sampleTestItem11Quantity4Text.text = String.format(
                                        progressText.replace("###", "%d"),
                                        remaining.toInt()
                                    )
                                } else {
                                    // The same clamp as above: only a non-negative gap is shown,
                                    // otherwise 0.00.
                                    var remaining = 0.0
                                    if (!(0.0 > tGapIsPlural)) {
                                        remaining = tGapIsPlural
                                    }
                                    binding.sampleTestItem11Quantity4Text.text = String.format(
                                        progressText.replace("###", "%.2f"),
                                        remaining
                                    )
                                }
                            }

                            // Both dates start as the current time; if parsing fails, they keep
                            // that or the value parsed before the failure, while both strings
                            // become empty.
                            var mStartDateObj: Date? = Date()
                            var mStartDateStr = ""
                            var mEndDateObj: Date? = Date()
                            var mEndDateStr = ""
                            try {
                                mStartDateObj = CommonUtils.isoDateFormat.parse(
                                    promotion?.activeTargetDetails?.periodStartDate
                                )
                                mEndDateObj = CommonUtils.isoDateFormat.parse(
                                    promotion?.activeTargetDetails?.periodEndDate
                                )
                                // The start and end dates use different English formats, so the
                                // two sides of the range can differ in layout.
                                mStartDateStr = CommonUtils.englishDateFormat
                                    .format(mStartDateObj)
                                try {
                                    mEndDateStr = CommonUtils.englishDateFormat1.format(mEndDateObj)
                                } catch (e: ParseException) {
                                    CrashReporter.getInstance().recordException(e)
                                    mEndDateStr = ""
                                }
                            } catch (e: ParseException) {
                                CrashReporter.getInstance().recordException(e)
                                mStartDateStr = ""
                                mEndDateStr = ""
                            }

                            // Fixed-calendar targets always show the range, period-agnostic ones
                            // never do, and any other type shows it only if the end is after the
                            // start.
                            if ("FIXED_CALENDAR_WINDOW".equals(promotion?.activeTargetDetails
                                    ?.targetEvaluationType, ignoreCase = false)
                            ) {
                                binding.sampleTestItem12Layout.visibility = View.VISIBLE
                                binding.sampleTestItem12Quantity2Text.text = mStartDateStr + " -"
                                binding.sampleTestItem12Quantity1Text.text = mEndDateStr
                            } else if ("PERIOD_AGNOSTIC_WINDOW".equals(
                                    promotion?.activeTargetDetails?.targetEvaluationType,
                                    ignoreCase = false
                                )
                            ) {
                                binding.sampleTestItem12Layout.visibility = View.GONE
                            } else {
                                if (mEndDateObj != null && mEndDateObj.after(mStartDateObj)) {
                                    binding.sampleTestItem12Layout.visibility = View.VISIBLE
                                    binding.sampleTestItem12Quantity2Text.text = mStartDateStr + " -"
                                    binding.sampleTestItem12Quantity1Text.text = mEndDateStr
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Also catches the NullPointerException from a missing config or subtype list, so
            // bindPromotionDetails continues with the image section.
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * Needs a promotion and a non-empty storeIds list; shows nothing when no nearby store matches.
     */
    fun showStoresNearby() {
        if ((promotion != null) && (storeCriteria != null) && (storeCriteria!!
                .storeIds != null) && (storeCriteria?.storeIds?.size!!
                > 0)
        ) {
            filteredStores = ArrayList<StoreWIthDistance>()

            // Keeps nearbyStores' order; each store is kept if its storeId is in storeIds, so
            // duplicates in storeIds add nothing extra.
            for (index in nearbyStores.indices) {
                if ((storeCriteria != null) && (storeCriteria!!.storeIds != null) &&
                    storeCriteria!!.storeIds!!.contains(
                        nearbyStores[index].storeId)
                ) {
                    filteredStores!!.add(nearbyStores[index])
                }
            }

            if (filteredStores!!.size > 0) {
                val stores = filteredStores!!
                // A new layout manager and adapter are set on every call, replacing any previous
                // list in the sheet's RecyclerView.
                val layoutManager1 = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                (binding.includeAppBar.extraItem as TrophyProgressBinding).getRoot().visibility = View.GONE
                (binding.includeAppBar
                    .includedItem as RecyclerView)
                    .setLayoutManager(layoutManager1)
                // Both adapter listeners are separate OtpInputWatcher instances built with this
                // activity and the same argument.
                val stationPromoAdapter1 =
                    StoreListAdapter(
                        stores,
                        OtpInputWatcher(this, 1),
                        OtpInputWatcher(this, 1)
                    )
                (binding.includeAppBar
                    .includedItem as RecyclerView)
                    .setAdapter(stationPromoAdapter1)

                val storeCount = stores.size
                if (storeCount > 0) {
                    // The same count text is used for the screen label and the sheet subtitle, for
                    // example the text for 4 stations.
                    val stationText = S4_2.p(
                        "sh_available_at_location", storeCount, 4
                    )
                    binding.sampleTestItem11Quantity5Text.text = stationText
                    (binding.includeAppBar
                            .titleText).text =
                        S4_2.p(
                            "sh_locate_nearby_stations",
                            null,
                            6
                        )
                    (binding.includeAppBar.subtitleView as TextView).text = stationText
                    hideView(binding.tvCancelBackButton, false)
                    hideView(binding.includeAppBar.subtitleView, false)
                }

                // Sets a static flag on StationDetailsActivity; it stays set for later readers of
                // that class.
                StationDetailsActivity.showStoreLoader = true
            }
        }
    }

    /**
     * A null location is ignored; any exception while saving is swallowed, and the updates are
     * then left running.
     */
    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            try {
                // Coordinates are stored as decimal strings under the exact keys fetchStores reads
                // back.
                AppPreferences
                    .saveString(
                        "latitude",
                        location.latitude.toString()
                    )
                AppPreferences
                    .saveString(
                        "Longitude",
                        location.longitude.toString()
                    )
                // fetchStores runs before updates are removed, so it sees the coordinates saved
                // just above.
                this.fetchStores()
                val helper = this.locationHelper
                if (helper != null) {
                    helper.locationManager?.removeUpdates(helper)
                }
                // Clears the static active helper once one fix has been used, so only a single
                // location is taken per request.
                LocationHelper.activeInstance = null
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Order matters: the ViewModel and location helper are created before any fetch, the extras
     * are read before binding, and the promotion fallback and insurance check run before
     * bindPromotionDetails. The promotion detail request is then sent for the final offerId, and
     * click listeners are attached last.
     */
    override fun init() {
        viewModel =
            ViewModelProvider(this)[RewardsViewModel::class.java]
        // The activity is passed three times, presumably as context and listeners; the helper is
        // reused by every later location request.
        this.locationHelper = CommonNavigation.newLocationHelper(this, this, this)
        // The sheet starts hidden; onBackPressed and the store list rely on it being hidden until
        // opened.
        sheetBehavior = BottomSheetBehavior.from(binding.includeAppBar.getConstraintLayout())
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        this.isMemberBenefit = this.intent.getBooleanExtra("isMemberBenefit", false)
        promotion = this.intent.getParcelableExtra("offer")
        partnerOffer = this.intent.getParcelableExtra("partnerOffer")
        offerId = this.intent.getStringExtra("offerId")

        isFromHome = this.intent.getBooleanExtra("isFromHome", false)
        this.intent.getBooleanExtra("isFromStation", false)

        // getSerializable with a cast; a missing or null value keeps NOT_PASSED.
        intent.extras?.let { bundle ->
            badgesStatus = (bundle.getSerializable("Badges_Status") as BadgesStatus?)
                ?: BadgesStatus.NOT_PASSED
        }

        // restartToSplash is called for logged-out users, but init goes on binding after it.
        if (!this.isLoggedIn) {
            restartToSplash()
        }

        setToolbarVisible(false)

        binding.leftButton.text =
            S4_2.p("sh_activate", null, 6)

        binding.img2.contentDescription =
            S4_2.p("sh_talkback_back", null, 6)

        binding.text.text =
            S4_2.p("sh_tnc_apply", null, 6)

        // The redeem button starts disabled, half transparent and in the divider colour;
        // bindPromotionDetails enables it only for unlocked promotions.
        binding.rightButton.isEnabled = false
        binding.rightButton.alpha = 0.5f
        binding.rightButton.setBackgroundColor(
            ContextCompat.getColor(
                this,
                ColorIds.divider
            )
        )

        // Fallback for launches with only an offerId: the first cached OFFERDETAIL promotion with
        // a matching promotionId, or null.
        if (promotion == null) {
            promotion = CachedPromotions.forScreen(PromotionsEnum.OFFERDETAIL)
                .firstOrNull { (it as Promotion).promotionId == offerId } as Promotion?
        }

        val purposeValue = promotion?.customFieldValues?.purpose

        // Insurance is detected from the name containing either the localized insurance word or
        // the literal "insurance", both compared in lowercase with the default locale.
        if ("alwayson".equals(purposeValue, ignoreCase = true) &&
            ((promotion?.promotionName)?.lowercase(Locale.getDefault())
                ?.contains(S4_2.p("sh_insurance", null, 6).lowercase(Locale.getDefault())
                ) == true ||
                    (promotion?.promotionName)?.lowercase(Locale.getDefault())?.contains("insurance") == true)
            ) {
            val fetchCoupon =
                promotion?.customFieldValues?.seriesId
            if (fetchCoupon != null) {
                fetchIssuedCoupons(fetchCoupon)
            }
        }
        if (promotion != null) {
            bindPromotionDetails()
            // offerId is replaced by the promotion's own id, so the detail request below uses it.
            offerId = promotion!!.promotionId
            promotion!!.earnedPromotionId
        }

        if (partnerOffer != null) {
            var offerName: String? = null
            var detailsImage: String? = null
            var htmlContent: String? = null
            var htmlContent1: String? = null
            // Custom properties are read by name; entries with a null item or name are skipped,
            // and a later duplicate name overwrites an earlier one.
            val customProperty = partnerOffer!!.customProperty
            if (customProperty != null) {
                for (customPropertyItem in customProperty) {
                    if (customPropertyItem?.name == null) {
                        continue
                    }

                    when (customPropertyItem.name) {
                        "standard_description" -> htmlContent1 =
                            customPropertyItem.value
                        "details_image" -> detailsImage = customPropertyItem.value
                        "standard_terms_and_conditions" -> htmlContent =
                            customPropertyItem.value
                        "offerName" -> offerName = customPropertyItem.value
                    }
                }
            }

            // The description concatenates name and suffix directly, unlike bindPromotionDetails,
            // which joins them with CommonHelpers.
            if (!TextUtils.isEmpty(offerName)) {
                binding.sampleTestItem11Quantity6Text.text = offerName
                binding.sampleTestItem11Quantity6Text.visibility = View.VISIBLE
                binding.trailingIcon.contentDescription =
                    offerName + S4_2.p(
                        "sh_talkback_image", null, 6
                    )
            }
            if (!TextUtils.isEmpty(detailsImage)) {
                CommonUtils.loadImage(this, binding.trailingIcon, detailsImage, 0)
            }
            hideView(binding.trailingIcon, false)
            // The count passed is codeList size plus one; the extra one matches the main code
            // added below in its own row.
            if (partnerOffer?.codeList?.isNotEmpty() == true) {
                binding.sampleTestItem11Quantity3Text.text =
                    S4_2.p(
                        "sh_coupons_available", partnerOffer!!.codeList!!.size + 1, 4
                    )
                binding.sampleTestItem11Quantity3Text.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(htmlContent1) && htmlContent1 != null) {
                binding.periodTV.loadDataWithBaseURL(
                    null,
                    htmlContent1,
                    "text/html",
                    "utf-8",
                    null
                )
                binding.sampleTestItem7.visibility = View.VISIBLE
                binding.periodTV.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(htmlContent)) {
                if (htmlContent != null) {
                    binding.termsNConditionsTV.loadDataWithBaseURL(
                        null,
                        htmlContent,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
                binding.sampleTestItem3.visibility = View.VISIBLE
                binding.sampleTestItem4.visibility = View.VISIBLE
            }
            // Partner offers never show the redeem button and always show the barcode section.
            binding.rightButton.visibility = View.GONE
            binding.view4.visibility = View.VISIBLE
            // The main code's row comes first, then one row per codeList entry.
            addCouponBarcode(
                partnerOffer?.code, partnerOffer?.createdDate,
                partnerOffer?.validTill
            )
            var counter = 0
            if (partnerOffer != null && partnerOffer!!.codeList != null) {
                // createdDateList and validTillList are read at the same index as codeList, so
                // each must hold at least as many entries or this throws.
                for (couponCode in partnerOffer!!.codeList!!) {
                    addCouponBarcode(
                        couponCode, partnerOffer!!.createdDateList!![counter],
                        partnerOffer!!.validTillList!![counter]
                    )
                    counter++
                }
            }
            showProgressBar()
        }
        // The detail request goes out for any known offerId, with or without a promotion, and its
        // result is handled by PromotionConfigCallback.
        val promotionId = offerId
        if (promotionId != null) {
            viewModel?.getPromotionDetail(
                promotionId,
            )?.observe(this, FunctionObserver(
                PromotionConfigCallback(this),
                0
            ))
        }

        // One NewOfferDetailClickListener class serves all six views; the number passed tells them
        // apart.
        binding.sampleTestItem8.setOnClickListener(NewOfferDetailClickListener(this, 5))
        binding.img2.setOnClickListener(NewOfferDetailClickListener(this, 0))
        binding.tvCancelBackButton.setOnClickListener(NewOfferDetailClickListener(this, 1))
        (binding.includeAppBar
            .imageItem as ImageView).setOnClickListener(NewOfferDetailClickListener(this, 2))
        binding.rightButton.setOnClickListener(NewOfferDetailClickListener(this, 3))
        binding.leftButton.setOnClickListener(NewOfferDetailClickListener(this, 4))
    }

    /**
     * A settings result with REQUEST_CHECK_SETTINGS and RESULT_OK leads to a location request; any
     * other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode == REQUEST_CHECK_SETTINGS) && (resultCode == RESULT_OK)) {
            locationHelper!!.requestLocation()
        }
    }

    override fun onBackPressed() {
        // An expanded sheet is hidden first, so back closes the sheet before leaving the screen.
        if ((sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else if (!isFromHome && (offerId == null) && (promotion == null) && (partnerOffer == null)) {
            // With no offer data and not opened from home, back goes to the dashboard instead of
            // closing.
            CountryNavigation.goToDashboardHome(this)
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(apiResultHolder: ApiResultHolder) {
        if ("rewardDetailLoaded" == apiResultHolder.code) {
        }
    }

    /**
     * Acts only for request code 101; location is pursued only if both fine and coarse location
     * are granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                        PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) ==
                        PackageManager.PERMISSION_GRANTED)
            ) {
                // With GPS off, the settings check runs first; with it on, a location is requested
                // directly.
                if (!this.isGpsEnabled()) {
                    enableGPS()
                } else {
                    locationHelper!!.requestLocation()
                }
            }
        }
    }

    /**
     * Inflates the offer layout, finds each required view by ID and builds ScreenWithPagerBinding
     * from them, then stores it as both binding and viewBinding. Returns 0 because the view is
     * provided through the binding.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.revamp_activity_offer_detail, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val arrowIconView = requireView<ImageView>(ViewIds.arrowIcon)
        val backButton = requireView<ImageView>(ViewIds.backButtonOD)
        val bottomSheetBinding = MultiLayoutBinding.bind(requireView<View>(ViewIds.bottomSheetStationOD))
        val activateButton = requireView<MaterialButton>(ViewIds.btnActivateInsuranceOD)
        val buttonContainer = requireView<ConstraintLayout>(ViewIds.btnContainerOD)
        val redeemButton = requireView<MaterialButton>(ViewIds.btnRedeemOD)
        // Looked up only so that a layout without this view fails with the missing-ID message; the
        // result is not kept.
        requireView<CardView>(ViewIds.cardViewImg)
        val collapsibleLayout = requireView<LinearLayout>(ViewIds.collapsibleLayout)
        val collapsibleDivider = requireView<View>(ViewIds.collapsibleLayoutDivider)
        val congratsLayout = requireView<ConstraintLayout>(ViewIds.congrtsLayout)
        val trackerLayout = requireView<ConstraintLayout>(ViewIds.constraintLayout4)
        requireView<ConstraintLayout>(ViewIds.constraintLayout5)
        val divider = requireView<View>(ViewIds.dividerOD)
        val headerLayout = requireView<LinearLayout>(ViewIds.headerLayout)
        val headerText = requireView<TextView>(ViewIds.headerText)
        val offerImage = requireView<AppCompatImageView>(ViewIds.ivImageOD)
        val barcodeContainer = requireView<LinearLayout>(ViewIds.llBarcodeContainer)
        val barcodeContainerParent = requireView<LinearLayout>(ViewIds.llBarcodeContainerParent)
        val scrollView = requireView<NestedScrollView>(ViewIds.nestedScrollView2)
        val pagerDots = requireView<LinearLayout>(ViewIds.pager_dots)
        val trackerDateRange = requireView<LinearLayout>(ViewIds.parentTrackerDateRange)
        val progressTracker = requireView<RoundedLinearProgress>(ViewIds.progressTrackerOD)
        // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val root = view as CoordinatorLayout
        val slidingPager = requireView<ViewPager2>(ViewIds.slidingViewPager)
        val stepTracker = requireView<LinearLayout>(ViewIds.stepTrackerOD)
        val descriptionView = requireView<WebView>(ViewIds.tvDescriptionOD)
        val milestoneUnlocked = requireView<TextView>(ViewIds.tvMilestoneUnlockedOD)
        val offerUnlocked = requireView<TextView>(ViewIds.tvOfferUnlocked)
        val redemptionsAvailable = requireView<TextView>(ViewIds.tvRedemptionsAvailableRD)
        val remainingText = requireView<TextView>(ViewIds.tvRemainingTextOD)
        val stationsCount = requireView<TextView>(ViewIds.tvStationsCountOD)
        val titleView = requireView<TextView>(ViewIds.tvTitleOD)
        val tncView = requireView<WebView>(ViewIds.tvTncOD)
        val trackerEndDate = requireView<TextView>(ViewIds.tvTrackerEndDateOD)
        val trackerStartDate = requireView<TextView>(ViewIds.tvTrackerStartDateOD)
        val trackerText = requireView<TextView>(ViewIds.tvTrackerTextOD)
        val availableStations = requireView<LinearLayout>(ViewIds.viewAvailableStations)

        // The arguments are positional, so their order must match the constructor; swapping two
        // views of the same type would bind the wrong views without any error.
        binding = ScreenWithPagerBinding(
            root, arrowIconView, backButton, bottomSheetBinding,
            activateButton, buttonContainer, redeemButton, collapsibleLayout, collapsibleDivider,
            congratsLayout, trackerLayout, divider, headerLayout, headerText,
            offerImage, barcodeContainer, barcodeContainerParent, scrollView, pagerDots,
            trackerDateRange, progressTracker, slidingPager, stepTracker,
            descriptionView, milestoneUnlocked, offerUnlocked, redemptionsAvailable, remainingText,
            stationsCount, titleView, tncView, trackerEndDate, trackerStartDate,
            trackerText, availableStations
        )
        // The base class receives the same binding object.
        viewBinding = binding
        return 0
    }

    /**
     * Static fields shared by every instance and by any code that reads the class directly.
     */
    companion object {
        @JvmField
        var TAG: String = ""

        /** The success message (HTML) the info screen shows after a redemption or an insurance activation. */
        @JvmField
        var sharedValue: String = ""
    }
}
