package com.telverix.hydra.android.sdk.managers

/**
 * One step of a ServicePair, run from a coroutine.
 */
interface Operation {
    suspend operator fun invoke()
}
