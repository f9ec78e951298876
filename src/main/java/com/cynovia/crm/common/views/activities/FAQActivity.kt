/*
 * Shows FAQ entries in a RecyclerView, with a "no result" label in its place when the list is
 * empty. getLayoutId inflates FaqBinding; init then sets the texts, creates FaqAdapter over faqs
 * and passes ScreenActionHandler with code 4 to setupNetworkLiveData. WebContentCallback fills
 * faqs and calls replaceItems on the adapter. The registered observer switches between the label
 * and the list whenever items are inserted or removed.
 */
package com.cynovia.crm.common.views.activities

import app.help.FaqAdapter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FaqBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.view_models.EmptyViewModel
import com.cynovia.crm.common.views.adapter.FAQ

/**
 * FAQ activity open web content
 */
class FAQActivity : BaseActivity() {
    lateinit var emptyViewModel: EmptyViewModel
    var faqAdapter: FaqAdapter? = null
    /**
     * Starts empty. WebContentCallback assigns a new list and passes it to replaceItems, because
     * reassigning faqs alone does not change the list object the adapter was built with.
     */
    var faqs: MutableList<WebViewData>? = ArrayList()
    lateinit var binding: FaqBinding

    override fun init() {
        configureToolbar(false)
        setTitleText(S4_2.p("sh_faq", null, 6))
        emptyViewModel = ViewModelProvider(this).get(EmptyViewModel::class.java)
        (binding.titleLabel as TextView).text =
            S4_2.p("sh_no_result_found", null, 6)
        faqAdapter = FaqAdapter(faqs, FAQ.FAQ_TYPES)
        (binding.icon as RecyclerView).adapter = faqAdapter
        setupNetworkLiveData(ScreenActionHandler(this, 4))

        // Add AdapterDataObserver to check if items are inserted or removed
        faqAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only calls super, so a full data-set change leaves the label and list visibility as
            // they were.
            override fun onChanged() {
                super.onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Visibility follows the adapter's total count after the change, not the size of
                // this insertion.
                if ((faqAdapter?.itemCount ?: 0) > 0) {
                    binding.titleLabel.visibility = View.GONE
                    (binding.icon as RecyclerView).visibility = View.VISIBLE
                } else {
                    binding.titleLabel.visibility = View.VISIBLE
                    (binding.icon as RecyclerView).visibility = View.GONE
                }

            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                // A count of zero after a removal brings the "no result" label back and hides the
                // list.
                if ((faqAdapter?.itemCount ?: 0) <= 0) {
                    binding.titleLabel.visibility = View.VISIBLE
                    (binding.icon as RecyclerView).visibility = View.GONE
                } else {
                    binding.titleLabel.visibility = View.GONE
                    (binding.icon as RecyclerView).visibility = View.VISIBLE
                }
            }
        })

    }

    /**
     * Sets binding, which init reads, and stores it in viewBinding before returning 0.
     */
    override fun getLayoutId(): Int {
        binding = FaqBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    companion object {
        /** Opens the FAQ topics. */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, FAQActivity::class.java))
        }
    }
}
