package databinding

/** The template editor's binding (layout 2131558437) under the name its screen imports. */
typealias ActivityTemplateEditorBinding = binding.EditorBinding
