/*
 * Queues a fetch of OTA error codes from ApiConfig.cmsBaseUrl plus appKeyPrefix.
 */
package com.cynovia.crm.common.views.payment

import api.ApiCallback
import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.repositories.ForwardingResponseCallback

/**
 * Replies go straight to apiResponseListener with tag 3, not through a repository.
 */
internal fun getOTAErrorCodes(apiResponseListener: ApiCallback) = ApiFactory
    .createApi(ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix, false)
    .otaErrorCodes()
    .enqueue(ForwardingResponseCallback(apiResponseListener, 3))
