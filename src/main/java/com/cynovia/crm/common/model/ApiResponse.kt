package com.cynovia.crm.common.model

import retrofit2.Response

/**
 * Uniform result every API callback hands on: the HTTP code, the parsed body (the success body,
 * or the error body parsed into the observer's type), the error that ended the call, a message,
 * and the raw retrofit Response the values came from (null when there was none).
 */
class ApiResponse @JvmOverloads constructor(
    var responseCode: Int = 0,
    var responseBody: Any? = null,
    var error: Throwable? = null,
    var message: String? = null,
    var responseRequest: Response<*>? = null,
)
