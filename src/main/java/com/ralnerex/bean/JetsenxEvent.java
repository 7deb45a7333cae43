/*
 * Base event record with public string fields for an identifier and a time.
 */
package com.ralnerex.bean;

public class JetsenxEvent {
    public String eventId;
    public String eventTime;
}
