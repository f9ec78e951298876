/*
 * Shows the loyalty card screen. onCreateView inflates the layout and builds the binding by
 * looking up each child view. onViewCreated then reads the A/B configuration to decide whether the
 * bonus-link section appears, localizes the labels, wires the click listeners and starts observing
 * view-model data. Loyalty-name and customer-details responses arrive through LiveData observers
 * tied to viewLifecycleOwner; they store values in SessionHelper preferences, which showSchemeName
 * and showBonusLink then read back into the views. The rewards list is rebuilt by
 * populatePromotions each time the view model's challengeCompleted LiveData emits, and binding
 * must be assigned in onCreateView before any other method touches a view.
 */
package com.cynovia.crm.common.views.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.work.impl.background.systemjob.a_2
import callbacks.FragmentCallback
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.helper.AppPreferences
import config.CountryUtils
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.CustomerHelper
import com.cynovia.crm.common.helper.SessionHelper
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.crmModel.responseModel.LoyaltyNameResponse
import com.cynovia.crm.common.view_models.MyCardViewModel
import com.cynovia.crm.common.views.activities.RefreshTimerTask
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity
import com.cynovia.crm.common.views.activities.register.ActivityObserver
import app.resources.DrawableIds
import j3.LayoutIds
import j3.ViewIds
import app.ui.binding.FragmentNewMyCardBinding
import app.ui.binding.ProgressBinding
import app.ui.binding.TbMyCardBinding
import com.cynovia.crm.common.services.localizeService.LocalizationHelper
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MyCardFragment : Fragment(),
    PromotionClickListener {
    /**
     * Taken from the host activity's ViewModelProvider in onViewCreated, and only when still null,
     * so the instance is scoped to the activity rather than to this fragment.
     */
    var viewModel: MyCardViewModel? = null
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentNewMyCardBinding
    var promotionsAdapter: PromotionsAdapter? = null
    /**
     * Replaced with a new list on every populatePromotions call, and its first entry is the header
     * row holding the "your rewards" title.
     */
    var promotions: ArrayList<Promotion?>? = null
    /**
     * Filled only for India, where gift-purpose promotions are kept apart and later appended after
     * the regular offers, behind a gift catalogue header row.
     */
    var giftPromotions: ArrayList<Promotion>? = null
    /**
     * Stays null when any level of the A/B config is missing; showBonusLink compares it with ==
     * true, so null behaves like false.
     */
    var bonusLinkEnabled: Boolean? = null
    var abConfigResponse: AbConfigResponse? = null

    companion object {
        /**
         * Only the first entry of each A/B config data list is consulted.
         */
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every step of this chain uses a safe call, so an absent config, empty data or missing
        // abconfig leaves bonusLinkEnabled null and the bonus-link section hidden.
        abConfigResponse = AppPreferences.getInstance().abConfig
        val data = abConfigResponse?.data
        val abconfig1 = data?.get(DEFAULT_INDEX)?.abconfig
        val data1 = abconfig1?.data
        bonusLinkEnabled = data1?.fetchKBonusLinkEnabled()

        val data2 = abConfigResponse?.data
        val abconfig = data2?.get(DEFAULT_INDEX)?.abconfig
        val data3 = abconfig?.data
        data3?.fetchKBlServiceCode()

        if (viewModel == null) {
            viewModel = activity?.let { ViewModelProvider(it).get(MyCardViewModel::class.java) }
        }

        binding.imgShellLogoMyCard.contentDescription = LocalizationHelper.getString("sh_talkback_shell_logo")
        binding.imgShellGoPlusMyCard.contentDescription = LocalizationHelper.getString("sh_talkback_shell_go_plus_logo")

        binding.tvSelectedRewardTitle.text =
            LocalizationHelper.getString("sh_mycard_selected_rewards")

        // Runs with whatever bonus card number is already stored; getDigitalCardDetails calls it
        // again once fresh card details have been saved.
        showBonusLink()

        SessionHelper.GetSharedInstance()
        // When no physical card prefix is stored yet, the host activity is asked to fetch it;
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not a BaseActivity.
        if (TextUtils.isEmpty(
                SessionHelper.sharedPreferences.getString("physical_card_prefix", "")
            )
        ) {
            (requireActivity() as BaseActivity).fetchPhysicalCardPrefix()
        }

        SessionHelper.GetSharedInstance()
        val customer = SessionHelper.getCustomer()
        // The loyalty name is requested only for a customer with a non-empty userId; otherwise no
        // observer is attached and the scheme name view keeps its layout state.
        if (customer != null && !TextUtils.isEmpty(customer.userId)) {
            viewModel?.getLoyaltyName()?.observe(viewLifecycleOwner) { responseBody ->
                responseBody?.let { apiResponse ->
                    if (apiResponse.responseBody is LoyaltyNameResponse) {
                        val loyaltyNameResponse =
                            apiResponse.responseBody as LoyaltyNameResponse
                        if (loyaltyNameResponse.data != null && loyaltyNameResponse.data.size > 0) {
                            // Only the first data entry and its first linked partner program are
                            // used; an empty or null list at either level leaves the scheme name
                            // untouched.
                            if (loyaltyNameResponse.data.get(0).linkedPartnerPrograms != null && loyaltyNameResponse.data.get(
                                    0
                                ).linkedPartnerPrograms!!.size > 0
                            ) {
                                val linkedPartnerProgram =
                                    loyaltyNameResponse.data.get(0).linkedPartnerPrograms
                                        ?.get(0)
                                if (linkedPartnerProgram != null) {
                                    val schemeName =
                                        linkedPartnerProgram.partnerProgramName
                                    schemeName?.let {
                                        SessionHelper.GetSharedInstance()
                                        // The name must be stored before showSchemeName runs,
                                        // because that method reads it back from preferences
                                        // instead of taking a parameter.
                                        SessionHelper.putString("cachedSchemeName", schemeName)
                                        showSchemeName()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.tbMyCard.toolbarTitle.text =
            LocalizationHelper.getString("sh_your_shell_go_plus_card")
        binding.tbMyCard.toolbarStartView.visibility = View.GONE
        binding.tbMyCard.toolbarEndLayout.visibility = View.GONE

        binding.tvDisplayQR.text = LocalizationHelper.getString("sh_my_card_display_qr")

        SessionHelper.GetSharedInstance()
        val responseBody = SessionHelper.getAbConfig()
        // The member-benefits link is shown only when every level of the stored config is present
        // and fetchKViewMemberBenefits returns true; otherwise tvMemberBenift keeps whatever
        // visibility the layout gives it.
        if (responseBody != null && responseBody.data != null && responseBody.data!!.get(DEFAULT_INDEX) != null && responseBody.data!!.get(DEFAULT_INDEX)!!.abconfig != null && responseBody.data!!.get(
                DEFAULT_INDEX
            )!!.abconfig!!.data != null && responseBody.data!!.get(DEFAULT_INDEX)!!.abconfig!!.data!!.fetchKViewMemberBenefits()
        ) {
            binding.tvMemberBenift.setVisibility(View.VISIBLE)
            var textViewText = LocalizationHelper.getString("sh_mycard_member_benifits")
            var htmlAsSpanned: Spanned = SpannableStringBuilder("")
            // The conversion path is chosen by API level: version N (24) and above go through
            // a_2.g, older versions use the single-argument Html.fromHtml.
            try {
                htmlAsSpanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) a_2.g(
                        textViewText
                    ) else Html.fromHtml(textViewText)
            } catch (ex: Exception) {
                // Falls back to empty text when the HTML cannot be parsed
                htmlAsSpanned = SpannableStringBuilder("")
            }
            binding.tvMemberBenift.setText(htmlAsSpanned)
            // MyCardClickListener receives this fragment plus an integer, and the integers 0 to 4
            // passed here and below tell the clickable views apart.
            binding.tvMemberBenift.setOnClickListener(MyCardClickListener(this, 0))
        }

        // On a first creation promotions is still null here; populatePromotions later supplies the
        // real rows through updateList.
        promotionsAdapter = PromotionsAdapter(
            this, promotions, "myCard"
        )

        val mLayoutManager = LinearLayoutManager(activity)
        binding.listRewardsMyCard.setLayoutManager(mLayoutManager)
        binding.listRewardsMyCard.setAdapter(promotionsAdapter)
        promotionsAdapter?.notifyDataSetChanged()

        // The cast yields null when the fragment has no activity, but throws if the activity is
        // not a BaseActivity.
        val appCallbacks = activity as BaseActivity?
        appCallbacks?.setCallback(FragmentCallback(this, 29))

        viewModel?.let { model ->
            model.challengeCompleted = MutableLiveData<Int?>().apply { postValue(0) }
            val isChallengeCompleted = model.challengeCompleted

            isChallengeCompleted?.observe(viewLifecycleOwner) {
                populatePromotions()
            }
        }

        binding.tvDisplayQR.setOnClickListener(MyCardClickListener(this, 1))
        binding.viewTier.setOnClickListener(MyCardClickListener(this, 2))
        binding.updatePin.setOnClickListener(MyCardClickListener(this, 3))
        binding.changeCard.setOnClickListener(MyCardClickListener(this, 4))

        // resultLiveData belongs to the activity class, and it is observed with viewLifecycleOwner
        // so the observer is dropped when this view is destroyed.
        HFiveWebViewActivity.resultLiveData.observe(
            viewLifecycleOwner,
            ActivityObserver(this, 2)
        )
        SessionHelper.GetSharedInstance()
        if (TextUtils.isEmpty(
                SessionHelper.sharedPreferences.getString("digital_card_num", "")
            )
        ) {
            getDigitalCardDetails()
        }

        getDigitalCardDetails()

        // In right-to-left layouts the two logo images swap drawables.
        context?.let {
            if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.imgShellGoPlusMyCard.setImageResource(DrawableIds.ic_shell_logo_1)
                binding.imgShellLogoMyCard.setImageResource(DrawableIds.ic_shell_go_plus)
            }
        }
    }

    /**
     * Each call attaches a new observer to the LiveData from getCustomerDetails. Any emission
     * hides the progress view; only a CustomerDetailsResponse with at least one card detail is
     * saved through CustomerHelper, after which showBonusLink re-reads the stored bonus card
     * number.
     */
    fun getDigitalCardDetails() {
        viewModel?.let {
            it.getCustomerDetails()
                .observe(viewLifecycleOwner) { responseBody ->
                    SessionHelper.GetSharedInstance()
                    val cardPrefix = SessionHelper.sharedPreferences.getString("physical_card_prefix", "")
                    binding.progressMyCard.root.visibility = View.GONE
                    if (responseBody?.responseBody is CustomerDetailsResponse) {
                        val cardDetailsResponse =
                            responseBody.responseBody as CustomerDetailsResponse
                        if (cardDetailsResponse.getCardDetails() != null && cardDetailsResponse.getCardDetails().size > 0) {
                            CustomerHelper.saveCardDetails(cardDetailsResponse)
                            showBonusLink()
                        }
                    }
                }
        }
    }

    /**
     * Builds the rows from the promotions cached for the MYCARD screen, keeping only those whose
     * earnedStatus is non-empty and not LOCKED. India example: unlocked p1, p2 and gift-purpose g1
     * produce [rewards header, p1, p2, catalogue header, g1]. With no unlocked promotions the
     * result is [rewards header, offers placeholder, catalogue header, gift placeholder].
     */
    fun populatePromotions() {
        val countryData: CountryInformation = CountryUtils.getCountryInformation()
        // Returns before touching the list or the views when the fragment has no activity or is
        // not added.
        if (activity == null || !isAdded()) return

        promotions = ArrayList()
        promotions?.clear()
        val list = CachedPromotions.forScreen(PromotionsEnum.MYCARD)

        if (giftPromotions == null) giftPromotions = ArrayList()
        giftPromotions?.clear()
        var yourRewards = Promotion()
        yourRewards.rewardType = LocalizationHelper.getString("sh_your_rewards")
        promotions?.add(yourRewards)
        val giftCatalogue = Promotion()
        giftCatalogue.rewardType = LocalizationHelper.getString("sh_gift_catalouge")
        giftPromotions?.add(giftCatalogue)

        // The country name is lowercased with Locale.ROOT, so "India" or "INDIA" also match.
        if (countryData.countryname?.lowercase(Locale.ROOT) == "india") {
            for (promotion in list) {

                // TextUtils.isEmpty treats null and "" alike, so promotions with no earnedStatus
                // are skipped, as are those whose status is LOCKED in any letter case.
                if (!TextUtils.isEmpty(promotion.earnedStatus) && !promotion.earnedStatus
                        .equals("LOCKED", ignoreCase = true)
                ) {
                    val customFieldValues = promotion.customFieldValues
                    //Add all the offers if purpose is not Gift
                    if (customFieldValues != null) {
                        val purpose = customFieldValues.purpose
                        // This is a substring match, so a purpose such as "Birthday Gift" also
                        // sends the promotion to the gift list.
                        if (purpose != null && purpose.lowercase(Locale.ROOT)
                                .contains("GIFT".lowercase(Locale.ROOT))
                        ) {
                            giftPromotions?.add(promotion)
                            continue
                        }
                    }
                    promotions?.add(promotion)
                }
            }

            // A size of 1 means only the header was added, so an empty-state row carrying the
            // "your offers" text is appended.
            if (promotions != null && promotions!!.size == 1) {
                var yourOffers = Promotion()
                yourOffers.emptyType = LocalizationHelper.getString("sh_your_offers")
                promotions?.add(yourOffers)
            }

            if (giftPromotions != null && giftPromotions!!.size == 1) {
                var emptyGift = Promotion()
                emptyGift.emptyType =
                    LocalizationHelper.getString("sh_gift_catalouge")
                giftPromotions?.add(emptyGift)
            }

            // Gift rows always follow the regular offers, so the catalogue header appears after
            // the last offer or the empty-state row.
            giftPromotions?.let { promotions?.addAll(it) }
        } else {
            for (promotion in list) {
                if (!TextUtils.isEmpty(promotion.earnedStatus) && !promotion.earnedStatus
                        .equals("LOCKED", ignoreCase = true)
                ) {
                    val customFieldValues = promotion.customFieldValues
                    if (customFieldValues != null) {
                        val purpose = customFieldValues.purpose
                        // Any purpose that contains "alwayson", in any case, drops the promotion
                        // from the list entirely outside India.
                        if (purpose != null && purpose.lowercase(Locale.ROOT)
                                .contains(
                                    ("alwayson").lowercase(
                                        Locale.ROOT
                                    )
                                )
                        ) {
                            continue
                        }
                    }
                    promotions?.add(promotion)
                }
            }

            // When only the header exists, a blank Promotion is added as the second row.
            if (promotions != null && promotions!!.size == 1) {
                promotions?.add(Promotion())
            }
        }

        // The adapter receives the rebuilt list, and the selected count it reports afterwards is
        // what appears in tvSelectedRewardsCount.
        promotionsAdapter?.updateList(promotions)
        val count = promotionsAdapter?.getSelectedCount()
        binding.tvSelectedRewardsCount.text = count.toString()
        binding.progressMyCard.root.visibility = View.GONE
    }

    /**
     * Reads the scheme name back from "cachedSchemeName"; when it is empty the view keeps its
     * current visibility and text.
     */
    fun showSchemeName() {
        SessionHelper.GetSharedInstance()
        val cachedSchemeName = SessionHelper.sharedPreferences.getString("cachedSchemeName", "")
        if (!TextUtils.isEmpty(cachedSchemeName)) {
            binding.tvSchemeName.visibility = View.VISIBLE
            binding.tvSchemeName.text = cachedSchemeName
        }
    }

    /**
     * Has an effect only when bonusLinkEnabled is true. It then shows the bonus-link section,
     * hides the second logo, and shows the bonus card block only if "bonus_card_num" holds a
     * non-empty value.
     */
    fun showBonusLink() {
        if (bonusLinkEnabled == true) {
            binding.bonusLinkLayout.visibility = View.VISIBLE

            binding.viewTier.text = LocalizationHelper.getString("sh_view_tier")
            binding.updatePin.text = LocalizationHelper.getString("sh_update_pin")
            binding.changeCard.text = LocalizationHelper.getString("sh_change_card")

            binding.imgBonusLinkIcon.visibility = View.VISIBLE
            binding.imgBonusLinkIcon.contentDescription = LocalizationHelper.getString("sh_talkback_bonus_link_logo")
            binding.imgShellLogoMyCard.contentDescription = LocalizationHelper.getString("sh_talkback_shell_logo")
            binding.imgShellGoPlusMyCard.visibility = View.GONE

            var cardNumber: String? = ""
            SessionHelper.GetSharedInstance()
            cardNumber = SessionHelper.sharedPreferences.getString("bonus_card_num", "")

            if (!TextUtils.isEmpty(cardNumber)) {
                binding.bonusCardLayout.visibility = View.VISIBLE
                binding.bonusCardText.text = LocalizationHelper.getString("sh_bonus_card_number_text")
                // Inserts a space after every group of four characters
                binding.bonusCardNum.text = cardNumber?.let { Regex("....").replace(it, "\$0 ") }
            }
        }
    }

    /**
     * Forwards the click to the host activity's openPromotion; the cast throws if the host is not
     * a BaseActivity.
     */
    override fun onPromotionClick(promotion: Promotion, position: Int) {
        val appCallbacks = requireActivity() as BaseActivity
        appCallbacks.openPromotion(context, promotion, position)
    }

    override fun onRefresh() {
        // Runs RefreshTimerTask once, 2000 ms later, on the Timer's own background thread rather
        // than on the main thread. The finally block cancels the timer even if the task throws, so
        // the timer thread ends after this single run.
        val timer = Timer()
        val refreshTask = RefreshTimerTask(this, 3)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    refreshTask.run()
                } finally {
                    timer.cancel()
                }
            }
        }, 2000L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation uses the fragment's layoutInflater with no parent, so the layout's root layout
        // parameters are not applied from a container.
        val view = layoutInflater.inflate(LayoutIds.fragment_new_my_card, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.bonus_card_layout
        // The do-while(false) body runs once: a null lookup uses break@bind to reach the throw
        // below, while a complete set of views returns from inside the loop.
        bind@ do {
            val bonusCardLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = ViewIds.bonus_card_num
            val bonusCardNum = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = ViewIds.bonus_card_text
            val bonusCardText = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = ViewIds.bonus_link_layout
            val bonusLinkLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: break@bind
            id = ViewIds.change_card
            val changeCard = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.imgBonusLinkIcon
            val imgBonusLinkIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = ViewIds.imgShellGoPlusMyCard
            val imgShellGoPlusMyCard = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = ViewIds.imgShellLogoMyCard
            val imgShellLogoMyCard = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@bind
            id = ViewIds.layout_selected_rewards_count
            val layoutSelectedRewardsCount = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = ViewIds.lblRewardsMyCard
            val lblRewardsMyCard = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.listRewardsMyCard
            val listRewardsMyCard = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: break@bind
            id = ViewIds.progressMyCard
            val progressView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            // The progress and toolbar children are included layouts, so they are wrapped in their
            // own bindings instead of being stored as plain views.
            val progressMyCard = ProgressBinding.bind(progressView)
            id = ViewIds.shell_my_card
            val shellMyCard = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: break@bind
            id = ViewIds.tbMyCard
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: break@bind
            val tbMyCard = TbMyCardBinding.bind(toolbarView)
            id = ViewIds.tvDisplayQR
            val tvDisplayQR = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.tvMemberBenift
            val tvMemberBenift = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.tvSchemeName
            val tvSchemeName = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = ViewIds.tvSelectedRewardTitle
            val tvSelectedRewardTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = ViewIds.tvSelectedRewardsCount
            val tvSelectedRewardsCount = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: break@bind
            id = ViewIds.update_pin
            val updatePin = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            id = ViewIds.view_tier
            val viewTier = ViewBindings.findChildViewById<TextView>(view, id) ?: break@bind
            // The cast requires the inflated root to be a NestedScrollView; any other root type
            // throws ClassCastException here.
            binding = FragmentNewMyCardBinding(
                view as NestedScrollView, bonusCardLayout, bonusCardNum, bonusCardText,
                bonusLinkLayout, changeCard, imgBonusLinkIcon, imgShellGoPlusMyCard,
                imgShellLogoMyCard, layoutSelectedRewardsCount, lblRewardsMyCard,
                listRewardsMyCard, progressMyCard, shellMyCard, tbMyCard, tvDisplayQR,
                tvMemberBenift, tvSchemeName, tvSelectedRewardTitle, tvSelectedRewardsCount,
                updatePin, viewTier
            )
            return binding.root
        } while (false)
        // id still holds the lookup that failed, and getResourceName turns it into the
        // package:type/name form used in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
