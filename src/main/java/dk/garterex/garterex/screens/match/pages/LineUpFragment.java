/*
 * Builds both line-up columns once, in onCreateView, from a JSON list of participants held in the
 * arguments. Gson turns that list into Participant objects. A participant whose number is "1" goes
 * to the home column, and every other participant goes to the guest column. For each participant,
 * fill adds a title row with the team name, then the player rows, with a single substitutes title
 * before the first non-starter. No presenter or request is involved; the screen is only reported
 * to analytics.
 */
package dk.garterex.garterex.screens.match.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.event.LineupPlayer;
import dk.garterex.garterex.models.event.Participant;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.core.MatchPresenter;
import dk.garterex.garterex.web.AnalyticsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The line-ups of both teams, the home team on the left: the starting players, then the
 * substitutes.
 */
public class LineUpFragment extends BaseFragment<MainActivity, MatchPresenter> {

    public static final String PARTICIPANTS = "participants";

    @BindView(R.id.home_lineup)
    LinearLayout mHomeLineup;
    @BindView(R.id.guest_lineup)
    LinearLayout mGuestLineup;

    Unbinder unbinder;

    public static BaseFragment newInstance(String participants) {
        BaseFragment fragment = new LineUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARTICIPANTS, participants);
        fragment.setArguments(bundle);
        return BaseFragment.createFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line_up, container, false);
        unbinder = ButterKnife.bind(this, view);

        // An anonymous TypeToken subclass keeps the generic type ArrayList<Participant>, which a
        // plain class literal would lose to erasure.
        Type listType = new TypeToken<ArrayList<Participant>>() {
        }.getType();
        List<Participant> participants = new Gson().fromJson(getArguments().getString(PARTICIPANTS), listType);
        for (Participant participant : participants) {
            // Only the exact string "1" goes left. For example, numbers "1" and "2" fill home and
            // guest, while two participants both numbered "1" would both go home.
            fill("1".equals(participant.getNumber()) ? mHomeLineup : mGuestLineup, participant);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracking runs once the view exists, not when the line-ups are built.
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "lineup", getClass());
    }

    private void fill(LinearLayout column, Participant participant) {
        TextView name = (TextView) BaseHolder.bind(getContext(), column, R.layout.item_lineup_title);
        name.setText(participant.getName());
        column.addView(name);
        // The substitutes title is added at most once, before the first player who is not
        // starting. With no substitutes it never appears. A starter listed after a substitute
        // still lands below that title.
        boolean substitutes = false;
        for (LineupPlayer player : participant.getLineup()) {
            if (!player.isStarting() && !substitutes) {
                substitutes = true;
                TextView title = (TextView) BaseHolder.bind(getContext(), column, R.layout.item_lineup_title);
                title.setText(R.string.lineup_substitutes);
                column.addView(title);
            }
            // Each row is added to the column by hand right after it is made, in the order of
            // getLineup.
            View row = BaseHolder.bind(getContext(), column, R.layout.item_lineup_player);
            ((TextView) row.findViewById(R.id.number)).setText(player.getNumber());
            ((TextView) row.findViewById(R.id.content)).setText(player.getName());
            column.addView(row);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
