/*
 * A row showing the top feed as a horizontal list. init shows the list, hides the loader and
 * installs a new TopNewsAdapter that shares the holder's click subject. Callers subscribe through
 * getClickEvent to hear taps on any top item.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.feed.adapters.TopNewsAdapter;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class TopFeedHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.top_news_list) RecyclerView mTopNewsList;
  @BindView(R.id.loader)  ProgressBar mLoader;

  /**
   * Created once per holder and given to each adapter that init installs, so a subscription made
   * before a later init still receives its taps.
   */
  private PublishSubject<ResponseFeed> clickSubject = PublishSubject.create();
  /**
   * The same subject typed as Observable, so callers are handed no onNext.
   */
  private Observable<ResponseFeed> clickEvent = clickSubject;

  public TopFeedHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void init(List<TopFeedItem> topListItems, Context context) {
    initTopFeedList(topListItems, context);
  }


  /**
   * Each call builds a new adapter and layout manager, so repeated init calls replace the list
   * contents rather than add to them.
   */
  private void initTopFeedList(List<TopFeedItem> topListItems, Context context) {
    mTopNewsList.setVisibility(View.VISIBLE);
    mLoader.setVisibility(View.GONE);
    TopNewsAdapter topNewsAdapter = new TopNewsAdapter(topListItems, context, clickSubject);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mTopNewsList.setLayoutManager(layoutManager);
    mTopNewsList.setAdapter(topNewsAdapter);
  }

  public Observable<ResponseFeed> getClickEvent() {
    return clickEvent;
  }
}
