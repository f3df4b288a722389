/*
 * Fills a feed row from a FeedItem's ResponseFeed: the image through Glide with a rounded-corner
 * transformation, the first category name, the title and the formatted publish date. A tap emits
 * the ResponseFeed on the PublishSubject the caller passes in.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.feed.FeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.utils.DateUtils;
import dk.garterex.garterex.utils.glide.RoundedCornersTransformation;

import io.reactivex.subjects.PublishSubject;

public class FeedHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.image) AppCompatImageView mImage;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.description) TextView mDescription;
  @BindView(R.id.date) TextView mDate;

  private View mItemView;

  public FeedHolder(View itemView) {
    super(itemView);
    mItemView = itemView;
    ButterKnife.bind(this, mItemView);
  }

  public void init(final Context context, final FeedItem feedItem, final PublishSubject<ResponseFeed> clickSubject) {
    // The listener is replaced on every init, so a reused row emits the item it now shows.
    itemView.setOnClickListener(view -> clickSubject.onNext(feedItem.getData()));

    ResponseFeed newsItem = feedItem.getData();

    RequestOptions requestOptions = RequestOptions.bitmapTransform(
        new RoundedCornersTransformation(context, 30, 2));

    Glide.with(context)
        .load(newsItem.getImage().getUrlimage())
        .apply(requestOptions)
        .into(mImage);

    String categoryNamesString = newsItem.getCategoryNames();
    // "Sport,Local" shows "Sport"; only a string of commas alone, such as ",", yields an empty
    // array, which leaves the previous title in place.
    String[] categoryNames = categoryNamesString.split(",");
    if (categoryNames.length > 0) {
      String firstCategory = categoryNames[0];
      mTitle.setText(firstCategory);
    }

    mDescription.setText(newsItem.getTitle());
    mDate.setText(DateUtils.formatSimpleDate(newsItem.getPublished()));
  }

  /**
   * Returns the row view given to the constructor.
   */
  public View fill() {
    return mItemView;
  }
}
