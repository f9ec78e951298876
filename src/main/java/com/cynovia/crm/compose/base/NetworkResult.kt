package com.cynovia.crm.compose.base

import api.ApiResult

/** The result of a repository call in this package: the app's ApiResult (SuccessResult / ErrorResult). */
typealias NetworkResult<T> = ApiResult<T>
