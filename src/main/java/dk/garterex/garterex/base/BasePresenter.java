package dk.garterex.garterex.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds a screen's listener and model, and the requests to dispose of when the screen goes.
 */
public class BasePresenter<M, L> {

    /**
     * The categories of the last feed request, shared by every feed screen.
     */
    private static int[] sLastCategories = new int[0];

    private L mListener;
    private M mModel;
    private final CompositeDisposable mObservers = new CompositeDisposable();

    public L getListener() {
        return mListener;
    }

    public void setListener(L listener) {
        mListener = listener;
    }

    public boolean isListenerExist() {
        return mListener != null;
    }

    public M getModel() {
        return mModel;
    }

    public void setModel(M model) {
        mModel = model;
    }

    public void rememberObserver(Disposable observer) {
        mObservers.add(observer);
    }

    public int[] getLastCategories() {
        return sLastCategories;
    }

    public void setLastCategories(int[] categories) {
        sLastCategories = categories == null ? new int[0] : categories;
    }

    public void onDestroy() {
        mObservers.clear();
    }
}
