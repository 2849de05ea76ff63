/*
 * Shows a grid of templates and, when consent is not personalized, swaps some rows for ad rows.
 * The layout of the first template picks the spacing: every 8th position becomes a native ad for
 * "3x3" and "3x4", and every 10th becomes a banner ad for any other layout. getItemViewType sets
 * the holder that onCreateViewHolder inflates, and onBindViewHolder fills it. Binding sets the
 * row's image, favourite and premium state, its click handlers and its impression item. Card taps
 * come back through onClick, which reads the position stored as the card's tag.
 */
package app.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager
import app.consent.ConsentHelper
import app.error.ErrorReporter
import app.locus.CommonUtils
import app.prilavio.grid.forinstagram.post.R
import app.prilavio.grid.forinstagram.post.ads.TemplateView
import app.prilavio.grid.forinstagram.post.itemTrack.TrackingItemModel
import app.prilavio.grid.forinstagram.post.lib.photoeditor.loadRoundedImage
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template
import app.template.listener.TemplateItemListener
import app.tracking.ImpressionTracker
import app.tracking.ViewImpressionTracker
import binding.AdBannerBinding
import binding.AdContainerBinding
import binding.ItemTemplateBinding
import io.reactivex.subjects.PublishSubject

/**
 * A [RecyclerView.Adapter] that displays all of the available Templates for the user to select.
 * <p>
 * Ad slots are inserted at regular intervals depending on the consent state.
 */
class TemplateAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    View.OnClickListener {

    /**
     * Can be set directly or through setListener; while it is null, every row tap is ignored.
     */
    @JvmField
    var listener: TemplateItemListener? = null

    /**
     * One subject shared by all template holders, so every row's impressions arrive on one stream.
     */
    private val trackingSubject: PublishSubject<TrackingItemModel> = PublishSubject.create()
    /**
     * Every TemplateViewHolder is given this same instance, so enable and disable switch tracking
     * for all rows at once.
     */
    private var tracker = ImpressionTracker()
    /**
     * setTemplates stores the caller's list itself rather than a copy.
     */
    @JvmField
    var templates = ArrayList<Template>()
    fun setListener(listener: TemplateItemListener) {
        this.listener = listener
    }

    /** The impressions of the rows, as the list screens read them (trackingSubject). */
    val impressions: PublishSubject<TrackingItemModel> get() = trackingSubject

    /** Impressions are tracked again (the list is in front). */
    fun enable() {
        tracker.isEnabled = true
    }

    /** Impressions are not tracked while the list is not in front. */
    fun disable() {
        tracker.isEnabled = false
    }

    // The row actions under the names the rows call them by: each does what PositionClickListener
    // does for that kind of click (0/1 favourite on the row or over the single image, 2/3 preview,
    // 4 premium badge) and tells the listener under its own names.
    private fun TemplateItemListener.onTemplateFav(v: View, position: Int) =
        PositionClickListener(this@TemplateAdapter, position, if (v.id == R.id.btnFavourite) 0 else 1).onClick(v)

    private fun TemplateItemListener.onTemplateOverallView(v: View, position: Int) =
        PositionClickListener(this@TemplateAdapter, position, 2).onClick(v)

    private fun TemplateItemListener.onTemplateDetailView(v: View, position: Int) =
        PositionClickListener(this@TemplateAdapter, position, 3).onClick(v)

    private fun TemplateItemListener.onTemplatePremiumClick(v: View, position: Int) =
        PositionClickListener(this@TemplateAdapter, position, 4).onClick(v)

    /**
     * Sets the collection of templates.
     */
    fun setTemplates(templates: ArrayList<Template>) {
        this.templates = templates
        // Rebinds every row, because nothing records which items changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    /**
     * Only called while getItemCount is above zero, so index DEFAULT_INDEX exists. The first
     * template's type decides the ad spacing for the whole list.
     */
    override fun getItemViewType(position: Int): Int {
        when (templates[DEFAULT_INDEX].type) {
            "3x3" -> {
                // "3x3" and "3x4" take the native ad spacing of every 8th position.
                return getViewTypeForPosition(true, position);
            }
            "3x4" -> {
                return getViewTypeForPosition(true, position);
            }
            "3x1" -> {
                // Every other type, including unknown ones, takes the banner spacing of every 10th
                // position.
                return getViewTypeForPosition(false, position);
            }
            "3x2" -> {
                return getViewTypeForPosition(false, position);
            }
            else -> {
                return getViewTypeForPosition(false, position);
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Works out the view type again rather than asking the holder, so it must match the type
        // used when the holder was created.
        if (getItemViewType(position) == TEMPLATE_VIEW) {
            if (position < templates.size) {
                val mHolder = holder as TemplateViewHolder
                val template = templates.get(position)
                // Only "3x1" uses the single image layout. Every other type uses the multi image
                // layout, and the two are never both visible.
                if (template.type == "3x1") {
                    mHolder.binding.rlMultiImage.visibility = GONE
                    mHolder.binding.rlSingleImage.visibility = VISIBLE
                } else {
                    mHolder.binding.rlMultiImage.visibility = VISIBLE
                    mHolder.binding.rlSingleImage.visibility = GONE
                }

                mHolder.binding?.cardTemplate?.let { cardView ->
                    CommonUtils.setAspectRatio(
                        layout = mHolder.binding.clRootSingleImage,
                        cardId = cardView.id,
                        type = template.type ?: "3:3"
                    )
                }

                // onClick reads this tag back to find the tapped template, so it has to be
                // refreshed on every bind when holders are reused.
                mHolder.binding?.cardTemplate?.setTag(position)
                mHolder.binding?.ivPreview?.loadRoundedImage(template.preview)
                if (template.isFavourite) {
                    mHolder.binding?.btnFavourite?.setImageResource(R.drawable.ic_fav)
                    mHolder.binding?.btnFavouriteOverlay?.setImageResource(R.drawable.ic_fav)
                } else {
                    mHolder.binding?.btnFavourite?.setImageResource(R.drawable.ic_unfav)
                    mHolder.binding?.btnFavouriteOverlay?.setImageResource(R.drawable.ic_unfav)
                }

                if (template.isPremium) {
                    mHolder.binding?.rlPremium?.visibility = VISIBLE
                } else {
                    mHolder.binding?.rlPremium?.visibility = GONE
                }
                mHolder.binding?.cardTemplate?.let { card ->
                    card.setOnClickListener(this@TemplateAdapter)
                }
                // Points the holder's impression tracker at the template now in this row, so a
                // recycled view does not report its previous item.
                mHolder.mTrackingItem.trackingItem = TrackingItemModel(templates[position], position)
                // Each handler captures the position passed to this bind. It stays correct only
                // because setTemplates rebinds the whole list.
                mHolder.binding?.btnFavourite?.setOnClickListener { v ->
                    listener?.let {
                        listener!!.onTemplateFav(v, position)
                    }

                }
                mHolder.binding?.btnFavouriteOverlay?.setOnClickListener { v ->
                    listener?.onTemplateFav(v, position)
                }

                mHolder.binding?.btnOptionOne?.setOnClickListener { v ->
                    listener?.onTemplateOverallView(v, position)
                }
                mHolder.binding?.btnOptionTwo?.setOnClickListener { v ->
                    listener?.onTemplateDetailView(v, position)
                }

                mHolder.binding?.rlPremium?.setOnClickListener { v ->
                    listener?.onTemplatePremiumClick(
                        v,
                        position
                    )
                }
            }
        } else {
            // Both ad kinds load through NativeAdManager; they differ only in the layout inflated
            // for them.
            if (getItemViewType(position) == AD_VIEW) {
                val mHolder = holder as AdViewHolder
                NativeAdManager.loadAd(context, mHolder.adView)
            } else {
                val mHolder = holder as NativeAdViewHolder
                NativeAdManager.loadAd(context, mHolder.adView)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A type other than AD_VIEW or AD_VIEW_NATIVE, which here means TEMPLATE_VIEW, inflates a
        // template row.
        return when (viewType) {
            AD_VIEW -> {
                return AdViewHolder(AdBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            AD_VIEW_NATIVE -> {
                return NativeAdViewHolder(AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else ->
                return TemplateViewHolder(
                    ItemTemplateBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )

        }
    }

    /**
     * Each holder builds its impression tracker from its root view, the shared subject and the
     * shared tracker.
     */
    inner class TemplateViewHolder(
        var binding: ItemTemplateBinding,
        var mTrackingItem: ViewImpressionTracker = ViewImpressionTracker(
            binding.root,
            trackingSubject,
            tracker
        )
    ) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The banner layout must contain a view with id native_ads, because the holder looks it up as
     * soon as it is created.
     */
    inner class AdViewHolder(binding: AdBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        var adView: TemplateView = itemView.findViewById(R.id.native_ads)
    }

    inner class NativeAdViewHolder(binding: AdContainerBinding) : RecyclerView.ViewHolder(binding.root) {
        var adView: TemplateView = itemView.findViewById(R.id.native_ads)
    }

    /**
     * Position 0 is always a template. For example, without personalized consent, position 16 with
     * the 3x3 layout gives AD_VIEW_NATIVE and position 20 otherwise gives AD_VIEW. With
     * personalized consent, every position gives TEMPLATE_VIEW.
     */
    fun getViewTypeForPosition(isItem3x3x4: Boolean, position: Int): Int {
        if (isItem3x3x4) {
            if (!ConsentHelper.get(context)?.isPersonalized()!!) {
                if (position != 0 && position % 8 == 0) {
                    return AD_VIEW_NATIVE
                }
            }
        } else {
            if (!ConsentHelper.get(context)?.isPersonalized()!!) {
                if (position != 0 && position % 10 == 0) {
                    return AD_VIEW
                }
            }
        }
        return TEMPLATE_VIEW
    }



    /** The last visible position of a list's layout manager, as the paging reads it. */
    interface ScrollPositionProvider {
        fun findLastVisiblePosition(): Int
    }

    interface MaxValueProvider {
        fun computeMaxValue(): Int
    }

    companion object {
        /**
         * View type ids that getItemViewType returns and onCreateViewHolder switches on.
         */
        private const val AD_VIEW = 0
        private const val TEMPLATE_VIEW = 1
        private const val AD_VIEW_NATIVE = 2
        /**
         * Index of the template whose type decides the ad spacing.
         */
        private const val DEFAULT_INDEX = 0
    }

    override fun onClick(view: View?) {
        // Only cards are handled, because only cardTemplate has this adapter as its click listener
        // and carries a position tag.
        if(view is CardView) {
            // A missing or non-Int tag is reported and becomes -1, and -1 makes the tap skip the
            // listener.
            var position: Int = try {
                view.getTag() as Int
            } catch (e: Exception) {
                ErrorReporter.getInstance().report(e)
                -1
            }
            if (position != -1) {
                listener?.onTemplateClick(view, position, templates.get(position))
            }
        }
    }
}
