/*
 * Describes one carrier of a channel as satellite name, position, Freq, SR and a Packs string
 * list.
 */
package com.nortatra.tvradiojapan.Model;

import java.util.ArrayList;

public class Frequency {
    public String SatName;
    public String SatPos;
    public String Freq;
    public String SR;


    public ArrayList<String> Packs = new ArrayList<>();
}
