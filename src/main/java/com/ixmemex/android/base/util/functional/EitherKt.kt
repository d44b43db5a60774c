/*
 * Adds function composition and the Either helpers flatMap and map, where an Error passes through
 * unchanged and only a Success value reaches the given function.
 */
package com.ixmemex.android.base.util.functional

/**
 * Represents functions composition.
 *
 * `(f • g)`
 */
infix fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { f(this(it)) }

@Suppress("unused")
fun <T, L, R> Either<L, R>.flatMap(fn: (R) -> (Either<L, T>)): Either<L, T> =
    when (this) {
        is Either.Error -> Either.Error(a)
        is Either.Success -> fn(b)
    }

@Suppress("unused")
fun <T, L, R> Either<L, R>.map(fn: (R) -> (T)): Either<L, T> = this.flatMap(fn c ::success)
