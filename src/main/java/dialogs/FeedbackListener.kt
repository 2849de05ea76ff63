package dialogs

/** Told when the user gives a rating low enough to ask for feedback instead. */
interface FeedbackListener {
    fun onFeedbackRequested(rating: Int)
}
