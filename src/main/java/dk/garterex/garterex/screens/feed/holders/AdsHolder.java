/*
 * A list row that shows one ad inside its adContainer layout. The init that takes a Size builds a
 * new PublisherAdView, picks an ad unit id and two accepted sizes by Size, attaches the view, sets
 * a CustomAd listener that logs load results and starts loading. The init that takes a view only
 * shows a view the caller made. Both clear the container first, so a reused row holds one ad view.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dk.garterex.garterex.R;

public class AdsHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.adContainer) LinearLayout mAdContainer;
  public static final String TAG = "AdsHolder";

  private View mItemView;

  public enum Size {
    SMALL, MEDIUM, LARGE, NORMAL
  }

  public AdsHolder(View itemView) {
    super(itemView);
    mItemView = itemView;
    ButterKnife.bind(this, mItemView);
  }

  public void init(Context context, Size size) {
    mAdContainer.removeAllViews();
    // Every request carries the custom targeting pair entry=first, whatever the size.
    PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder()
        .addCustomTargeting("entry", "first");

    PublisherAdView adView = new PublisherAdView(context);
    AdSize sizeMain = null;
    AdSize sizeSecond = null;
    // Two sizes are offered per slot, for example LARGE allows 320x320 or 320x250. SMALL and
    // NORMAL take the default branch, which uses 320x80 for both.
    switch (size) {
      case LARGE:
        sizeMain = new AdSize(320, 320);
        sizeSecond = new AdSize(320, 250);
        adView.setAdUnitId(context.getString(R.string.dk_app_mob3));
        break;
      case MEDIUM:
        sizeMain = new AdSize(320, 160);
        sizeSecond = new AdSize(320, 50);
        adView.setAdUnitId(context.getString(R.string.dk_app_mob2));
        break;
      case NORMAL:
      default:
        sizeMain = new AdSize(320, 80);
        sizeSecond = new AdSize(320, 80);
        adView.setAdUnitId(context.getString(R.string.dk_app_adhesion));
    }

    AdSize[] adMobSize = new AdSize[] {sizeMain, sizeSecond};

    mAdContainer.addView(adView);
    // The sizes are set after the view is in the container and before loadAd, since an ad view
    // needs its size before a load.
    adView.setAdSizes(adMobSize);
    AdListener adListener = new CustomAd();
    adView.setAdListener(adListener);
    PublisherAdRequest adRequest = builder.build();
    // Loading is asynchronous; its outcome reaches CustomAd.
    adView.loadAd(adRequest);
  }

  /**
   * The caller owns adView; if it is still attached to another parent, addView throws
   * IllegalStateException.
   */
  public void init(Context context, PublisherAdView adView) {
    mAdContainer.removeAllViews();
    mAdContainer.addView(adView);
  }

  public View fill() {
    return mItemView;
  }

  public class CustomAd extends AdListener {
    @Override public void onAdClosed() {
      super.onAdClosed();
    }

    @Override public void onAdFailedToLoad(int errorCode) {
      super.onAdFailedToLoad(errorCode);
      // The code follows the text directly, so error code 3 logs "Fail to load AD3".
      Log.d(TAG, "Fail to load AD" + errorCode);
    }

    @Override public void onAdLeftApplication() {
      super.onAdLeftApplication();
    }

    @Override public void onAdOpened() {
      super.onAdOpened();
    }

    @Override public void onAdLoaded() {
      super.onAdLoaded();
      Log.d(TAG, "Ad loaded");
    }

    @Override public void onAdClicked() {
      super.onAdClicked();
    }

    @Override public void onAdImpression() {
      super.onAdImpression();
    }
  }

  /**
   * A non-static inner class, so creating one needs an AdsHolder instance; it only holds a Size.
   */
  public class AdsModel {
    private Size mSize;
    public AdsModel(Size size) {
      mSize = size;
    }

    public Size getSize() {
      return mSize;
    }

    public void setSize(Size size) {
      mSize = size;
    }
  }
}
