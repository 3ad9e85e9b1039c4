/*
 * Builds each of the three list screens from one intent holding every extra any of them reads, and
 * fills a RoboMenu through onCreateOptionsMenu. It then selects share, rate and more, checking
 * each started intent against the Data constants.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.nortatra.tvradiojapan.Data.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    @Test
    public void eachListScreenSharesAndOpensTheStorePages() throws Exception {
        // Loaded once here, not in a @Before, and before any screen is built, as the screens show
        // the loaded channel lists.
        Loader.load();
        Intent extras = new Intent().putExtra("Ctype", 0).putExtra("ChannelIndex", 0).putExtra("Skey", "T");
        for (Class<? extends Activity> screen : Arrays.asList(ChannelListActivity.class, FreqActivity.class, SearchResActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen, extras).setup().get();
            // A fresh menu per screen, so no item from an earlier screen is found.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);

            assertEquals("Share", menu.findItem(R.id.menu_share).getTitle());
            activity.onOptionsItemSelected(menu.findItem(R.id.menu_share));
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(Data.SHARE_APP_TXT, share.getStringExtra(Intent.EXTRA_TEXT));

            activity.onOptionsItemSelected(menu.findItem(R.id.menu_rate));
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(Data.RATE_URL, rate.getDataString());

            activity.onOptionsItemSelected(menu.findItem(R.id.menu_more));
            // Only the URI is checked for this item, not the action.
            assertEquals(Data.MORE_URL, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
