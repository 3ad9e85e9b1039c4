/*
 * Opens FreqActivity with a Ctype and ChannelIndex on the channel data loaded before each test. It
 * checks the title, the frequency rows with their package text, and the satellite and package
 * filters.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FreqActivityTest {

    @Before
    public void load() throws Exception {
        Loader.load();
    }

    private static FreqActivity open(int ctype, int index) {
        return Robolectric.buildActivity(FreqActivity.class,
                new Intent().putExtra("Ctype", ctype).putExtra("ChannelIndex", index)).setup().get();
    }

    /**
     * Gets a fresh row view from the adapter, so the text is what the adapter sets for that row.
     */
    private static String packages(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tvPackages)).getText().toString();
    }

    @Test
    public void showsTheChannelsFrequenciesAndFiltersThem() {
        FreqActivity activity = open(0, 0);
        ListView list = activity.findViewById(R.id.FreqlListView);
        Spinner satSpinner = activity.findViewById(R.id.satSpinner);
        Spinner packSpinner = activity.findViewById(R.id.packSpinner);

        assertEquals("NHK General", activity.getActionBar().getTitle());
        assertEquals(Arrays.asList("BSAT-4a", "JCSAT-3A"), Loader.rows(list));
        // Row 1 is the JCSAT-3A frequency; its two packages are joined with a newline.
        assertEquals("SKY PerfecTV\nFree", packages(list, 1));

        Loader.select(satSpinner, 2);
        assertEquals(Arrays.asList("JCSAT-3A"), Loader.rows(list));
        Loader.select(satSpinner, 0);
        assertEquals(2, Loader.rows(list).size());
        assertEquals("NHK", packSpinner.getItemAtPosition(1));
        Loader.select(packSpinner, 1);
        assertEquals(Arrays.asList("BSAT-4a"), Loader.rows(list));
    }

    @Test
    public void opensARadioChannelAndShowsNAForNoPackage() {
        // Radio index 1 is Tokyo FM, so with Ctype 1 the index points into Data.ChannelListRadio.
        assertEquals("Tokyo FM", open(1, 1).getActionBar().getTitle());
        // TV index 4 is NHK World Japan, whose first frequency has no packages, shown as N/A.
        ListView list = open(0, 4).findViewById(R.id.FreqlListView);
        assertEquals("N/A", packages(list, 0));
    }
}
