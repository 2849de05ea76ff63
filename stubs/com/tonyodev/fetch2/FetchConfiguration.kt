// Stand-in for fetch2's FetchConfiguration (built from a context only).
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val appContext: Context) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext

        fun build() = FetchConfiguration(appContext)
    }
}
