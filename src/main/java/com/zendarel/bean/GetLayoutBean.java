/*
 * Models a three-level tree of plain data: an outer record with identifying strings, time strings,
 * a result code, an untyped timestamp and a list of DataBean entries, each of which may hold a
 * list of ExtraDataBean items plus references to a season recommendation bean and a play history
 * bean. Readers walk down the tree through getData and then each entry's getExtraData. Every list
 * getter hands back the stored list itself, and every list setter or constructor keeps the
 * reference it was given. No setter or constructor validates or converts anything: unset object
 * fields read null and unset ints read 0, except two ExtraDataBean strings that start empty.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a no-argument one and every field starts null; the
 * outer object only stores values and never derives one field from another.
 */
public class GetLayoutBean {

    private String navid;
    private String navname;
    /**
     * nowtime and linuxtime are two independent strings; setting one leaves the other unchanged,
     * and neither is parsed or checked for format.
     */
    private String nowtime;
    private String linuxtime;
    private String message;
    /**
     * Kept as text, so any comparison against a status value must be a string comparison such as
     * equals, not a numeric one.
     */
    private String resultcode;
    /**
     * Declared as Object, so the held value may be of any type; a reader must test it with
     * instanceof before casting, as no method here narrows or converts it.
     */
    private Object timestamp;
    /**
     * Holds entries in whatever order they were given; the sort string on each DataBean is carried
     * but never used here to reorder the list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored value with no default or conversion; a field never assigned reads as
     * null.
     */
    public String getNavid() {
        return navid;
    }


    public String getNavname() {
        return navname;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLinuxtime() {
        return linuxtime;
    }

    public void setLinuxtime(String linuxtime) {
        this.linuxtime = linuxtime;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    /**
     * Returns the list object itself rather than a copy, so adding or removing entries through it
     * changes this bean; the result is null when no list was assigned.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here; passing null is accepted and makes getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, so entries can be built without an outer GetLayoutBean; because it
     * declares constructors, Java adds no no-argument one, and each instance is created with a
     * type.
     */
    public static class DataBean {

        private String title;
        private String sort;
        private String titleShow;
        private String titleicon;
        private String type;
        private List<ExtraDataBean> extraData;
        private String seasonCode;
        private String seasonName;
        private String bgPicture;
        /**
         * Primitive int, so an unset titleid reads as 0 while the string titlecode beside it reads
         * as null; an unset titleid cannot be told apart from an explicit zero.
         */
        private int titleid;
        private String titlecode;
        /**
         * The two references declared here are kept exactly as given and are left out of toString,
         * so printed output never shows them.
         */
        private GetGameSeasonInfoRecommendBean getGameSeasonInfoRecommendBean;
        private PlayHistoryBean getFindPlayRecordBean;

        public String getBgPicture() {
            return bgPicture;
        }

        public void setBgPicture(String bgPicture) {
            this.bgPicture = bgPicture;
        }

        public int getTitleid() {
            return titleid;
        }

        public void setTitleid(int titleid) {
            this.titleid = titleid;
        }

        public String getTitlecode() {
            return titlecode;
        }

        public void setTitlecode(String titlecode) {
            this.titlecode = titlecode;
        }

        /**
         * Sets only type; extraData stays null, so code that iterates getExtraData on an entry
         * built this way must check for null first.
         */
        public DataBean(String type) {
            this.type = type;
        }

        /**
         * Stores the given list reference without copying it, so the caller and this entry share
         * one list; a null list is stored as null.
         */
        public DataBean(String type, List<ExtraDataBean> extraData) {
            this.type = type;
            this.extraData = extraData;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getTitleShow() {
            return titleShow;
        }

        public void setTitleShow(String titleShow) {
            this.titleShow = titleShow;
        }

        public String getTitleicon() {
            return titleicon;
        }

        public void setTitleicon(String titleicon) {
            this.titleicon = titleicon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSeasonCode() {
            return seasonCode;
        }

        public void setSeasonCode(String seasonCode) {
            this.seasonCode = seasonCode;
        }

        public String getSeasonName() {
            return seasonName;
        }

        public void setSeasonName(String seasonName) {
            this.seasonName = seasonName;
        }

        public List<ExtraDataBean> getExtraData() {
            return extraData;
        }

        public void setExtraData(List<ExtraDataBean> extraData) {
            this.extraData = extraData;
        }

        /**
         * Prints only six of the fields; for new DataBean("x") it yields {title='null',
         * sort='null', titleShow='null', titleicon='null', type='x', extraData=null}, since string
         * concatenation writes null as the text null, and a non-null extraData is printed through
         * List.toString, which calls each ExtraDataBean.toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "title='" + title + '\'' +
                    ", sort='" + sort + '\'' +
                    ", titleShow='" + titleShow + '\'' +
                    ", titleicon='" + titleicon + '\'' +
                    ", type='" + type + '\'' +
                    ", extraData=" + extraData +
                    '}';
        }

        public GetGameSeasonInfoRecommendBean getGetGameSeasonInfoRecommendBean() {
            return getGameSeasonInfoRecommendBean;
        }

        public void setGetGameSeasonInfoRecommendBean(GetGameSeasonInfoRecommendBean getGameSeasonInfoRecommendBean) {
            this.getGameSeasonInfoRecommendBean = getGameSeasonInfoRecommendBean;
        }

        /**
         * Returns the PlayHistoryBean held in getFindPlayRecordBean; this getter and its setter
         * spell Playrecord with a lower-case r, unlike the field, so search for both spellings
         * when renaming.
         */
        public PlayHistoryBean getGetFindPlayrecordBean() {
            return getFindPlayRecordBean;
        }

        public void setGetFindPlayrecordBean(PlayHistoryBean getFindPlayRecordBean) {
            this.getFindPlayRecordBean = getFindPlayRecordBean;
        }

        /**
         * Static nested item type whose only constructor takes image then title, in that order;
         * swapping the two arguments still compiles since both are String.
         */
        public static class ExtraDataBean {

            private String contenttype;
            private String title;
            private String image;
            private String focusImage;
            private String project;
            private String mediaResolution;
            private String param;
            private String positionid;
            private String mgjscode;
            /**
             * Starts as an empty string rather than null, so getCornerUrl returns "" until set;
             * setCornerUrl can still store null.
             */
            private String cornerUrl = "";
            private int isFree;
            /**
             * Explicit 0, the same value an unset int field gets, so an item built by the
             * constructor reports btnStatus 0, just like isFree and isOverlays.
             */
            private int btnStatus = 0;
            private String type;
            private String contentcode;
            private String name;
            private String remark;
            private String playurl;
            private String showtype;
            private int isOverlays;
            private String multicastChannelId;//多播频道id
            /**
             * Also starts empty rather than null, so unlike multicastChannelId above it never
             * reads null unless null is passed to its setter.
             */
            private String multicastProgramUrl = "";//多播程序地址
            private String cornerRightUp;
            private String cornerLeftUp;
            private String cornerRightDown;
            private String cornerLeftDown;
            private String reserved1;
            /**
             * Sets only image and title; every other string stays null except the two that start
             * empty, and every int stays 0.
             */
            public ExtraDataBean(String image, String title) {
                this.image = image;
                this.title = title;
            }

            public String getReserved1() {
                return reserved1;
            }

            public void setReserved1(String reserved1) {
                this.reserved1 = reserved1;
            }

            /**
             * isOverlays, isFree and btnStatus are plain ints; no method limits them to 0 and 1,
             * so any int passed to their setters is kept.
             */
            public int getIsOverlays() {
                return isOverlays;
            }

            public void setIsOverlays(int isOverlays) {
                this.isOverlays = isOverlays;
            }

            public int getBtnStatus() {
                return btnStatus;
            }

            public void setBtnStatus(int btnStatus) {
                this.btnStatus = btnStatus;
            }

            public String getMgjscode() {
                return mgjscode;
            }

            public void setMgjscode(String mgjscode) {
                this.mgjscode = mgjscode;
            }

            public String getPositionid() {
                return positionid;
            }

            public void setPositionid(String positionid) {
                this.positionid = positionid;
            }

            public String getPlayurl() {
                return playurl;
            }

            public void setPlayurl(String playurl) {
                this.playurl = playurl;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContentcode() {
                return contentcode;
            }

            public void setContentcode(String contentcode) {
                this.contentcode = contentcode;
            }

            public String getShowtype() {
                return showtype;
            }

            public void setShowtype(String showtype) {
                this.showtype = showtype;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getFocusImage() {
                return focusImage;
            }

            public void setFocusImage(String focusImage) {
                this.focusImage = focusImage;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getMediaResolution() {
                return mediaResolution;
            }

            public void setMediaResolution(String mediaResolution) {
                this.mediaResolution = mediaResolution;
            }

            public String getContenttype() {
                return contenttype;
            }

            public void setContenttype(String contenttype) {
                this.contenttype = contenttype;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getCornerUrl() {
                return cornerUrl;
            }

            public void setCornerUrl(String cornerUrl) {
                this.cornerUrl = cornerUrl;
            }

            public int getIsFree() {
                return isFree;
            }

            public void setIsFree(int isFree) {
                this.isFree = isFree;
            }

            public String getMulticastChannelId() {
                return multicastChannelId;
            }

            public void setMulticastChannelId(String multicastChannelId) {
                this.multicastChannelId = multicastChannelId;
            }

            public String getMulticastProgramUrl() {
                return multicastProgramUrl;
            }

            public void setMulticastProgramUrl(String multicastProgramUrl) {
                this.multicastProgramUrl = multicastProgramUrl;
            }

            public String getCornerLeftDown() {
                return cornerLeftDown;
            }

            public void setCornerLeftDown(String cornerLeftDown) {
                this.cornerLeftDown = cornerLeftDown;
            }

            public String getCornerLeftUp() {
                return cornerLeftUp;
            }

            public void setCornerLeftUp(String cornerLeftUp) {
                this.cornerLeftUp = cornerLeftUp;
            }

            public String getCornerRightDown() {
                return cornerRightDown;
            }

            public void setCornerRightDown(String cornerRightDown) {
                this.cornerRightDown = cornerRightDown;
            }

            public String getCornerRightUp() {
                return cornerRightUp;
            }

            public void setCornerRightUp(String cornerRightUp) {
                this.cornerRightUp = cornerRightUp;
            }

            /**
             * Lists every field except reserved1, in an order unlike the declaration order; for
             * new ExtraDataBean("a.png", "T") it shows playurl='null', title='T', image='a.png',
             * cornerUrl='', isFree=0, btnStatus=0, isOverlays=0 and multicastProgramUrl='', with
             * the remaining strings shown as 'null'.
             */
            @Override
            public String toString() {
                return "ExtraDataBean{" +
                        "playurl='" + playurl + '\'' +
                        ", remark='" + remark + '\'' +
                        ", name='" + name + '\'' +
                        ", type='" + type + '\'' +
                        ", contentcode='" + contentcode + '\'' +
                        ", showtype='" + showtype + '\'' +
                        ", title='" + title + '\'' +
                        ", image='" + image + '\'' +
                        ", focusImage='" + focusImage + '\'' +
                        ", project='" + project + '\'' +
                        ", mediaResolution='" + mediaResolution + '\'' +
                        ", contenttype='" + contenttype + '\'' +
                        ", param='" + param + '\'' +
                        ", positionid='" + positionid + '\'' +
                        ", mgjscode='" + mgjscode + '\'' +
                        ", cornerUrl='" + cornerUrl + '\'' +
                        ", isFree=" + isFree +
                        ", btnStatus=" + btnStatus +
                        ", isOverlays=" + isOverlays +
                        ", multicastChannelId='" + multicastChannelId + '\'' +
                        ", multicastProgramUrl='" + multicastProgramUrl + '\'' +
                        ", cornerLeftDown='" + cornerLeftDown + '\'' +
                        ", cornerLeftUp='" + cornerLeftUp + '\'' +
                        ", cornerRightDown='" + cornerRightDown + '\'' +
                        ", cornerRightUp='" + cornerRightUp + '\'' +
                        '}';
            }
        }
    }
}
