/*
 * Starts next-page loads when the list is scrolled near its end, and keeps the page number and a
 * loading flag that stops overlapping requests. It passes itself to the presenter as the web
 * listener for each page request, and the request callbacks toggle the loading footer through
 * PaginationListener.
 */
package dk.garterex.garterex.screens.feed.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.screens.feed.core.FeedPresenter;

public class FeedOnScrollListener extends RecyclerView.OnScrollListener implements BaseWebListener {

    /**
     * Blocks new requests. The fragment sets it during the first load and during refresh, and this
     * class sets it while its own page request is running.
     */
    private boolean isLoading;
    private LinearLayoutManager mLayoutManager;
    private FeedPresenter mPresenter;
    /**
     * Page number passed to getFeed; starts at 1 and goes back to 1 on clear.
     */
    private int page = 1;
    private PaginationListener mPaginationListener;

    public FeedOnScrollListener(LinearLayoutManager layoutManager, FeedPresenter presenter, PaginationListener listener) {
        mLayoutManager = layoutManager;
        this.mPresenter = presenter;
        this.mPaginationListener = listener;
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        int visibleItemCount = mLayoutManager.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        // With 20 rows, 6 visible and the first at 13, 6 + 13 = 19 >= 19, so the next page is
        // requested as the second-to-last row comes into view.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

        if (!isLoading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 1
                && firstVisibleItemPosition >= 0) {
            getMore();
            mPaginationListener.startLoadingMoreItems();
            isLoading = true;
        }
    }

    private void getMore() {
        // Passing this lets the request's outcome reach onSendRequest, onGetResponse and
        // onFailResponse below.
        mPresenter.getFeed(page, this);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void clear() {
        setPage(1);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override public void onSendRequest() {
        // startLoadingMoreItems may already have run from onScrolled; the adapter's isLoaderAdded
        // flag keeps the footer single.
        if (mPaginationListener != null) mPaginationListener.startLoadingMoreItems();
    }

    @Override public void onGetResponse() {
        // The page advances only on success.
        page++;
        if (mPaginationListener != null) mPaginationListener.stopLoadingMoreItems();
        isLoading = false;
    }

    /**
     * The page is left as it was, so the next scroll asks for the same page again.
     */
    @Override public void onFailResponse() {
        if (mPaginationListener != null) mPaginationListener.stopLoadingMoreItems();
        isLoading = false;
    }


    public interface PaginationListener {
        void startLoadingMoreItems();

        void stopLoadingMoreItems();
    }
}
