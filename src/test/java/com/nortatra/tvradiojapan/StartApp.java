package com.nortatra.tvradiojapan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's start, run by the README's start command and not by the default test run: the web
 * API's replacement from stubs/, SplashActivity under Robolectric loading the channels from it, and
 * the screen that SplashActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Loader.load();
        // Prints each list so the run shows what was loaded from the local server.
        print("TV", Data.ChannelListTV);
        print("Radio", Data.ChannelListRadio);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getClassName());
        // MainActivity is built from the very intent SplashActivity sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Showing: " + main.getClass().getSimpleName() + " (" + main.getTitle() + ")");
    }

    private static void print(String type, List<Channel> channels) {
        System.out.println(type + " channels loaded: " + channels.size());
        for (Channel c : channels)
            System.out.println("  " + c.ChannelName);
    }
}
