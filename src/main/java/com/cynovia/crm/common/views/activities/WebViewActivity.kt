/*
 * Shows web content in a WebView under a toolbar, with an action button and a text label beside
 * it. getLayoutId builds the binding and turns on JavaScript and DOM storage for the WebView. init
 * then reads the URL, title, button flag and HTML text from the intent extras, sets the title and
 * registers a network callback.
 */
package com.cynovia.crm.common.views.activities

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.FaqBinding
import app.ui.binding.ToolbarBinding
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.view_models.ContentViewModel

class WebViewActivity : BaseActivity() {
    lateinit var binding: FaqBinding
    lateinit var viewModel: ContentViewModel

    var pageTitle: String? = null
    var url: String? = null
    var htmlText: String? = null
    var buttonEnabled: Boolean? = false

    /**
     * Looks up the app bar, button, WebView and label in that order; id tracks the last lookup, so
     * the exception names the first view not found.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_webview, null, false)
        var id = ViewIds.app_bar
        val appBar = ViewBindings.findChildViewById<View>(view, id)
        if (appBar != null) {
            val toolbarBinding = ToolbarBinding.bind(appBar)
            id = ViewIds.btnTitle
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (button != null) {
                id = ViewIds.contentWebView
                val webView = ViewBindings.findChildViewById<WebView>(view, id)
                if (webView != null) {
                    id = ViewIds.lblWebView
                    val label = ViewBindings.findChildViewById<TextView>(view, id)
                    if (label != null) {
                        binding = FaqBinding(view as ConstraintLayout, toolbarBinding, button, webView, label)
                        // WebView settings are applied here, as soon as the view is found, before
                        // init runs.
                        webView.settings.javaScriptEnabled = true
                        webView.settings.domStorageEnabled = true

                        viewBinding = binding
                        return 0
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        url = intent.getStringExtra("selected_url")
        pageTitle = intent.getStringExtra("title")
        // Null when the intent has no extras at all, and false when extras exist without this key.
        buttonEnabled = intent.extras?.getBoolean("button_enabled")
        htmlText = intent.extras?.getString("html_text")
        setBackVisible(false)
        viewModel = ViewModelProvider(this).get(ContentViewModel::class.java)
        // An empty or missing title leaves whatever title the base activity already set.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleText(pageTitle!!)
        }
        setupNetworkLiveData(ScreenActionHandler(this, 13))
    }
}
