// Stand-in for fetch2's Request: a file to download from url into file.
package com.tonyodev.fetch2

open class Request(val url: String, val file: String)
