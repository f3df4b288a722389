/*
 * Shows one switch row per stored notification setting, with one row acting as a master switch for
 * the rest. onCreateView inflates the layout, binds the views and builds the rows from the user
 * data store. Each switch listener writes its new state back by row index and then saves. The row
 * whose model has id 0 turns every row on when it is switched on. Any other row switched off
 * clears the first row, and the last other row switched on sets it. The isInit flag mutes the
 * listeners until the switches are restored, and again while the screen is paused.
 */
package dk.garterex.garterex.screens.settings.notifications;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.settings.NotificationSettingsModel;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.settings.core.SettingsPresenter;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.TextUtils;
import dk.garterex.garterex.web.AnalyticsManager;

import java.util.List;

public class NotificationsSettingsFragment extends BaseFragment<MainActivity, SettingsPresenter> {

    /**
     * Child index in mItems of the row that changeFirst reads and writes as the master switch.
     */
    private static final int FIRST_CHECKER_INDEX = 0;
    @BindView(R.id.notifications_title)
    TextView notificationsTitle;
    @BindView(R.id.items)
    LinearLayout mItems;

    /**
     * While this is true, every row listener returns at once. It starts true so that
     * checkAllWithList can set the switches from stored values without writing them back.
     */
    private boolean isInit = true;

    Unbinder unbinder;

    public static BaseFragment newInstance() {
        return new NotificationsSettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_notifications, container, false);
        setPresenter(new SettingsPresenter(this));
        setParentActivity((MainActivity) getActivity());
        // Binding must come before initNotificationSettingsList, which reads mItems.
        unbinder = ButterKnife.bind(this, view);
        initNotificationSettingsList();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "notification_settings", getClass());
    }

    /**
     * Clears mItems, then inflates one row per stored model, sets its label and attaches a
     * listener. Rows are added in list order, so a row's child index equals its model's index in
     * the list, and the listener depends on that.
     */
    private void initNotificationSettingsList() {
        mItems.removeAllViews();
        List<NotificationSettingsModel> notificationSettingsModels = UserDataManagerRealm.getInstance().getNotificationSettingsModels();
        for (NotificationSettingsModel notificationSettingsModel : notificationSettingsModels) {
            View itemView = BaseHolder.bind(getContext(), mItems, R.layout.item_settings_notification);
            ViewHolder holder = new ViewHolder(itemView);
            holder.bind(notificationSettingsModel);
            mItems.addView(itemView);
            // The listener is attached after addView and takes effect only once isInit is false.
            holder.setListener((buttonView, isChecked) -> {
                if (isInit) return;
                // The switch's grandparent is taken as the row view, and its position in mItems is
                // used as the model index.
                View item = (View) buttonView.getParent().getParent();
                int index = mItems.indexOfChild(item);
                // Fetched before the new state is stored. For example, switching row 2 on writes
                // index 2 as checked.
                NotificationSettingsModel notificationModel = UserDataManagerRealm.getInstance().getNotificationModel(index);
                UserDataManagerRealm.getInstance().setNotificationChecked(index, isChecked);
                // Read after the change is stored, so that the count includes this row.
                List<NotificationSettingsModel> notificationSettingsModelsStatus = UserDataManagerRealm.getInstance().getNotificationSettingsModels();

                // For the master row, switching on checks every row. Switching off leaves the
                // other rows as they are.
                if (notificationModel.getId() == 0) {
                    if (notificationModel.isChecked()) {
                        checkAll();
                    }
                } else {
                    // For any other row, switching on may complete the set and turn the master on.
                    // Switching off always turns the master off.
                    if (notificationModel.isChecked()) {
                        checkFirst(notificationSettingsModelsStatus);
                    } else {
                        changeFirst(false);
                    }
                }

                // Saved once, after all cascaded changes have been made.
                UserDataManagerRealm.getInstance().saveNotifications();
            });
        }
    }

    /**
     * Turns the master on when exactly size - 1 models are checked. Example: with 5 models and
     * rows 1 to 4 checked, count is 4, which equals 5 - 1, so changeFirst(true) runs.
     */
    private void checkFirst(List<NotificationSettingsModel> notificationSettingsModelsStatus) {
        int count = 0;
        for (NotificationSettingsModel notificationSettingsModel : notificationSettingsModelsStatus) {
            if (notificationSettingsModel.isChecked()) {
                count = count + 1;
            }
        }
        if (count == notificationSettingsModelsStatus.size() - 1) {
            changeFirst(true);
        }
    }

    /**
     * Sets and stores the switch at FIRST_CHECKER_INDEX only when its state differs from value, so
     * repeat calls write nothing. It returns without doing anything if that child is absent or is
     * not a FrameLayout.
     */
    private void changeFirst(boolean value) {
        View view = mItems.getChildAt(FIRST_CHECKER_INDEX);
        if (!(view instanceof FrameLayout)) {
            return;
        }
        Switch starSwitch = view.findViewById(R.id.star);
        if (starSwitch.isChecked() != value) {
            starSwitch.setChecked(value);
            UserDataManagerRealm.getInstance().setNotificationChecked(FIRST_CHECKER_INDEX, value);
        }
    }

    /**
     * Turns on every row switch that is off and stores each change by its child index. Switches
     * that are already on are left alone. Because isInit is false at this point, each setChecked
     * call also runs that row's listener.
     */
    private void checkAll() {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            View view = mItems.getChildAt(i);
            if (!(view instanceof FrameLayout)) {
                continue;
            }
            Switch starSwitch = view.findViewById(R.id.star);
            if (!starSwitch.isChecked()) {
                starSwitch.setChecked(true);
                UserDataManagerRealm.getInstance().setNotificationChecked(i, true);
            }
        }
    }

    /**
     * ---------------------------------
     * LIFECYClE
     * ---------------------------------
     */

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after the views' saved state has been restored, so the stored values replace
        // whatever state the switches were restored with.
        checkAllWithList(UserDataManagerRealm.getInstance().getNotificationSettingsModels());
    }

    /**
     * Sets each row switch from the model at the same index, skipping null models and children
     * that are not FrameLayouts. The list must have at least as many entries as mItems has
     * children.
     */
    private void checkAllWithList(List<NotificationSettingsModel> notificationSettingsModels) {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            View view = mItems.getChildAt(i);
            if (!(view instanceof FrameLayout)) {
                continue;
            }
            Switch starSwitch = view.findViewById(R.id.star);
            NotificationSettingsModel notificationSettingsModel = notificationSettingsModels.get(i);
            if (null != notificationSettingsModel) {
                starSwitch.setChecked(notificationSettingsModel.isChecked());
            }
        }
        // Cleared only after every switch has been set, so the setChecked calls in the loop do not
        // write back.
        isInit = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners stay muted until the screen resumes.
        isInit = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unmutes the listeners that onPause muted.
        isInit = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroy();
        // Clears the bound view fields, so they must not be used after this call.
        unbinder.unbind();
    }

    @OnClick(R.id.action_back)
    public void actionBackClick() {
        getParentActivity().onBackPressedUpdate();
    }

    class ViewHolder {
        @BindView(R.id.holder)
        FrameLayout holder;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.star)
        Switch star;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(NotificationSettingsModel item) {
            // The label is bold only for the model with id 0.
            SpannableString spannableString = TextUtils.getSpannableBold(item.getName(), item.getId() == 0);
            content.setText(spannableString);
        }

        public void setListener(CompoundButton.OnCheckedChangeListener listener) {
            star.setOnCheckedChangeListener(listener);
        }
    }
}
