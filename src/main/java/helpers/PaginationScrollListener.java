package helpers;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. The first
 * page is taken as loaded; each request waits until the list has grown before the next one.
 */
public class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        // pageSize is the number of the last page loaded (1 for the first).
        void loadNextPage(int pageSize, int totalItemsCount, RecyclerView view);
    }

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener listener;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;

    public PaginationScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A shorter list means it was replaced: start again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            listener.loadNextPage(currentPage, totalItemCount, view);
            currentPage++;
            loading = true;
        }
    }
}
