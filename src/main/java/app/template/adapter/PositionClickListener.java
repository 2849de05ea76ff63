/*
 * Handles a click on one template row, acting on the adapter's templates list at a fixed position
 * according to clickType. Types 0 and 1 flip the template's favourite flag, report the changed
 * template to the listener and refresh the adapter. Types 2 and 3 both report an item click, and
 * any other value reports a selection. The template is looked up at click time, so the position
 * must still be valid in the list then.
 */
package app.template.adapter;

import android.os.Handler;
import android.view.View;

import app.template.listener.TemplateItemListener;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {

    // Selects which of the adapter's click actions this listener performs
    public final int clickType;
    public final TemplateAdapter adapter;
    public final int position;

    public PositionClickListener(TemplateAdapter templateAdapter, int position, int clickType) {
        this.clickType = clickType;
        this.adapter = templateAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                TemplateAdapter templateAdapter = this.adapter;
                int i3 = this.position;
                Intrinsics.checkNotNullParameter(templateAdapter, "this$0");
                // The flag is flipped before the listener runs, so onFavouriteChanged receives the
                // template with its new value; the flip happens even when no listener is set.
                templateAdapter.templates.get(i3).setFavourite(!templateAdapter.templates.get(i3).isFavourite());
                TemplateItemListener templateItemListener2 = templateAdapter.listener;
                if (templateItemListener2 != null) {
                    templateItemListener2.onFavouriteChanged(i3, templateAdapter.templates.get(i3));
                }
                // The refresh runs 500 ms later on the looper of the thread that created the
                // Handler, whereas type 1 below refreshes at once.
                new Handler().postDelayed(templateAdapter::notifyDataSetChanged, 500);
                return;
            case 1:
                TemplateAdapter templateAdapter2 = this.adapter;
                int i5 = this.position;
                Intrinsics.checkNotNullParameter(templateAdapter2, "this$0");
                templateAdapter2.templates.get(i5).setFavourite(!templateAdapter2.templates.get(i5).isFavourite());
                TemplateItemListener templateItemListener3 = templateAdapter2.listener;
                if (templateItemListener3 != null) {
                    templateItemListener3.onFavouriteChanged(i5, templateAdapter2.templates.get(i5));
                }
                templateAdapter2.notifyDataSetChanged();
                return;
            case 2:
                TemplateAdapter templateAdapter3 = this.adapter;
                int i7 = this.position;
                Intrinsics.checkNotNullParameter(templateAdapter3, "this$0");
                // With no listener, type 2, type 3 and the default case do nothing at all.
                TemplateItemListener templateItemListener4 = templateAdapter3.listener;
                if (templateItemListener4 != null) {
                    templateItemListener4.onItemClick(i7, templateAdapter3.templates.get(i7));
                    return;
                }
                return;
            case 3:
                TemplateAdapter templateAdapter4 = this.adapter;
                int i9 = this.position;
                Intrinsics.checkNotNullParameter(templateAdapter4, "this$0");
                TemplateItemListener templateItemListener5 = templateAdapter4.listener;
                if (templateItemListener5 != null) {
                    templateItemListener5.onItemClick(i9, templateAdapter4.templates.get(i9));
                    return;
                }
                return;
            default:
                TemplateAdapter templateAdapter5 = this.adapter;
                int i11 = this.position;
                Intrinsics.checkNotNullParameter(templateAdapter5, "this$0");
                TemplateItemListener templateItemListener6 = templateAdapter5.listener;
                if (templateItemListener6 != null) {
                    templateItemListener6.onItemSelected(i11, templateAdapter5.templates.get(i11));
                    return;
                }
                return;
        }
    }
}
