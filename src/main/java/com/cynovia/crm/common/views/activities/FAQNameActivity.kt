/*
 * Shows the questions of one FAQ topic in a list, with the topic name as the screen title. init
 * builds the adapter over faqList, reads the name and key extras that start puts in the intent,
 * and registers network handling and an observer of adapter changes; FaqDetailCallback later sorts
 * the received items and hands them to the adapter through replaceItems.
 */
package com.cynovia.crm.common.views.activities

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.view_models.EmptyViewModel
import com.cynovia.crm.common.views.adapter.FAQ
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import app.help.FaqAdapter
import app.ui.binding.FaqBinding

class FAQNameActivity : BaseActivity() {

    lateinit var viewModel: EmptyViewModel
    lateinit var binding: FaqBinding
    /**
     * Starts empty; the adapter is built over this instance, and FaqDetailCallback later replaces
     * both this field and the adapter's items.
     */
    var faqList: MutableList<WebViewData> = mutableListOf()
    var faqAdapter: FaqAdapter? = null
    var key: String? = ""
    var name: String? = ""

    /**
     * Inflates the view binding and stores it in viewBinding, then returns 0 in place of a layout
     * id.
     */
    override fun getLayoutId(): Int {
        binding = FaqBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        setLoading(false)
        viewModel = ViewModelProvider(this).get(EmptyViewModel::class.java)
        (binding.titleLabel as TextView).text = S4_2.p("sh_no_result_found", null, 6)
        faqAdapter = FaqAdapter(faqList, FAQ.FAQ_NAMES)
        (binding.icon as RecyclerView).adapter = faqAdapter

        // Without extras, name and key keep their initial values; when extras exist but lack an
        // entry, getStringExtra yields null.
        if (intent.extras != null) {
            name = intent.getStringExtra("name")
            key = intent.getStringExtra("key")
            setTitleText(name)
        }
        setupNetworkLiveData(ScreenActionHandler(this, 5))
        faqAdapter?.registerAdapterDataObserver(FaqNameEmptyStateObserver(this))
    }

    companion object {
        /** Opens the questions of one FAQ topic: its name (the title) and its content key. */
        @JvmStatic
        fun start(context: android.content.Context, name: String?, key: String?) {
            val intent = android.content.Intent(context, FAQNameActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("key", key)
            context.startActivity(intent)
        }
    }
}
