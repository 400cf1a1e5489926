package com.fenrevia.zeitonline.util

import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Executes the given [block] and returns its successful result as a [Result].
 *
 * * If a [TimeoutCancellationException] is thrown, it is captured as [Result.failure]; otherwise,
 * the (cooperative) cancellation exception is rethrown.
 * * Any *other* exceptions thrown by the [block] are caught and returned as [Result.failure].
 */
suspend inline fun <R> runSuspendCatching(crossinline block: suspend () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Errors that are not Exceptions still propagate.
        Result.failure(e)
    }
}

/**
 * Executes the given suspending [block], captures any *other* exceptions
 * (other than cancellation) and invokes the given non-suspending [finally] function after.
 */
suspend inline fun <R> runSuspendCatchingWithFinally(
    crossinline finally: () -> Unit,
    crossinline block: suspend () -> R
): Result<R> {
    return try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    } finally {
        finally.invoke()
    }
}
