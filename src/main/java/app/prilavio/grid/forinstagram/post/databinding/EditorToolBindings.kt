package app.prilavio.grid.forinstagram.post.databinding

/*
 * The editor tools' bindings under the names their fragments import; each layout's binding class
 * is the one in package binding.
 */
typealias FragTextToolsBinding = binding.TabBinding
typealias FragImageToolsBinding = binding.TabPanelBinding
typealias FragColorSelectionBinding = binding.SeekListBinding
typealias FragTextShadowBinding = binding.RecyclerSeekBinding
typealias FragTextSpacingBinding = binding.DualSeekBinding
typealias FragOpacityBinding = binding.SeekPanelBinding
