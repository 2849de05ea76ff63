// Stand-in for fetch2's Download: the state of one request.
package com.tonyodev.fetch2

interface Download {
    val url: String
    val file: String
}
