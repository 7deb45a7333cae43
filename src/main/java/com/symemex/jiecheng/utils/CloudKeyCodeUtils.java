/*
 * Maps gamepad-style remote keys to standard navigation keys on the cloud and hotel box variants:
 * BUTTON_B becomes BACK and BUTTON_A becomes DPAD_CENTER, while other variants and other keys keep
 * their code.
 */
package com.symemex.jiecheng.utils;

import android.view.KeyEvent;

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;
import com.symemex.libcore.utils.LogUtils;

public class CloudKeyCodeUtils {
    public static int changeToKeyCode(int keyCode) {
        if (BoxSharedParamsUtils.isJcCloud() || BoxSharedParamsUtils.isJcHotel()) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_B) {
                LogUtils.d("遥控器返回按键适配");
                keyCode = KeyEvent.KEYCODE_BACK;
            }
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                LogUtils.d("遥控器OK按键适配");
                keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
            }
        }
        return keyCode;
    }
}
