/*
 * Clicks each home-screen button in turn and reads the started intents, checking the target and
 * the extra each carries; no channel data is loaded, since MainActivity reads none.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheListsAndTheSearch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.tvButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once, in click order.
        Intent tv = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelListActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals(0, tv.getIntExtra("Ctype", -1));

        activity.findViewById(R.id.radioButton).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("Ctype", -1));

        ((EditText) activity.findViewById(R.id.searchText)).setText("Tok");
        // Mixed-case text checks that Skey carries the box's text unchanged.
        activity.findViewById(R.id.searchButton).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Tok", search.getStringExtra("Skey"));
    }
}
