/*
 * An immutable pair whose equality, hash and text cover both values.
 */
package com.brivano.core.util

data class Tuple2<A, B>(val first: A, val second: B)
