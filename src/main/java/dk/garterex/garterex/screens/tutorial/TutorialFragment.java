/*
 * Shows a dismissible tutorial overlay in one of two layouts, chosen by a type string kept in the
 * fragment arguments. newInstance turns the Tutorial enum into that string, and onCreate reads it
 * back into mTutorialType. onCreateView inflates the matching layout, binds the views, fills the
 * top list and makes the whole view react to swipes. A swipe in any direction, or the OK button,
 * runs okClick. It records in UserDataManagerRealm that the tutorial was seen and removes this
 * fragment from its activity.
 */
package dk.garterex.garterex.screens.tutorial;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.OnSwipeTouchListener;

public class TutorialFragment extends BaseFragment {

    /**
     * Argument key whose value is either TUTORIAL_MAIN or TUTORIAL_FEED_DETAILS.
     */
    private static final String TUTORIAL_TYPE = "tutorial_type";

    private static final String TUTORIAL_MAIN = "tutorial_main";
    private static final String TUTORIAL_FEED_DETAILS = "tutorial_feed_details";

    public static String TAG = "TutorialFragment";

    @BindView(R.id.top_list)
    LinearLayout mTopList;

    /**
     * Filled in onCreate from the arguments; onCreateView, initTopList and okClick all branch on
     * it.
     */
    private String mTutorialType = null;

    Unbinder unbinder;

    public enum Tutorial{
        MAIN,
        FEED_DETAILS,
    }

    public static BaseFragment newInstance(Tutorial tutorial) {

        TutorialFragment fragment = new TutorialFragment();

        Bundle args = new Bundle();
        // Each enum constant maps to one string. Storing it in the arguments Bundle lets the type
        // survive the fragment being re-created by the system.
        switch (tutorial){
            case MAIN:
                args.putString(TUTORIAL_TYPE, TUTORIAL_MAIN);
                break;
            case FEED_DETAILS:
                args.putString(TUTORIAL_TYPE, TUTORIAL_FEED_DETAILS);
                break;
        }

        fragment.setArguments(args);
        return BaseFragment.createFragment(fragment);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            mTutorialType = getArguments().getString(TUTORIAL_TYPE);
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view;

        // Only MAIN gets the swipe layout; any other value, FEED_DETAILS included, gets the feed
        // layout.
        if (mTutorialType.equals(TUTORIAL_MAIN)){
            view = inflater.inflate(R.layout.fragment_tutorial_swipe, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_tutorial_feed, container, false);
        }

        // Binding has to come before initTopList, which adds rows to the bound mTopList.
        unbinder = ButterKnife.bind(this, view);

        initTopList();

        initSwipe(view);

        return view;
    }

    private void initSwipe(View v) {
        // All four directions call okClick, so any swipe dismisses the tutorial exactly as the OK
        // button does.
        v.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            @Override
            public void onSwipeTop() {
                okClick();
            }
            @Override
            public void onSwipeRight() {
                okClick();
            }
            @Override
            public void onSwipeLeft() {
                okClick();
            }
            @Override
            public void onSwipeBottom() {
                okClick();
            }

        });
    }



    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields and the OK button listener bound by the most recent
        // onCreateView.
        unbinder.unbind();
    }

    private void initTopList(){

        // Only the MAIN tutorial gets rows; a null type and FEED_DETAILS both return before
        // touching mTopList.
        if (mTutorialType == null) {
            return;
        }
        if (mTutorialType.equals(TUTORIAL_FEED_DETAILS)){
            return;
        }

        // Adds five identical rows, each built by BaseHolder.bind from item_tutorial_field.
        for (int i = 0; i < 5; i++) {
            View v = BaseHolder.bind(getContext(), mTopList, R.layout.item_tutorial_field);

            mTopList.addView(v);
        }
    }

    @OnClick(R.id.ok_button)
    public void okClick() {

        // MAIN sets the swipe-tutorial flag; any other type sets the news flag.
        if (mTutorialType.equals(TUTORIAL_MAIN)){
            UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
        } else {
            UserDataManagerRealm.getInstance().setWatchingTutorialNews(true);
        }

        FragmentActivity activity = getActivity();

        // Once detached, getActivity returns null. The seen flag has already been saved by then,
        // so only the removal is skipped.
        if (activity == null) {
            return;
        }

        activity.getSupportFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }
}
