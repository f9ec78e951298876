/*
 * Java-Serializable holder of OTP-related values; every property is nullable and starts null, so
 * callers set only the ones they need.
 */
package com.cynovia.crm.common.crmModel.requestModel

import java.io.Serializable

class OtpApiParameter: Serializable{
    var deviceId: String? = null
    var brand: String? = null
    var otp: String? = null
    var mobile: String? = null
    var timeStamp: Long? = null
    var hash: String? = null
    var sessionId: String? = null
    var mobileTemp: String? = null}
