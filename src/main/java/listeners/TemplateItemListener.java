package listeners;

import android.view.View;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

/** What a template row reports: premium badge, favourite, preview and card taps. */
public interface TemplateItemListener {
    void onPurchaseClick(int position, Template template);

    void onFavouriteClick(int position, Template template);

    void onPreviewClick(int position, Template template);

    void onTemplateClick(View view, int position, Template template);
}
