/*
 * Read-only model of the home navigation reply, whose data list holds top-level entries. Each
 * entry has its own navList of tabs plus a corner image address and a colour string. Only getters
 * exist, so every value comes from deserialisation, and any list or string may be null when the
 * reply leaves it out.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Home navigation: top-level entries, each a single tab or a group of tabs.
 */
public class GetLayoutNavBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<SubNavDataBean> navList;
        private String cornerUrl;
        private String navColor;

        public List<SubNavDataBean> getNavList() {
            return navList;
        }

        public String getCornerUrl() {
            return cornerUrl;
        }

        public String getNavColor() {
            return navColor;
        }

        public static class SubNavDataBean {
            /**
             * type and showType are primitive ints, so a missing value reads as 0, while game_id
             * is an Integer and reads as null; callers must null-check getGame_id before unboxing
             * it.
             */
            private int type;
            /**
             * isFocus is kept as a String, not a boolean, so callers compare its text.
             */
            private String isFocus;
            private String navid;
            private String navname;
            private String pageCode;
            private int showType;
            private String navAimage;
            private String navBimage;
            private String navFimage;
            private Integer game_id;

            public int getType() {
                return type;
            }

            public String getIsFocus() {
                return isFocus;
            }

            public String getNavid() {
                return navid;
            }

            public String getNavname() {
                return navname;
            }

            public String getPageCode() {
                return pageCode;
            }

            public int getShowType() {
                return showType;
            }

            public String getNavAimage() {
                return navAimage;
            }

            public String getNavBimage() {
                return navBimage;
            }

            public String getNavFimage() {
                return navFimage;
            }

            /**
             * The getter keeps the field's underscore spelling, unlike the other getters in this
             * class.
             */
            public Integer getGame_id() {
                return game_id;
            }
        }
    }
}
