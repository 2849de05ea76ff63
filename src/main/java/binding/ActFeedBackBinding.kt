package binding

/** ActFeedBack's binding is the FormBinding that its listeners cast to. */
typealias ActFeedBackBinding = FormBinding
