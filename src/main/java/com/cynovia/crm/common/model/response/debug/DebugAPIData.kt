/*
 * Groups an API call's name, time, response code and response body as mutable strings.
 */
package com.cynovia.crm.common.model.response.debug

data class DebugAPIData(var api: String, var time: String, var responseCode: String, var response: String)
