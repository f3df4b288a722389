package dk.garterex.garterex.screens.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseActivity;
import dk.garterex.garterex.screens.settings.leagues.FavLeaguesSettingsFragment;

/**
 * The first start: the favourites picker over the main screen, until it is saved.
 */
public class IntroActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.intro_container, FavLeaguesSettingsFragment.newInstance(this, true))
                    .commit();
        }
    }

    /**
     * Closes the intro, which shows the main screen below it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
