/*
 * Turns a list of DataXV2 home-screen entries into RecyclerView rows, each one of fourteen card
 * kinds or an empty placeholder. getItemViewType maps each entry's lowercased type string to an
 * integer code. onCreateViewHolder inflates the layout for that code, looks up every required
 * child view by id and wraps them in a binding and holder. onBindViewHolder then casts the holder
 * back and fills it from the entry or from shared preferences. Codes 1 and 8 choose between two
 * layouts by a flag in the first country's A/B config, so creation and binding must read the same
 * value; the two maps keyed by ViewPager2 let a rebound slider drop its old page callback and
 * timer.
 */
package app.help

import android.app.Activity
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.home.holder.ActionListViewHolder
import app.home.holder.ActivityBindingHolder
import app.home.holder.CardHolder
import app.home.holder.ContentHolder
import app.home.holder.DashboardClickListener
import app.home.holder.EmojiClickListener
import app.home.holder.FormattedTextHolder
import app.home.holder.HomeCardCallback
import app.home.holder.HomeClickListener2
import app.home.holder.LoyaltyPointsViewHolder
import app.home.holder.PlaceholderHolder
import app.home.holder.PointsHolder
import app.home.holder.PromoCardHolder
import app.home.holder.PromoTrackerViewHolder
import app.home.holder.ReferHolder
import app.home.holder.SimpleBindingHolder
import app.home.holder.WhatsNewViewHolder
import app.home.util.DelayedTask
import app.loyalty.DashboardCardClickListener
import app.loyalty.LoyaltyViewHolder
import app.loyalty.PointsCardViewHolder
import app.loyalty.ProfileDeeplinkHandler
import app.loyalty.SliderAdapter
import app.loyalty.SliderPageChangeCallback
import app.loyalty.SliderViewHolder
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.BalanceBinding
import app.ui.binding.CardItemBinding
import app.ui.binding.ContainerBinding
import app.ui.binding.FaqBinding
import app.ui.binding.FieldItemBinding
import app.ui.binding.InfoOffersBinding
import app.ui.binding.MultiItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.OtpFormBinding
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.RecyclerLayoutBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PermissionEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ViewBackgroundTarget
import com.cynovia.crm.common.model.response.PaymentDataItem
import com.cynovia.crm.common.model.response.config.ActionV2
import com.cynovia.crm.common.model.response.config.DataXV2
import com.cynovia.crm.common.views.activities.DispatchClickListener
import com.cynovia.crm.common.views.activities.DelayedActionTask
import com.cynovia.crm.common.views.activities.SwitchClickListener
import com.cynovia.crm.common.views.activities.catalogue.IndicatorClickListener
import com.cynovia.crm.common.views.fragments.HomeFragment
import config.CountryUtils
import java.util.Timer
import kotlin.jvm.internal.Ref
import unnamed.CommonHelpers

/**
 * Takes a FragmentActivity and a HomeFragment but keeps them only as the wider Activity and
 * HomeCardCallback types. The items list is read directly on every call and is not copied, so any
 * change to it has to be followed by the usual RecyclerView notify calls for the rows to match.
 */
class HomeAdapter(
    activity: FragmentActivity,
    val items: ArrayList<DataXV2>,
    listener: HomeFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed into the constructor of every holder so that holders can inflate views, load images
     * and reach the activity's helpers.
     */
    val activity: Activity = activity
    /**
     * Only the survey row and the banner row receive this callback; every other holder is built
     * without it.
     */
    val listener: HomeCardCallback = listener

    /**
     * Holds the callback last registered on each slider pager. A recycled pager is bound again
     * with a new list, and without this map the old callback could not be found and unregistered,
     * so several callbacks would react to the same page changes.
     */
    private val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    /**
     * Holds the auto-scroll Timer last started for each slider pager. Each rebind cancels the
     * stored timer before starting a new one; otherwise every rebind would add another timer
     * thread driving the same pager.
     */
    private val sliderTimers = HashMap<ViewPager2, Timer>()

    /**
     * Both the entry type and each literal are lowercased before comparing, so matching ignores
     * case: "WhatsNew", "whatsnew" and "WHATSNEW" all give 5. A null type makes the nullable
     * equals return false for every branch, which leads to -1. The codes returned here are the
     * only contract between this method, onCreateViewHolder and onBindViewHolder, so a new type
     * needs the same number in all three.
     */
    override fun getItemViewType(position: Int): Int {

        // A null element at this position throws here, before any view is created.
        val element = items.get(position)!!

        val type = element.type?.lowercase()

        // For example "Points_Only" becomes "points_only", fails this test and the following ones
        // until it returns 8.
        if (type.equals("points".lowercase())) {
            return 1;
        } else if (type.equals("refferal".lowercase())) {

            return 2;
        } else if (type.equals("tracker".lowercase())) {
            return 3;
        } else if (type.equals("generic_type".lowercase())) {
            return 4;
        } else if (type.equals("whatsNew".lowercase())) {
            return 5;
        } else if (type.equals("stationView".lowercase())) {
            return 6;
        } else if (type.equals("points_only".lowercase())) {
            return 8
        } else if (type.equals("incompleteAction".lowercase())) {
            return 7;
        } else if (type.equals("featuredOffers".lowercase())) {
            return 9
        } else if (type.equals("redeem_points".lowercase())) {
            return 10
        } else if (type.equals("b2bhomecard".lowercase())) {
            return 11
        } else if (type.equals("survey".lowercase())) {
            return 12
        } else if (type.equals("banner".lowercase())) {
            return 13
        } else if (type.equals("userProfileHeader".lowercase())) {
            return 14
        } else {
            // Unknown or null types fall to -1, which onCreateViewHolder serves with the empty
            // placeholder layout and onBindViewHolder leaves untouched.
            return -1
        }

    }


    /**
     * Every entry yields exactly one row, including entries whose type is unknown.
     */
    override fun getItemCount(): Int {
        return  items.size
    }

    /**
     * Each branch inflates with attachToRoot false so RecyclerView can attach the row itself, then
     * checks required children one by one. missingId always holds the id of the view being looked
     * up, so when a lookup returns null the thrown message names the first missing view. A layout
     * whose root is not the class it is cast to fails with ClassCastException instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            1 -> {
                // A null country list, empty config or unset flag all compare unequal to true, so
                // the older layout is used. onBindViewHolder reads this same flag to decide which
                // holder class to cast to, so both reads have to agree for a given row.
                if (CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled == true) {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_new_points, parent, false)
                    // findChildViewById looks for a descendant with the given id and returns null
                    // when none exists, which is what drives the nested checks below.
                    var missingId = ViewIds.btnRedeem
                    val btnRedeem = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                    if (btnRedeem != null) {
                        missingId = ViewIds.cardBackgroundImage
                        val cardBackgroundImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (cardBackgroundImage != null) {
                            missingId = ViewIds.constraintLayout2
                            val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                            if (constraintLayout2 != null) {
                                missingId = ViewIds.container
                                val container = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                                if (container != null) {
                                    missingId = ViewIds.ivExclamation
                                    val ivExclamation = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                    if (ivExclamation != null) {
                                        missingId = ViewIds.labelViewDetails
                                        val labelViewDetails = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (labelViewDetails != null) {
                                            missingId = ViewIds.pointsViewHome
                                            val pointsViewHome = ViewBindings.findChildViewById<CardView>(view, missingId)
                                            if (pointsViewHome != null) {
                                                missingId = ViewIds.txtPoint
                                                val txtPoint = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                if (txtPoint != null) {
                                                    missingId = ViewIds.txtPointExpire
                                                    val txtPointExpire = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                    if (txtPointExpire != null) {
                                                        // The layout root must be a ConstraintLayout; the
                                                        // binding receives the root and the children in the
                                                        // order its constructor expects.
                                                        val root = view as ConstraintLayout
                                                        val binding = MultiLayoutBinding(root, btnRedeem, cardBackgroundImage, constraintLayout2,
                                                            container, ivExclamation, labelViewDetails, pointsViewHome, txtPoint, txtPointExpire)
                                                        // PointsCardViewHolder is the class onBindViewHolder
                                                        // expects for code 1 when the new home flag is on.
                                                        return PointsCardViewHolder(activity, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the lookups above returned null; getResourceName
                    // turns the numeric id into its package:type/name form for the message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Older points layout, used when the new home flag is not true.
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_row_points, parent, false)
                var missingId = ViewIds.ivReedemPoints
                val ivReedemPoints = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (ivReedemPoints != null) {
                    missingId = ViewIds.llReedemPoints
                    val llReedemPoints = ViewBindings.findChildViewById<CardView>(view, missingId)
                    if (llReedemPoints != null) {
                        missingId = ViewIds.points_bg
                        val pointsBg = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                        if (pointsBg != null) {
                            missingId = ViewIds.pointsViewHome
                            val pointsViewHome = ViewBindings.findChildViewById<CardView>(view, missingId)
                            if (pointsViewHome != null) {
                                missingId = ViewIds.tvReedemPoints
                                val tvReedemPoints = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvReedemPoints != null) {
                                    missingId = ViewIds.tvViewDetails
                                    val tvViewDetails = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (tvViewDetails != null) {
                                        missingId = ViewIds.txtPoint
                                        val txtPoint = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (txtPoint != null) {
                                            missingId = ViewIds.txtPointExpire
                                            val txtPointExpire = ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (txtPointExpire != null) {
                                                val root = view as ConstraintLayout
                                                // OtpFormBinding is also built for the station row
                                                // from a different set of views, so its field names
                                                // do not describe these views; bind code for each
                                                // row casts the fields back to the view classes
                                                // found here.
                                                val binding = OtpFormBinding(root, ivReedemPoints, llReedemPoints, pointsBg, pointsViewHome,
                                                    tvReedemPoints, tvViewDetails, txtPoint, txtPointExpire, 7)
                                                // LoyaltyPointsViewHolder is what the flag-off path
                                                // of code 1 in onBindViewHolder casts to.
                                                return LoyaltyPointsViewHolder(activity, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Referral rows build their binding through MultiItemBinding.inflateReferralItem
            // rather than manual lookups; code 10 uses the same inflation with a different holder.
            2 -> return ReferHolder(activity, MultiItemBinding.inflateReferralItem(LayoutInflater.from(parent.context), parent))

            // The tracker row needs a single child, the RecyclerView that later receives the
            // tracker list.
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_tracker_parent, parent, false)
                val missingId = ViewIds.rvTracker
                val rvTracker = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rvTracker == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Cast after the lookup, so a missing rvTracker is reported before a wrong root
                // type would be.
                val root = view as ConstraintLayout
                return PromoTrackerViewHolder(activity, ContainerBinding(root, 5, rvTracker))
            }

            // Generic promo card: five required children, with the root itself passed twice to
            // CardItemBinding, once as root and once in the fourth slot.
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_generic_items, parent, false)
                var missingId = ViewIds.CdGenericView
                val cdGenericView = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (cdGenericView != null) {
                    missingId = ViewIds.clContainer
                    val clContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (clContainer != null) {
                        // This cast happens before the remaining lookups, so a root of the wrong
                        // class fails before ivGeneric, tvSubTitle or tvTitle are checked.
                        val root = view as ConstraintLayout
                        missingId = ViewIds.ivGeneric
                        val ivGeneric = ViewBindings.findChildViewById<ImageView>(view, missingId)
                        if (ivGeneric != null) {
                            missingId = ViewIds.tvSubTitle
                            val tvSubTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvSubTitle != null) {
                                missingId = ViewIds.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (tvTitle != null) {
                                    val binding = CardItemBinding(root, cdGenericView, clContainer, root, ivGeneric, tvSubTitle, tvTitle)
                                    return PromoCardHolder(activity, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // What's-new row; unlike most layouts here its root is a LinearLayout, which is passed
            // both as root and again as the sixth argument.
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_whats_new, parent, false)
                var missingId = ViewIds.imgPromoHome
                val imgPromoHome = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (imgPromoHome != null) {
                    missingId = ViewIds.lblPromoDescHome
                    val lblPromoDescHome = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (lblPromoDescHome != null) {
                        missingId = ViewIds.lblPromoNameHome
                        val lblPromoNameHome = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (lblPromoNameHome != null) {
                            missingId = ViewIds.promoViewHome
                            val promoViewHome = ViewBindings.findChildViewById<CardView>(view, missingId)
                            if (promoViewHome != null) {
                                missingId = ViewIds.whats_new_text
                                val whatsNewText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (whatsNewText != null) {
                                    val root = view as LinearLayout
                                    val binding = PopupLayoutBinding(root, imgPromoHome, lblPromoDescHome, lblPromoNameHome,
                                        promoViewHome, whatsNewText, root, 16)
                                    return WhatsNewViewHolder(activity, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Nearest-store row: eight required children, bound through OtpFormBinding and then
            // filled in onBindViewHolder from the selected store rather than from the entry.
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_nearest_store, parent, false)
                var missingId = ViewIds.cardStationHome
                val cardStationHome = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (cardStationHome != null) {
                    missingId = ViewIds.imgNavigateStoreHome
                    val imgNavigateStoreHome = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (imgNavigateStoreHome != null) {
                        missingId = ViewIds.lblStationDistanceHome
                        val lblStationDistanceHome = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (lblStationDistanceHome != null) {
                            missingId = ViewIds.lblStationNameHome
                            val lblStationNameHome = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (lblStationNameHome != null) {
                                missingId = ViewIds.navigation_view
                                val navigationView = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                if (navigationView != null) {
                                    missingId = ViewIds.nearest_text
                                    val nearestText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (nearestText != null) {
                                        missingId = ViewIds.stationViewHome
                                        val stationViewHome = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                                        if (stationViewHome != null) {
                                            missingId = ViewIds.tvNavigate
                                            val tvNavigate = ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (tvNavigate != null) {
                                                val root = view as ConstraintLayout
                                                val binding = OtpFormBinding(root, cardStationHome, imgNavigateStoreHome,
                                                    lblStationDistanceHome, lblStationNameHome, navigationView, nearestText,
                                                    stationViewHome, tvNavigate, 5)
                                                // ContentHolder keeps both the activity and the
                                                // binding, which the station bind path reads back
                                                // from the holder.
                                                return ContentHolder(activity, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Incomplete-action row; the root is cast before any lookup and is passed as both the
            // first and second binding argument.
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_complete_partner_code, parent, false)
                val root = view as ConstraintLayout
                var missingId = ViewIds.rvProfile
                val rvProfile = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rvProfile != null) {
                    missingId = ViewIds.tvIncompleteProfile
                    val tvIncompleteProfile = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tvIncompleteProfile != null) {
                        return ActionListViewHolder(activity, FieldItemBinding(root, root, rvProfile, tvIncompleteProfile, 12))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Points-only row; the same new home flag as code 1 selects the layout, and
            // onBindViewHolder must pick LoyaltyViewHolder or PointsHolder to match.
            8 -> {
                if (CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled == true) {
                    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_new_points_only, parent, false)
                    var missingId = ViewIds.btnRedeem
                    val btnRedeem = ViewBindings.findChildViewById<MaterialButton>(view, missingId)
                    if (btnRedeem != null) {
                        missingId = ViewIds.container
                        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                        if (container != null) {
                            missingId = ViewIds.divider
                            val divider = ViewBindings.findChildViewById<View>(view, missingId)
                            if (divider != null) {
                                missingId = ViewIds.ivExclamation
                                val ivExclamation = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (ivExclamation != null) {
                                    missingId = ViewIds.labelViewDetails
                                    val labelViewDetails = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (labelViewDetails != null) {
                                        missingId = ViewIds.txtPoint
                                        val txtPoint = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (txtPoint != null) {
                                            missingId = ViewIds.txtPointExpire
                                            val txtPointExpire = ViewBindings.findChildViewById<TextView>(view, missingId)
                                            if (txtPointExpire != null) {
                                                val root = view as ConstraintLayout
                                                // BalanceBinding is what onBindViewHolder reads for
                                                // code 8, casting its fields back to MaterialButton
                                                // and TextView.
                                                val binding = BalanceBinding(root, btnRedeem, container, divider, ivExclamation,
                                                    labelViewDetails, txtPoint, txtPointExpire, 13)
                                                return LoyaltyViewHolder(activity, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                // Older points-only layout with four required children.
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_points_only, parent, false)
                var missingId = ViewIds.points_bg
                val pointsBg = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (pointsBg != null) {
                    missingId = ViewIds.pointsViewHome
                    val pointsViewHome = ViewBindings.findChildViewById<CardView>(view, missingId)
                    if (pointsViewHome != null) {
                        missingId = ViewIds.tvViewDetails
                        val tvViewDetails = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvViewDetails != null) {
                            missingId = ViewIds.txtPoint
                            val txtPoint = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (txtPoint != null) {
                                val root = view as ConstraintLayout
                                // FaqBinding is also used for the survey row with an emoji binding
                                // in another slot; here txtPoint is widened to Any to fit its
                                // parameter.
                                val binding = FaqBinding(root, pointsBg, pointsViewHome, tvViewDetails, txtPoint as Any, 11)
                                return PointsHolder(activity, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Featured offers row: a RecyclerView for the offer cards and a TextView for the
            // heading; the adapter and layout manager are set during bind, not here.
            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_offers_item, parent, false)
                var missingId = ViewIds.rvOffers
                val rvOffers = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                if (rvOffers != null) {
                    missingId = ViewIds.tvOffers
                    val tvOffers = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (tvOffers != null) {
                        val root = view as ConstraintLayout
                        return ActivityBindingHolder(activity, RecyclerLayoutBinding(root, rvOffers, tvOffers))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Redeem-points row shares the referral inflation but is wrapped in
            // SimpleBindingHolder, which onBindViewHolder fills inline for code 10.
            10 -> return SimpleBindingHolder(activity, MultiItemBinding.inflateReferralItem(LayoutInflater.from(parent.context),parent))

            // Status banner row with five required children; FormattedTextHolder also receives the
            // fragment callback.
            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_home_status_banner, parent, false)
                var missingId = ViewIds.b2b_banner_card_view
                val b2bBannerCardView = ViewBindings.findChildViewById<CardView>(view, missingId)
                if (b2bBannerCardView != null) {
                    missingId = ViewIds.b2b_banner_view
                    val b2bBannerView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (b2bBannerView != null) {
                        missingId = ViewIds.banner_title
                        val bannerTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (bannerTitle != null) {
                            missingId = ViewIds.banner_view
                            val bannerView = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (bannerView != null) {
                                missingId = ViewIds.drop_down_icn
                                val dropDownIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (dropDownIcon != null) {
                                    val root = view as ConstraintLayout
                                    val binding = CardItemBinding(root, b2bBannerCardView, b2bBannerView, bannerTitle,
                                        bannerView, dropDownIcon, root)
                                    // The banner's root is passed in the last binding slot as well
                                    // as the first.
                                    return FormattedTextHolder(activity, binding, listener)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Survey row: the emoji palette is an included layout, so its own binding is built
            // from the found view before the close icon and text views are checked.
            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_survey_emoji_item, parent, false)
                var missingId = ViewIds.emojiPallet
                val emojiPallet = ViewBindings.findChildViewById<View>(view, missingId)
                if (emojiPallet != null) {
                    // Binding the palette here means a palette with missing children fails inside
                    // bindEmojiRow, not through the missingId message below.
                    val emojiBinding = MultiItemBinding.bindEmojiRow(emojiPallet)
                    missingId = ViewIds.ivClose
                    val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (ivClose != null) {
                        missingId = ViewIds.tvQuestion
                        val tvQuestion = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvQuestion != null) {
                            missingId = ViewIds.tvSubtitle
                            val tvSubtitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (tvSubtitle != null) {
                                // The survey layout's root is a CardView, unlike the
                                // ConstraintLayout roots of most other rows.
                                val root = view as CardView
                                val binding = FaqBinding(root, emojiBinding, ivClose, tvQuestion, tvSubtitle, 14)
                                return CardHolder(activity, binding, listener)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Banner slider row: a LinearLayout that will hold one dot per slide and the
            // ViewPager2 that shows the slides.
            13 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_home_slider, parent, false)
                var missingId = ViewIds.pager_dots
                val pagerDots = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (pagerDots != null) {
                    missingId = ViewIds.slidingViewPager
                    val slidingViewPager = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                    if (slidingViewPager != null) {
                        val root = view as ConstraintLayout
                        return SliderViewHolder(activity, TrophyProgressBinding(root, pagerDots, slidingViewPager, 7))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Profile header row, which needs ten required children before its binding can be
            // built.
            14 -> {
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_home_profile, parent, false)
                var missingId = ViewIds.circularLayout
                val circularLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                if (circularLayout != null) {
                    missingId = ViewIds.clContainer
                    val clContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (clContainer != null) {
                        missingId = ViewIds.constraintLayout
                        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                        if (constraintLayout != null) {
                            missingId = ViewIds.divider
                            val divider = ViewBindings.findChildViewById<View>(view, missingId)
                            if (divider != null) {
                                missingId = ViewIds.ivProfile
                                val ivProfile = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (ivProfile != null) {
                                    missingId = ViewIds.ivShellGoPlusLogo
                                    val ivShellGoPlusLogo = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                    if (ivShellGoPlusLogo != null) {
                                        missingId = ViewIds.ivShellLogo
                                        val ivShellLogo = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                        if (ivShellLogo != null) {
                                            missingId = ViewIds.progressBar
                                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                                            if (progressBar != null) {
                                                missingId = ViewIds.tvName
                                                val tvName = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                if (tvName != null) {
                                                    missingId = ViewIds.tvScheme
                                                    val tvScheme = ViewBindings.findChildViewById<TextView>(view, missingId)
                                                    if (tvScheme != null) {
                                                        val root = view as ConstraintLayout
                                                        val binding = InfoOffersBinding(root, circularLayout, clContainer,
                                                            constraintLayout, divider, ivProfile, ivShellGoPlusLogo, ivShellLogo,
                                                            progressBar, tvName, tvScheme)
                                                        return ProfileDeeplinkHandler(activity, binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Placeholder for code -1 and any other code without a branch; it is bound by
                // nothing in onBindViewHolder.
                val view = LayoutInflater.from(parent.context).inflate(LayoutIds.empty_view, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                return PlaceholderHolder(view as ConstraintLayout)
            }
        }

    }

    /**
     * Dispatches on holder.itemViewType, the code the holder was created with, so each branch can
     * cast to the holder class onCreateViewHolder returned for that code. Most branches read the
     * entry at the position; the station and tracker rows do not, and code -1 has no branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            1 -> {
                // Same flag as in onCreateViewHolder; the holder created with it set is a
                // PointsCardViewHolder, otherwise a LoyaltyPointsViewHolder.
                if( CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled == true ) {

                    // A second flag from the same config chooses between bindCard and
                    // bindPointsSummary on the same holder.
                    if(CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.fetchKBonusLinkEnabled() == true ) {
                        (holder as PointsCardViewHolder).bindCard(items[position])
                    }
                    else {
                        (holder as PointsCardViewHolder).bindPointsSummary(items[position])
                    }
                }
                else{
                    // Any exception thrown by the older bind is caught and dropped, leaving the
                    // row with whatever its views held before.
                    try {
                        (holder as LoyaltyPointsViewHolder).bind(items[position])
                    } catch (e: Exception) {

                    }
                }
            }
            // Referral, promo card, what's-new and incomplete-action rows hand the entry straight
            // to their holder's bind.
            2->{(holder as ReferHolder).bind(items[position])}
            // loadTrackers takes no entry, so the tracker row's content does not depend on the
            // item at this position.
            3->{(holder as PromoTrackerViewHolder).loadTrackers()}
            4->{(holder as PromoCardHolder).bind(items[position])}
            5->{(holder as WhatsNewViewHolder).bind(items[position])}
            // The station row is filled from CommonUtils.selectedStore, shared state outside the
            // item list, so every station row shows the same store.
            6->{
                holder as ContentHolder
                // The null check uses this snapshot, while the text setters below read
                // CommonUtils.selectedStore again.
                val sds = CommonUtils.selectedStore
                val binding = holder.binding
                val baseActivity = holder.activity as BaseActivity
                if (sds != null) {
                    // hideView gets false here and true in the no-store branch, so the station
                    // block's state follows whether a store is selected.
                    BaseActivity.hideView(binding.toDate as LinearLayout, false)

                    (binding.layoutToDate as TextView).setText(S4_2.p("sh_nearest_station", null, 6))
                    (binding.fromLayout as TextView).setText(CommonUtils.selectedStore?.storeName)
                    (binding.fromDate as TextView).setText(CommonUtils.selectedStore?.distanceValue)

                    (binding.edDDMMYYYYTo as ImageView).setContentDescription(S4_2.p("sh_navigate", null, 6))

                    (binding.layoutFromDate as LinearLayout).setOnClickListener(
                        HomeClickListener2(
                            holder,
                            0
                        )
                    )

                    (binding.toLayout as TextView).setText(S4_2.p("sh_navigate", null, 6))

                    (binding.edDDMMYYYYFrom as CardView).setOnClickListener(
                        HomeClickListener2(
                            holder,
                            1
                        )
                    )
                } else {
                    // With no store selected the station block is switched the other way and a
                    // location permission request may follow.
                    BaseActivity.hideView(binding.toDate as LinearLayout, true)

                    // Ask for the location permission only once
                    if (!CommonUtils.selectedFlag) {
                        // CommonUtils.selectedFlag is shared across binds and holders; setting it
                        // before the request means later binds of any station row without a store
                        // skip the request for as long as the flag stays set.
                        CommonUtils.selectedFlag = true
                        baseActivity.requestLocationPermission(
                            PermissionEnum.LOCATION_PERMISSION_COMMON
                        )
                    }
                }
            }
            // Incomplete-action rows bind the entry through ActionListViewHolder.
            7->{(holder as ActionListViewHolder).bind(items[position])}
            // Points-only rows take three paths: new home flag with bonus link enabled binds
            // inline below, new home flag alone calls LoyaltyViewHolder.bind, and flag off binds a
            // PointsHolder inside a try that discards errors.
            8->{
                if( CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled == true ) {

                    if(CountryUtils.getCountryDataList()?.get(0)?.abconfig?.data?.fetchKBonusLinkEnabled() == true ) {

                        val item = items[position]
                        val bindWithBinding = holder as LoyaltyViewHolder
                        val binding = bindWithBinding.binding
                        // A background image is loaded with Glide into a ViewBackgroundTarget on
                        // the row root only when bgImage is set; with none, the root keeps its
                        // current background.
                        item.bgImage?.let {
                            val context = bindWithBinding.activity
                            val rootLayout = binding.root
                            com.bumptech.glide.Glide.with(context).load(it).into(ViewBackgroundTarget(context, rootLayout))
                        }

                        // The label shows the subtitle, is made visible and is clickable through
                        // DashboardCardClickListener built from the entry and holder.
                        val balanceAmountLabel = binding.balanceAmountLabel as TextView
                        balanceAmountLabel.visibility = View.VISIBLE
                        balanceAmountLabel.setOnClickListener(DashboardCardClickListener(item, bindWithBinding))
                        (binding.cardBalanceBottomView as TextView).visibility = View.GONE
                        balanceAmountLabel.text = item.subtitle
                        val balanceAmountValue = binding.balanceAmountValue as TextView
                        // The value view gets the bold text style before its text is set to the
                        // entry's title.
                        balanceAmountValue.setTextAppearance(StyleIds.shellBold18C40)
                        balanceAmountValue.text = item.title
                        // The button field of BalanceBinding is cast back to MaterialButton, the
                        // class found for it in onCreateViewHolder.
                        val balanceCycleText = binding.balanceCycleText as MaterialButton
                        balanceCycleText.text = S4_2.p("sh_redeem", null, 6)
                        // The whole row gets one accessibility description for the points card.
                        binding.root.setContentDescription(S4_2.p("sh_talkback_points", null, 6))
                        // OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags keeps any flags
                        // already set while adding the underline.
                        balanceAmountLabel.setPaintFlags(balanceAmountLabel.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                        // The button uses the three-argument DashboardCardClickListener
                        // constructor with 1, distinct from the two-argument form on the label.
                        balanceCycleText.setOnClickListener(DashboardCardClickListener(bindWithBinding, item,1))

                    }
                    else {
                        (holder as LoyaltyViewHolder).bind(items[position])
                    }
                }
                else{
                    try {
                        (holder as PointsHolder).bind(items[position])
                    } catch (e: Exception) {

                    }
                }
            }
            // Featured offers get a new horizontal LinearLayoutManager on every bind, replacing
            // any the recycled view held.
            9->{
                val item = items[position]
                holder as ActivityBindingHolder
                val binding = holder.binding
                binding.titleText.text = item.title
                val offersLayoutManager = LinearLayoutManager(holder.activity, RecyclerView.HORIZONTAL, false)
                binding.recyclerView.layoutManager = offersLayoutManager
                // featured entries get click index 0 and subList entries index 1; when both lists
                // are present the subList adapter is the one left on the RecyclerView because it
                // is assigned last.
                item.featured?.let {
                    binding.recyclerView.adapter= (OffersAdapter(it, DashboardClickListener(holder,0)))
                }
                item.subList?.let {
                    binding.recyclerView.adapter= (OffersAdapter(it, DashboardClickListener(holder,1)))
                }
            }
            // Redeem-points row: the title and subtitle are joined in one TextView with separate
            // colors, then background, main image, icon and click listener are set.
            10->{
                val obj = items[position]
                holder as SimpleBindingHolder

                // AppUtils.parseColorOrDefault receives a color resource id together with the
                // entry's color string for the title and, on the next line, the subtitle.
                val titleColor = AppUtils.parseColorOrDefault(ColorIds.textStandardColor, obj.properties?.ttlColor)
                val subtitleColor = AppUtils.parseColorOrDefault(ColorIds.colorAccent, obj.properties?.subTtlColor)

                val combinedTitle = SpannableStringBuilder()
                // The title text, or an empty string when the title is null, is passed to
                // CommonHelpers.concatStrings with a single space before being wrapped for
                // coloring.
                val title = SpannableString(CommonHelpers.concatStrings(obj.title?.toString() ?: "", " "))
                // The span covers the whole title string, and EXCLUSIVE_EXCLUSIVE keeps it from
                // growing onto text appended right after it.
                title.setSpan(ForegroundColorSpan(titleColor), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val subtitle = SpannableString(obj.subtitle)
                subtitle.setSpan(ForegroundColorSpan(subtitleColor), 0, subtitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Appending the colored title before the colored subtitle gives one combined text
                // in which each part keeps its own color span.
                combinedTitle.append(title)
                combinedTitle.append(subtitle)

                val binding = holder.binding
                (binding.titleView as TextView).text = combinedTitle

                // TextUtils.isEmpty is true for both null and empty strings, so the background is
                // loaded only for a non-empty bgImage.
                if (!TextUtils.isEmpty(obj.bgImage)) {
                    obj.bgImage?.let {
                        AppUtils.loadBackground(
                            holder.activity, it,
                            binding.contentView as ConstraintLayout
                        )
                    }
                }

                // The main image is hidden when the entry has no image, so a recycled row does not
                // keep showing the previous entry's picture.
                if (!TextUtils.isEmpty(obj.image)) {
                    (binding.primaryView as AppCompatImageView).visibility = View.VISIBLE
                    CommonUtils.loadImage(
                        holder.activity,
                        binding.primaryView as AppCompatImageView,
                        (obj.image),
                        0)
                } else {
                    (binding.primaryView as AppCompatImageView).visibility = View.GONE
                }
                (binding.secondaryView as ImageView).visibility = View.VISIBLE
                // The icon view is always made visible and loaded with iconUrl, whether or not the
                // entry provides one.
                CommonUtils.loadImage(
                    holder.activity,
                    binding.secondaryView as ImageView,
                    (obj.iconUrl),
                    0
                )

                (binding.footerView as CardView).setOnClickListener(ActionClickListener(7, holder, obj))
            }
            // Status banner: whether the card shows is decided from preferences and the entry,
            // then the text and colors follow the banner status. The card is shown only when
            // banner data exists, the app version is inside the entry's range, mopType is B2B_CARD
            // and the customer's b2b_card_viewed field is empty or differs from the status. For
            // example status APPROVED with field APPROVED stays hidden, while status APPROVED with
            // field PENDING_APPROVAL shows.
            11->{

                val item = items[position];
                val bindWithBinding = holder as FormattedTextHolder
                val binding = bindWithBinding.binding
                var b2bHomeBanner: PaymentDataItem? = null
                var isViewEnable = false
                // Any exception while gathering this state returns from the bind before visibility
                // is changed, so the views keep whatever state they last had.
                try {

                    // Reset first so that a null banner, which skips all the checks below, leaves
                    // the card hidden.
                    item.isViewEnable = false
                    val viewText = S4_2.p("sh_view_android", null, 6)
                    // On API 24 and above HtmlCompat is used with legacy mode, below that
                    // Html.fromHtml; a parse failure gives empty text instead of aborting the
                    // bind.
                    val spanned: Spanned = try {
                        if (Build.VERSION.SDK_INT >= 24) HtmlCompat.fromHtml(viewText, HtmlCompat.FROM_HTML_MODE_LEGACY) else Html.fromHtml(viewText)
                    } catch (e: Exception) {
                        SpannableStringBuilder("")
                    }
                    binding.title.setText(spanned)
                    // AppPreferences.getInstance() is called before each static read in this file
                    // and its result is discarded.
                    AppPreferences.getInstance()
                    b2bHomeBanner = AppPreferences.getB2bHomeBannerData()
                    AppPreferences.getInstance()
                    val customerData = AppPreferences.getCustomer()
                    val fields = customerData?.customFields?.field
                    if (fields != null && !fields.isEmpty()) {
                        // Only the first field named b2b_card_viewed is taken. The value is stored
                        // on the holder, so when no such field exists the label keeps whatever an
                        // earlier bind of this holder set.
                        for (field in fields) {
                            if (field.name == "b2b_card_viewed") {
                                bindWithBinding.label = field.value
                                break
                            }
                        }
                    }
                    val versionEnable = AppUtils.isVersionInRange(item.minVersion, item.maxVersion)

                    // isViewEnable can only become true inside this block, which guarantees
                    // b2bHomeBanner is non-null wherever the visible branch runs below.
                    if(b2bHomeBanner != null) {
                        if(versionEnable && b2bHomeBanner.mopType == "B2B_CARD")
                        {
                            if(!bindWithBinding.label.isNullOrEmpty() && b2bHomeBanner.status == bindWithBinding.label){
                                item.isViewEnable = false
                            }
                            else{
                                item.isViewEnable = true
                            }
                        } else {
                            item.isViewEnable = false
                        }
                    }

                    // Copied to a local so the later visibility code does not depend on the
                    // nullable field on the item.
                    isViewEnable = item.isViewEnable == true

                } catch (e: Exception) {
                    return
                }
                val cardFooter = binding.view3
                val cardView = binding.card
                val cardIcon = binding.trailingIcon

                // Footer, card and trailing icon always change visibility together.
                try {
                    if(!isViewEnable) {
                        cardFooter.visibility = View.GONE
                        cardView.visibility = View.GONE
                        cardIcon.visibility = View.GONE
                    } else {
                        cardFooter.visibility = View.VISIBLE
                        cardView.visibility = View.VISIBLE
                        cardIcon.visibility = View.VISIBLE

                        // Safe to assert non-null here because the visible branch is only reached
                        // when a banner was found above.
                        when (b2bHomeBanner!!.status) {
                            "PENDING_APPROVAL" -> {
                                // The pending state sets the subtitle text directly; the other
                                // known states go through setFormattedText with the masked card
                                // number.
                                binding.subtitle.text = S4_2.p("sh_b2b_banner_card_pending", null, 6)
                                binding.content.setBackgroundColor(
                                    ContextCompat.getColor(bindWithBinding.activity, ColorIds.color_light_grey)
                                )
                            }

                            "DEACTIVATED_BY_SOURCE" -> {
                                bindWithBinding.setFormattedText(S4_2.p("sh_b2b_banner_card_deactivated", null, 6), b2bHomeBanner.cardNoMask)
                                binding.content.setBackgroundColor(
                                    ContextCompat.getColor(bindWithBinding.activity, ColorIds.yellow)
                                )
                            }
                            "APPROVED" -> {
                                bindWithBinding.setFormattedText(S4_2.p("sh_b2b_banner_card_approved", null, 6), b2bHomeBanner.cardNoMask)
                                binding.content.setBackgroundColor(
                                    ContextCompat.getColor(bindWithBinding.activity, ColorIds.shell_green)
                                )
                                // Set text colors for titleText and subtitleText
                                val whiteColor = ContextCompat.getColor(bindWithBinding.activity, ColorIds.white)
                                binding.subtitle.setTextColor(whiteColor)
                                binding.title.setTextColor(whiteColor)
                            }
                            "DECLINED" -> {
                                bindWithBinding.setFormattedText(S4_2.p("sh_b2b_banner_card_rejected", null, 6), b2bHomeBanner.cardNoMask)
                                binding.content.setBackgroundColor(
                                    ContextCompat.getColor(bindWithBinding.activity, ColorIds.textTitleColor)
                                )
                                // Set text colors for titleText and subtitleText
                                val darkBlackColor = ContextCompat.getColor(bindWithBinding.activity, ColorIds.white)
                                binding.subtitle.setTextColor(darkBlackColor)
                                binding.title.setTextColor(darkBlackColor)
                            }
                            else -> {
                                // An unrecognised status hides all three views again even though
                                // the checks above marked the card visible.
                                cardFooter.visibility = View.GONE
                                cardView.visibility = View.GONE
                                cardIcon.visibility = View.GONE

                            }
                        }
                    }

                    // The title's click listener is set whether the card is shown or hidden,
                    // carrying the banner, holder, entry and index 2.
                    binding.title.setOnClickListener(SwitchClickListener(b2bHomeBanner,bindWithBinding,item, 2))
                } catch (e: Exception) {

                }
            }

            // Survey row: every bind resets all five emoji to their inactive images and reattaches
            // listeners, so a recycled row never keeps an earlier selection. Index 0 goes to
            // angry, 1 sad, 2 meh, 3 happy and 4 heart, each on the MultiItemBinding field that
            // holds that image.
            12->{

                val item =  items[position]
                val cardHolder = holder as CardHolder
                val binding = cardHolder.binding
                (binding.titleLabel as TextView).text = item.title
                (binding.subtitleLabel as TextView).text = item.subtitle
                // The icon slot of the survey binding holds the emoji palette binding built in
                // onCreateViewHolder, so it is cast back to MultiItemBinding.
                val icon = binding.icon as MultiItemBinding
                (icon.secondaryView as ImageView).setImageResource(DrawableIds.meh_inactive)
                (icon.footerView as ImageView).setImageResource(DrawableIds.sad_inactive)
                (icon.titleView as ImageView).setImageResource(DrawableIds.angry_inactive)
                (icon.contentView as ImageView).setImageResource(DrawableIds.happy_inactive)
                (icon.primaryView as ImageView).setImageResource(DrawableIds.heart_inactive)
                (icon.titleView as ImageView).setOnClickListener( EmojiClickListener(cardHolder,0))
                (icon.footerView as ImageView).setOnClickListener( EmojiClickListener(cardHolder,1))
                (icon.secondaryView as ImageView).setOnClickListener( EmojiClickListener(cardHolder,2))
                (icon.contentView as ImageView).setOnClickListener( EmojiClickListener(cardHolder,3))
                (icon.primaryView as ImageView).setOnClickListener( EmojiClickListener(cardHolder,4))

                (binding.container as ImageView).setOnClickListener(DispatchClickListener(cardHolder, position,4))
            }

            // Slider row: actions are filtered by customer segment, the list is wrapped for
            // looping, dots and pager are rebuilt and auto-scroll restarts. Every step after
            // filtering replaces what the recycled holder had, and the maps on the adapter make
            // sure only one callback and one timer stay attached per pager.
            13->{

                val item =  items[position]
                holder as SliderViewHolder
                // With no subList the bind stops before any view is touched.
                if (item.subList == null) return
                val subList = item.subList as MutableList<ActionV2?>
                val filteredList = ArrayList<ActionV2>()
                for (actionData in subList) {
                    if (actionData == null) return
                    val userSegments = actionData.userSegments
                    // Actions with a non-empty userSegments string are shown only to matching
                    // customers. The string is split on commas and each trimmed name is looked up
                    // among the customer's segment value names. For example, "gold, silver" with
                    // customer values [silver] keeps the action. The action is added at most once,
                    // even when several names match.
                    if (userSegments != null && userSegments.length != 0) {
                        // The segment names are split on commas here and trimmed only when
                        // compared, so "gold, silver" is checked as gold and silver.
                        val segmentNames = userSegments.split(",")
                        AppPreferences.getInstance()
                        val customer = AppPreferences.getCustomer()
                        val segments = customer?.segments
                        // Value names from every segment are pooled into one list, so a match in
                        // any segment is enough.
                        var selectedSegmentValues = ArrayList<String>()
                        val segmentCollection = segments?.segmentList
                        if (segmentCollection != null && !segmentCollection.isEmpty()) {
                            for (segment in segments?.segmentList!!) {
                                if (segment?.values == null) break
                                val values = segment.values
                                if (values?.value == null) break
                                for (value in segment.values.value) {
                                    selectedSegmentValues.add(value.name)
                                }
                            }
                        } else {
                            selectedSegmentValues = ArrayList()
                        }
                        for (segmentName in segmentNames) {
                            if (selectedSegmentValues.contains(segmentName.trim())) {
                                filteredList.add(actionData)
                                break
                            }
                        }
                        // Actions with a segment string never reach the unconditional add below,
                        // whether or not they matched.
                        continue
                    }
                    filteredList.add(actionData)
                }

                // An empty filtered list ends the bind before the holder's actions, dots or pager
                // change.
                if (filteredList.isEmpty()) return

                // holder.actions keeps only the real slides; the dots are built from it, while the
                // pager gets the wrapped list.
                holder.actions.clear()
                filteredList.forEach { holder.actions.add(it) }

                val pagerDots = holder.binding.firstView as LinearLayout
                if (filteredList.size == 1) {
                    pagerDots.setVisibility(View.GONE)
                } else {
                    // Wrap the list with a copy of the last item in front and the first item at the end
                    val first = filteredList[0]
                    // With [A, B, C] the pager list becomes [C, A, B, C, A] while holder.actions
                    // stays [A, B, C]; three dots are drawn and the pager opens on index 1, the
                    // real A.
                    filteredList.add(0, filteredList[filteredList.size - 1])
                    filteredList.add(first)
                }

                // Pagination setup
                pagerDots.removeAllViews()
                // A fresh list replaces the old dot views so the count always equals the number of
                // real slides; the first dot starts selected.
                holder.ivArrayDotsPager = ArrayList()
                for (i in holder.actions.indices) {
                    holder.ivArrayDotsPager.add(ImageView(holder.activity).apply {
                        // setMargins takes pixels, so each dot gets 10 px on its left and right
                        // regardless of screen density.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { setMargins(10, 0, 10, 0) }
                        setImageResource(if (i == 0) DrawableIds.tab_indicator_selected else DrawableIds.tab_indicator_default)
                        // Each dot gets IndicatorClickListener built with 3.
                        setOnClickListener(IndicatorClickListener(3))
                    })
                    pagerDots.addView(holder.ivArrayDotsPager[i])
                    pagerDots.bringToFront()
                }

                // ViewPager setup
                val viewPager = holder.binding.secondView as ViewPager2
                // A new SliderAdapter is set on every bind, and offscreenPageLimit 1 keeps one
                // page on each side of the current one created.
                viewPager.adapter = SliderAdapter(holder.activity, filteredList)
                viewPager.offscreenPageLimit = 1
                // Jumping to index 1 without animation starts on the first real slide rather than
                // the copy in front of it.
                viewPager.setCurrentItem(1, false)

                // Page change callback
                pageCallbacks[viewPager]?.let { viewPager.unregisterOnPageChangeCallback(it) }
                val pageCallback = SliderPageChangeCallback(holder,filteredList)
                viewPager.registerOnPageChangeCallback(pageCallback)
                pageCallbacks[viewPager] = pageCallback

                // Auto-scrolling
                sliderTimers.remove(viewPager)?.cancel()
                // A timer is created and stored even when auto-scroll is off or there is a single
                // slide; it is then never scheduled.
                val timer = Timer()
                sliderTimers[viewPager] = timer
                val timerTask = DelayedActionTask(holder,2)
                // Dot visibility and auto-scroll apply only when the wrapped list has more than
                // one item; a single slide keeps its dots hidden from above.
                if (filteredList.size > 1) {
                    if (item.showPageDots == true) {
                        pagerDots.visibility = View.VISIBLE
                    } else {
                        pagerDots.visibility = View.GONE
                    }

                    if (item.autoScroll == true) {
                        // The first run starts at once and then repeats every autoScrollTimer
                        // seconds, for example 4 gives a 4000 ms period; a period of zero or less
                        // makes Timer.schedule throw IllegalArgumentException.
                        timer.schedule(timerTask, 0, (item.autoScrollTimer * 1000).toLong())
                    }
                }

                // Aspect ratio setup
                item.aspectRatio?.let {
                    val layoutParams = viewPager.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio string is placed after "H,", so an aspectRatio of "16:9" becomes
                    // "H,16:9" and ConstraintLayout derives the pager's height from its width.
                    layoutParams.dimensionRatio = "H,###".replace("###", it)
                    viewPager.layoutParams = layoutParams
                }
            }
            // Profile header: the customer's first name, scheme name and two logo flags fill the
            // view, then a DelayedTask is posted on the main thread with the stored completion
            // percentage.
            14->{

                val item =  items[position]
                holder as ProfileDeeplinkHandler
                val binding = holder.binding
                AppPreferences.getInstance()
                AppPreferences.getProfileConfig()
                // A missing customer or first name is caught and leaves the title as it was.
                try {
                    AppPreferences.getInstance()
                    val customer = AppPreferences.getCustomer()
                    binding.title.text = customer!!.firstname
                } catch (e: Exception) { }

                val abConfigResponse = AppPreferences.getInstance().getAbConfig()
                val data = abConfigResponse?.data?.get(0)?.abconfig?.data


                // The two entry flags drive the two logo views separately; anything other than
                // true hides the view.
                if(item.showShellGoPlusIcon == true) (binding.badge as ImageView).visibility = View.VISIBLE else (binding.badge as ImageView).visibility = View.GONE
                if(item.showShellIcon == true) (binding.count as ImageView).visibility = View.VISIBLE else (binding.count as ImageView).visibility = View.GONE
                AppPreferences.getInstance()
                val schemeString = AppPreferences.prefs.getString("cachedSchemeName","")
                // The subtitle shows the cached scheme name and is hidden when that value is
                // missing or empty.
                if(schemeString == null || schemeString.isEmpty()) {
                    binding.subtitle.visibility = View.GONE
                } else {
                    binding.subtitle.text = schemeString
                    binding.subtitle.visibility = View.VISIBLE
                }
                binding.image.setBackgroundResource(DrawableIds.ic_home_user)

                val target = Ref.IntRef()
                AppPreferences.getInstance()
                // The stored percentage is parsed as a float and truncated, so "72.9" gives 72; a
                // missing value uses "0", while a non-numeric value throws NumberFormatException
                // from toFloat.
                val maxThreshold = AppPreferences.prefs.getString("PROFILE_PERCENTAGE_COMPLETED","0")!!.toFloat().toInt()
                // The handler is bound to the main looper, so the posted task runs on the UI
                // thread.
                val handler = Handler(Looper.getMainLooper())
                // DelayedTask gets the percentage, a step of 1, the IntRef target starting at 0,
                // the holder and the handler.
                val timerTask = DelayedTask(
                    maxThreshold,
                    1,
                    target,holder,
                    handler
                )

                // Posted with no delay, so the task runs on the next turn of the main looper
                // rather than inside this bind call.
                handler.postDelayed(timerTask, 0)


                (binding.details as ConstraintLayout).setOnClickListener( ActionClickListener(9, holder, item))
                (binding.button as ConstraintLayout).setOnClickListener(IndicatorClickListener(4))
            }
        }
    }
}
