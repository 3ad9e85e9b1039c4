/*
 * Orders channels by ChannelName using String.compareTo, so upper and lower case compare
 * differently.
 */
package com.nortatra.tvradiojapan;

import com.nortatra.tvradiojapan.Model.Channel;

import java.util.Comparator;

class CustomComparator implements Comparator<Channel> {
    @Override
    public int compare(Channel lhs, Channel rhs) {
        return lhs.ChannelName.compareTo(rhs.ChannelName);
    }
}
