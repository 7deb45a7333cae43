/*
 * Read-only model of a short-video page reply. sizetotal is read separately and is not worked out
 * from the size of result, so the two can differ, and sizetotal reads as 0 when it is missing.
 * Each ResultDTO carries display text and an image address together with further string fields.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Page of short videos (or game videos) of a short-video tab.
 */
public class GetShortVideoBean {
    private int sizetotal;
    private List<ResultDTO> result;

    public int getSizetotal() {
        return sizetotal;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    public static class ResultDTO {
        private String contentCode;
        private String contentName;
        private String description;
        private String imageUrl;
        private String param;
        /**
         * packageName, className and param are passed through as plain text; nothing in this class
         * checks or parses them.
         */
        private String packageName;
        private String className;
        private String detailContentCode;

        public String getContentCode() {
            return contentCode;
        }

        public String getContentName() {
            return contentName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getParam() {
            return param;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getClassName() {
            return className;
        }

        public String getDetailContentCode() {
            return detailContentCode;
        }
    }
}
