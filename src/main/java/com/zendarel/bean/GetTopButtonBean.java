package com.zendarel.bean;

import java.util.List;

/**
 * Buttons of the home top bar, each with its normal and focused image.
 */
public class GetTopButtonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * type reads as 0 when absent.
         */
        private int type;
        /**
         * Field names are the wire names, so renaming one breaks the mapping.
         */
        private String back_url;
        private String focus_picurl;

        public int getType() {
            return type;
        }

        public String getBack_url() {
            return back_url;
        }

        public String getFocus_picurl() {
            return focus_picurl;
        }
    }
}
