package app.ui.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList$fetchData$1;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList$prepareAdapter$1$1$1;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList$prepareAdapter$2$1;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList$prepareAdapter$3$1$1;

import dispatchers.CoroutineContexts;

import helpers.PaginationScrollListener.OnLoadMoreListener;

import app.photoeditor.util.NetworkUtils;

import scopes.CoroutineScopeFactory;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Feeds template lists into FragTemplateList and triggers paged fetches. Mode 0, mode 1 and all
 * other modes each run a different prepareAdapter coroutine.
 */
public final class TemplateListObserver
  implements Observer, OnLoadMoreListener
{
  public final int mode;
  public final FragTemplateList fragment;

  public TemplateListObserver(FragTemplateList paramFragTemplateList, int paramInt)
  {
    mode=paramInt;
    fragment=paramFragTemplateList;
  }

  @Override
  public void loadNextPage(int pageSize, int totalItemsCount, RecyclerView view)
  {
    FragTemplateList tempList = fragment;
    // This value is only logged. For example, 45 items with a page size of 20 give 3.
    double d2 = Math.ceil((double) totalItemsCount / tempList.pageSize);
    Log.d("TAG", "PageSize --->> "+pageSize+"  totalItemsCount-->> "+totalItemsCount+"  round--> "+d2+" ");
    tempList.page = pageSize;
    // The page becomes the incoming pageSize plus one, so 3 gives 4. totalItemsCount has no
    // effect.
    tempList.page = pageSize+1;

    // Without network no fetch starts, but the page has already been advanced.
    if(NetworkUtils.Companion.isInternetAvailable(tempList.l0())){
      String TAG = "TemplateFragment";
      String msg = "Server Call OnScroll-->> "+tempList.page+"  type-->> "+tempList.templateType;
      Log.d(TAG,msg);
      BuildersKt.launch(CoroutineScopeFactory.create(CoroutineContexts.main), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FragTemplateList$fetchData$1(tempList, null));
    }


  }

  @Override
  public void onChanged(Object obj) {
    try {
      switch(this.mode){
        case 0:
          final FragTemplateList fragTemplateList=this.fragment;
          final List<Template> list =   (List<Template>)obj;
          if (list != null)
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FragTemplateList$prepareAdapter$1$1$1(fragTemplateList, list, null));
          return;
         case 1:
          final FragTemplateList fragTemplateList2=this.fragment;
          final List<Template> templateList=(List<Template>) obj ;
          // Unlike the other modes, this passes a null list through.
          BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FragTemplateList$prepareAdapter$2$1(fragTemplateList2, templateList, null));
          return;

        default:
          final FragTemplateList fragTemplateListobj = this.fragment;
          final List<Template> templateListobj = (List<Template>) obj;
          if (templateListobj != null)
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FragTemplateList$prepareAdapter$3$1$1(fragTemplateListobj, templateListobj, null));
          return;

      }
    } catch (Throwable thrown) {
      // The original Throwable, checked or not, propagates unwrapped.
      throw rethrow(thrown);
    }
  }

  // Rethrows any exception, including checked ones from runBlocking, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
