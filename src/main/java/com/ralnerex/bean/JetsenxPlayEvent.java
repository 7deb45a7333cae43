/*
 * Play event that adds movie and series codes, a type, currentTime and duration as longs, and
 * error text.
 */
package com.ralnerex.bean;

public class JetsenxPlayEvent extends JetsenxEvent {

    public String movieCode;
    public String seriesCode;
    public String type;
    public long currentTime;
    public long duration;
    public String errormsg;
}
