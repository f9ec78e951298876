package com.cynovia.crm.common.views.activities

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiFactory
import api.ApiObserver
import app.payload.ApiResultHolder
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.OffersBinding
import com.bumptech.glide.Glide
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.cmsauth.CMSAuthRequest
import com.cynovia.crm.common.model.response.cmsauth.CMSAuthResponse
import com.cynovia.crm.common.model.response.country.info.CountryInfoResponse
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.model.response.country.info.LanguagesItem
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.cynovia.crm.common.services.abConfigService.ABConfigService
import com.cynovia.crm.common.services.localizeService.LocalizeService
import com.cynovia.crm.common.view_models.SplashViewModel
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Launcher screen. A user who is already logged in goes straight on to the dashboard. Everyone
 * else picks a country and a language from the two dropdowns (filled from the country information
 * the CMS serves under the master app token), sees the country's walkthrough carousel and the T&C
 * and privacy links, and continues through the welcome dialog: sign in, create account or
 * continue as guest.
 *
 * Intent extras: country_selected (Boolean) and country_position (Int, one-based index into the
 * sorted country list, 0 for none). When a country was selected, ActivityUpdateRunnable kind 0
 * applies it once the country list is known.
 */
class SplashActivity : BaseActivity() {

    lateinit var binding: OffersBinding

    /** Sorted by country name, the order CountrySelectionActivity lists and counts them in. */
    @JvmField
    var countries: MutableList<CountryInformation> = ArrayList()

    /** One-based position in countries of the country picked on another screen; 0 for none. */
    @JvmField
    var countryPosition: Int = 0

    @JvmField
    var countrySelected: Boolean = false

    @JvmField
    var countryAdapter: ArrayAdapter<CountryInformation>? = null

    @JvmField
    var languageAdapter: ArrayAdapter<LanguagesItem>? = null

    /** Its splashData holds the country-information reply; null means nothing loaded yet. */
    @JvmField
    var splashViewModel: SplashViewModel? = null

    @JvmField
    var walkthroughAdapter: CarouselImageAdapter? = null

    /** App language code of the picked language, applied before the next screen opens. */
    @JvmField
    var selectedLangCode: String? = null

    lateinit var welcomeDialog: Dialog

    private var notificationPermissionLauncher: ActivityResultLauncher<String>? = null

    // Only one master token request is in flight at a time, whichever notifier asked first.
    private var masterTokenRequested = false

    /**
     * The binding is inflated here as a side effect, and 0 is returned in place of a layout
     * resource id, so the base frame shows viewBinding's root.
     */
    override fun getLayoutId(): Int {
        binding = OffersBinding.inflateSplash(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        // A logged-in user does not see the splash.
        if (AppPreferences.getBoolean("userLoggedIn", false)) {
            CountryNavigation.goToDashboardHome(this)
            finish()
            return
        }
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            SplashCallbacks(this)
        )

        countrySelected = intent.getBooleanExtra("country_selected", false)
        countryPosition = intent.getIntExtra("country_position", 0)
        // A country picked on the country list is applied against the list it was counted in.
        if (!TextUtils.isEmpty(AppPreferences.getString("all_country_info", null))) {
            countries = AppPreferences.getAllCountryInfo()
        }

        setTexts()
        setViewEnabled(binding.lblPartnerOffers, false)
        binding.lblPartnerOffers.setOnClickListener { showWelcomeDialog() }
        val countryField = binding.listPartnerOffers as AutoCompleteTextView
        countryField.onItemClickListener = DropdownItemClickListener(this, 0)
        val languageField = binding.listUnlockedOffers as AutoCompleteTextView
        languageField.onItemClickListener = DropdownItemClickListener(this, 1)
        (binding.tbOffers as ViewPager2).registerOnPageChangeCallback(WalkthroughPageCallback(this))
        createWelcomeDialog()

        splashViewModel!!.splashData.observe(this) { value -> onSplashData(value) }
        // Asks for the master token now, and again whenever the connection comes back while
        // nothing has loaded.
        setupNetworkLiveData(SplashCallbacks(this))
        SplashCallbacks(this).notifyChanged()
        postSelectedCountry()
        askNotificationPermission()
    }

    /**
     * Requests a CMS token for the app key and secret. "master" (first run) then loads the country
     * list; "country" (a country was chosen) re-initialises config and strings for that country.
     * The token is kept under the pref cms_auth_token for the CMS content requests.
     */
    fun generateCmsToken(appKey: String?, appSecret: String?, type: String) {
        if (type == "master") {
            if (masterTokenRequested) {
                return
            }
            masterTokenRequested = true
        }
        ApiFactory.createApi("https://api.sttarter.com/", false)
            .generateCMSToken(CMSAuthRequest(appKey, appSecret))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver() {
                override fun onSuccess(apiResponse: ApiResponse) {
                    val token = (apiResponse.responseBody as? CMSAuthResponse)?.token
                    if (TextUtils.isEmpty(token)) {
                        onFailure(apiResponse)
                        return
                    }
                    AppPreferences.saveString("cms_auth_token", token)
                    if (type == "master") {
                        // Before a country is chosen, the default (English) strings come under the master app.
                        if (AppPreferences.getSelectedCountry() == null) {
                            ApiConfig.appKeyPrefix = "$appKey/"
                            WorkManager.getInstance(applicationContext).enqueue(OneTimeWorkRequest.Builder(LocalizeService::class.java).build())
                        }
                        loadCountryInformation(appKey)
                    } else {
                        initConfig()
                        applyCountryInformation(AppPreferences.getSelectedCountry(), true, true)
                    }
                }

                override fun onServerError(apiResponse: ApiResponse) {
                    onFailure(apiResponse)
                }

                override fun onFailure(apiResponse: ApiResponse) {
                    if (type == "master") {
                        masterTokenRequested = false
                    }
                    handleApiError(apiResponse, false)
                }
            })
    }

    /** Loads the country list; the reply lands in splashViewModel.splashData. */
    private fun loadCountryInformation(appKey: String?) {
        val url = "https://api.sttarter.com/contentsystem/$appKey/countryinfo"
        ApiFactory.createApi("https://api.sttarter.com/contentsystem/", false)
            .getCountryInformation(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver() {
                override fun onSuccess(apiResponse: ApiResponse) {
                    splashViewModel?.splashData?.value = apiResponse
                }

                override fun onServerError(apiResponse: ApiResponse) {
                    onFailure(apiResponse)
                }

                override fun onFailure(apiResponse: ApiResponse) {
                    masterTokenRequested = false
                    handleApiError(apiResponse, false)
                }
            })
    }

    private fun onSplashData(value: Any?) {
        val response = (value as? ApiResponse)?.responseBody as? CountryInfoResponse ?: return
        val list = ArrayList<CountryInformation>()
        response.data?.forEach { if (it.countryname != null) list.add(it) }
        list.sort()
        countries = list
        // The country list screen reads the same list from here.
        AppPreferences.saveString("all_country_info", Gson().toJson(list))

        val adapter = CountryDropdownAdapter(this, ArrayList(list))
        countryAdapter = adapter
        (binding.listPartnerOffers as AutoCompleteTextView).setAdapter(adapter)

        // A saved selection is shown again, with its language, and its country token refreshed.
        val saved = AppPreferences.getSelectedCountry()
        val current = if (saved != null) list.firstOrNull { it.countryname == saved.countryname } else null
        if (current != null && !countrySelected) {
            val savedLanguage = saved!!.getSelectedLanguage()
            current.setSelectedLanguage(current.languages?.firstOrNull { it.getLanguageCodeCMS() == savedLanguage })
            applyCountryInformation(current, true, false)
        }
        postSelectedCountry()
    }

    /** Applies a country picked on the country list once the list is known. */
    private fun postSelectedCountry() {
        if (countrySelected && countryPosition in 1..countries.size) {
            binding.root.post(ActivityUpdateRunnable(this, 0))
        }
    }

    /**
     * Re-initialises config for the selected country: its brand and app-key prefix, then the AB
     * config and the localized strings, each fetched by its worker.
     */
    fun initConfig() {
        val selected = AppPreferences.getSelectedCountry() ?: return
        countryInformation = selected
        ApiConfig.apiConfig(selected, false)
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueue(OneTimeWorkRequest.Builder(ABConfigService::class.java).build())
        workManager.enqueue(OneTimeWorkRequest.Builder(LocalizeService::class.java).build())
    }

    /**
     * Shows a country: saves it as the selected one, fills the language dropdown, puts its flag
     * in the country field and its walkthrough in the carousel. isSaved tells that the country
     * already carries its selected language (otherwise the first language is taken); isRefresh
     * skips asking the country's CMS token, as when the token has just arrived.
     */
    fun applyCountryInformation(ci: CountryInformation?, isSaved: Boolean, isRefresh: Boolean) {
        if (ci == null) {
            return
        }
        countries.forEach { it.isSelectedCountry = it.countryname == ci.countryname }
        ci.isSelectedCountry = true
        countryInformation = ci
        val languages = ArrayList(ci.languages ?: emptyList())
        val selectedCode = ci.getSelectedLanguage()
        var language = if (isSaved) languages.firstOrNull { it.getLanguageCodeCMS() == selectedCode } else null
        if (language == null) {
            language = languages.firstOrNull()
        }
        ci.setSelectedLanguage(language)
        AppPreferences.saveSelectedCountry(ci)

        (binding.listPartnerOffers as AutoCompleteTextView).setText(ci.displayname ?: "", false)
        val flag = ci.countryflag?.firstOrNull()
        if (!TextUtils.isEmpty(flag)) {
            Glide.with(this).load(flag).into(SplashIconTarget(this))
        }

        val adapter = LanguageDropdownAdapter(this, languages)
        languageAdapter = adapter
        (binding.listUnlockedOffers as AutoCompleteTextView).setAdapter(adapter)
        if (language != null) {
            applyLanguage(language, true)
        }
        showWalkthrough(ci)
        setViewEnabled(binding.lblPartnerOffers, true)
        if (!isRefresh) {
            generateCmsToken(ci.appkey, ci.cmsSecretKey, "country")
        }
    }

    /**
     * Selects a language of the current country. isSaved is true when it only shows the stored
     * choice; a new pick also switches the app's language and relabels the screen.
     */
    fun applyLanguage(item: LanguagesItem, isSaved: Boolean) {
        selectedLangCode = item.getLanguageCodeApp()
        (binding.listUnlockedOffers as AutoCompleteTextView).setText(S4_2.p(item.language), false)
        val ci = countryInformation ?: return
        ci.setSelectedLanguage(item)
        AppPreferences.saveSelectedCountry(ci)
        if (!isSaved) {
            updateLanguage(selectedLangCode)
            setTexts()
        }
    }

    private fun showWalkthrough(ci: CountryInformation) {
        val walkData = ArrayList<WalkData>(ci.walkthroughData ?: emptyList())
        walkData.sort()
        val carousel = binding.lblOffersUnlocked
        if (!ci.getIsWalkthroughRequired() || walkData.isEmpty()) {
            carousel.visibility = View.GONE
            return
        }
        carousel.visibility = View.VISIBLE
        val adapter = CarouselImageAdapter(this, walkData)
        setWalkthroughAdapter(adapter)
        binding.btnSeeAllUnlocked.text = walkData[0].title
    }

    private fun setWalkthroughAdapter(adapter: CarouselImageAdapter) {
        walkthroughAdapter = adapter
        val pager = binding.tbOffers as ViewPager2
        pager.adapter = adapter
        (binding.listLockedOffers as DotsIndicator).setViewPager2(pager)
    }

    /** Texts from the CMS strings of the selected language. */
    private fun setTexts() {
        binding.btnSeeAllLocked.text = S4_2.p("sh_select_country")
        binding.btnSeeAllPartner.text = S4_2.p("sh_country_subtitle")
        (binding.rlPartnerOffers as com.google.android.material.textfield.TextInputLayout).hint =
            S4_2.p("sh_country_drop_down")
        (binding.rlUnlockedOffers as com.google.android.material.textfield.TextInputLayout).hint =
            S4_2.p("sh_preferred_language")
        binding.lblPartnerOffers.text = S4_2.p("sh_lets_get_started")
        setLinks()
        if (::welcomeDialog.isInitialized) {
            setWelcomeTexts(welcomeDialog)
        }
    }

    /** The T&C line, whose "tnc" and "privacy" parts open those CMS pages. */
    private fun setLinks() {
        val tnc = S4_2.p("sh_tnc")
        val privacy = S4_2.p("sh_privacy")
        var text = S4_2.p("sh_by_tapping_letsgo")
        if (!text.contains(tnc)) {
            text = "$text $tnc"
        }
        if (!text.contains(privacy)) {
            text = "$text $privacy"
        }
        val spannable = SpannableString(text)
        val tncStart = text.indexOf(tnc)
        spannable.setSpan(LinkClickableSpan(this, 0), tncStart, tncStart + tnc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacyStart = text.indexOf(privacy)
        spannable.setSpan(LinkClickableSpan(this, 1), privacyStart, privacyStart + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.lblOffersLocked.text = spannable
        binding.lblOffersLocked.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createWelcomeDialog() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(LayoutIds.popup_new_look)
        dialog.findViewById<MaterialButton>(ViewIds.btnSignIn)?.setOnClickListener(WelcomeClickListener(0, this))
        dialog.findViewById<MaterialButton>(ViewIds.btnSignUp)?.setOnClickListener(WelcomeClickListener(1, this))
        dialog.findViewById<TextView>(ViewIds.guestMode)?.setOnClickListener(WelcomeClickListener(2, this))
        dialog.findViewById<TextView>(ViewIds.btnGotIt)?.setOnClickListener(WelcomeClickListener(3, this))
        setWelcomeTexts(dialog)
        welcomeDialog = dialog
    }

    private fun setWelcomeTexts(dialog: Dialog) {
        dialog.findViewById<TextView>(ViewIds.tvTitle)?.text = S4_2.p("sh_lets_get_started")
        dialog.findViewById<MaterialButton>(ViewIds.btnSignIn)?.text = S4_2.p("sh_sign_in")
        dialog.findViewById<MaterialButton>(ViewIds.btnSignUp)?.text = S4_2.p("sh_create_account")
        dialog.findViewById<TextView>(ViewIds.guestMode)?.text = S4_2.p("sh_continue_as_guest")
        dialog.findViewById<TextView>(ViewIds.btnGotIt)?.text = S4_2.p("sh_got_it")
    }

    private fun showWelcomeDialog() {
        if (countryInformation != null && !welcomeDialog.isShowing) {
            welcomeDialog.show()
        }
    }

    /** Android 13 and later ask for the notification permission; a denial only shows a toast. */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** New strings (a language was loaded or changed) relabel the screen. */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: ApiResultHolder) {
        super.onMessageEvent(event)
        if (event.code == "stringAPISuccess" || event.code == "languageChanged") {
            setTexts()
        }
    }

    companion object {
        /** Read by the helpers of this screen; its value is not used. */
        const val DEFAULT_INDEX: Int = 0
    }
}
