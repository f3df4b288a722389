package dk.garterex.garterex.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.screens.error.ErrorFragment;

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

    private boolean mStatusBarDark = false;
    private P mPresenter;
    private A mParentActivity;

    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);

        void deleteCurrentFragment();
    }

    /**
     * The fragment to show for f: f itself, or the error screen that puts f back on retry, when
     * there is no network or f is already shown and asks again because its load failed.
     */
    public static BaseFragment createFragment(BaseFragment fragment) {
        return fragment.isAdded() || !isOnline() ? ErrorFragment.newInstance(fragment) : fragment;
    }

    private static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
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
        return mStatusBarDark;
    }

    public void setStatusBarDark(boolean statusBarDark) {
        mStatusBarDark = statusBarDark;
    }

    protected void preventDoubleClick() {
        isJumpToNextPage = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> isJumpToNextPage = false, DOUBLE_CLICK_DELAY);
    }
}
