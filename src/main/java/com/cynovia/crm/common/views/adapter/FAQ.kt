package com.cynovia.crm.common.views.adapter

/**
 * Kind of FAQ list: FAQ_TYPES lists the topics (a row opens that topic's questions), FAQ_NAMES
 * lists one topic's questions (a row opens the answer).
 */
enum class FAQ {
    FAQ_TYPES,
    FAQ_NAMES
}
