/*
 * Mutable holder of four nullable strings, each null until a caller assigns it.
 */
package com.cynovia.crm.common.crmModel.requestModel

class LoginApiParameter {
    var deviceId: String? = null
    var brand: String? = null
    var key: String? = null

    var mobile: String? = null

}
