package com.ixmemex.android.base.util.functional

/**
 * Represents a value of one of two possible types (a disjoint union).
 * Instances of Either are either an instance of [Error] or [Success].
 * FP Convention dictates that Error is used for "failure" and Success is used for "success".
 *
 * @see Error
 * @see Success
 */
sealed class Either<out L, out R> {

    /** * Represents the failure side of an [Either] class. * By convention, the failure side * of an Either is a left, aka the `L` in [Error,Success]. */
    data class Error<out L>(val a: L) : Either<L, Nothing>()

    /** * Represents the success side of an [Either] class. * By convention, the success side * of an Either is a right, aka the `R` in [Error,Success]. */
    data class Success<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Only the subclass is tested; L and R are erased at runtime.
     */
    val isSuccess get() = this is Success<R>
    val isError get() = this is Error<L>

    fun <L> error(a: L) = Error(a)
    fun <R> success(b: R) = Success(b)

    /**
     * Runs exactly one of the two functions and returns its result as Any?, so callers must cast
     * it.
     */
    inline fun either(fnL: (L) -> Any?, fnR: (R) -> Any?): Any? =
        when (this) {
            is Error -> fnL(a)
            is Success -> fnR(b)
        }
}
