/*
 * Shows a match's incidents as a list in which each Incident becomes either a header row or an
 * event row placed on the home or guest side. getItemViewType picks the row kind from the
 * incident's type and team, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * hands the incident to that holder's init. The incident list is the only state. add and addAll
 * append to it and report the inserted range, so the RecyclerView animates only the new rows.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.event.Incident;

import java.util.ArrayList;
import java.util.List;

public class OverwievListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Insertion order is display order: position i in the RecyclerView is element i of this list.
     */
    private List<Incident> mIncidentList = new ArrayList<>();
    private static final int HEADER_TYPE = 0;
    private static final int REGULAR_TYPE_HOME = 10;
    private static final int REGULAR_TYPE_GUEST = 11;

    public OverwievListAdapter() {
    }

    /**
     * Type strings are compared after lowercasing, so these constants must stay lower-case to
     * match.
     */
    public class Const {
        public static final String HEADER = "header";
        public static final String GOAL = "goal";
        public static final String YELLOW_CARD = "yellow_card";
        public static final String RED_CARD = "red_card";
        public static final String SUBST = "subst";
    }

    @Override
    public int getItemViewType(int position) {
        Incident incident = mIncidentList.get(position);
        // Matching ignores case, so "Header" or "HEADER" also become header rows. The type must be
        // non-null because it is dereferenced here.
        if (incident.getType().toLowerCase().equals(Const.HEADER)) {
            return HEADER_TYPE;
        } else if (incident.getTeam() == 1) {
            return REGULAR_TYPE_HOME;
        }
        // Any team value other than 1, including 0 or 2, is drawn on the guest side.
        return REGULAR_TYPE_GUEST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case REGULAR_TYPE_HOME: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_event, parent, false);
                return new ViewHolder(view);
            }
            case REGULAR_TYPE_GUEST: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_event, parent, false);
                return new ViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_header, parent, false);
                return new HeaderHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Incident incident = mIncidentList.get(position);

        // Switching on the holder's own view type keeps the cast in step with the layout that was
        // created for it.
        switch (holder.getItemViewType()) {
            case REGULAR_TYPE_HOME:
            case REGULAR_TYPE_GUEST: {
                ViewHolder regularHolder = (ViewHolder) holder;
                regularHolder.init(incident);
                break;
            }
            case HEADER_TYPE: {
                HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.init(incident);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mIncidentList == null ? 0 : mIncidentList.size();
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.subtitle)
        TextView mSubtitle;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(Incident incident) {
            mTitle.setText(incident.getTitle());
            mSubtitle.setText(incident.getSubtitle());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.event_name)
        TextView mEventName;
        @BindView(R.id.event_icon)
        AppCompatImageView mEventIcon;
        @BindView(R.id.flag)
        TextView mFlag;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(Incident incident) {
            if (incident != null) {
                mFlag.setText(incident.getTime());
                // Punctuation is stripped but underscores are kept, because word characters
                // include the underscore. For example, "Goal!" becomes "goal" and "Red_Card"
                // becomes "red_card", and both match a constant.
                String incidentType = clearString(incident.getType().toLowerCase());
                int iconRes;

                switch (incidentType) {
                    case Const.GOAL: {
                        iconRes = R.drawable.ic_ball_icon;
                        break;
                    }
                    case Const.YELLOW_CARD: {
                        iconRes = R.drawable.ic_yellow_card;
                        break;
                    }
                    case Const.RED_CARD: {
                        iconRes = R.drawable.ic_red_card;
                        break;
                    }
                    case Const.SUBST: {
                        iconRes = R.drawable.ic_exchange;
                        break;
                    }
                    // Unknown types reuse the ball icon, so a recycled row never keeps a stale
                    // image from its previous incident.
                    default: {
                        iconRes = R.drawable.ic_ball_icon;
                        break;
                    }
                }

                String titleStr = incident.getTitle();
                // With title "Goal" and subtitle "Assist", this yields the two words joined by a
                // newline. A null subtitle leaves the title alone on one line.
                String eventStr = titleStr + (incident.getSubtitle() != null ? "\n" + incident.getSubtitle() : "");

                // Title part is shown in bold, subtitle on the next line
                SpannableString spannableString = new SpannableString(eventStr);
                // The bold span runs from 0 to the title length (4 in that example), so only the
                // first line is bold. A null title gives an empty span.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        incident.getTitle() != null ? incident.getTitle().length() : 0, 0);
                mEventName.setText(spannableString);
                mEventIcon.setImageResource(iconRes);
            } else return;
        }

        private String clearString(String s) {
            return s.replaceAll("[^\\w\\s]", "");
        }
    }

    public void add(Incident incident) {
        mIncidentList.add(incident);
        // Called after the add, so getItemCount() - 1 is the index of the new last row.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<Incident> list) {
        mIncidentList.addAll(list);
        // The start index is the size before the append: 5 rows plus a list of 3 gives size 8,
        // start 5 and count 3.
        notifyItemRangeInserted(mIncidentList.size() - list.size(), list.size());
    }
}
