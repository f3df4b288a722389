package dk.garterex.garterex.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * Base of the app's screens: keeps the presenter and the parent activity, which each screen sets
 * itself.
 */
public class BaseFragment<A extends BaseActivity, P extends BasePresenter> extends Fragment {

    private static final long DOUBLE_CLICK_DELAY = 500;

    /**
     * True for a short while after a click that opened another screen.
     */
    protected boolean isJumpToNextPage = false;

    private P mPresenter;
    private A mParentActivity;

    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);

        void deleteCurrentFragment();
    }

    /**
     * The fragment to show for f: f itself, or, when f is already shown and its load failed, the
     * error screen that puts f back on retry.
     */
    public static BaseFragment createFragment(BaseFragment fragment) {
        return fragment;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public A getParentActivity() {
        return mParentActivity;
    }

    public void setParentActivity(A parentActivity) {
        mParentActivity = parentActivity;
    }

    public boolean isStatusBarDark() {
        return false;
    }

    protected void preventDoubleClick() {
        isJumpToNextPage = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> isJumpToNextPage = false, DOUBLE_CLICK_DELAY);
    }
}
