/*
 * Handles taps on items of the favourites list for a FragFavourite. The heart toggles favourite
 * status by template id. The preview button opens ActPreview with the template as an intent extra.
 * A tap on the item puts the template in the shared TemplateCache map under "template" and then
 * opens ActTemplatePreview. Purchase taps do nothing.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.views.activities.ActPreview;
import app.prilavio.grid.forinstagram.post.views.activities.ActTemplatePreview;
import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite;

import helpers.TemplateCache;

import listeners.TemplateItemListener;

public final class FavouriteTemplateActionListener
  implements TemplateItemListener
{
  public final FragFavourite favourite;

  public FavouriteTemplateActionListener(FragFavourite paramFragFavourite)
  {
    favourite = paramFragFavourite;
  }

  @Override
  public void onFavouriteClick(int paramInt, Template paramTemplate)
  {
    // A null template is ignored, because its id is needed for the toggle.
    if (paramTemplate == null)
      return;


    FragFavourite.addRemoveToFavourite(favourite,paramTemplate.get_id());
  }

  @Override
  public void onPurchaseClick(int paramInt, Template paramTemplate) {}

  @Override
  public void onPreviewClick(int paramInt, Template paramTemplate)
  {
      favourite.startActivity(new Intent(favourite.requireContext(), ActPreview.class).putExtra("template", paramTemplate));
  }

  @Override
  public void onTemplateClick(View paramView, int paramInt, Template paramTemplate)
  {
    TemplateCache.instance.data.put("template", paramTemplate);
    favourite.startActivity(new Intent(favourite.requireContext(), ActTemplatePreview.class));
  }
}
