/*
 * Stand-in for the media-platform SDK's play-URL request event (outside code that no registry
 * serves): the fields RalneRex fills before it reports the event.
 */
package event;

import com.ralnerex.bean.JetsenxEvent;

public class UrlRequestEvent extends JetsenxEvent {
    public String code1;
    public String code2;
    public String action;
    public String extra1;
    public String extra2;
}
