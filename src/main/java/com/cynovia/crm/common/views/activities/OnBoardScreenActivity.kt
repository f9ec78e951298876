/*
 * Runs a swipeable walkthrough whose pages come from the intent, from saved preferences or from a
 * LoginViewModel fetch, each page being an OnBoardChildFragment. getLayoutId binds the views by
 * hand, and init reads the intent flags and picks the page source. setupWalkThroughPages filters
 * the pages and builds a row of dot indicators, which updateDots keeps in step with the pager. The
 * skip text and the confirm button both call launchNextScreen, which routes to add-payment, the
 * OTA screen or the biometric prompt. Permission request 101 either opens the station map or shows
 * a snackbar that asks again.
 */
package com.cynovia.crm.common.views.activities

import app.help.FragmentListPagerAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.FilterModel
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.cynovia.crm.common.model.response.walk_through.WalkThroughResponse
import com.cynovia.crm.common.view_models.LoginViewModel
import com.cynovia.crm.common.views.fragments.OnBoardChildFragment
import com.cynovia.crm.common.views.ota.OTABaseActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum
import com.cynovia.crm.singapore.views.activities.InfoActivity
import androidx.core.text.HtmlCompat
import app.ui.binding.OtpFormBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import resources.R
import java.net.HttpURLConnection

class OnBoardScreenActivity : BaseActivity() {
    lateinit var binding: OtpFormBinding
    var loginViewModel: LoginViewModel? = null
    lateinit var dots: Array<ImageView?>
    var dotCount = 0
    var pagerAdapter: FragmentListPagerAdapter? = null
    var walkThroughData: ArrayList<WalkData>? = null
    var fromTourView = false
    var paymentWalkthrough = false
    var paymentWalkthroughData = false
    var otaVersion: String? = null
    var filterModel4: FilterModel? = null
    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires for result launchers.
     */
    val enableBiometricLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { ScreenActionHandler(this, 8).onActivityResult(it) }

    /**
     * Looks up each required child in a fixed order and reassigns id before every lookup, so a
     * failure reports the first view that was missing. For example, a layout without ivCountry
     * leaves id at R.id.ivCountry, and that name goes into the exception. On success it stores the
     * binding, sets viewBinding and returns 0.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(R.layout.layout_onboard_screen, null, false)
        var id = R.id.bottomView
        val bottomView = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (bottomView != null) {
            id = R.id.btnConfirm
            val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnConfirm != null) {
                id = R.id.include
                val include = ViewBindings.findChildViewById<View>(view, id)
                if (include != null) {
                    val toolbarBinding = ToolbarBinding.bind(include)
                    id = R.id.ivCountry
                    val ivCountry = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (ivCountry != null) {
                        id = R.id.pagerIndicator
                        val pagerIndicator = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (pagerIndicator != null) {
                            id = R.id.progress_layout
                            val progressLayout = ViewBindings.findChildViewById<View>(view, id)
                            if (progressLayout != null) {
                                val progressBinding = TrophyProgressBinding.bind(progressLayout)
                                id = R.id.tvSkip
                                val tvSkip = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvSkip != null) {
                                    id = R.id.viewPager
                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                                    if (viewPager != null) {
                                        binding = OtpFormBinding(
                                            view as ConstraintLayout, bottomView, btnConfirm, toolbarBinding,
                                            ivCountry, pagerIndicator, progressBinding, tvSkip, viewPager
                                        )
                                        viewBinding = binding
                                        return 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails, so id still holds the view that
        // was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        filterModel4 = FilterModel.getInstance()
        fromTourView = intent.getBooleanExtra("isFromTourView", false)
        paymentWalkthrough = intent.getBooleanExtra("payment_walkthrough", false)
        // A missing extra becomes an empty list, which makes the isNullOrEmpty check further down
        // fall back to saved walkthrough data.
        walkThroughData = intent.getParcelableArrayListExtra<WalkData>("walkThroughData") ?: arrayListOf()
        otaVersion = intent.getStringExtra("ota_version")
        paymentWalkthroughData = intent.getBooleanExtra("isPaymentWalkthroughData", false)

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        (binding.fromDate as ImageView).contentDescription = S4_2.p("sh_talkback_change_country")
        countryInformation = AppPreferences.getSelectedCountry()
        // Only the first entry of the country flag list is loaded, and only when the list is
        // non-empty.
        if (countryInformation?.countryflag != null && !countryInformation?.countryflag.isNullOrEmpty()) {
            CommonUtils.loadImage(this, binding.fromDate as ImageView, countryInformation?.countryflag!![0], 0)
        }
        val skipText = S4_2.p("sh_skip_hyperlink")
        (binding.toLayout as AppCompatTextView).text = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlCompat.fromHtml(skipText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(skipText)
            }
        } catch (e: Exception) {
            val spannableString = SpannableStringBuilder("")
            spannableString
        }
        // INVISIBLE hides the skip text but keeps its space, so the rest of the layout does not
        // shift in tour mode.
        if (fromTourView)
            binding.toLayout.visibility = View.INVISIBLE
        if (fromTourView) {
            (binding.edDDMMYYYYTo as MaterialButton).text = S4_2.p("sh_finish")
        } else {
            (binding.edDDMMYYYYTo as MaterialButton).text = S4_2.p("sh_ok_got_it")

        }
        // Tour and payment walkthrough modes hide the country image and turn off the back button,
        // since neither mode comes from the regular first-run flow.
        if (fromTourView || paymentWalkthrough) {
            hideView(findViewById<View>(R.id.ivCountry), true)
            setBackButton(false)
        }

        (binding.fromDate as ImageView).setOnClickListener(OnBoardClickListener(this, 0))
        binding.toLayout.setOnClickListener {
            launchNextScreen()
        }
        binding.edDDMMYYYYTo.setOnClickListener {
            launchNextScreen()
        }

        // Payment mode reads only the saved payment walkthrough, and when that is empty no pages
        // are built and nothing is fetched. Otherwise the order is the intent list, then the saved
        // walkthrough, then a network fetch.
        if (paymentWalkthroughData) {
            val paymentWalkThrough = AppPreferences.getPaymentWalkThrough()
            if (paymentWalkThrough != null && paymentWalkThrough.size > 0) {
                setupWalkThroughPages(paymentWalkThrough)
            }
        } else {
            if (walkThroughData.isNullOrEmpty()) {
                walkThroughData = AppPreferences.getWalkThrough()
            }
            if (walkThroughData != null && walkThroughData!!.size > 0) {
                setupWalkThroughPages(walkThroughData)
            } else {
                // hideView gets false before the request and true once any response arrives, so
                // the progress view covers only the loading time.
                hideView((binding.fromLayout as TrophyProgressBinding).root, false)
                loginViewModel?.loadWalkThroughDetails()
                // Every emission hides the progress view, but pages are built and cached only for
                // a WalkThroughResponse with status HTTP_OK and a non-empty walkData. Any other
                // result leaves the pager empty.
                loginViewModel?.loginResult?.observe(this) { apiResponse: ApiResponse? ->
                    hideView((binding.fromLayout as TrophyProgressBinding).root, true)
                    val walkThroughResponse = apiResponse?.responseBody
                    if (walkThroughResponse is WalkThroughResponse) {
                        val walkThroughResponse = walkThroughResponse as WalkThroughResponse
                        if (walkThroughResponse.status == HttpURLConnection.HTTP_OK) {
                            if (walkThroughResponse.walkData?.isNotEmpty() == true) {
                                val walkThroughDataNewData = walkThroughResponse.walkData!!.toList()
                                AppPreferences.saveWalkThrough(walkThroughDataNewData)
                                setupWalkThroughPages(walkThroughResponse.walkData!!.toList())
                            }
                        }
                    }
                }
            }
        }
    }

    fun setupWalkThroughPages(walkThroughData: List<WalkData>?) {
        // Tour view drops pages whose aType is "registration", and every other mode drops
        // "profile". The comparison trims and lowercases first, so " Profile " is dropped too. A
        // null aType never matches, so that page is kept.
        val listIfNull =
            if (fromTourView) walkThroughData?.filter { it.aType?.trim()?.lowercase() != "registration" } ?: listOf() else walkThroughData?.filter { it.aType?.trim()?.lowercase() != "profile" } ?: listOf()


        val onBoardingFragments = arrayListOf<OnBoardChildFragment>()
        for (walkData in listIfNull) {
            val fragment = OnBoardChildFragment()
            fragment.walkData = walkData
            onBoardingFragments.add(fragment)
        }
        // A new adapter replaces any earlier one, and it starts at page 0 so that it agrees with
        // the dot set active below.
        pagerAdapter = FragmentListPagerAdapter(this)
        pagerAdapter?.fragments = onBoardingFragments
        (binding.toDate as ViewPager2).adapter = pagerAdapter
        (binding.toDate as ViewPager2).currentItem = 0
        (binding.toDate as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateDots(position)
            }
        })
        // There is one dot per fragment, each with dp_8 left and right margins. Five pages give
        // five inactive dots.
        dotCount = pagerAdapter?.fragments?.size ?: 0
        dots = arrayOfNulls(dotCount)
        for (i in 0 until dotCount) {
            dots[i] = ImageView(this)
            dots[i]?.setImageResource(R.drawable.ic_deactive_slide)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(resources.getDimension(R.dimen.dp_8).toInt(), resources.getDimension(R.dimen.dp_0).toInt(), resources.getDimension(R.dimen.dp_8).toInt(), resources.getDimension(R.dimen.dp_0).toInt())
            }
            (binding.layoutFromDate as LinearLayout).addView(dots[i], params)
        }

        // The guard skips highlighting when the filter left no pages.
        if (dots.isNotEmpty()) dots[0]?.setImageResource(R.drawable.ic_active_slide)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The map opens only when both fine and coarse location are granted. If either is denied,
        // a snackbar offers to request both again.
        if (requestCode == 101) {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            ) {
                PumpAndOrderNavigation.openStationMap(this)
            } else {
                val snackbar = Snackbar.make(
                    rootView!!,
                    S4_2.p("sh_location_permission"),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(S4_2.p("sh_show_again"), View.OnClickListener {
                        // The retry uses the same request code 101, so its result comes back to
                        // this method.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf<String>(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ),
                            101
                        )
                    })
                // The action text is set again and all-caps is turned off so the label shows
                // exactly as S4_2.p returns it.
                val snackbarActionTextView = snackbar?.view?.findViewById<TextView?>(com.google.android.material.R.id.snackbar_action)
                if (snackbarActionTextView != null)
                    snackbarActionTextView.text = S4_2.p(
                        "sh_show_again"
                    )
                if (snackbarActionTextView != null)
                    snackbarActionTextView.isAllCaps = false
                snackbar?.show()
            }
        }
    }

    // Launches the next screen based on authentication and biometric status
    fun launchNextScreen() {
        val biometricHelper = BiometricAuthHelper.getInstance(this)
        val sessionValue = AuthSession.instance.getSessionValue()
        // The biometric prompt is skipped when a session value already exists or when
        // canEnableBiometric(null) returns false. PAYMENT_STATUS_OTA equal to "notAdded" leads to
        // add-payment, and any other value leads to the OTA screen. Both routes finish this
        // activity.
        if ((!sessionValue.isNullOrEmpty()) || biometricHelper.canEnableBiometric(null) == false) {
            if (AppPreferences.getString("PAYMENT_STATUS_OTA", null) == "notAdded") {
                CommonNavigation.openAddPayment(this, AddPaymentEnum.OTA_OB, null)
                finish()
            } else { // Proceed to OTA screen
                startActivity(Intent(this, OTABaseActivity::class.java))
                finish()
            }
        } else {
            // This screen stays open under the biometric screen; its answer comes back through
            // ScreenActionHandler kind 8 (skip goes on to the stations).
            InfoActivity.start(this, InfoScreens.ENABLE_BIOMETRIC, enableBiometricLauncher)
        }
    }

    // Updates dot indicators for ViewPager
    fun updateDots(selectedPosition: Int) {
        // Every dot is reset before the selected one is set active. Moving to position 2 of 4
        // leaves only dots[2] active. selectedPosition must be below dotCount.
        for (i in 0 until dotCount) {
            dots[i]?.setImageResource(R.drawable.ic_deactive_slide)
        }
        dots[selectedPosition]?.setImageResource(R.drawable.ic_active_slide)
    }

    override fun onResume() {
        // The amenity and fuel product filters on the shared FilterModel instance are cleared on
        // every resume, before super.onResume runs.
        filterModel4?.amenitiesFilters = null
        filterModel4?.fuelProductFilters = null
        super.onResume()
    }

}
