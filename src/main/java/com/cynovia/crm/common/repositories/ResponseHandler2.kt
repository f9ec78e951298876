/*
 * Routes the outcome of an API call to one of three consumers picked by the integer type: 0 and
 * any unlisted value push the ApiResponse into a DialogDismissListener's LiveData, 1 handles a
 * force-update check, and 2 stores localized strings for a LocalizeService. For type 1, every
 * callback ends the update check through ForceUpdateService. For type 2, every callback advances
 * LocalizeService to its next language. Only onSuccess for types 1 and 2 reads the response body,
 * posting ApiResultHolder events on EventBus for the UI.
 */
package com.cynovia.crm.common.repositories

import android.text.TextUtils
import api.ApiObserver
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.forceupdate.ForceUpdateResponse
import com.cynovia.crm.common.services.ForceUpdateService
import com.cynovia.crm.common.services.localizeService.LocalizeService
import app.payload.ApiResultHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus
import java.util.Date
import java.util.concurrent.TimeUnit

class ResponseHandler2(target: Any, private val type: Int) : ApiObserver() {

    /**
     * Its runtime type must match type: a DialogDismissListener for 0 and unlisted values, a
     * LocalizeService for 2, and unused for 1; a mismatch throws ClassCastException at the cast.
     */
    private val target: Any

    init {
        this.target = target
    }

    override fun onServerError(t: ApiResponse) {
        when (type) {
            0 -> (target as DialogDismissListener).liveData?.value = t
            1 -> ForceUpdateService.finishUpdateCheck()
            2 -> LocalizeService.advanceLanguage(target as LocalizeService)
            else -> (target as DialogDismissListener).liveData?.value = t
        }
    }

    override fun onSuccess(t: ApiResponse) {
        when (type) {
            0 -> (target as DialogDismissListener).liveData?.value = t
            1 -> {
                // Called before any parsing, so the check ends even when reading the body throws
                // below.
                ForceUpdateService.finishUpdateCheck()
                try {
                    if (t.responseBody is ForceUpdateResponse) {
                        val forceUpdateResponse = (t.responseBody as ForceUpdateResponse).data
                        if (forceUpdateResponse != null) {
                            // Only the first element is read; an empty list or a null element
                            // throws here and lands in the catch at the end, which records it to
                            // Crashlytics.
                            if (forceUpdateResponse[0]!!.data != null) {
                                if (forceUpdateResponse[0]!!.data!!.androidVersioning != null) {
                                    val androidVersioning = forceUpdateResponse[0]!!.data!!.androidVersioning!!
                                    if (AppUtils.isVersionLower(androidVersioning.forceUpdateDeployment!!)) {
                                        // A value of 2 targets logged-in users, 1 targets
                                        // logged-out users, and any other value shows the force
                                        // update to everyone.
                                        when (androidVersioning.applicableUsers) {
                                            // logged-in users only
                                            2 -> {
                                                if (AppPreferences.getBoolean("userLoggedIn", false)) {
                                                    val event: ApiResultHolder = ApiResultHolder()
                                                    event.code = "force_update"
                                                    EventBus.getDefault().post(event)
                                                }
                                            }

                                            // logged-out users only
                                            1 -> {
                                                if (!AppPreferences.getBoolean("userLoggedIn", false)) {
                                                    val event: ApiResultHolder = ApiResultHolder()
                                                    event.code = "force_update"
                                                    EventBus.getDefault().post(event)
                                                }
                                            }

                                            else -> {
                                                val event: ApiResultHolder = ApiResultHolder()
                                                event.code = "force_update"
                                                EventBus.getDefault().post(event)
                                            }
                                        }

                                    } else if (AppUtils.isVersionLower(androidVersioning.softUpdateDeployment!!)) {
                                        val dateFormat = CommonUtils.DATE_TIME_FORMAT
                                        // Formatting and re-parsing trims the current time to the
                                        // precision of DATE_TIME_FORMAT, so it compares on the
                                        // same scale as the stored value.
                                        val checkUpdateTime: Date? = dateFormat.parse(dateFormat.format(Date()))
                                        val softUpdateTime = AppPreferences.prefs.getString("soft_update_time", "")
                                        var lastDate: Date? = null
                                        try {
                                            lastDate = dateFormat.parse(softUpdateTime)
                                        } catch (e: Exception) {
                                            // an unreadable stored time leaves lastDate null
                                        }
                                        // The stored value is the time of the last prompt plus 24
                                        // hours, so the soft update shows at most once a day.
                                        // Example: prompted at 10:00, it shows again only after
                                        // 10:00 the next day. A stored string that fails to parse
                                        // leaves lastDate null, and after(null) throws into the
                                        // outer catch.
                                        if (TextUtils.isEmpty(softUpdateTime)
                                            || (checkUpdateTime != null && checkUpdateTime.after(lastDate))
                                        ) {
                                            val date = Date()
                                            val millis = date.time + TimeUnit.HOURS.toMillis(24)
                                            val nextDate = CommonUtils.DATE_TIME_FORMAT.format(Date(millis))
                                            AppPreferences.saveString("soft_update_time", nextDate)
                                            val event: ApiResultHolder = ApiResultHolder()
                                            event.code = "soft_update"
                                            EventBus.getDefault().post(event)
                                        }
                                    }
                                    val preferences = AppPreferences.getInstance()
                                    // Reached whether or not an update event was posted, but
                                    // skipped if anything above threw.
                                    val content: Any? = forceUpdateResponse[0]!!.data!!.content
                                    if (null != content) {
                                        val s = CardJsonSerializer.serialize(content)
                                        AppPreferences.prefs.edit().putString("forceUpdateContent", s).apply()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            2 -> {
                val localizeService: LocalizeService = target as LocalizeService
                var lang: String? = localizeService.language
                try {
                    // The language is taken from the request URL's lang parameter, so strings are
                    // filed under the language actually requested.
                    lang = t.responseRequest?.raw()?.request?.url?.queryParameter("lang")
                } catch (ignore: Exception) {
                }
                val `object`: JsonObject = t.responseBody as JsonObject
                if (`object`.has("status") && `object`["status"].asInt == 200) {
                    val data: JsonArray = `object`.getAsJsonArray("data")
                    if (data.size() > 0) {
                        try {
                            val localize = data.get(0).asJsonObject.getAsJsonObject("localize")
                            // Saved under a per-language key even when it is not the current
                            // language, so other languages can be prefetched.
                            AppPreferences.prefs.edit().putString("app_strings_$lang", localize.toString()).apply()
                            // Only a response for the service's current language triggers a
                            // refresh event.
                            if ((localizeService.language.equals(lang, ignoreCase = true))) {
                                val event: ApiResultHolder = ApiResultHolder()
                                event.code = "stringAPISuccess"
                                EventBus.getDefault().post(event)
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                // Runs after every success outcome, as on error and failure, so one language that
                // fails does not stop the sequence.
                LocalizeService.advanceLanguage(localizeService)
            }

            else -> (target as DialogDismissListener).liveData?.value = t
        }
    }

    override fun onFailure(t: ApiResponse) {
        when (type) {
            0 -> (target as DialogDismissListener).liveData?.value = t
            1 -> ForceUpdateService.finishUpdateCheck()
            2 -> LocalizeService.advanceLanguage(target as LocalizeService)
            else -> (target as DialogDismissListener).liveData?.value = t
        }
    }
}
