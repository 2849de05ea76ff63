// Stand-in for fetch2core's Func (com.tonyodev.fetch2core), the callback type of Fetch's calls.
package com.tonyodev.fetch2core

fun interface Func<in R> {
    fun call(result: R)
}
