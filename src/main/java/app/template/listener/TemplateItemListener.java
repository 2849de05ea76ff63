package app.template.listener;

import android.view.View;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;

/**
 * What a template row reports, as the adapter and the search screen name it; listeners.TemplateItemListener
 * is this listener. The row's own click names (onFavouriteChanged, onItemClick, onItemSelected) are
 * the same actions as the favourite, preview and premium-badge ones, and a card tap
 * (onTemplateClick) is the search screen's onTemplateViewClick.
 */
public interface TemplateItemListener {
    void onPurchaseClick(int position, Template template);

    void onFavouriteClick(int position, Template template);

    void onPreviewClick(int position, Template template);

    void onTemplateViewClick(View view, int position, Template template);

    default void onTemplateClick(View view, int position, Template template) {
        onTemplateViewClick(view, position, template);
    }

    default void onFavouriteChanged(int position, Template template) {
        onFavouriteClick(position, template);
    }

    default void onItemClick(int position, Template template) {
        onPreviewClick(position, template);
    }

    default void onItemSelected(int position, Template template) {
        onPurchaseClick(position, template);
    }
}
