/*
 * Shows one of many full-screen info or confirmation messages, chosen by the InfoScreens value in
 * the launching Intent. start or show put that enum into the Intent under KeyScreenType. init
 * reads it back, maps its ordinal through InfoScreenSwitchMap.screenCodes to a numeric case, and
 * fills the image, subtitle, title and buttons for that case. Some cases also schedule API work,
 * clear the catalogue cart or show the in-app rating dialog. After the switch, init wires the
 * buttons to InfoActivityClickListener, copies the subtitle into the image's content description
 * and registers a back-press callback.
 */
package com.cynovia.crm.india.views.activities

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.DrawableIds
import app.ui.binding.InfoOffersBinding
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.apprating.InAppRatingDialog

/**
 * Presents informational and confirmation screens keyed by [InfoScreens] tokens.
 */
class InfoActivity : BaseActivity() {

    /**
     * The screen read from the Intent extras in init. It stays null when the extras are missing or
     * hold no InfoScreens value, and then no case in the switch matches.
     */
    @JvmField
    var screenType: InfoScreens? = null
    /**
     * Holds the extra "sh_thank_you". Only case 24 reads it, passing it to S4_2.p as the subtitle
     * key. It is null if the launching Intent did not supply it.
     */
    private var thankYouKey: String? = null
    /**
     * Holds the extra "sh_survey_completed", which case 24 uses as the title key. It is null when
     * the extra is absent, like thankYouKey.
     */
    private var surveyCompletedKey: String? = null

    /**
     * Set to true only by the screens that also call setBackButton(true).
     */
    var skipNavigation: Boolean = false
    /**
     * Assigned in getLayoutId. Every method here reads it, so getLayoutId must run before init;
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: InfoOffersBinding

    /**
     * Inflates the view binding and hands it to the base class through viewBinding. It returns 0
     * rather than a layout resource id, so the view comes from the binding and not from the
     * returned value.
     */
    override fun getLayoutId(): Int {
        binding = InfoOffersBinding.inflateInfo(layoutInflater)
        viewBinding = binding
        return 0
    }

    /**
     * Builds the screen in three stages. It sets default texts, then applies per-screen content
     * from the extras, then wires listeners and accessibility. The defaults come first so that any
     * case that does not overwrite the subtitle or the secondary button keeps them.
     */
    override fun init() {
        binding.subtitle.text = S4_2.p("sh_thanks_all_done", null, 6)
        (binding.button as MaterialButton).text = S4_2.p("sh_cancel", null, 6)
        // When the Intent has no extras, the whole switch is skipped. The screen then shows only
        // the defaults set above, but the listeners below are still attached.
        intent.extras?.let { extras ->
            screenType = extras.getSerializable(KeyScreenType) as InfoScreens?
            thankYouKey = extras.getString("sh_thank_you")
            val surveyDescriptionKey = extras.getString("description_text")
            val userEmail = extras.getString("email")
            val phoneNumber = extras.getString("phoneNumber")
            val userPoints = extras.getInt("points")
            val quantity = extras.getInt("quantity")
            val userAddress = extras.getString("address")
            surveyCompletedKey = extras.getString("sh_survey_completed")
            // Case selection: a non-null screenType's ordinal indexes screenCodes, and the value
            // found picks the branch. For example, an enum constant whose ordinal maps to 12 runs
            // the cart-success branch. A null screenType yields -1, which matches no branch.
            when (screenType?.let { InfoScreenSwitchMap.screenCodes[it.ordinal] } ?: -1) {
                // Codes 1 and 2 share one lock-icon layout. Only the image, subtitle, title and
                // primary button text change; the secondary button keeps its default text.
                1, 2 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_lock
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_uh_oh", null, 6)
                    binding.title.text = S4_2.p("sh_maximum_requests", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_got_it", null, 6)
                }

                // The only branch besides 14 that calls setBackButton(true) and sets
                // skipNavigation. These two steps are kept together, as the field's contract
                // requires.
                3 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_user_icon
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_oops", null, 6)
                    binding.title.text = S4_2.p("sh_mobile_not_registered", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_register_now", null, 6)
                    // setBackButton and skipNavigation are set last, after the texts, so the
                    // visible content is in place whichever way the screen is left.
                    setBackButton(true)
                    skipNavigation = true
                }

                // The profile-completed screen builds its title from a stored user name instead of
                // a fixed key.
                4 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_account_completed", null, 6)
                    // getInstance is called before the static prefs accessor is read. Every branch
                    // here that reads AppPreferences keeps this order.
                    AppPreferences.getInstance()
                    // An absent "userName" preference yields an empty string, never null, so
                    // S4_2.p always receives a String argument here.
                    val storedUserName = AppPreferences.prefs.getString("userName", "")
                    binding.title.text = S4_2.p(
                        "sh_profile_completed_subtitle", storedUserName, 4
                    )
                    (binding.icon as MaterialButton).text = S4_2.p("sh_ok_done", null, 6)
                }

                // The account-created screen also schedules background API work through
                // ApiWorkScheduler with its own combination of flags. Cases 19 and 21 use a
                // different combination.
                5 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_way_to_go", null, 6)
                    binding.title.text = S4_2.p("sh_account_created", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_get_started", null, 6)
                    ApiWorkScheduler.enqueueApiWork(
                        this, true, true, true, "", false
                    )
                }

                // The sign-out screen relabels the primary button and calls hideView on the
                // secondary button with false. Cases 8 and 16 do the same.
                6 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_sign_out_icon, null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_sign_out_title", null, 6)
                    binding.title.text = S4_2.p("sh_sign_out_subtitle", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_sign_out", null, 6)
                    hideView(binding.button as MaterialButton, false)
                }

                // If the server-driven force-update content is stored, the image, title, body and
                // action label come from it. Otherwise built-in keys and the update icon are used.
                7 -> {
                    AppPreferences.getInstance()
                    val content = AppPreferences.getForceUpdateContent()
                    if (content != null) {
                        CommonUtils.loadImage(this, binding.image, content.icon, 0)
                        binding.subtitle.text = S4_2.p(content.title, null, 6)
                        // The title joins two texts with a blank line between them. A subtitle "A"
                        // and a description "B" give "A\n\nB".
                        binding.title.text = String.format(
                            "%s\n\n%s",
                            S4_2.p(content.subtitle, null, 6),
                            S4_2.p(content.desc, null, 6)
                        )
                        (binding.icon as MaterialButton).text = S4_2.p(content.actionTitle, null, 6)
                    } else {
                        binding.image.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                DrawableIds.ic_update_icon, null
                            )
                        )
                        binding.subtitle.text = S4_2.p("sh_get_new_update", null, 6)
                        binding.title.text = S4_2.p("sh_new_update_msg", null, 6)
                        (binding.icon as MaterialButton).text = S4_2.p("sh_update_the_app", null, 6)
                    }
                }

                // Same as case 7, except that the secondary button gets its own label
                // (content.cancelTitle, or "sh_no_thank_you" in the fallback). hideView is then
                // called on that button with false in both paths.
                8 -> {
                    AppPreferences.getInstance()
                    val content = AppPreferences.getForceUpdateContent()
                    if (content != null) {
                        CommonUtils.loadImage(this, binding.image, content.icon, 0)
                        binding.subtitle.text = S4_2.p(content.title, null, 6)
                        binding.title.text = String.format(
                            "%s\n\n%s",
                            S4_2.p(content.subtitle, null, 6),
                            S4_2.p(content.desc, null, 6)
                        )
                        (binding.icon as MaterialButton).text = S4_2.p(content.actionTitle, null, 6)
                        (binding.button as MaterialButton).text = S4_2.p(content.cancelTitle, null, 6)
                    } else {
                        binding.image.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                DrawableIds.ic_update_icon, null
                            )
                        )
                        binding.subtitle.text = S4_2.p("sh_get_new_update", null, 6)
                        binding.title.text = S4_2.p("sh_new_update_msg", null, 6)
                        (binding.icon as MaterialButton).text = S4_2.p("sh_update_the_app", null, 6)
                        (binding.button as MaterialButton).text = S4_2.p("sh_no_thank_you", null, 6)
                    }
                    // This runs after the if/else, so both the server-driven path and the fallback
                    // path reach it.
                    hideView(binding.button as MaterialButton, false)
                }

                9 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_user_icon
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_user_not_available", null, 6)
                    binding.title.text = S4_2.p("sh_account_deleted_msg", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_got_it", null, 6)
                }

                // Codes 10, 11, 13, 18, 20 and 22 are plain success screens. Each uses the
                // complete icon and differs only in its three text keys.
                10 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_thanks_all_done", null, 6)
                    binding.title.text = S4_2.p("sh_physical_card_title", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_continue", null, 6)
                }

                11 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_delinked_success", null, 6)
                    binding.title.text = S4_2.p("sh_delinked_msg", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_continue", null, 6)
                }

                12 -> {
                    // The !! requires CatalogueCartModel.instance to be set before this screen
                    // opens; if it is null, a NullPointerException is thrown here.
                    val cart = CatalogueCartModel.instance!!
                    // The message is built from grandTotal and remainingPoints before clearCart
                    // runs further down. Moving clearCart above this line would build the message
                    // from the cleared cart.
                    val cartMsg = S4_2.n(
                        cart.grandTotal,
                        "sh_cart_success_sub_heading",
                        cart.remainingPoints
                    )
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete, null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_go_to_mycards", null, 6)
                    binding.title.text = cartMsg
                    (binding.icon as MaterialButton).text = S4_2.p("sh_my_card", null, 6)
                    // The cart is cleared only after its totals have gone into the title, so the
                    // success text still shows the finished order.
                    cart.clearCart()
                    // Show In-App Rating dialog as required
                    AppPreferences.getInstance()
                    // The rating dialog appears unless the "play_store_app_rating" preference is
                    // true. A missing preference counts as false, so on first reach the dialog is
                    // shown.
                    if (!AppPreferences.getBooleanSharedPreference("play_store_app_rating", false)) {
                        InAppRatingDialog().apply {
                            show(supportFragmentManager, tag)
                        }
                    }
                }

                13 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_linked_synced", null, 6)
                    binding.title.text = S4_2.p("sh_card_added", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_go_on", null, 6)
                }

                // The empty-cart screen hides the primary button by calling hideView with true,
                // and only the secondary button stays in use. Like case 3, it enables the back
                // button and sets skipNavigation.
                14 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_scan_error
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_empty_cart_title", null, 6)
                    binding.title.text = S4_2.p("sh_empty_cart_subtitle", null, 6)
                    hideView(binding.icon as MaterialButton, true)
                    setBackButton(true)
                    skipNavigation = true
                }

                15 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_lock
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_rooted_title", null, 6)
                    binding.title.text = S4_2.p("sh_rooted_desc", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_exit", null, 6)
                }

                // The permission prompt gives the screen two choices: the primary button accepts
                // and the secondary button declines. hideView is called on the secondary button
                // with false.
                16 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, DrawableIds.ic_scan_error, null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_grant_permission", null, 6)
                    binding.title.text = S4_2.p("sh_grant_permission_description", null, 6)
                    (binding.button as MaterialButton).text = S4_2.p("sh_no_thank_you", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_yes_please", null, 6)
                    hideView(binding.button as MaterialButton, false)
                }

                17 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, DrawableIds.ic_scan_error, null
                        )
                    )
                    // The title and subtitle keys are built by concatenation. For userName "x",
                    // the keys are "sh_x_title" and "sh_x_subtitle".
                    binding.subtitle.text = S4_2.p("sh_" + userName + "_title", null, 6)
                    binding.title.text = S4_2.p("sh_" + userName + "_subtitle", null, 6)
                    // Three link passes run over the title: web URLs, email addresses, and phone
                    // numbers matched by Patterns.PHONE. The phone matches are filtered by the
                    // match filter and turned by the transform filter into "tel:" links.
                    binding.title.also { tv ->
                        Linkify.addLinks(tv, Linkify.WEB_URLS)
                        Linkify.addLinks(tv, Linkify.EMAIL_ADDRESSES)
                        Linkify.addLinks(
                            tv,
                            Patterns.PHONE,
                            "tel:",
                            Linkify.sPhoneNumberMatchFilter,
                            Linkify.sPhoneNumberTransformFilter
                        )
                        // LinkMovementMethod routes taps on the text to its URL spans. Without it
                        // the links would be drawn but would not respond to taps.
                        tv.movementMethod =
                            LinkMovementMethod.getInstance() // makes them clickable
                    }
                    (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
                }

                18 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_congratulations", null, 6)
                    binding.title.text = S4_2.p("sh_redeem_voucher_success_msg", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_ok_done", null, 6)
                }

                // The onboarding-complete screen does three things around filling its views: it
                // enqueues API work, fetches loyalty details, and finally calls
                // trackOnboardingStatus.
                19 -> {
                    ApiWorkScheduler.enqueueApiWork(
                        this, true, false, false, "", false
                    )
                    fetchLoyaltyDetails()
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_congrats", null, 6)
                    binding.title.text = S4_2.p("sh_onboarding_completed", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_go_on", null, 6)
                    trackOnboardingStatus()
                }

                20 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_address_saved_message", null, 6)
                    binding.title.text = S4_2.p("sh_address_added_subtitle", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
                }

                // The order-success screen also shows the confetti badge, an underlined label and
                // the card image, which no other case makes visible.
                21 -> {
                    ApiWorkScheduler.enqueueApiWork(
                        this, true, false, false, "", false
                    )
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    (binding.badge as ImageView).setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, DrawableIds.ic_confetti, null
                        )
                    )
                    (binding.label as TextView).apply {
                        // The label links to the redemption history. Its text is underlined over
                        // its full length, from 0 to length, with flags 0.
                        val gotoRedemptionHistory =
                            S4_2.p("sh_go_to_redemption_history", null, 6)
                        val spannableString = SpannableString(gotoRedemptionHistory)
                        spannableString.setSpan(
                            UnderlineSpan(), 0, spannableString.length, 0
                        )
                        visibility = View.VISIBLE
                        text = spannableString
                        // The label gets click code 2. The buttons use codes 0 and 1 in
                        // setButtonListeners, so InfoActivityClickListener can tell all three
                        // apart.
                        setOnClickListener(InfoActivityClickListener(this@InfoActivity, 2))
                    }

                    binding.title.text = S4_2.p("sh_order_placed_successfully_desc", null, 6)
                    binding.subtitle.text = S4_2.p("sh_order_placed_successfully", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
                    (binding.card as ImageView).visibility = View.VISIBLE
                    // Show In-App Rating dialog as required
                    AppPreferences.getInstance()
                    // Uses the same rating-dialog guard as case 12.
                    if (!AppPreferences.getBooleanSharedPreference("play_store_app_rating", false)) {
                        InAppRatingDialog().apply {
                            show(supportFragmentManager, tag)
                        }
                    }
                }

                22 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_address_updated", null, 6)
                    binding.title.text = S4_2.p("sh_address_updated_subtitle", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_done", null, 6)
                }

                // The logout screen shows a single acknowledgement button. The secondary button
                // keeps its default text.
                23 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_scan_error, null
                        )
                    )
                    binding.subtitle.text = S4_2.p("sh_user_logged_out", null, 6)
                    binding.title.text = S4_2.p("sh_multiple_device_login", null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_ok_got_it", null, 6)
                }

                // The survey-completed screen takes its subtitle and title keys from the launching
                // Intent, through thankYouKey and surveyCompletedKey, instead of fixed keys.
                24 -> {
                    binding.image.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            DrawableIds.ic_complete
                            , null
                        )
                    )
                    // If the extras lacked "sh_thank_you" or "sh_survey_completed", null is passed
                    // to S4_2.p as the key.
                    binding.subtitle.text = S4_2.p(this.thankYouKey, null, 6)
                    binding.title.text = S4_2.p(this.surveyCompletedKey, null, 6)
                    (binding.icon as MaterialButton).text = S4_2.p("sh_survey_completed_buttontitle", null, 6)
                }

            }
        }
        // Listeners are attached after the switch in every path, including when the extras are
        // missing.
        setButtonListeners()
        // This must run after the switch. Run earlier, the content description would copy the
        // default subtitle instead of the screen's own.
        syncIconDescription()
        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 13))
    }


    /**
     * Gives the image the same accessible text as the visible subtitle.
     */
    private fun syncIconDescription() {
        val tv = binding.subtitle
        binding.image.contentDescription = tv.text
    }

    /**
     * The primary button gets click code 0 and the secondary button gets code 1.
     * InfoActivityClickListener receives the activity together with the code.
     */
    private fun setButtonListeners() {
        (binding.icon as MaterialButton).setOnClickListener(InfoActivityClickListener(this, 0))
        (binding.button as MaterialButton).setOnClickListener(InfoActivityClickListener(this, 1))
    }

    /**
     * Keys and static state shared by every InfoActivity instance, plus the entry points that
     * launch it.
     */
    companion object {
        // Key for Intents...
        const val KeyScreenType = "screenType"

        /**
         * Order details of the last placed order, kept for the "view order" button (they are
         * handed on to HomeDeliveryOrderOverViewScreen).
         */
        @JvmField
        var productTitle: String? = null
        /**
         * Like productTitle, these are mutable statics. They are not set anywhere in this class,
         * and they outlive any single activity instance.
         */
        @JvmField
        var redeemPoints: Int? = null
        @JvmField
        var quantity: Int? = null
        @JvmField
        var description: String? = null
        @JvmField
        var orderNote: String? = null

        /**
         * Opens the info screen for [screen].
         */
        @JvmStatic
        fun start(context: Context, screen: InfoScreens) {
            // The InfoScreens enum is stored as a Serializable extra under KeyScreenType, which is
            // where init reads it back.
            val intent = Intent(context, InfoActivity::class.java)
            intent.putExtra(KeyScreenType, screen)
            // Starting from a non-activity context may need FLAG_ACTIVITY_NEW_TASK, which this
            // method does not add.
            context.startActivity(intent)
        }

        /**
         * An alias of start with identical behaviour.
         */
        @JvmStatic
        fun show(context: Context, screen: InfoScreens) = start(context, screen)
    }
}
