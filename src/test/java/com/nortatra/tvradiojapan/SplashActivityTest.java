/*
 * Checks SplashActivity's load. With SatInfoServer's data it fills Data.ChannelListTV and
 * Data.ChannelListRadio and starts MainActivity. With a denying reply, a 404 or a refused
 * connection it finishes without starting a screen.
 */
package com.nortatra.tvradiojapan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.nortatra.tvradiojapan.Data.Data;
import com.nortatra.tvradiojapan.Model.Channel;
import com.nortatra.tvradiojapan.Model.Frequency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import satinfo.SatInfoServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loadsTheChannelsAndOpensMainActivity() throws Exception {
        SplashActivity splash = Loader.load();

        assertEquals(Arrays.asList("NHK General", "Fuji TV", "TBS", "WOWOW Prime", "NHK World Japan", "TV Tokyo"),
                names(Data.ChannelListTV, Channel.ChannelType.TV));
        assertEquals(Arrays.asList("NHK Radio 1", "Tokyo FM", "Nippon Cultural Broadcasting"),
                names(Data.ChannelListRadio, Channel.ChannelType.RADIO));
        // The second frequency of NHK General, index 0, with every parsed field compared.
        Frequency f = Data.ChannelListTV.get(0).Freqs.get(1);
        assertEquals(Arrays.asList("JCSAT-3A", "128.0E", "12523 H", "21096 3/4"), Arrays.asList(f.SatName, f.SatPos, f.Freq, f.SR));
        assertEquals(Arrays.asList("SKY PerfecTV", "Free"), f.Packs);
        // NHK World Japan's first frequency, which has no packages, gets an empty list rather than
        // null.
        assertTrue(Data.ChannelListTV.get(4).Freqs.get(0).Packs.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishesWithNoScreenWhenAccessIsDeniedOrTheRequestFails() throws Exception {
        // Its "{}" body is the denying case: the splash finishes without logging under httpError.
        SatInfoServer denying = new SatInfoServer("{}", 0);
        // Binding and then closing a socket gives a loopback port nothing listens on, so that
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // Ordered so the expected httpError count equals the loop index: 0 after the denial, 1
        // after the 404, 2 after the refusal.
        int[] ports = {denying.port(), Loader.notFoundPort(), closed.getLocalPort()};
        for (int i = 0; i < ports.length; i++) {
            // The proxy property stays set after this test; Loader.load sets it again wherever the
            // real data is needed.
            Loader.useProxy(ports[i]);
            SplashActivity splash = Loader.splash();
            assertTrue(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Only the failed requests, not the denial, reach Error, which logs them.
            assertEquals(i, ShadowLog.getLogsForTag("httpError").size());
        }
    }

    /** The names, after checking that each channel has its type and its place in the list as ChannelID. */
    private static List<String> names(List<Channel> channels, Channel.ChannelType type) {
        List<String> names = new ArrayList<>();
        for (Channel c : channels) {
            assertEquals(names.size(), c.ChannelID);
            assertEquals(type, c.CType);
            names.add(c.ChannelName);
        }
        return names;
    }
}
