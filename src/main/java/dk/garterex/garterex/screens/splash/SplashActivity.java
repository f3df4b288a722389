/*
 * Opens the main screen, then also opens the intro screen on top of it when getAddedFav is false.
 * It then finishes itself, so Back does not return to it.
 */
package dk.garterex.garterex.screens.splash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.intro.IntroActivity;
import dk.garterex.garterex.user.UserDataManagerRealm;

public class SplashActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    startActivity(MainActivity.newIntent(this));

    if (!UserDataManagerRealm.getInstance().getAddedFav()) {
      startActivity(IntroActivity.newIntent(this));
    }

    finish();
  }
}
