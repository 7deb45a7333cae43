/*
 * Holds a boolean switch and an optional nested info object whose only field is a timing string,
 * all set and read through plain accessors.
 */
package com.zendarel.bean;

public class SilenceFullPlay {

    private boolean silenceSwitch;
    /**
     * Null until setSilenceInfo is called and independent of silenceSwitch, so a true switch does
     * not guarantee timing data.
     */
    private SilenceInfoDTO silenceInfo;

    public boolean isSilenceSwitch() {
        return silenceSwitch;
    }

    public void setSilenceSwitch(boolean silenceSwitch) {
        this.silenceSwitch = silenceSwitch;
    }

    public SilenceInfoDTO getSilenceInfo() {
        return silenceInfo;
    }

    public void setSilenceInfo(SilenceInfoDTO silenceInfo) {
        this.silenceInfo = silenceInfo;
    }

    public static class SilenceInfoDTO {

        /**
         * Kept as a raw string; nothing here parses it.
         */
        private String timing;

        public String getTiming() {
            return timing;
        }

        public void setTiming(String timing) {
            this.timing = timing;
        }
    }
}
