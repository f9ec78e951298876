/*
 * Shows a card migration details screen made of a toolbar, a web view with a label, a footer text
 * and a proceed button. getLayoutId inflates the layout and binds the required child views into
 * binding, which init then reads, so getLayoutId must run first. init fills in the localized
 * texts, reads the partner type from the launching intent, and registers CardMigrationCallback and
 * the button listener; the web view content is not loaded anywhere in this class.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.view_models.ContentViewModel
import app.resources.LayoutIds
import app.resources.ViewIds

class OBCardMigrationWebView : BaseActivity() {
    /**
     * Assigned only in getLayoutId; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiItemBinding
    /**
     * Set from the "partnerType" extra in init; stays null when the intent has no extras or lacks
     * that key.
     */
    @JvmField
    var partnerType: PartnerEnum? = null
    lateinit var viewModel: ContentViewModel
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_migration_webview, null, false)
        // id is reassigned before each lookup, so when one returns null the exception below names
        // the first missing view and later lookups are skipped.
        var id = ViewIds.MWVtoolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.btnToProceed
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (button != null) {
                id = ViewIds.card_footer_txt
                val cardFooter = ViewBindings.findChildViewById<TextView>(view, id)
                if (cardFooter != null) {
                    id = ViewIds.lblWebViewCardMigration
                    val label = ViewBindings.findChildViewById<TextView>(view, id)
                    if (label != null) {
                        id = ViewIds.webViewCardMigration
                        val webView = ViewBindings.findChildViewById<WebView>(view, id)
                        if (webView != null) {
                            // Reached only when all five views exist; the root is cast to
                            // ConstraintLayout, so the layout root must be one.
                            binding = MultiItemBinding(view as ConstraintLayout, toolbar, button, cardFooter, label, webView)
                            viewBinding = binding
                            // Returns 0 rather than a layout resource; the inflated views are
                            // handed over through viewBinding.
                            return 0
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // For example, if only the web view is missing, id still holds webViewCardMigration and
        // its resource name appears in the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        // The view model is scoped to this activity through ViewModelProvider(this).
        viewModel= ViewModelProvider(this).get(ContentViewModel::class.java)
        val bundle = intent.extras
        if (bundle != null) {
            partnerType = bundle.getSerializable("partnerType") as PartnerEnum?
        }
        setBackVisible(false)
        setTitleText(S4_2.p("sh_card_migration_details", null, 6))
        (binding.primaryView as MaterialButton).text = S4_2.p("sh_proceed_migration", null, 6)
        (binding.titleView as TextView).text = HtmlCompat.fromHtml(
            S4_2.p("sh_migrated_card_footer", null, 6),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        setupNetworkLiveData(CardMigrationCallback(this))
        (binding.primaryView as MaterialButton).setOnClickListener(OnboardingClickListener(this, 1))

    }

}
