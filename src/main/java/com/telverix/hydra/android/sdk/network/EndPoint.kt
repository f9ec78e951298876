/*
 * Pairs each endpoint constant with its relative path string and an encrypt flag, which callers
 * read through the two getters.
 */
package com.telverix.hydra.android.sdk.network

enum class EndPoint constructor(private val endPoint : String,private val encrypt : Boolean) {
    OAUTH("oauth/token",true),
    EVENTS("mapp/events",false),
    CLIENT_CREDENTIALS("oauth/authorize",true),
    CAMPAIGN_TRIGGERS("mapp/triggers",false),
    HYDRA_LOGS("mapp/logs", false),
    PULL_NOTIFICATIONS("mapp/messageInfo", false);

    /**
     * True only for OAUTH and CLIENT_CREDENTIALS.
     */
    fun getEncrypt(): Boolean {
        return encrypt
    }

    fun getEndPoint() : String {
        return endPoint
    }
}
