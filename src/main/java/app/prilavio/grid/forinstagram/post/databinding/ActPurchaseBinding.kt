package app.prilavio.grid.forinstagram.post.databinding

/** ActPurchase's binding is the PurchaseBinding that its listeners cast to. */
typealias ActPurchaseBinding = binding.PurchaseBinding
