/*
 * Pairs a nullable image url with a nullable BadgeType tag.
 */
package com.cynovia.crm.common.model.badges

data class Image(
    val url: String?,
    val tag: BadgeType?
)
