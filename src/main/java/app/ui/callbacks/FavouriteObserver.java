/*
 * Keeps the favourites screen of a FragFavourite in step with the stored favourite templates and
 * asks for more pages as the list scrolls. As an OnLoadMoreListener, loadNextPage works out the
 * next page number from the rows already shown, starts a FavTemplatesLoader coroutine on the main
 * dispatcher, and registers this same object as an observer of the favourites query. As an
 * Observer, onChanged takes each new list, shows or hides the empty panel, passes the list through
 * insertSpacers into the adapter, and sets a click listener whose class depends on mode. The
 * fragment's adapter, session and view model are the state they share.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.template.adapter.TemplateAdapter;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.TemplatesViewModel;
import app.prilavio.grid.forinstagram.post.lib.photoeditor.viewmodel.FavTemplatesLoader;
import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite;

import kotlinx.coroutines.Dispatchers;

import helpers.ConsentHelper;
import helpers.PaginationScrollListener.OnLoadMoreListener;

import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FavouriteObserver
  implements Observer, OnLoadMoreListener
{
  /**
   * Chooses the branch in onChanged: 0 installs a FavouriteTemplateClickListener, and any other
   * value installs a FavouriteTemplateActionListener and skips the whole update when the list is
   * null.
   */
  public final int mode;
  public final FragFavourite fragment;

  public FavouriteObserver(FragFavourite paramFragFavourite, int paramInt)
  {
    mode=paramInt;
    fragment=paramFragFavourite;
  }

  @Override
  public void loadNextPage(int pageSize, int totalItemsCount, RecyclerView view)
  {
    // The rows also hold the ad placeholders (blank templates), which are no loaded favourites.
    if (fragment.favouriteAdapter != null) {
      // Each template with an empty id is taken off the count, so the page is worked out only from
      // entries that have an id.
      for (Template template : fragment.favouriteAdapter.templates) {
        if (template.get_id().isEmpty()) totalItemsCount--;
      }
    }
    // favourites are requested in pages of 20
    double d2 = Math.ceil((double) totalItemsCount / 20);
    Log.d("TAG", "TAG---->> "+totalItemsCount+"  round--> "+d2+" ");
    // Example: 45 counted items give ceil(45 / 20) = 3, so page 4 is requested; 40 items give 2
    // and page 3.
    int nextPage = (int)d2+1;
    ConsentHelper session = fragment.session;
    String deviceId = (session == null) ? null : session.getDeviceId();
    TemplatesViewModel viewModel = fragment.getTemplatesViewModel();
    // Without a session or its device id no page is asked for.
    if ( viewModel!= null && deviceId != null){
      // The loader runs in a new scope on the main dispatcher and asks for 20 items, the same page
      // size used in the count above.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FavTemplatesLoader(viewModel, deviceId, nextPage, 20).load(continuation));
      // The page is stored with the other favourites (Room): from now on the list shows them all.
      viewModel.getRepository().getTemplateDao().getAllFavouriteTemplates().observe(fragment.getViewLifecycleOwner(), this);
    }

  }

    @Override
    public void  onChanged(Object obj) {
        switch(this.mode){
            case 0:
                final FragFavourite fragFavourite=this.fragment;
                final List<Template>templateList=(List<Template>) obj ;
                // the empty panel is shown only when there are no favourites
                if(!templateList.isEmpty()){
                    fragFavourite.getBinding().panel.setVisibility(View.GONE);

                }
                else{
                    fragFavourite.getBinding().panel.setVisibility(View.VISIBLE);
                }
                // The list is cast to ArrayList for insertSpacers and setTemplates, so a List of
                // any other class throws ClassCastException here.
                TemplateAdapter temFavAdapter=fragFavourite.favouriteAdapter;
                if(temFavAdapter!=null){
                    ArrayList<Template> templates=(ArrayList<Template>) templateList;
                    fragFavourite.insertSpacers(templates);
                    temFavAdapter.setTemplates(templates);
                }
                temFavAdapter=fragFavourite.favouriteAdapter;
                if(temFavAdapter!=null){
                    // A new listener object is built on every emission.
                    temFavAdapter.setListener(new FavouriteTemplateClickListener(fragFavourite));
                }
                return;
            default:
                final FragFavourite fragment2=this.fragment;
                final List<Template>templateList2=(List<Template>) obj ;
                // A null emission leaves the panel and the adapter as they were.
                if (templateList2 != null) {
                    if ( !templateList2.isEmpty()){
                        fragment2.getBinding().panel.setVisibility(View.GONE);
                    }else{
                        fragment2.getBinding().panel.setVisibility(View.VISIBLE);
                    }
                    TemplateAdapter temFavAdapter2=fragment2.favouriteAdapter;
                    if(temFavAdapter2!=null){
                        ArrayList<Template> templates2=(ArrayList<Template>) templateList2;
                        fragment2.insertSpacers(templates2);
                        temFavAdapter2.setTemplates(templates2);
                    }
                    temFavAdapter2=fragment2.favouriteAdapter;
                    if(temFavAdapter2!=null)
                        temFavAdapter2.setListener(new FavouriteTemplateActionListener(fragment2));
                }
                return;
        }
    }

}
