/*
 * Stand-in for AdvancedWebView (im.delight.android.webview), which no registry here serves: a
 * WebView in a frame, with the members the app calls. Page events reach the Listener through a
 * WebViewClient; the app cache settings of old WebViews are kept but no longer used by the
 * platform's WebView.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AdvancedWebView extends FrameLayout {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    /** The settings that the app sets on the web view. */
    public class Settings {
        private final WebSettings settings = webView.getSettings();

        public void setCacheMode(int mode) {
            settings.setCacheMode(mode);
        }

        public void setAppCacheEnabled(boolean enabled) {
        }

        public void setAppCachePath(String path) {
        }
    }

    private final WebView webView;
    private final Settings settings;

    public AdvancedWebView(Context context) {
        this(context, null);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        settings = new Settings();
    }

    public Settings getSettings() {
        return settings;
    }

    public void setListener(Activity activity, Listener listener) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
