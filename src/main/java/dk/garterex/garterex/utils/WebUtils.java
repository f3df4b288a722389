/*
 * Builds and starts a share intent for the chosen channel: a web link for Facebook and Twitter, or
 * a message for SMS and mail. A share that must wait for the storage permission is kept in static
 * fields by saveForShare. retryShare sends it once the permission result has come back. Only one
 * share waits at a time.
 */
package dk.garterex.garterex.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Shares articles through Facebook, Twitter, mail or SMS. A share that waits for the storage
 * permission is kept and sent again once it is granted.
 */
public class WebUtils {
    /**
     * Passed to requestPermissions, so the permission result arrives in the fragment with this
     * code.
     */
    public static final int PERMISSION_REQUEST = 1;

    /**
     * Static, so the pending share outlives the fragment; a second saveForShare replaces the
     * first.
     */
    private static ShareObject sPendingShare;
    private static Channel sPendingChannel;

    public enum Channel {
        FACEBOOK, TWITTER, ANY_MESSENGER, SMS
    }

    public static class ShareObject {
        private final String title;
        private final String imageUrl;
        private final String url;

        public ShareObject(String title, String imageUrl, String url) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.url = url;
        }
    }

    /**
     * True when the storage permission is held; otherwise asks for it with request code 1.
     */
    public static boolean checkFilePermissions(Fragment fragment, Channel channel) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request runs asynchronously, so false means the answer is not known yet rather than
        // that permission was denied.
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        return false;
    }

    public static void saveForShare(ShareObject shareObject, Channel channel) {
        sPendingShare = shareObject;
        sPendingChannel = channel;
    }

    public static void retryShare(Fragment fragment) {
        // Cleared after sending, so a second retry does nothing.
        if (sPendingShare != null) {
            share(fragment, sPendingShare, sPendingChannel);
            sPendingShare = null;
            sPendingChannel = null;
        }
    }

    public static void share(Fragment fragment, ShareObject shareObject, Channel channel) {
        // Title and URL on separate lines; only the SMS and mail branches use this text.
        String text = shareObject.title + "\n" + shareObject.url;
        Intent intent;
        // ANY_MESSENGER has no case of its own and falls to the mail branch.
        switch (channel) {
            case FACEBOOK:
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(shareObject.url)));
                break;
            case TWITTER:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text="
                        + Uri.encode(shareObject.title) + "&url=" + Uri.encode(shareObject.url)));
                break;
            case SMS:
                // smsto with no number leaves the choice of recipient to the messaging app.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                intent.putExtra("sms_body", text);
                break;
            default:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, shareObject.title);
                // Mail also carries the image URL; a null image URL shows up as the text null.
                intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + shareObject.imageUrl);
                break;
        }
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.reportDebug("Share: no app for", channel);
        }
    }
}
