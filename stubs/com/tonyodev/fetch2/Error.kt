// Stand-in for fetch2's Error: why a download failed.
package com.tonyodev.fetch2

enum class Error {
    NONE,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
