package com.telverix.hydra.android.sdk.network

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.I_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal class CoroutineControlledHelper {
    private val currentJob = AtomicReference<Deferred<Any?>?>()
    private val pendingJob = AtomicReference<Job?>()

    suspend fun cancelPreviousThenRun(
        block: suspend () -> Any?,
    ): Any? = coroutineScope {
        // Lazy start keeps the block from running before this call owns the currentJob slot.
        val newTask = async(
            start = CoroutineStart.LAZY
        ) {
            block.invoke()
        }

        // Clears the slot only while it still holds this task, so a task that has already replaced
        // it is never wiped. The loop retries the compare-and-set until it succeeds or another
        // task has taken over.
        newTask.invokeOnCompletion {
            while (!currentJob.compareAndSet(newTask, null) && currentJob.get() === newTask) {
                /* spin */
            }
        }

        while (true) {
            if (currentJob.compareAndSet(null, newTask)) {
                break
            } else {
                val oldJob = currentJob.get()
                // Waits until the old task has finished, which clears the slot, before trying to
                // claim it again.
                oldJob?.cancelAndJoin()
            }
            yield()
        }
        // Starts the lazy task and returns its result.
        return@coroutineScope newTask.await()
    }

    suspend fun joinPreviousOrRun(
        block: suspend () -> Any?,
    ): Any? = coroutineScope {
        val newTask = async(
            start = CoroutineStart.LAZY
        ) {
            block.invoke()
        }

        newTask.invokeOnCompletion {
            while (!currentJob.compareAndSet(newTask, null) && currentJob.get() === newTask) {
                /* spin */
            }
        }

        var result: Any? = null

        while (true) {
            if (currentJob.compareAndSet(null, newTask)) {
                result = newTask.await()
                break
            } else {
                val oldJob = currentJob.get()
                if (oldJob != null) {
                    // A task is already running: drop ours and share its result
                    newTask.cancel()
                    result = oldJob.await()
                    break
                }
            }
            yield()
        }

        processQueue()

        return@coroutineScope result
    }

    suspend fun performJob(
        delayDuration: Long,
        forceStart: Boolean,
        block: suspend () -> Unit,
    ): Unit = coroutineScope {
        val job = launch(
            I_2.b,
            CoroutineStart.LAZY
        ) {
            delay(delayDuration)

            block.invoke()
        }

        job.invokeOnCompletion {
            while (!pendingJob.compareAndSet(job, null) && pendingJob.get() === job) {
                /* spin */
            }
        }

        if (!forceStart) {
            // Only start when no other job is pending
            if (pendingJob.compareAndSet(null, job)) {
                job.start()
            }
        } else {
            // Takes the slot even if another job is pending. That other job keeps running, and its
            // completion handler leaves this job in the slot.
            pendingJob.set(job)
            job.start()
        }
    }

    private suspend fun processQueue() {
    }
}
