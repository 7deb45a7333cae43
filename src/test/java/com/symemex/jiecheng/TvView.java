package com.symemex.jiecheng;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerGlobal;

/**
 * The host's views as a TV's: not in touch mode before their window is up either. A view not yet
 * attached reads the framework's config_defaultInTouchMode, which a TV sets false and Robolectric's
 * framework resources leave true, so a focus that a screen asks for in onCreate (the detail page's
 * full-screen button) would be refused. Every view answers with the host's touch mode
 * (TvHost.remoteControl). Static, so that it serves the subclasses' own shadows too.
 */
@Implements(View.class)
public class TvView extends ShadowView {

    @Implementation
    protected static boolean isInTouchMode() {
        // The same answer for attached and unattached views: false once TvHost.remoteControl has
        // run.
        return ShadowWindowManagerGlobal.getInTouchMode();
    }
}
