package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry serves: a framework
 * Activity whose support action bar is the framework's own.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Framework ActionBar; AppCompat returns its own ActionBar type.
        return getActionBar();
    }
}
