package dk.garterex.garterex.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities; the type that BaseFragment keeps as its parent.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
