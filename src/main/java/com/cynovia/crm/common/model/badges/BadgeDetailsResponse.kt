/*
 * Wraps one fetched badge with the response's errors and warnings lists, any of which may be null.
 */
package com.cynovia.crm.common.model.badges

data class BadgeDetailsResponse(
    val data: Badge?,
    val errors: List<Any?>?,
    val warnings: List<Any?>?
){
    override fun  equals(other: Any?):Boolean{
        if (this === other) return true
        if (other !is BadgeDetailsResponse) return false
        if (data != other.data) return false
        if (errors != other.errors) return false
        if (warnings != other.warnings) return false

        return true
    }
    /**
     * Null fields add 0, and two responses are equal when their badges match under Badge's
     * constructor-field equality.
     */
    override fun  hashCode():Int {
        var result = (data?.hashCode() ?: 0) * 31
        result = (result + errors.hashCode() ) * 31
        return result + warnings.hashCode()
    }
    override fun  toString():String{
        return "BadgeDetailsResponse(data=$data, errors=$errors, warnings=$warnings)"
    }
}
