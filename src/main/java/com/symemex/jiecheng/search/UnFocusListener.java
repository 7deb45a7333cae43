/*
 * Callback that receives the list view and key code when focus reaches an intercepted edge.
 */
package com.symemex.jiecheng.search;

import android.view.View;

public interface UnFocusListener {
    void unFocus(View v, int key);
}
