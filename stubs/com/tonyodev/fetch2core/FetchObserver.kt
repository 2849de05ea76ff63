// Stand-in for fetch2's FetchObserver (fetch2 is not served), as the copied app/download code
// names it: observes a value of a download (no calls reach it here).
package com.tonyodev.fetch2core

interface FetchObserver<T>
