/*
 * Loads the URL from the "link" intent extra into a JavaScript-enabled WebView and fades out the
 * progress bar when a page finishes. Opening the screen is recorded as a news-notification
 * analytics event. Closing, by the close button or by back, returns normally when App.isRunning is
 * true; otherwise it starts MainActivity and then finishes, so the user still lands on the main
 * screen.
 */
package dk.garterex.garterex.screens.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseActivity;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.views.EndDetectingScrollView;
import dk.garterex.garterex.web.AnalyticsManager;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.browser)
    WebView mBrowser;

    @BindView(R.id.content)
    LinearLayout mContent;

    @BindView(R.id.progress)
    ProgressBar mProgress;

    @BindView(R.id.scroll)
    EndDetectingScrollView mScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // The extra is not checked; its value goes straight to loadUrl.
        String link  = getIntent().getStringExtra("link");

        //Analytics
        AnalyticsManager.Companion.getInstance().trackEvent(this,"openedAppFromNewsNotification",null);


        mBrowser.setVerticalScrollBarEnabled(true);

        mBrowser.getSettings().setJavaScriptEnabled(true);
        mBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires after every finished page, not only the first one.
                AnimationUtils.crossFadeOutAnimation(mProgress, 400, null);
            }

            // Returning false makes the WebView load each navigated link itself instead of passing
            // it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        mBrowser.loadUrl(link);

    }

    @OnClick(R.id.action_close)
    public void actionCloseClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (App.isRunning) {
            super.onBackPressed();
        } else {
            // Without this, back would close the only screen, so MainActivity is started before
            // this activity finishes.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
