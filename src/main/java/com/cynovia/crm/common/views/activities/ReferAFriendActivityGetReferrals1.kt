/*
 * Handles the result of the referral request for a ReferAFriendActivity. It checks the response in
 * order, and on any failed check it passes the response to handleApiError(response, false) and
 * returns without touching the views. A response passes only if its body is a ReferralResponse
 * whose status code is 200, with a customer whose referral_code is non-empty and a non-empty data
 * list. On success it fills the host's views from the first data item and stores shareMessage and
 * tncHtml on the host, which the host's click listeners read later.
 */
package com.cynovia.crm.common.views.activities

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.referral.DataItem
import com.cynovia.crm.common.model.response.referral.ReferralResponse

internal class ReferAFriendActivityGetReferrals1(
     private val `$host`: ReferAFriendActivity) : (ApiResponse) -> Unit {
  public override fun invoke(response: ApiResponse) {
    // The smart-cast check also rejects a null body, because null is not a ReferralResponse.
    if (response.responseBody !is ReferralResponse) {
      `$host`.handleApiError(response,false)
      return
    }
    val responseBody: ReferralResponse = response.responseBody as ReferralResponse
    if (responseBody.status == null) {
      `$host`.handleApiError(response,false)
      return
    }
    val status = responseBody.status
    if (status == null) {
      `$host`.handleApiError(response,false)
      return
    }
    val code = status.code
    // Any code other than 200, or a missing customer, counts as an error even if the request
    // itself completed.
    if (!(code == 200) || responseBody.customer == null) {
      `$host`.handleApiError(response,false)
      return
    }
    val customer = responseBody.customer
    val customerReferralCode: String? = customer?.referral_code
    val data: List<DataItem?>? = responseBody.data
    // TextUtils.isEmpty treats both null and "" as empty, so a customer without a usable code is
    // rejected.
    if (TextUtils.isEmpty(customerReferralCode))  {
      `$host`.handleApiError(response,false)
      return
    }
    if (responseBody.data == null) {
      `$host`.handleApiError(response,false)
      return
    }
    // An empty list is rejected as well, so data[0] below always exists.
    if (data == null || data!!.size <= 0) {

      `$host`.handleApiError(response,false)
      return
    }

    (`$host`.binding.subtitleView as android.widget.TextView).setText(responseBody.customer?.referral_code)
    // Shows the code area that init hid.
    BaseActivity.hideView(`$host`.binding.imageView as ConstraintLayout, false)
    // Only the first data item drives the screen; any further items are ignored.
    val dataItem: DataItem? = (responseBody.data?.get(0)) ?: null
    com.cynovia.crm.common.helper.CommonUtils.loadImage(
        `$host` as Context,(`$host`.binding.iconView as android.widget.ImageView),
        dataItem?.image, 0)
    ((`$host`.binding.cardView as com.google.android.material.button.MaterialButton)).setVisibility(0)
    // When the item has a terms title, it goes through S4_2.p and the same HTML parsing with empty
    // fallback as in init; otherwise the label keeps the text set in init.
    if (!TextUtils.isEmpty(dataItem?.tnctitleandroid)) {
      val tncView = `$host`.binding.progressView as android.widget.TextView;
      val tncTitle = S4_2.p(dataItem?.tnctitleandroid!!)
      val spanned: Spanned = try {
        if (Build.VERSION.SDK_INT >= 24) AppUtils.fromHtmlCompat(tncTitle) else Html.fromHtml(tncTitle)
      } catch (e: Exception) {
        SpannableStringBuilder("")
      }
      tncView.setText(spanned)
    }
    (`$host`.binding.progressView as android.widget.TextView).setVisibility(
        0)
    // The title and subtitle each fall back to fixed keys when the item leaves them empty, so a
    // previous value is always overwritten.
    if (!TextUtils.isEmpty(dataItem?.title))
      `$host`.setTitleText(S4_2.p(dataItem?.title!!))
    else
      `$host`.setTitleText(S4_2.p("sh_refer_friend_title"))
    if (!TextUtils.isEmpty(dataItem?.subtitle)) {
      val str = S4_2.p(dataItem?.subtitle!!)
      `$host`.binding.titleView.setText(str)
    }
    else
      `$host`.binding.titleView.setText(S4_2.p("sh_refer_friend_subtitle"));
    (`$host`.binding.cardView as com.google.android.material.button.MaterialButton).setEnabled(true)
    val referralMsg: String? = dataItem?.referralmsg;
    val responseCustomer: Customer? = responseBody.customer
    val referralCode: String? = responseCustomer?.referral_code
    val androidStoreLink: String? = dataItem?.android
    val iosStoreLink: String? = dataItem?.ios
    // trimIndent removes the shared indentation and leaves three lines: the message followed
    // directly by the code with no separator, then the Android link, then the iOS link. For
    // example, "Use code " and "AB12" give "Use code AB12" on the first line.
    `$host`.shareMessage = """
                            $referralMsg$referralCode
                            $androidStoreLink
                            $iosStoreLink
                            """.trimIndent()
    // Read by the host's terms tap, which opens it through openWebScreen.
    `$host`.tncHtml = dataItem?.tncHtmlData.toString()
  }
}
