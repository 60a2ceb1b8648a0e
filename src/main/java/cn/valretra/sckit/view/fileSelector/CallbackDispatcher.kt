/*
 * Adapts one object to several callback shapes chosen by kind. As a one-argument function it
 * either looks up a list element by numeric index and forwards it to a target lambda, or runs a
 * side effect on the target. As an okhttp3.e it resumes a coroutine continuation held in argument.
 * The same target and argument fields are reinterpreted per kind, so the constructor's values must
 * match both the kind and the interface the instance is used through; a mismatch surfaces as a
 * ClassCastException at call time.
 */
package cn.valretra.sckit.view.fileSelector

import cn.valretra.sckit.manager.ConfigBlock
import cn.valretra.sckit.viewModel.DispatchLambda
import java.io.IOException
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class CallbackDispatcher(private val kind: Int, private val target: Any, private val argument: Any) : (Any?) -> Any?, okhttp3.e {

        /**
         * Resumes the suspended caller with a failure carrying e, so the coroutine gets the
         * IOException thrown at its suspension point; this is skipped when call.q is true.
         */
        override fun Z(call: okhttp3.internal.connection.i, e: IOException) {
            if (!call.q) {
                @Suppress("UNCHECKED_CAST")
                val continuation = argument as CancellableContinuation<Any?>
                val result = Result.failure<Any?>(e)
                continuation.resumeWith(result)
            }
        }

        override fun invoke(p1: Any?): Any? {
            // Index-based kinds treat p1 as a position into argument: with argument [a, b, c] and
            // p1 = 1, b is passed to the target and its result is returned, while an index outside
            // the list throws from get.
            when (this.kind) {
                0 -> {
                    p1 as Number
                    val items = argument as List<*>
                    val result = (target as ConfigBlock).invoke(items.get(p1.toInt()))
                    return result
                }
                1,2 -> {
                    p1 as Number
                    val items = argument as List<*>
                    val result = (target as DispatchLambda).invoke(items.get(p1.toInt()))
                    return result
                }
                // Kind 3 calls d() on the target, discards any Throwable it raises and returns
                // Unit.
                3 -> {
                    val t = p1 as Throwable
                    try {
                        (target as okhttp3.internal.connection.i).d()
                    } catch (ignored: Throwable) {
                    }

                    return Unit
                }
                4 -> {
                    p1 as kotlin.reflect.jvm.internal.impl.descriptors.c_2
                    val first = argument as kotlin.reflect.jvm.internal.impl.descriptors.c_2
                    val resolver = target as kotlin.reflect.jvm.internal.impl.resolve.l
                    resolver.d(first, p1)
                    return Unit
                }

                else -> {
                    p1 as Number
                    val items = argument as List<*>
                    val result = (target as kotlin.sequences.m_2).invoke(items.get(p1.toInt()))
                    return result
                }
            }

        }


        /**
         * Success path: argument must be the same CancellableContinuation that Z resumes, and here
         * it receives the response as its value.
         */
        override fun m(call: okhttp3.internal.connection.i, response: okhttp3.z_2) {
            @Suppress("UNCHECKED_CAST")
            val continuation = argument as CancellableContinuation<Any?>
            val result = Result.success<Any?>(response)
            continuation.resumeWith(result)
        }
    }
