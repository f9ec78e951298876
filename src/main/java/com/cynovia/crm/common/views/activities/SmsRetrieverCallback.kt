/*
 * Success callback for starting the SMS Retriever; it ignores its argument.
 */
package com.cynovia.crm.common.views.activities

object SmsRetrieverCallback : Function1 < Void? , Unit >  {
    override fun invoke (p1:Void?) :Unit
    {
    }
}
