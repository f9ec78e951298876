package com.cynovia.crm.common.helper

import java.text.SimpleDateFormat
import java.util.Locale

/** Display date with a comma, for example 05 Mar, 2024. */
val commaDateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.getDefault())

/** Display date as day/month/year, for example 05/03/2024. */
val dayMonthYearFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

/** ISO calendar date, for example 2024-03-05. */
val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
