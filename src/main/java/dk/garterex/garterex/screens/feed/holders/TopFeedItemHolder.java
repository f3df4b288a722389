/*
 * Binds one card of the horizontal top-feed list. Views are looked up once in the constructor, and
 * init fills them from a feed item each time the card is bound. A tap on the card pushes the
 * item's ResponseFeed into the subject passed to init, so whatever subscribes to that subject
 * handles the click.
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

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;

import io.reactivex.subjects.PublishSubject;

public class TopFeedItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    AppCompatImageView mImage;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.title)
    TextView mTitle;

    public TopFeedItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void init(Context context, TopFeedItem topFeedItem, int index, PublishSubject<ResponseFeed> topArticleClickedSubject) {

        // The listener is replaced on every bind, so a recycled card always emits the data of the
        // item it currently shows, not the item it showed before.
        itemView.setOnClickListener(view -> topArticleClickedSubject.onNext(topFeedItem.getData()));

        // Only the first card gets the extra start margin, offsetting the start of the horizontal
        // list; a recycled card at another position has it taken off again.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.setMarginStart(index == 0 ? itemView.getContext().getResources().getDimensionPixelSize(R.dimen.top_item_margin) : 0);
        itemView.setLayoutParams(layoutParams);

        ResponseFeed dataObject = topFeedItem.getData();
        Glide.with(context).load(dataObject.getImage().getUrlimage()).into(mImage);

        final String categoryNamesAll = dataObject.getCategoryNames();
        // Only the first comma-separated category becomes the title: "News,Sport" shows "News". A
        // string made only of commas splits to an empty array, so the length check skips setting
        // the title, and the title keeps whatever an earlier bind left there.
        final String[] categoryNames = categoryNamesAll.split(",");
        if (categoryNames.length > 0) {
            String categoryName = categoryNames[0];
            mTitle.setText(categoryName);
        }
        mDescription.setText(dataObject.getTitle());

    }
}
