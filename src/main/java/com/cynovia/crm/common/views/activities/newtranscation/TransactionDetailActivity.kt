/*
 * Screen showing one transaction's details, opened through start with a transaction number and an
 * item type in the intent. init reads those extras, sets the labels, wires four click listeners
 * and registers TransactionDetailCallback for network data. FetchTransactionDetailsCallback writes
 * paymentId, transactionId and orderChannel into this activity as it fills the views. Downloads
 * are driven by EventBus: a "permission_granted" event either fetches a receipt payload and opens
 * HtmlToPdfActivity, or asks the view model to build a PDF from the on-screen views, whose file
 * comes back through pdfLiveData. downloadOption decides which of the two paths runs.
 */
package com.cynovia.crm.common.views.activities.newtranscation

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.NewTransactionDetailBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.request.TransactionReceiptRequest
import com.cynovia.crm.common.model.response.TransactionReceiptResponse
import com.cynovia.crm.common.views.activities.HtmlToPdfActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class TransactionDetailActivity : BaseActivity() {
    /**
     * Registered in a field initializer, so registration happens during construction. The activity
     * result APIs require this to happen before the activity is started.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            TransactionDetailCallback(this)
        )

    /**
     * Taken from the ota_payment_id custom field. The receipt request is not sent while it is
     * empty.
     */
    var paymentId: String? = null
    /**
     * Overwritten in init from the TransactionNumber extra, becoming null if the extra is missing.
     * It is shown on the reference line.
     */
    var transactionNumber: String? = ""
    /**
     * Id of the transaction on display. The receipt request sends this value as its transaction
     * number.
     */
    var transactionId: String? = null
    /**
     * Compared case-insensitively with each item's type to choose which transaction to show.
     */
    var transactionType: String? = null
    lateinit var transcationViewModel: TranscationDetailViewModel
    lateinit var binding: NewTransactionDetailBinding
    var downloadOption: DOWNLOAD_OPTIONS? = null
    /**
     * From the order_channel extended field. The receipt request uses B2C when it is null.
     */
    var orderChannel: String?= null
    /**
     * Inflates the binding and stores it in both binding and viewBinding. init reads binding, so
     * it depends on this having run first.
     */
    override fun getLayoutId(): Int {
        binding = NewTransactionDetailBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        transcationViewModel = ViewModelProvider(this)[TranscationDetailViewModel::class.java]
        binding.thankYouLayout.label.text = S4_2.p("sh_thanks_visiting_shell", null, 6)
        binding.thankYouLayout.description.text = S4_2.p("sh_full_detail", null, 6)
        binding.btnDownload.text = S4_2.p("sh_download_recepipt", null, 6)
        binding.tvSendReciept.text = S4_2.p("sh_send_receipt_to_my_email", null, 6)
        binding.tvSendReciept.setPaintFlags(binding.tvSendReciept.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        binding.tbBar.downloadIcon.contentDescription = S4_2.p("sh_talkback_download", null, 6)
        transactionNumber = intent.extras?.getString("TransactionNumber")
        transactionType = intent.extras?.getString("type")
        setTitleText(S4_2.p("sh_transaction_details", null, 6))
        setSubTitleVisibility(false)
        // The four listeners get the indices 0 (copy link), 1 (toolbar download icon), 2 (download
        // button) and 3 (send-receipt link).
        setupNetworkLiveData(TransactionDetailCallback(this))
        binding.detailsContainer.tvCopyNTD.setOnClickListener(
            TransactionDetailClickListener(this, 0))
        binding.tbBar.downloadIcon.setOnClickListener(
            TransactionDetailClickListener(this, 1))
        binding.btnDownload.setOnClickListener(
            TransactionDetailClickListener(this, 2))
        binding.tvSendReciept.setOnClickListener(
            TransactionDetailClickListener(this, 3))

        // A non-null file re-enables the toolbar icon that the capture path disabled, then offers
        // the file through a FileProvider URI. getUriForFile throws IllegalArgumentException if
        // the file is outside the provider's configured paths.
        transcationViewModel.pdfLiveData
            .observe(this) { pdfFile: File? ->
                if (pdfFile != null) {
                    // Re-enable the download icon
                    setViewEnabled(binding.tbBar.downloadIcon, true)

                    val fileUri = FileProvider.getUriForFile(
                        this,
                        "com.cynovia.sitibv.shellgoplusindia.provider",
                        pdfFile
                    )
                    showPdfSnackbar(fileUri)
                }
            }
    }

    /**
     * EventBus delivers this on the main thread, so the view changes need no thread switch. Only
     * "permission_granted" and "error_while_downloading" are handled, and other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: String) {
        if ("permission_granted" == event) {
            if(downloadOption == DOWNLOAD_OPTIONS.DOWNLOAD_RECIEPT_AS_PDF) {
                // An empty transactionId does nothing: the button stays enabled and no progress is
                // shown.
                if (!TextUtils.isEmpty(transactionId)) {
                    setViewEnabled(binding.btnDownload, false)
                    val transactionNumber = transactionId
                    binding.progressLayout.root.visibility = View.VISIBLE
                    val userId: String? = AppPreferences.prefs.getString("userId", null)
                    // paymentId, the stored userId and transactionId must all be non-empty.
                    // Otherwise the error shows at once and the button is re-enabled.
                    if (!TextUtils.isEmpty(paymentId) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(transactionNumber)) {
                        val transactionReceiptRequest =
                            TransactionReceiptRequest(paymentId, userId, transactionNumber)
                        // Each permission event adds a fresh observer on the LiveData that
                        // getReceipt returns. orderChannel falls back to B2C.
                        transcationViewModel.getReceipt(transactionReceiptRequest, false, orderChannel?: "B2C")
                            .observe(this) { apiResponse ->
                                binding.progressLayout.root.visibility = View.GONE
                                if (apiResponse.responseBody is TransactionReceiptResponse) {
                                    val transactionItemResponse: TransactionReceiptResponse =
                                        apiResponse.responseBody as TransactionReceiptResponse
                                    // A non-empty payload goes to HtmlToPdfActivity with the
                                    // transaction id, and an empty one shows the error.
                                    // REORDER_TO_FRONT brings an already running instance forward
                                    // instead of stacking a new one.
                                    if (!TextUtils.isEmpty(transactionItemResponse.receiptPayload)) {
                                        val pdfHtml = transactionItemResponse.receiptPayload
                                        if (pdfHtml != null) {
                                            val receiptTransactionId = transactionId
                                            val i = Intent(
                                                this@TransactionDetailActivity,
                                                HtmlToPdfActivity::class.java
                                            )
                                            i.putExtra("RECIEPT_PAYLOAD", pdfHtml)
                                            i.putExtra("TRANSCATION_ID", receiptTransactionId)
                                            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                            this@TransactionDetailActivity.startActivity(i)
                                        }
                                    } else {
                                        showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
                                    }
                                    // The button is re-enabled whether or not a payload arrived.
                                    setViewEnabled(binding.btnDownload, true)
                                } else {
                                    showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
                                    setViewEnabled(binding.btnDownload, true)
                                }
                            }
                    } else {
                        showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
                        setViewEnabled(binding.btnDownload, true)
                    }
                }
            } else {
                // Capture path: the copy link goes through hideView and the toolbar icon is
                // disabled before the list, title, details and thank-you views are passed to
                // downloadPdf. titleView!! throws if the title view is null.
                val frameRoot: View? = binding.detailsContainer.tvCopyNTD
                hideView(frameRoot, true)
                // Step 1: Disable the button
                setViewEnabled(binding.tbBar.downloadIcon, false)

                // Step 2: Call PDF creation
                transcationViewModel.downloadPdf(
                    this.binding.rvPurchasedItemsNTD,
                    titleView!!,
                    binding.detailsContainer.root,
                    this.binding.thankYouLayout.rootView,
                    true,
                    getExternalFilesDir("/Details/")
                )

                // Shows the copy link again after 500 ms on the main thread, without blocking this
                // handler.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    binding.detailsContainer.tvCopyNTD.visibility = View.VISIBLE
                }
            }
        } else if ("error_while_downloading" == event) {
            // Re-enables whichever control the chosen path disabled: the download button for the
            // receipt path, the toolbar icon otherwise.
            if(downloadOption == DOWNLOAD_OPTIONS.DOWNLOAD_RECIEPT_AS_PDF) {
                setViewEnabled(binding.btnDownload, true)
            } else {
                setViewEnabled(binding.tbBar.downloadIcon, true)
            }
            showMessage(S4_2.p("sh_pdf_download_error", null, 6), false)
        }
    }

    companion object {
        /**
         * Only DOWNLOAD_RECIEPT_AS_PDF is tested by name. Any other value, including null, takes
         * the view-capture path.
         */
        enum class DOWNLOAD_OPTIONS {
            DOWNLOAD_RECIEPT_AS_PDF,
            DOWNLOAD_RECIEPT_AS_PNG
        }

        /** Opens the details of one transaction: its number and the type of item to show. */
        @JvmStatic
        fun start(activity: android.app.Activity, transactionNumber: String?, type: String?) {
            // The extra keys must match the ones init reads: TransactionNumber and type.
            val intent = Intent(activity, TransactionDetailActivity::class.java)
            intent.putExtra("TransactionNumber", transactionNumber)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
