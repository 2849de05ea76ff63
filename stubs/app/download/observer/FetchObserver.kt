// Stand-in for fetch2's FetchObserver (fetch2 is not served), under the name the copied
// app/download code imports: observes a value of a download (no calls reach it here).
package app.download.observer

interface FetchObserver<T>
