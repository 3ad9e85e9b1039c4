package com.nortatra.tvradiojapan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import satinfo.SatInfoServer;

/**
 * Points the app at the web API's replacement from stubs/ and lets SplashActivity load the
 * channels, as at the app's start; and reads the screens' lists.
 */
final class Loader {
    static SatInfoServer server;

    static void useProxy(int port) {
        // HttpURLConnection reads these properties, so the app's plain-http requests reach the
        // local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A server that answers 404 to every request. */
    static int notFoundPort() throws Exception {
        // With no contexts, every request gets 404; port 0 picks a free port.
        HttpServer notFound = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notFound.start();
        return notFound.getAddress().getPort();
    }

    /** Idles the main looper until the condition holds or ten seconds have passed. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make about ten seconds; on timeout it returns quietly and the
        // caller's asserts decide.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs SplashActivity until it finishes. */
    static SplashActivity splash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        return splash;
    }

    static SplashActivity load() throws Exception {
        // Started once per run; the proxy is set again each time because a test may have pointed
        // it elsewhere.
        if (server == null)
            server = SatInfoServer.start(0);
        useProxy(server.port());
        return splash();
    }

    /** The text of each row's tvSatName, as the list's adapter shows it. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvSatName)).getText().toString());
        return rows;
    }

    static void select(AdapterView<?> spinner, int position) {
        spinner.setSelection(position);
        // Lets the spinner's selection listener run before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
