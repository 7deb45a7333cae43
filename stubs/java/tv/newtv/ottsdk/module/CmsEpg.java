/*
 * Stand-in for the NewTV device SDK's EPG module (a vendor SDK that no registry serves): NewtvSdk
 * creates it and hands it out, and the app calls none of its members.
 */
package tv.newtv.ottsdk.module;

public class CmsEpg {
}
