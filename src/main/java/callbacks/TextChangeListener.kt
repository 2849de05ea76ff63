package callbacks

/** Marks who receives the text typed in FragTextChange (see ClickHandler). */
interface TextChangeListener
