/*
 * Read-only model of the system configuration reply. Every result entry carries the same set of
 * fields whatever its type, so absent ints read as 0 and absent strings as null.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * System configuration entries (getsystem.do); each entry is told apart by its type.
 */
public class GetsystemBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int type;
        private int status;
        private String description;
        private String corner_url;
        /**
         * lookDuration is an int with no unit given here; type_tatus is a String, unlike the int
         * status.
         */
        private int lookDuration;
        private String type_tatus;
        private String shim_code;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getCorner_url() {
            return corner_url;
        }

        public int getLookDuration() {
            return lookDuration;
        }

        public String getType_tatus() {
            return type_tatus;
        }

        public String getShim_code() {
            return shim_code;
        }
    }
}
