/*
 * Builds ChannelListActivity for Ctype 0 on the channel data loaded before each test. It then
 * checks the row count, how each spinner narrows the list, and which FreqActivity intent a tapped
 * row starts.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

    @Before
    public void load() throws Exception {
        // Runs SplashActivity against SatInfoServer so the Data channel lists are filled before
        // the activity is built.
        Loader.load();
    }

    @Test
    public void listsTheTvChannelsFiltersThemAndOpensTheTappedOne() {
        ChannelListActivity activity = Robolectric.buildActivity(ChannelListActivity.class,
                new Intent().putExtra("Ctype", 0)).setup().get();
        ListView list = activity.findViewById(R.id.ChannelListView);
        Spinner satSpinner = activity.findViewById(R.id.satSpinner);
        Spinner packSpinner = activity.findViewById(R.id.packSpinner);
        Spinner AZSpinner = activity.findViewById(R.id.AZSpinner);

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(6, Loader.rows(list).size());

        assertEquals("JCSAT-3A", satSpinner.getItemAtPosition(2));
        Loader.select(satSpinner, 2);
        assertEquals(Arrays.asList("NHK General", "NHK World Japan"), Loader.rows(list));
        // Position 0 lifts the satellite filter, giving all six again.
        Loader.select(satSpinner, 0);
        assertEquals(6, Loader.rows(list).size());

        assertEquals("SKY PerfecTV", packSpinner.getItemAtPosition(3));
        Loader.select(packSpinner, 3);
        assertEquals(Arrays.asList("NHK General", "TV Tokyo"), Loader.rows(list));

        assertEquals("T", AZSpinner.getItemAtPosition(20));
        // Gives every channel starting with T, TBS included although the package choice had
        // dropped it, so this filter does not add to the package one.
        Loader.select(AZSpinner, 20);
        assertEquals(Arrays.asList("TBS", "TV Tokyo"), Loader.rows(list));

        // Row 1 is TV Tokyo, which is index 5 in Data.ChannelListTV, so the extra carries the
        // channel's place in the full list, not the row position.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreqActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("ChannelIndex", -1));
        assertEquals(0, started.getIntExtra("Ctype", -1));
    }
}
