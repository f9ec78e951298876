package com.cynovia.crm.common.model.request.balanceenquiry

/**
 * Body of generateMarvelOtp: the customer comes from the auth header, so the body is "{}".
 */
class OtpRequest
