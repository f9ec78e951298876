/*
 * Plain paging counters page, size, total and totalPages, none of them nullable.
 */
package com.cynovia.crm.common.model.badges

data class Pagination(
    val page: Int,
    val size: Int,
    val total: Int,
    val totalPages: Int
)
