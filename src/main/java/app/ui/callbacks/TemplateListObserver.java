/*
 * Feeds template lists into a FragTemplateList and asks for more as it scrolls. loadNextPage sets
 * the fragment's page to one past its pageSize argument and, when the internet is reachable,
 * starts a FetchDataLoader coroutine on the main dispatcher. onChanged hands each emitted list to
 * a loader chosen by mode: LocalTemplatesLoader for 0, ServerTemplatesLoader for 1, and
 * OfflineTemplatesLoader for any other value. Any throwable from a loader is rethrown unchanged.
 */
package app.ui.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.prilavio.grid.forinstagram.post.lib.photoeditor.storage.database.template.Template;
import app.prilavio.grid.forinstagram.post.views.fragments.FragTemplateList;
import app.prilavio.grid.forinstagram.post.views.fragments.FetchDataLoader;
import app.prilavio.grid.forinstagram.post.views.fragments.LocalTemplatesLoader;
import app.prilavio.grid.forinstagram.post.views.fragments.ServerTemplatesLoader;
import app.prilavio.grid.forinstagram.post.views.fragments.OfflineTemplatesLoader;

import kotlinx.coroutines.Dispatchers;

import helpers.PaginationScrollListener.OnLoadMoreListener;

import app.photoeditor.util.NetworkUtils;

import kotlinx.coroutines.CoroutineScopeKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TemplateListObserver
  implements Observer, OnLoadMoreListener
{
  /**
   * 0 selects local lists, 1 server lists, and any other value offline lists; only modes other
   * than 1 skip a null list.
   */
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
    // d2 only goes to the log; for example, 45 items with a fragment pageSize of 20 log 3.0.
    double d2 = Math.ceil((double) totalItemsCount / tempList.pageSize);
    Log.d("TAG", "PageSize --->> "+pageSize+"  totalItemsCount-->> "+totalItemsCount+"  round--> "+d2+" ");
    // The next page comes from the pageSize argument and not from totalItemsCount: an argument of
    // 2 sets page 3.
    tempList.page = pageSize+1;

    // Offline, the page number still advances but nothing is fetched.
    if(NetworkUtils.Companion.isInternetAvailable(tempList.requireContext())){
      String TAG = "TemplateFragment";
      String msg = "Server Call OnScroll-->> "+tempList.page+"  type-->> "+tempList.templateType;
      Log.d(TAG,msg);
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FetchDataLoader(tempList).run(continuation));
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
            new LocalTemplatesLoader(fragTemplateList, list).run();
          return;
         case 1:
          final FragTemplateList fragTemplateList2=this.fragment;
          final List<Template> templateList=(List<Template>) obj ;
          // Unlike the other cases, a null list is passed on to ServerTemplatesLoader.
          new ServerTemplatesLoader(fragTemplateList2, templateList).run();
          return;

        default:
          final FragTemplateList fragTemplateListobj = this.fragment;
          final List<Template> templateListobj = (List<Template>) obj;
          if (templateListobj != null)
            new OfflineTemplatesLoader(fragTemplateListobj, templateListobj).run();
          return;

      }
    } catch (Throwable thrown) {
      // rethrow is declared to return RuntimeException so that this line compiles as a throw; its
      // generic cast is unchecked, so the original throwable propagates as it is.
      throw rethrow(thrown);
    }
  }

  // Rethrows any exception, including checked ones from runBlocking, without wrapping it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
