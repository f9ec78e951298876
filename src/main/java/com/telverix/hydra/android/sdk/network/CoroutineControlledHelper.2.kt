package com.telverix.hydra.android.sdk.network

import app.util.Logger2
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Tracks one shared result (currentJob) and one delayed job (pendingJob). Both are replaced by
 * later calls and never cleared.
 */
class CoroutineControlledHelper() {
    private val currentJob = AtomicReference<Deferred<Any?>?>()
    private val pendingJob = AtomicReference<Job?>()
    private val pendingTasks = ConcurrentLinkedQueue<suspend () -> Any?>()

    suspend fun joinPreviousOrRun(joinWithPrevious: Boolean, task: suspend () -> Any?): Any? {
        return if (joinWithPrevious) {
            val current = currentJob.get()
            // currentJob is never reset, so a finished task still answers joins with its stored
            // result instead of running again.
            if (current != null) current.await() else coroutineScope {
                val newTask = async { task() }
                currentJob.set(newTask)
                newTask.await()
            }
        } else {
            cancelPreviousThenRun(task)
        }
    }

    /**
     * Process the queue of pending tasks.
     */
    private suspend fun processQueue() {
        while (pendingTasks.isNotEmpty()) {
            // poll can still return null if another consumer drained the queue after the emptiness
            // check.
            when (val task = pendingTasks.poll()) {
                null -> continue
                else -> {
                    task.invoke()
                }
            }
        }
    }

    suspend fun cancelPreviousThenRun(task: suspend () -> Any?): Any? {
        // Waits until the previous task has finished cancelling, so it has stopped before the new
        // one starts.
        currentJob.get()?.cancelAndJoin()
        return coroutineScope {
            val newTask = async { task() }
            currentJob.set(newTask)
            newTask.await()
        }
    }

    suspend fun performJob(delay: Long, joinWithPrevious: Boolean, task: suspend () -> Any?) {
        try {
            val job = pendingJob.get()
            // Without joinWithPrevious, a call made while a delayed job is still active is
            // dropped.
            if (job == null || !job.isActive || joinWithPrevious) {
                // coroutineScope waits for the launched job, so this suspends for the delay plus
                // the task.
                coroutineScope {
                    if (joinWithPrevious) {
                        pendingJob.get()?.cancel()
                    }
                    val newJob = launch {
                        kotlinx.coroutines.delay(delay)
                        task()
                    }
                    pendingJob.set(newJob)
                }
            }
        } catch (e: Exception) {
            // a failed job is ignored
        }
    }

    suspend fun retryIO(
        attempts: Int = 3,
        initialDelay: Long = 5000,
        maxDelay: Long = 120000,
        factor: Double = 2.0,
        joinWithPrevious: Boolean,
        timeout: Long,
        queueOnForeground : Boolean,
        task: suspend () -> Any?
    ): Any? {
        val job = currentJob.get()
        // While a tracked task is active and queueOnForeground is set, the call is queued and
        // answered with that task's result.
        if (job == null || !job.isActive || !queueOnForeground){
            var currentDelay = initialDelay
            // Gives attempts + 1 tries in all: the loop plus the final call below.
            repeat(attempts) { attempt ->
                Logger2.debug("Retry Count:","${attempt+1}")

                // Only IOException and timeouts are retried; any other exception escapes at once.
                try {
                    return withTimeout(
                        timeout
                    ) {
                        joinPreviousOrRun(joinWithPrevious, task)
                    }
                } catch (e: IOException) {
                    // retried after the delay below
                } catch (e: TimeoutCancellationException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                // The delay grows by factorial and is capped at maxDelay. With the defaults the
                // waits are 5000, 5000, then 10000 ms.
                val multiplier = (1..attempt + 1).fold(1) { acc, i -> acc * i }
                currentDelay =
                    (initialDelay * multiplier).coerceAtMost(maxDelay)
                Logger2.debug("Factorial Count :", "$multiplier")
                Logger2.debug("Current Delay :", "$currentDelay")

            }

            // This is the last try, so its failure reaches the caller.
            return withTimeout(
                timeout
            ) {
                joinPreviousOrRun(joinWithPrevious, task)
            }
        } else {
            pendingTasks.add {
                retryIO(attempts, initialDelay, maxDelay, factor, joinWithPrevious, timeout, queueOnForeground, task)
            }
            return currentJob.get()?.await() ?: throw IllegalStateException("No active task found")
        }
    }

    /**
     * Never queues, and cancels any running task before starting.
     */
    suspend fun retryWithDefaults(timeout: Long, task: suspend () -> Any?): Any? =
         retryIO(3, 5000, 120000, 2.0, false, timeout, false , task)
}
