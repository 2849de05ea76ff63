/*
 * Scroll-driven hiding and showing of the search screen's header view, ownSearchView. Hiding
 * slides it up by its measured height and showing slides it back to 0, each over 250 ms with the
 * shared interpolator. A view tag holding the running AnimationType keeps a repeated call from
 * restarting an animation already going the same way.
 */
package app.listeners;

import android.view.View;

import app.locus.CommonUtils;
import app.prilavio.grid.forinstagram.post.utils.search.AnimationType;
import app.prilavio.grid.forinstagram.post.views.activities.ActSearchTemplates;
import app.search.HeaderAnimations;
import app.search.HeaderScrollListener;
import app.search.HideHeaderListener;
import app.search.ShowHeaderListener;
import app.views.ViewState;

public final class SearchHeaderAnimator extends HeaderScrollListener {
    public final ActSearchTemplates activity;

    public SearchHeaderAnimator(ActSearchTemplates actSearchTemplates) {
        super(actSearchTemplates);
        this.activity = actSearchTemplates;
    }

    @Override
    public void hideHeader() {
        View header = ActSearchTemplates.getBinding(this.activity).ownSearchView;
        if (ViewState.isShowing(header)) {
            AnimationType type = AnimationType.EXIT;
            // Skips when the exit animation is already recorded on the view, so repeated scroll
            // events do not restart it.
            if (type != header.getTag(2131361884)) {
                // Any running animation is stopped first so the new one starts from the current
                // position.
                header.clearAnimation();
                header.animate().cancel();
                header.setTag(2131362535, Boolean.FALSE);
                // A header 120 px tall ends at translationY -120, fully above its resting place.
                header.animate().translationY(-(float) header.getMeasuredHeight()).setListener(new HideHeaderListener(header))
                        .setInterpolator(HeaderAnimations.interpolator).setDuration(250L).start();
            }
        }
    }

    @Override
    public void showHeader() {
        View header = ActSearchTemplates.getBinding(this.activity).ownSearchView;
        if (!ViewState.isShowing(header)) {
            AnimationType type = AnimationType.ENTER;
            if (type != header.getTag(2131361884)) {
                header.clearAnimation();
                header.animate().cancel();
                // CommonUtils.show is called before the slide starts; the second tag is set to
                // true here, as hiding sets it to false.
                CommonUtils.show(header);
                header.setTag(2131362535, Boolean.TRUE);
                header.animate().translationY(0.0F).setListener(new ShowHeaderListener(header))
                        .setInterpolator(HeaderAnimations.interpolator).setDuration(250L).start();
            }
        }
    }
}
