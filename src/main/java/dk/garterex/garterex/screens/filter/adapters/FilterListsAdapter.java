/*
 * Adapter for the category list. It takes the cached categories once, when it is built, and shows
 * one row per category, with the star showing the favourite flag. Tapping a row or its star flips
 * the flag on that item and redraws the row. FilterFragment later reads the same items through
 * getCategories to save them.
 */
package dk.garterex.garterex.screens.filter.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.garterex.garterex.R;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.user.models.FavouriteCategory;
import dk.garterex.garterex.views.CheckableImageView;

import java.util.List;

public class FilterListsAdapter extends RecyclerView.Adapter<FilterListsAdapter.ViewHolder> {

    /**
     * Nothing adds or removes items after construction, so newer data needs a new adapter, as
     * FilterFragment does.
     */
    private final List<FavouriteCategory> mValues;

    public FilterListsAdapter() {
        mValues = UserDataManagerRealm.getInstance().getCachedCategoriesCopy();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // An exception while binding a row is printed and not rethrown, so the row keeps what it
        // showed from its previous bind.
        try {

            holder.init(mValues.get(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public List<FavouriteCategory> getCategories() {
        // Returns the list the rows toggle, so the caller sees every flag changed on screen.
        return mValues;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.star)
        CheckableImageView mStar;
        @BindView(R.id.content)
        TextView mContentView;

        /**
         * Set by init, and onClick changes this same object, so a tap always acts on the item the
         * row last showed.
         */
        private FavouriteCategory mItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(FavouriteCategory category) {
            mItem = category;
            mContentView.setText(mItem.getName());
            mStar.setChecked(mItem.isFavourite());
        }

        @OnClick({R.id.holder, R.id.star})
        public void onClick() {
            mItem.setFavourite(!mItem.isFavourite());
            // Redrawing runs onBindViewHolder again, and init sets the star from the new flag: a
            // flag of false becomes true after the tap, so the star shows as checked.
            notifyItemChanged(getAdapterPosition());
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
