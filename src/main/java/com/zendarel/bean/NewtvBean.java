package com.zendarel.bean;

/**
 * Reply of the NewTV device login ("1" = authorised); a refusal carries its message.
 */
public class NewtvBean {
    /**
     * status is text: compare it with "1", not as a number. message is only meaningful on a
     * refusal.
     */
    private String status;
    private String deviceid;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getMessage() {
        return message;
    }
}
