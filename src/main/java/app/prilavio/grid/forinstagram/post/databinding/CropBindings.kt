package app.prilavio.grid.forinstagram.post.databinding

/** The crop screen's binding: the existing crop layout binding under the name the screen gives it. */
typealias ActCropBinding = binding.CropLayoutBinding

/** The crop result screen's binding: the existing grid panel binding under the name the screen gives it. */
typealias ActCropResultBinding = binding.GridPanelBinding
