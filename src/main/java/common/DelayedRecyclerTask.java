package common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prilavio.grid.forinstagram.post.views.fragments.FragFavourite;
import app.ui.callbacks.FavouriteObserver;

import helpers.PaginationScrollListener;

/**
 * Posted by FragFavourite once its first page is shown: from then on, scrolling near the end of
 * the list loads the next page of favourites.
 */
public final class DelayedRecyclerTask implements Runnable {
    public final FragFavourite fragment;
    public final RecyclerView recyclerView;

    public DelayedRecyclerTask(FragFavourite fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.addOnScrollListener(new PaginationScrollListener(
                (LinearLayoutManager) recyclerView.getLayoutManager(), new FavouriteObserver(fragment, 0)));
    }
}
