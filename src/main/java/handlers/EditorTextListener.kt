package handlers

/** Who gets the text typed in FragTextChange: the editor and a mode (app.listeners.EditorResultListener). */
typealias EditorTextListener = app.listeners.EditorResultListener
