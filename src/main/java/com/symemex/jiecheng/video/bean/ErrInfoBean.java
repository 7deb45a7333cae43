package com.symemex.jiecheng.video.bean;

/**
 * Texts of the detail page's error prompt: a title, the error code and message, and the labels of
 * its two buttons.
 */
public class ErrInfoBean {
    /**
     * Every field starts as null, and a getter returns null for any text never set. Nothing here
     * checks the values.
     */
    private String title;
    /**
     * Held as text, so the code is shown exactly as it was received.
     */
    private String errCode;
    private String errMsg;
    private String leftBtnText;
    private String rightBtnText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getLeftBtnText() {
        return leftBtnText;
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
    }

    public String getRightBtnText() {
        return rightBtnText;
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
    }
}
