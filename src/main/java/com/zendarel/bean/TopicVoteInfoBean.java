/*
 * Holds a reply with a result code, message, timestamp, theme, image and a list of ResultEntity
 * items, each giving string fields for one team. Only getters are declared, so the values cannot
 * be changed through this class. getCountInt turns the string count into an int through
 * StringUtils.
 */
package com.zendarel.bean;

import com.symemex.libcore.utils.StringUtils;

import java.util.List;

public class TopicVoteInfoBean {

    private String resultCode;
    private String message;
    private long timestamp;
    private String theme;
    private String image;


    private List<ResultEntity> data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<ResultEntity> getData() {
        return data;
    }

    public String getTheme() {
        return theme;
    }

    public String getImage() {
        return image;
    }

    /**
     * Not static, so each ResultEntity is tied to an enclosing TopicVoteInfoBean instance and
     * cannot be created without one.
     */
    public class ResultEntity {

        private String teamId;
        private String teamName;
        private String count;
        private String sequence;
        private String image;

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getCount() {
            return count;
        }

        /**
         * Passes getCount() to StringUtils.convertString2Int with 0 as the default argument, so
         * callers get an int instead of the raw string.
         */
        public int getCountInt() {
            return StringUtils.convertString2Int(getCount(), 0);
        }

        public String getSequence() {
            return sequence;
        }

        public String getImage() {
            return image;
        }
    }
}
