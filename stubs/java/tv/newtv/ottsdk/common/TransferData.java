/*
 * Stand-in for the NewTV device SDK's TransferData (a vendor SDK that no registry serves): the
 * holder that the native calls fill with their result text.
 */
package tv.newtv.ottsdk.common;

public class TransferData {
    private String result;

    public String getResult() {
        return result;
    }
}
