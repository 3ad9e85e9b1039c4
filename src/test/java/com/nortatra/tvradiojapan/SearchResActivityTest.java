/*
 * Searches for nhk over the channel data loaded by Loader. It checks the result rows, each row's
 * TV or radio icon, and the FreqActivity intent a tapped row starts.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchResActivityTest {

    /**
     * Builds the row's view and reads, through its shadow, the resource id its drawable was made
     * from.
     */
    private static int icon(ListView list, int row) {
        ImageView image = list.getAdapter().getView(row, null, list).findViewById(R.id.ListImage);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTvAndRadioChannelsByNameStartAndOpensTheTappedOne() throws Exception {
        Loader.load();
        SearchResActivity activity = Robolectric.buildActivity(SearchResActivity.class,
                new Intent().putExtra("Skey", "nhk")).setup().get();
        ListView list = activity.findViewById(R.id.ResultsListView);

        // Lowercase nhk finds NHK names, and the rows mix both lists: TV, radio and TV here.
        assertEquals(Arrays.asList("NHK General", "NHK Radio 1", "NHK World Japan"), Loader.rows(list));
        assertEquals(R.mipmap.tv, icon(list, 0));
        assertEquals(R.mipmap.radio, icon(list, 1));

        // Row 1 is NHK Radio 1, so the intent carries Ctype 1 and its index 0 in the radio list.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FreqActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("ChannelIndex", -1));
        assertEquals(1, started.getIntExtra("Ctype", -1));
    }
}
