/*
 * Lists top stories, creating a TopFeedItemHolder for each TopFeedItem and binding it with the
 * item, its position and one shared click subject, so every story's clicks arrive on that stream.
 */
package dk.garterex.garterex.screens.feed.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.feed.holders.TopFeedItemHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class TopNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as given, not copied.
     */
    private List<TopFeedItem> items;
    private PublishSubject<ResponseFeed> mClickSubject;
    private final Context context;

    public TopNewsAdapter(List<TopFeedItem> items, Context context, PublishSubject<ResponseFeed> clickSubject) {
        this.items = items;
        this.context = context;
        this.mClickSubject = clickSubject;
    }

    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_news, parent, false);
        return new TopFeedItemHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopFeedItemHolder itemHolder = (TopFeedItemHolder) holder;
        // The position is passed along with the item, so the holder knows its place in the strip.
        itemHolder.init(context, items.get(position), position, mClickSubject);
    }

    @Override public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }
}
