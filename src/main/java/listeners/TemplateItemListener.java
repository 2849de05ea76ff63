package listeners;

import android.view.View;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

/** What a template row reports: premium badge, favourite, preview and card taps. */
public interface TemplateItemListener extends app.template.listener.TemplateItemListener {
    void onPurchaseClick(int position, Template template);

    void onFavouriteClick(int position, Template template);

    void onPreviewClick(int position, Template template);

    void onTemplateClick(View view, int position, Template template);

    /** The card tap under the search screen's name. */
    @Override
    default void onTemplateViewClick(View view, int position, Template template) {
        onTemplateClick(view, position, template);
    }
}
