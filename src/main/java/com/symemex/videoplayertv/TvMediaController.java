package com.symemex.videoplayertv;

import android.content.Context;

/**
 * The on-screen controller that VideoViewTv shows in full screen: TvBaseController's bar, handed
 * to the player as its IMediaController.
 */
public class TvMediaController extends TvBaseController implements IMediaController {

    /**
     * useFastForward is handed to TvBaseController as it is.
     */
    public TvMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
