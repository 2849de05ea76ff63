// Stand-in for fetch2core's FetchObserver: observes a value of a download (no calls reach it here).
package com.tonyodev.fetch2core

interface FetchObserver<T>
