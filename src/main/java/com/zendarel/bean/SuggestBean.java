/*
 * Search suggestion reply nested two levels deep: resultList wraps contentSuggestList, and either
 * may be null, so callers check both before reading contName.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Search suggestions.
 */
public class SuggestBean {
    private ResultListBean resultList;

    public ResultListBean getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private List<ContentSuggestListBean> contentSuggestList;

        public List<ContentSuggestListBean> getContentSuggestList() {
            return contentSuggestList;
        }

        public static class ContentSuggestListBean {
            private String contName;
            /**
             * active is the only field with a setter. It defaults to false, and a caller can
             * change it after parsing.
             */
            private boolean active;

            public String getContName() {
                return contName;
            }

            public boolean isActive() {
                return active;
            }

            public void setActive(boolean active) {
                this.active = active;
            }
        }
    }
}
