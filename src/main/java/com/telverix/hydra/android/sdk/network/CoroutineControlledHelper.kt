/*
 * Runs suspend tasks under coordination: the task whose result other callers may share is kept in
 * the currentJob slot, and a new caller either cancels that task or awaits its result. A separate
 * pendingJob slot decides whether a delayed background job starts. retryIO wraps these calls in a
 * timeout and a retry loop with growing delays. When foreground queueing is on, it can instead
 * queue itself and return the running task's result. Queued calls are drained only at the end of
 * the block-only joinPreviousOrRun.
 */
package com.telverix.hydra.android.sdk.network

import app.util.Logger2
import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield

class CoroutineControlledHelper {
    /**
     * The task whose result joins share; null when none is tracked.
     */
    private val currentJob = AtomicReference<Deferred<Any?>?>()
    /**
     * The job started by performJob that is still delaying or running.
     */
    private val pendingJob = AtomicReference<Job?>()
    /**
     * retryIO calls deferred while a task was active; processQueue runs them.
     */
    private val pendingTasks = ConcurrentLinkedQueue<suspend () -> Any?>()

    suspend fun cancelPreviousThenRun(
        block: suspend () -> Any?,
    ): Any? = coroutineScope {
        // Lazy, so the block starts only at the await below, after this task holds currentJob.
        val newTask = async(
            start = CoroutineStart.LAZY
        ) {
            block.invoke()
        }

        newTask.invokeOnCompletion {
            // Clears the slot only while it still holds this task, so a newer task that replaced
            // it stays tracked.
            while (!currentJob.compareAndSet(newTask, null) && currentJob.get() === newTask) {
                /* spin */
            }
        }

        // If the slot is taken, cancel the occupant and wait until it finishes; its completion
        // handler empties the slot, and the next pass claims it.
        while (true) {
            if (currentJob.compareAndSet(null, newTask)) {
                break
            } else {
                val oldJob = currentJob.get()
                oldJob?.cancelAndJoin()
            }
            yield()
        }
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

        // Queued retryIO calls run in this caller's coroutine, so this method returns only after
        // they finish.
        processQueue()

        return@coroutineScope result
    }

    suspend fun performJob(
        delayDuration: Long,
        forceStart: Boolean,
        block: suspend () -> Unit,
    ): Unit = coroutineScope {
        // coroutineScope waits for this job, so performJob returns only after the delay and block
        // end or the job is cancelled.
        val job = launch(
            Dispatchers.IO,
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

        // Without forceStart, a second call made while a job is pending cancels its own job, and
        // its block never runs. forceStart replaces the slot entry and leaves the earlier job
        // running.
        if (!forceStart) {
            // Only start when no other job is pending
            if (pendingJob.compareAndSet(null, job)) {
                job.start()
            } else {
                job.cancel()
            }
        } else {
            pendingJob.set(job)
            job.start()
        }
    }

    suspend fun joinPreviousOrRun(joinWithPrevious: Boolean, task: suspend () -> Any?): Any? {
        return if (joinWithPrevious) {
            // A tracked task is awaited, not rerun. Otherwise the task runs eagerly and is
            // tracked, and the finally clears the slot only if it still holds this task.
            val current = currentJob.get()
            // A task still tracked in currentJob answers joins with its result instead of running
            // again.
            if (current != null) current.await() else coroutineScope {
                val newTask = async { task() }
                currentJob.set(newTask)
                try {
                    newTask.await()
                } finally {
                    currentJob.compareAndSet(newTask, null)
                }
            }
        } else {
            cancelPreviousThenRun(task)
        }
    }

    /**
     * Process the queue of pending tasks.
     */
    private suspend fun processQueue() {
        // A null from poll is skipped, and the loop ends once the queue is empty.
        while (pendingTasks.isNotEmpty()) {
            when (val task = pendingTasks.poll()) {
                null -> continue
                else -> {
                    task.invoke()
                }
            }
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
        // Retries run when no task is active or foreground queueing is off.
        if (job == null || !job.isActive || !queueOnForeground){
            var currentDelay = initialDelay
            repeat(attempts) { attempt ->
                Logger2.debugWithSuffix("Retry Count:","${attempt+1}")

                // Only IOException and timeouts lead to a retry; any other exception ends retryIO.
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
                // The factorial of attempt+1 scales the delay. With 5000: the waits are 5000, then
                // 5000, then 10000, and each later delay is capped at maxDelay.
                val multiplier = (1..attempt + 1).fold(1) { acc, i -> acc * i }
                currentDelay =
                    (initialDelay * multiplier).coerceAtMost(maxDelay)
                Logger2.debugWithSuffix("Factorial Count :", "$multiplier")
                Logger2.debugWithSuffix("Current Delay :", "$currentDelay")

            }

            // A final attempt after the loop, whose exceptions propagate, so attempts=3 gives up
            // to four runs.
            return withTimeout(
                timeout
            ) {
                joinPreviousOrRun(joinWithPrevious, task)
            }
        } else {
            // The same call is queued, and the active task's result is returned now; if that task
            // has finished and cleared the slot, IllegalStateException is thrown.
            pendingTasks.add {
                retryIO(attempts, initialDelay, maxDelay, factor, joinWithPrevious, timeout, queueOnForeground, task)
            }
            return currentJob.get()?.await() ?: throw IllegalStateException("No active task found")
        }
    }

    suspend fun retryWithDefaults(timeout: Long, task: suspend () -> Any?): Any? =
         retryIO(3, 5000, 120000, 2.0, false, timeout, false , task)
}
