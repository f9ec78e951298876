/*
 * Shows the card number held in the session as a QR code on a screen kept out of screenshots, with
 * an optional expiry countdown. init reads the stored config. When its generate-QR flag is on,
 * init shows a loader and asks the MyCardViewModel repository for an encrypted string; otherwise
 * it encodes the card number directly. The repository's response LiveData, observed in init, leads
 * either to showQrCode and a timer or to handleApiError. showExpiredState rewrites the screen's
 * texts once the code's time has run out.
 */
package com.cynovia.crm.common.views.mycardqr

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.common.BitMatrix
import com.cynovia.crm.common.helper.AppPreferences
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.cynovia.crm.common.base.BaseActivityCallbacks
import com.cynovia.crm.common.helper.SessionHelper
import com.cynovia.crm.common.model.response.GenerateQRResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.view_models.MyCardViewModel
import com.cynovia.crm.common.services.localizeService.LocalizationHelper
import app.ui.binding.ActivityQrcodeBinding

/**************************************************************************************
 * Class   : QRCodeActivity
 *
 * Purpose : QRCodeActivity to show user unique code
 *
 */
class QRCodeActivity : BaseActivityCallbacks() {
    /**
     * Assigned in inflateAndBindViews; init and both show methods read it, so it must be set
     * before them.
     */
    lateinit var binding: ActivityQrcodeBinding
    // Not myCardViewModel: BaseActivity holds the Compose My card view model under that name.
    var cardViewModel: MyCardViewModel? = null
    /**
     * Read once in init; only its generate-QR flag is used, and a missing config counts as the
     * flag being off.
     */
    var abConfigResponse: AbConfigResponse? = null

    override fun inflateAndBindViews(): Int {
        binding = ActivityQrcodeBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }


    override fun init() {
        abConfigResponse = AppPreferences.getInstance().abConfig
        cardViewModel = ViewModelProvider(this).get(MyCardViewModel::class.java)
        setSecureFlag(true)
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding.imgUserQRCode.contentDescription =
            LocalizationHelper.getLocalizedString("sh_talkback_qrcode")
        binding.lblQRTitle.setText(LocalizationHelper.getLocalizedString("sh_qr_title"))
        binding.lblQRSubtitle.setText(LocalizationHelper.getLocalizedString("sh_qr_subtitle"))

        binding.goBackBtn.setOnClickListener(View.OnClickListener { v: View? -> finish() })

        // Registered before generateQrCode is called at the end of init, so the reply reaches this
        // observer.
        cardViewModel?.responseLiveData?.observe(this) { apiResponse ->
            hideLoader()
            if (apiResponse?.responseBody is GenerateQRResponse) {
                val generateQRResponse: GenerateQRResponse = apiResponse.responseBody as GenerateQRResponse
                val status = generateQRResponse.status
                // Success needs both a null status and code 200; anything else is treated as an
                // API error.
                if (status == null && generateQRResponse.code == 200) {
                    val encryptedString = generateQRResponse.encryptedString
                    if (encryptedString != null) {
                        showQrCode(encryptedString)
                    }
                    val keyExpiredTime = generateQRResponse.keyExpiredTime
                    if (keyExpiredTime != null) {
                        val keyCreationTime = generateQRResponse.keyCreationTime
                        if (keyCreationTime != null) {
                            val start = keyCreationTime.toLong()
                            val end = keyExpiredTime.toLong()

                            setViewVisible(binding.qrTimerView.root, false)
                            binding.qrTimerView.timerTitle.setText(LocalizationHelper.getLocalizedString("sh_qr_expire_in"))
                            // The two times are treated as seconds: creation 1000 and expiry 1300
                            // give 300 × 1000 = 300000 for the timer. Equal times, or an expiry
                            // earlier than creation, go straight to the expired state.
                            if (end > start) {
                                QrExpiryTimer(this, ((end - start) * 1000))
                                    .start()
                            } else {
                                showExpiredState()
                            }

                        }
                    }


                } else {
                    handleApiError(apiResponse, false)
                }
            } else {
                handleApiError(apiResponse, false)
            }
        }

        val cardNumber = SessionHelper.getInstance().getString("digital_card_num")
        // With the flag off, no request is made and the loader is never shown; the raw card number
        // is encoded instead.
        if (abConfigResponse?.data?.getOrNull(0)?.abconfig?.data?.fetchGenerateQREnabled() == true) {
            showLoader()
            cardViewModel?.repository?.generateQrCode(cardNumber)
        } else {
            showQrCode(cardNumber)
        }
    }

    fun showQrCode(encryptedString: String) {
        val wid = resources.getDimension(j3.R.dimen.dp_240).toInt() // /Width of the QRCode in pixel
        val hei = wid // /Height of the QRCode in pixel
        val bMap: Bitmap

        // An empty string draws nothing, and any bitmap already in the view stays.
        if (!TextUtils.isEmpty(encryptedString)) {

            val hintMap = HashMap<EncodeHintType, Any>()
            // MARGIN is the quiet zone around the code in modules; 1 keeps the border narrow.
            hintMap[EncodeHintType.MARGIN] = 1
            val qrCodeWriter = QrCodeEncoder(1)
            val byteMatrix: BitMatrix = qrCodeWriter.encode(
                encryptedString,
                BarcodeFormat.QR_CODE, wid, hei, hintMap
            )

            // The bitmap is square because hei equals wid. At a density of 3, 240dp gives 720 px,
            // so the loop below makes 518400 setPixel calls. RGB_565 has no alpha, which is enough
            // for pure black and white.
            bMap = Bitmap.createBitmap(wid, hei, Bitmap.Config.RGB_565)
            val colorBlack = Color.BLACK
            val colorWhite = Color.WHITE

            for (i in 0 until wid) {
                for (j in 0 until hei) {
                    // A set matrix cell at column i, row j becomes a black pixel; an unset cell
                    // becomes a white one.
                    bMap.setPixel(i, j, if (byteMatrix[i, j]) colorBlack else colorWhite)
                }
            }


            binding.imgUserQRCode.setImageBitmap(bMap)
        }
    }

    fun showExpiredState() {
        setViewVisible(binding.imgUserQRCode, true)
        setViewVisible(binding.qrErrorIcn, false)
        setViewVisible(binding.goBackBtn,false)
        binding.lblQRTitle.setText(LocalizationHelper.getLocalizedString("sh_qr_code_expired"))
        binding.lblQRSubtitle.setText(LocalizationHelper.getLocalizedString("sh_generate_new_qr_code"))
        binding.qrTimerView.timerTitle.setText(LocalizationHelper.getLocalizedString("sh_this_qr_expired"))
        // The timer is fixed at zero and shown in the accent colour, replacing any countdown text.
        binding.qrTimerView.timer.setText("00:00:00")
        binding.qrTimerView.timer.setTextColor(ContextCompat.getColor(applicationContext,j3.R.color.colorAccent))
        binding.goBackBtn.setText(LocalizationHelper.getLocalizedString("sh_go_back"))
    }

    companion object
}
