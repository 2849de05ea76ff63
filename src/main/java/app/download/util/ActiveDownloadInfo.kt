package app.download.util

import com.tonyodev.fetch2core.FetchObserver

/**
 * Pairs a [FetchObserver] with the [includeAddedDownloads] flag.
 *
 * Equality and hash code depend only on [fetchObserver].
 */
class ActiveDownloadInfo(
    val fetchObserver: FetchObserver<Boolean>,
    val includeAddedDownloads: Boolean
) {
    /**
     * includeAddedDownloads plays no part in equality, so a set keeps only one entry per observer
     * even when the two entries' flags differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ActiveDownloadInfo
        return fetchObserver == other.fetchObserver
    }

    override fun hashCode(): Int {
        return fetchObserver.hashCode()
    }

    override fun toString(): String {
        return "ActiveDownloadInfo(fetchObserver=$fetchObserver, includeAddedDownloads=$includeAddedDownloads)"
    }
}
