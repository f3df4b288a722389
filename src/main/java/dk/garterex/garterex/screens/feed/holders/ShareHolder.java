/*
 * A row of four share buttons for one ResponseFeed. The constructor builds the ShareObject once
 * from the title, image URL and link alias, and takes the fragment as ShareListener when it
 * implements one. Each click logs an analytics event and passes the object and a channel to the
 * listener; with no listener a click does nothing, not even tracking.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.feed.interfaces.ShareListener;
import dk.garterex.garterex.utils.WebUtils;
import dk.garterex.garterex.web.AnalyticsManager;

public class ShareHolder extends RecyclerView.ViewHolder {

  private ShareListener mShareListener;
  private WebUtils.ShareObject mShareObject;

  private View mItemView;

  public ShareHolder(Fragment fragment, View itemView, ResponseFeed response) {
    super(itemView);

    mItemView = itemView;
    ButterKnife.bind(this, mItemView);

    // Drops the last path segment, so "news/item/123" becomes "news/item". The alias must contain
    // "/", since lastIndexOf gives -1 otherwise and substring throws.
    String urlWithoutImageId = response.getLinkAlias().substring(0, response.getLinkAlias().lastIndexOf("/"));
    mShareObject = new WebUtils.ShareObject(response.getTitle(), response.getImage().getUrlimage(), urlWithoutImageId);

    if (fragment instanceof ShareListener) {
      mShareListener = (ShareListener) fragment;
    } else {
      mShareListener = null;
    }
  }

  /**
   * Tracking happens before onShare, and only when a listener exists.
   */
  @OnClick(R.id.share_facebook) public void shareFacebookClick() {
    if (mShareListener != null) {
      AnalyticsManager.Companion.getInstance().trackEvent(itemView.getContext(), "share_facebook", null);
      mShareListener.onShare(mShareObject, WebUtils.Channel.FACEBOOK);
    }
  }

  @OnClick(R.id.share_twitter) public void shareTwitterClick() {
    if (mShareListener != null) {
      AnalyticsManager.Companion.getInstance().trackEvent(itemView.getContext(), "share_twitter", null);
      mShareListener.onShare(mShareObject, WebUtils.Channel.TWITTER);
    }
  }

  /**
   * The mail button logs "share_email" but sends the ANY_MESSENGER channel.
   */
  @OnClick(R.id.share_mail) public void shareMailClick() {
    if (mShareListener != null) {
      AnalyticsManager.Companion.getInstance().trackEvent(itemView.getContext(), "share_email", null);
      mShareListener.onShare(mShareObject, WebUtils.Channel.ANY_MESSENGER);
    }
  }

  @OnClick(R.id.share_sms) public void shareSmsClick() {
    if (mShareListener != null) {
      AnalyticsManager.Companion.getInstance().trackEvent(itemView.getContext(), "share_sms", null);
      mShareListener.onShare(mShareObject, WebUtils.Channel.SMS);
    }
  }

  public View fill() {
    return mItemView;
  }
}
