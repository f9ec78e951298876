package com.cynovia.crm.common.views.payment

/** UI state of one payment request: sent, answered, or failed. */
sealed class ActionState {
    object APIHit : ActionState()
    data class APISuccess(val successResponse: Any?) : ActionState()
    data class APIError(val errorResponse: Any?) : ActionState()
}
