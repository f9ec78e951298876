/*
 * Shows the member benefits screen: an HTML description as subtitle, an empty-rewards view filled
 * with texts, and a list, with rewards loading started on a background thread. getLayoutId
 * inflates the layout and builds the binding that init then reads, so init must run after it, or
 * the lateinit binding throws. finish always reports RESULT_OK to the caller.
 */
package com.cynovia.crm.common

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.impl.utils.a_2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FieldItemBinding
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import rewards.RewardsLoader

@StabilityInferred(parameters = 0)
class MemberBenifitsActivity : BaseActivity() {
    val items = ArrayList<Any>()
    /**
     * Set only in getLayoutId; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FieldItemBinding

    /**
     * Inflates the layout without a parent, then looks up the empty-rewards view, the recycler
     * view and the toolbar container in that order, each only if the one before was found. When
     * all three exist it builds the binding, hands it to viewBinding and returns 0.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_member_benifits, null, false)
        // id is reassigned just before each lookup, so on a failure it still holds the missing
        // view's ID; a missing recycler view leaves id at rvMemberbenifit and the exception names
        // that resource.
        var id = ViewIds.empty_rewards_view
        val emptyRewardsView = ViewBindings.findChildViewById<View>(view, id)
        if (emptyRewardsView != null) {
            val emptyRewards = MultiItemBinding.bindEmptyView(emptyRewardsView)
            id = ViewIds.rvMemberbenifit
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                id = ViewIds.tbContainer
                val tbContainer = ViewBindings.findChildViewById<View>(view, id)
                if (tbContainer != null) {
                    val toolbarBinding = ToolbarBinding.bind(tbContainer)
                    binding = FieldItemBinding(view as NestedScrollView, emptyRewards, recyclerView, toolbarBinding, 2)
                    viewBinding = binding
                    return 0
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        setTitleText(S4_2.p("sh_member_benifits", null, 6))
        setToolbarVisible(false)

        val description = S4_2.p("sh_member_benift_description", null, 6)
        val view = toolbar
        // The subtitle is looked up in the toolbar when one exists, else in the whole activity;
        // the !! throws if it is absent.
        val subTitle: TextView = if (view != null) {
            view.findViewById<TextView>(ViewIds.subTitle)!!
        } else {
            findViewById<TextView>(ViewIds.subTitle)!!
        }
        subTitle.setTextAppearance(StyleIds.shellBook18Space2C40)
        subTitle.visibility = View.VISIBLE

        val htmlDescription = try {
            // From API 24 (N) HtmlCompat parses the text; older releases use the deprecated
            // Html.fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                HtmlCompat
                    .fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                android.text.Html.fromHtml(description)
            }
        } catch (e: Exception) {
            // A parse failure leaves the subtitle empty instead of aborting init.
            SpannableStringBuilder("")
        }

        subTitle.text = htmlDescription

        ((binding.firstItem as MultiItemBinding).footerView as ImageView).contentDescription =
            S4_2.p("sh_talkback_empty_reward_icon", null, 6)
        ((binding.firstItem as MultiItemBinding).contentView as TextView).text = S4_2.p("sh_offer_on_way", null, 6)
        ((binding.firstItem as MultiItemBinding).titleView as TextView).text =
            S4_2.p("sh_rewards_empty_description", null, 6)
        // The object a_2 builds from 28, this activity and the loader runs on a new thread at
        // maximum priority, so init returns without waiting for it.
        val loader = RewardsLoader(this)
        Thread(a_2(28, this, loader)).apply { priority = Thread.MAX_PRIORITY }.start()
    }

    override fun finish() {
        // Setting the result before super.finish means every close that goes through finish hands
        // RESULT_OK back to the launching activity.
        setResult(RESULT_OK)
        super.finish()
    }
}
