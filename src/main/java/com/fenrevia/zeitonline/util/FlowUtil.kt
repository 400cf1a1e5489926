/*
 * Adds six- and seven-flow overloads of combine by nesting the library's smaller combine calls,
 * packing interim values into arrays and casting them back by position for transform.
 */
package com.fenrevia.zeitonline.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (a: T1, b: T2, c: T3, d: T4, e: T5, f: T6) -> R
): Flow<R> {
    // The inner combine yields a five-element array; the outer pairs it with flow6, so nothing
    // emits until all six flows have emitted.
    return combine(
        combine(flow1, flow2, flow3, flow4, flow5) { a, b, c, d, e ->
            arrayOf(a, b, c, d, e)
        }, flow6
    ) { array, f ->
        transform(array[0] as T1, array[1] as T2, array[2] as T3, array[3] as T4, array[4] as T5, f)
    }
}

fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    transform: suspend (a: T1, b: T2, c: T3, d: T4, e: T5, f: T6, g: T7) -> R
): Flow<R> {
    // The last two flows get their own array; the casts hold only while indexes match flow order.
    return combine(
        combine(flow1, flow2, flow3, flow4, flow5) { a, b, c, d, e ->
            arrayOf(a, b, c, d, e)
        },
        combine(flow6, flow7) { a, b ->
            arrayOf(a, b)
        }
    ) { array1, array2 ->
        transform(
            array1[0] as T1,
            array1[1] as T2,
            array1[2] as T3,
            array1[3] as T4,
            array1[4] as T5,
            array2[0] as T6,
            array2[1] as T7
        )
    }
}
