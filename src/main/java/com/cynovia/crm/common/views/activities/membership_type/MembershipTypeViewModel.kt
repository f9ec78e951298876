/*
 * Exposes the membership type list to the UI as a state flow. fetchMembershipList resets the state
 * to Idle and asks the repository for the list. It then unwraps the Retrofit body into a
 * MembershipTypeResponse and publishes its data as a SuccessResult. Every failure path, including
 * a missing body or missing data, ends as an ErrorResult.
 */
package com.cynovia.crm.common.views.activities.membership_type

import androidx.lifecycle.viewModelScope
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.SuccessResult
import com.cynovia.crm.common.model.response.membershiptype.MembershipTypeResponse
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

class MembershipTypeViewModel : BaseViewModel() {
    private val repo: MembershipRepo = MembershipRepo()
    private val mutableMembershipState = MutableStateFlow<ApiResult<*>>(Idle)
    val membershipFlow = mutableMembershipState.asStateFlow()

    fun fetchMembershipList() {
        viewModelScope.launch {
            mutableMembershipState.value = Idle
            try {
                // Calling async and then await at once runs the call in sequence within this
                // coroutine, with no concurrency gained.
                val membershipListDeffered = async { repo.getMembershipTypeList() }
                val response = membershipListDeffered.await()

                if (response is SuccessResult<*>) {
                    // A body of another type makes this cast throw, and the catch below turns that
                    // into an ErrorResult.
                    val membershipResponse = (response.data as Response<*>).body() as MembershipTypeResponse?
                    val data = membershipResponse?.data
                    if (data != null) {
                        mutableMembershipState.value =
                            SuccessResult(data)
                    } else
                        throw Exception("Network response unsuccessful")
                } else {
                    throw Exception("Network response unsuccessful")
                }
            } catch (e: Exception) {
                mutableMembershipState.value =
                    ErrorResult(e.message ?: "An exception occurred")
            }
        }
    }
}
