/*
 * An immutable triple whose equality, hash and text cover all three values.
 */
package com.brivano.core.util

data class Tuple3<A, B, C>(val first: A, val second: B, val third: C)
