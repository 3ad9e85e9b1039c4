/*
 * Describes a channel by its name, numeric id, TV-or-radio type and the frequencies that carry it.
 */
package com.nortatra.tvradiojapan.Model;

import java.util.ArrayList;

public class Channel {
    public String ChannelName;
    public int ChannelID;
    public ChannelType CType;

    public ArrayList<Frequency> Freqs = new ArrayList<>();

    public enum ChannelType {
        TV,
        RADIO
    };

}
