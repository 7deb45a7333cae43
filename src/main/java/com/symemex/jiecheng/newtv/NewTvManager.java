/*
 * Lazily creates one NewTvManager that owns a single NewTvView and a free-form state string.
 * initSdk builds the view on its first call and runs initCommon on every call. release only drops
 * the reference, so a later initSdk builds a new view. getState reads the view's own state, while
 * newtvState is a separate value set from outside.
 */
package com.symemex.jiecheng.newtv;

import android.content.Context;

/**
 * @ClassName: NewTvManager
 */

public class NewTvManager {
    private static NewTvManager manager;

    public static NewTvManager getInstance() {
        if (manager == null) {
            synchronized (NewTvManager.class) {
                if (manager == null) {
                    manager = new NewTvManager();
                }
            }
        }
        return manager;
    }

    private NewTvView newTvView;

    public NewTvView getNewTvView() {
        return newTvView;
    }

    public void initSdk(Context context) {
        if (newTvView == null) {
            newTvView = new NewTvView(context);
        }
        if (newTvView != null) {
            newTvView.initCommon();
        }
    }

    public String getState() {
        if (newTvView != null) {
            return newTvView.getState();
        }
        // Returns an empty string, not null, when no view exists.
        return "";
    }

    //播放销毁
    public void release() {
        if (newTvView != null) {
            newTvView = null;
        }
    }


    private String newtvState;


    public void setNewtvState(String newtvState) {
        this.newtvState = newtvState;
    }

    public String getNewtvState() {
        return newtvState;
    }
}
