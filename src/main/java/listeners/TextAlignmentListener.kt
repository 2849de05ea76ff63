package listeners

/** The editor's side of the alignment tool: 0 start, 1 centre, 2 end. */
interface TextAlignmentListener {
    fun onTextAlignmentChanged(alignment: Int)
}
