package com.symemex.jiecheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symemex.jiecheng.R;

/**
 * Six-box input of the login verification code, filled from the on-screen keypad. The code typed
 * so far is the text of verification_code, which the login screen reads; each box of code_bg
 * shows one digit. Filling the last box reports the whole code.
 */
public class CustomerCodeView extends RelativeLayout {
    /**
     * setCode fills as many boxes as code_bg has children, so the box count in the layout has to
     * match this length.
     */
    private static final int CODE_LENGTH = 6;

    private TextView mTvCode;
    private LinearLayout mLlBoxes;
    private InputCompleteListener inputCompleteListener;
    private boolean canDelete = true;

    public CustomerCodeView(Context context) {
        this(context, null);
    }

    public CustomerCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_customer_code, this, true);
        mTvCode = findViewById(R.id.verification_code);
        mLlBoxes = findViewById(R.id.code_bg);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Appends the digits while boxes are free; the one that fills the last box reports the code.
     */
    public void addCodes(String codes) {
        String code = mTvCode.getText().toString();
        // Once all six digits are in, further input is ignored, so a full code is reported only
        // once until a digit is deleted.
        if (codes == null || code.length() >= CODE_LENGTH) {
            return;
        }
        code = code + codes;
        if (code.length() > CODE_LENGTH) {
            // Input past the sixth digit is dropped: "1234" plus "567" becomes "123456".
            code = code.substring(0, CODE_LENGTH);
        }
        setCode(code);
        if (code.length() == CODE_LENGTH && inputCompleteListener != null) {
            inputCompleteListener.inputComplete(code);
        }
    }

    /**
     * Removes the last digit, unless deleting is locked or nothing is typed.
     */
    public void deleteCode() {
        String code = mTvCode.getText().toString();
        // The lock only blocks deleting; addCodes still appends while it is set.
        if (!canDelete || code.isEmpty()) {
            return;
        }
        setCode(code.substring(0, code.length() - 1));
        if (inputCompleteListener != null) {
            // This is called only after a digit is actually removed, and always with true.
            inputCompleteListener.deleteContent(true);
        }
    }

    /**
     * Locks deleting while a submitted code is being verified.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    private void setCode(String code) {
        mTvCode.setText(code);
        for (int i = 0; i < mLlBoxes.getChildCount(); i++) {
            // Every child of code_bg must be a TextView, or this cast throws ClassCastException.
            TextView box = (TextView) mLlBoxes.getChildAt(i);
            box.setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public interface InputCompleteListener {
        void inputComplete(String code);

        void deleteContent(boolean isDelete);
    }
}
