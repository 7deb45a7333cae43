/*
 * Stand-in for the NewTV device SDK's content check (a vendor SDK that no registry serves): hands
 * the query to the native checkQuery, whose stand-in licence server always answers no.
 */
package tv.newtv.ottsdk.module;

import tv.newtv.ottsdk.NewtvSdk;

public class CheckQuery {

    /**
     * Whether the licence holder allows the content: the content id is the right checked, type
     * ("program") its content type, and the app id goes along.
     */
    public boolean query(String appId, String contentId, String type) {
        return NewtvSdk.nativeApiInterface.checkQuery(contentId, type, appId);
    }
}
