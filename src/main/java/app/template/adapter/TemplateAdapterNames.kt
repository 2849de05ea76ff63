package app.template.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import app.locus.CommonUtils
import app.prilavio.grid.forinstagram.post.itemTrack.TrackingItemModel
import io.reactivex.subjects.PublishSubject
import observers.TrackingListener

// The names the template list and rows call these members by.

/** The impressions of an adapter's rows. */
val TemplateAdapter.trackingSubject: PublishSubject<TrackingItemModel>
    get() = impressions

/** Hands each impression to this listener. */
fun PublishSubject<TrackingItemModel>.addListener(listener: TrackingListener) = subscribe(listener)

/** CommonUtils.setAspectRatio with the row's argument names: the card with this id takes the type's ratio. */
fun CommonUtils.setAspectRatio(layout: ConstraintLayout, cardId: Int, type: String) =
    setAspectRatio(layout = layout, targetView = cardId, aspectRatio = type)
