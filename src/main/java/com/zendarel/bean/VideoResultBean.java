/*
 * Holds a nested result as plain mutable objects. The top-level record carries status fields, and
 * its respMessage links to a RespMessageBean. That bean holds counts, a ResultListBean with two
 * lists of item records, a list of strings and a list of DisplayTypeListBean entries. No method
 * validates, copies or derives anything, so whoever fills the tree decides every value. Readers go
 * top-down, for example getRespMessage().getResultList().getContentInfoList(), and every link in
 * that chain stays null until its setter is called.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Root of the tree. A new instance starts with null in every reference field, 0 in every int field
 * and false in success, so getResultNum() returns 0 and isSuccess() returns false until the
 * setters run.
 */
public class VideoResultBean {


    /**
     * code is a String while responseCode below is an int; they are separate fields and nothing
     * here converts or compares one to the other.
     */
    private String code;
    /**
     * Independent of RespMessageBean.resultNum: setting this count never updates the nested one,
     * so code that reads a count must choose which of the two it trusts.
     */
    private int resultNum;
    private String status;
    private String sid;
    /**
     * Like resultNum, this duplicates a field of RespMessageBean, and the two are stored and read
     * separately.
     */
    private int responseCode;
    /**
     * Stored exactly as given; nothing ties it to code, status or responseCode, so success can be
     * true next to any responseCode value.
     */
    private boolean success;
    private String responseMessage;
    /**
     * A plain int with no unit attached in this code; it holds whatever the caller supplies,
     * including negatives.
     */
    private int costTime;
    /**
     * Null until setRespMessage is called; chained reads such as getRespMessage().getResultList()
     * throw NullPointerException on a bean where it was never set.
     */
    private RespMessageBean respMessage;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getResultNum() {
        return resultNum;
    }

    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public int getCostTime() {
        return costTime;
    }

    public void setCostTime(int costTime) {
        this.costTime = costTime;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object are visible
     * through this bean as well.
     */
    public RespMessageBean getRespMessage() {
        return respMessage;
    }

    public void setRespMessage(RespMessageBean respMessage) {
        this.respMessage = respMessage;
    }

    /**
     * Static nested class, so it can be created without an outer instance, for example new
     * VideoResultBean.RespMessageBean(), and it keeps no link back to the VideoResultBean that
     * holds it.
     */
    public static class RespMessageBean {

        private int resultNum;
        private int responseCode;
        private ResultListBean resultList;
        /**
         * Null until set. The getter returns the same list object that was passed in, so adding or
         * removing entries through either reference changes what this bean reports.
         */
        private List<String> highLightList;
        /**
         * Each DisplayTypeListBean must be built with a name and a type, because that class has no
         * constructor without arguments.
         */
        private List<DisplayTypeListBean> displayTypeList;

        public int getResultNum() {
            return resultNum;
        }

        public void setResultNum(int resultNum) {
            this.resultNum = resultNum;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        public ResultListBean getResultList() {
            return resultList;
        }

        public void setResultList(ResultListBean resultList) {
            this.resultList = resultList;
        }

        public List<String> getHighLightList() {
            return highLightList;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes the caller makes to that
         * list show up here too.
         */
        public void setHighLightList(List<String> highLightList) {
            this.highLightList = highLightList;
        }

        public List<DisplayTypeListBean> getDisplayTypeList() {
            return displayTypeList;
        }

        public void setDisplayTypeList(List<DisplayTypeListBean> displayTypeList) {
            this.displayTypeList = displayTypeList;
        }

        /**
         * Holds two lists of different record types that share no supertype. Code that walks the
         * results must handle each list on its own and check each for null, since either may never
         * be set.
         */
        public static class ResultListBean {

            /**
             * Each element keeps its own fields; the list order is whatever order the caller
             * supplied, and nothing here sorts or removes duplicates.
             */
            private List<ContentInfoListBean> contentInfoList;
            private List<LiveWidgetInfoListBean> liveWidgetInfoList;

            public List<ContentInfoListBean> getContentInfoList() {
                return contentInfoList;
            }

            public void setContentInfoList(List<ContentInfoListBean> contentInfoList) {
                this.contentInfoList = contentInfoList;
            }

            public List<LiveWidgetInfoListBean> getLiveWidgetInfoList() {
                return liveWidgetInfoList;
            }

            public void setLiveWidgetInfoList(List<LiveWidgetInfoListBean> liveWidgetInfoList) {
                this.liveWidgetInfoList = liveWidgetInfoList;
            }

            /**
             * One record per entry in liveWidgetInfoList. Every field is set only through its
             * setter, and no field depends on another, so a caller can set startTime without
             * endTime or a home team without a visiting team.
             */
            public static class LiveWidgetInfoListBean {

                private String contentId;
                private String mgjscode;
                private String contName;
                private String mediaPoster;
                private String mediaDetailsUrl;
                private String province;
                private String channelId;
                /**
                 * An int that defaults to 0 when never set, so an unset status cannot be told
                 * apart from a status explicitly set to 0.
                 */
                private int liveStatus;
                /**
                 * startTime, endTime and gameTime are kept as raw Strings and never parsed here;
                 * comparing them with compareTo orders them character by character, not by time.
                 */
                private String startTime;
                private String endTime;
                /**
                 * isJkFree, is4k, isVr and isAy are Strings rather than booleans, so checks on
                 * them need string comparison and must allow for null. By contrast, isFree further
                 * down is an int that defaults to 0.
                 */
                private String isJkFree;
                private String is4k;
                private String isVr;
                private String isAy;
                private String cornerName;
                private String cornerPicUrl;
                private String gameId;
                private String gameName;
                /**
                 * gameSeasonId and gameSeansonName are typed Object, so any value can be stored in
                 * them. A reader must test with instanceof before casting, or risk a
                 * ClassCastException.
                 */
                private Object gameSeasonId;
                private Object gameSeansonName;
                private String gameRoundId;
                private String gameRoundName;
                private String gameTime;
                private String homeTeamId;
                private String homeTeamCode;
                private String homeTeamName;
                private String homeTeamLogo;
                private String visitingTeamId;
                private String visitingTeamCode;
                private String visitingTeamName;
                private String visitingTeamLogo;
                /**
                 * An int defaulting to 0; as with liveStatus, the default and an explicit 0 look
                 * the same to a reader.
                 */
                private int dualed;
                private String phase;
                private String round;
                private int isFree;
                /**
                 * Spelled with a capital C here and accessed through getMediaContDuration, while
                 * ContentInfoListBean has mediacontDuration with getMediacontDuration. Shared code
                 * handling both record types must call the two differently named methods.
                 */
                private int mediaContDuration;
                /**
                 * Typed Object like the season fields, so its runtime type is whatever the caller
                 * stored; the same instanceof check applies before using it.
                 */
                private Object mediaContDetail;

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getContName() {
                    return contName;
                }

                public String getMgjscode() {
                    return mgjscode;
                }

                public void setMgjscode(String mgjscode) {
                    this.mgjscode = mgjscode;
                }

                public void setContName(String contName) {
                    this.contName = contName;
                }

                public String getMediaPoster() {
                    return mediaPoster;
                }

                public void setMediaPoster(String mediaPoster) {
                    this.mediaPoster = mediaPoster;
                }

                public String getMediaDetailsUrl() {
                    return mediaDetailsUrl;
                }

                public void setMediaDetailsUrl(String mediaDetailsUrl) {
                    this.mediaDetailsUrl = mediaDetailsUrl;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public int getLiveStatus() {
                    return liveStatus;
                }

                public void setLiveStatus(int liveStatus) {
                    this.liveStatus = liveStatus;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getIsJkFree() {
                    return isJkFree;
                }

                public void setIsJkFree(String isJkFree) {
                    this.isJkFree = isJkFree;
                }

                public String getIs4k() {
                    return is4k;
                }

                public void setIs4k(String is4k) {
                    this.is4k = is4k;
                }

                public String getIsVr() {
                    return isVr;
                }

                public void setIsVr(String isVr) {
                    this.isVr = isVr;
                }

                public String getIsAy() {
                    return isAy;
                }

                public void setIsAy(String isAy) {
                    this.isAy = isAy;
                }

                public String getCornerName() {
                    return cornerName;
                }

                public void setCornerName(String cornerName) {
                    this.cornerName = cornerName;
                }

                public String getCornerPicUrl() {
                    return cornerPicUrl;
                }

                public void setCornerPicUrl(String cornerPicUrl) {
                    this.cornerPicUrl = cornerPicUrl;
                }

                public String getGameId() {
                    return gameId;
                }

                public void setGameId(String gameId) {
                    this.gameId = gameId;
                }

                public String getGameName() {
                    return gameName;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public Object getGameSeasonId() {
                    return gameSeasonId;
                }

                public void setGameSeasonId(Object gameSeasonId) {
                    this.gameSeasonId = gameSeasonId;
                }

                public Object getGameSeansonName() {
                    return gameSeansonName;
                }

                public void setGameSeansonName(Object gameSeansonName) {
                    this.gameSeansonName = gameSeansonName;
                }

                public String getGameRoundId() {
                    return gameRoundId;
                }

                public void setGameRoundId(String gameRoundId) {
                    this.gameRoundId = gameRoundId;
                }

                public String getGameRoundName() {
                    return gameRoundName;
                }

                public void setGameRoundName(String gameRoundName) {
                    this.gameRoundName = gameRoundName;
                }

                public String getGameTime() {
                    return gameTime;
                }

                public void setGameTime(String gameTime) {
                    this.gameTime = gameTime;
                }

                public String getHomeTeamId() {
                    return homeTeamId;
                }

                public void setHomeTeamId(String homeTeamId) {
                    this.homeTeamId = homeTeamId;
                }

                public String getHomeTeamCode() {
                    return homeTeamCode;
                }

                public void setHomeTeamCode(String homeTeamCode) {
                    this.homeTeamCode = homeTeamCode;
                }

                public String getHomeTeamName() {
                    return homeTeamName;
                }

                public void setHomeTeamName(String homeTeamName) {
                    this.homeTeamName = homeTeamName;
                }

                public String getHomeTeamLogo() {
                    return homeTeamLogo;
                }

                public void setHomeTeamLogo(String homeTeamLogo) {
                    this.homeTeamLogo = homeTeamLogo;
                }

                public String getVisitingTeamId() {
                    return visitingTeamId;
                }

                public void setVisitingTeamId(String visitingTeamId) {
                    this.visitingTeamId = visitingTeamId;
                }

                public String getVisitingTeamCode() {
                    return visitingTeamCode;
                }

                public void setVisitingTeamCode(String visitingTeamCode) {
                    this.visitingTeamCode = visitingTeamCode;
                }

                public String getVisitingTeamName() {
                    return visitingTeamName;
                }

                public void setVisitingTeamName(String visitingTeamName) {
                    this.visitingTeamName = visitingTeamName;
                }

                public String getVisitingTeamLogo() {
                    return visitingTeamLogo;
                }

                public void setVisitingTeamLogo(String visitingTeamLogo) {
                    this.visitingTeamLogo = visitingTeamLogo;
                }

                public int getDualed() {
                    return dualed;
                }

                public void setDualed(int dualed) {
                    this.dualed = dualed;
                }

                public String getPhase() {
                    return phase;
                }

                public void setPhase(String phase) {
                    this.phase = phase;
                }

                public String getRound() {
                    return round;
                }

                public void setRound(String round) {
                    this.round = round;
                }

                public int getIsFree() {
                    return isFree;
                }

                public void setIsFree(int isFree) {
                    this.isFree = isFree;
                }

                public int getMediaContDuration() {
                    return mediaContDuration;
                }

                public void setMediaContDuration(int mediaContDuration) {
                    this.mediaContDuration = mediaContDuration;
                }

                public Object getMediaContDetail() {
                    return mediaContDetail;
                }

                public void setMediaContDetail(Object mediaContDetail) {
                    this.mediaContDetail = mediaContDetail;
                }
            }

            /**
             * One record per entry in contentInfoList. It shares several field names with
             * LiveWidgetInfoListBean, such as contentId, contName, mediaPoster and isFree, but the
             * two types are unrelated. Moving data between them therefore means copying field by
             * field.
             */
            public static class ContentInfoListBean {

                private String mgjscode;
                private String contentId;
                private String contName;
                private String mediaPoster;
                private String mediaDetailsUrl;
                private String mediaDirector;
                private String mediaActor;
                private String mediaYear;
                /**
                 * licences, like the other text fields here, is stored as one String with no
                 * splitting or trimming, so any list inside it stays in whatever form the caller
                 * wrote.
                 */
                private String licences;
                private String province;
                private String channelId;
                private String spCode;
                private String appCode;
                private String mediaType;
                /**
                 * Lower-case c in cont, unlike mediaContDuration in LiveWidgetInfoListBean. The
                 * int defaults to 0 when unset.
                 */
                private int mediacontDuration;
                private String contDisplayType;
                /**
                 * contentType is an int while contDisplayType and mediaType are Strings; nothing
                 * in this class maps one onto another.
                 */
                private int contentType;
                /**
                 * epsode and epsodeIndex are Strings. Numeric use requires parsing, and
                 * Integer.parseInt throws NumberFormatException on null or on text that is not a
                 * number.
                 */
                private String epsode;
                private String epsodeIndex;
                private String isJkFree;
                /**
                 * An int flag that sits next to isJkFree, which is a String, so the two need
                 * different kinds of checks.
                 */
                private int isFree;
                private String is4k;
                private String isVr;
                private String isAy;
                /**
                 * Typed Object, so a reader must check its runtime type before casting.
                 */
                private Object sourceType;

                public String getMgjscode() {
                    return mgjscode;
                }

                public void setMgjscode(String mgjscode) {
                    this.mgjscode = mgjscode;
                }

                public String getContentId() {
                    return contentId;
                }

                public void setContentId(String contentId) {
                    this.contentId = contentId;
                }

                public String getContName() {
                    return contName;
                }

                public void setContName(String contName) {
                    this.contName = contName;
                }

                public String getMediaPoster() {
                    return mediaPoster;
                }

                public void setMediaPoster(String mediaPoster) {
                    this.mediaPoster = mediaPoster;
                }

                public String getMediaDetailsUrl() {
                    return mediaDetailsUrl;
                }

                public void setMediaDetailsUrl(String mediaDetailsUrl) {
                    this.mediaDetailsUrl = mediaDetailsUrl;
                }

                public String getMediaDirector() {
                    return mediaDirector;
                }

                public void setMediaDirector(String mediaDirector) {
                    this.mediaDirector = mediaDirector;
                }

                public String getMediaActor() {
                    return mediaActor;
                }

                public void setMediaActor(String mediaActor) {
                    this.mediaActor = mediaActor;
                }

                public String getMediaYear() {
                    return mediaYear;
                }

                public void setMediaYear(String mediaYear) {
                    this.mediaYear = mediaYear;
                }

                public String getLicences() {
                    return licences;
                }

                public void setLicences(String licences) {
                    this.licences = licences;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public String getChannelId() {
                    return channelId;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public String getSpCode() {
                    return spCode;
                }

                public void setSpCode(String spCode) {
                    this.spCode = spCode;
                }

                public String getAppCode() {
                    return appCode;
                }

                public void setAppCode(String appCode) {
                    this.appCode = appCode;
                }

                public String getMediaType() {
                    return mediaType;
                }

                public void setMediaType(String mediaType) {
                    this.mediaType = mediaType;
                }

                public int getMediacontDuration() {
                    return mediacontDuration;
                }

                public void setMediacontDuration(int mediacontDuration) {
                    this.mediacontDuration = mediacontDuration;
                }

                public String getContDisplayType() {
                    return contDisplayType;
                }

                public void setContDisplayType(String contDisplayType) {
                    this.contDisplayType = contDisplayType;
                }

                public int getContentType() {
                    return contentType;
                }

                public void setContentType(int contentType) {
                    this.contentType = contentType;
                }

                public String getEpsode() {
                    return epsode;
                }

                public void setEpsode(String epsode) {
                    this.epsode = epsode;
                }

                public String getEpsodeIndex() {
                    return epsodeIndex;
                }

                public void setEpsodeIndex(String epsodeIndex) {
                    this.epsodeIndex = epsodeIndex;
                }

                public String getIsJkFree() {
                    return isJkFree;
                }

                public void setIsJkFree(String isJkFree) {
                    this.isJkFree = isJkFree;
                }

                public int getIsFree() {
                    return isFree;
                }

                public void setIsFree(int isFree) {
                    this.isFree = isFree;
                }

                public String getIs4k() {
                    return is4k;
                }

                public void setIs4k(String is4k) {
                    this.is4k = is4k;
                }

                public String getIsVr() {
                    return isVr;
                }

                public void setIsVr(String isVr) {
                    this.isVr = isVr;
                }

                public String getIsAy() {
                    return isAy;
                }

                public void setIsAy(String isAy) {
                    this.isAy = isAy;
                }

                public Object getSourceType() {
                    return sourceType;
                }

                public void setSourceType(Object sourceType) {
                    this.sourceType = sourceType;
                }
            }
        }

        /**
         * Unlike the other nested beans, this one is built through a two-argument constructor. It
         * stays mutable afterwards through its setters.
         */
        public static class DisplayTypeListBean {


            /**
             * Not touched by the constructor, so it stays 0 until setValue is called.
             */
            private int value;
            /**
             * The explicit false matches the default a boolean field gets anyway, so a freshly
             * built entry reports isLineShow() as false.
             */
            private boolean isLineShow = false;
            private String name;
            private String type;
            /**
             * Declaring this constructor removes the implicit no-argument one, so every instance
             * is created with a name and a type supplied. Null is accepted for either, since
             * neither argument is checked.
             */
            public DisplayTypeListBean(String name, String type) {
                this.name = name;
                this.type = type;
            }

            /**
             * Under JavaBeans naming this getter and setLineShow form a boolean property called
             * lineShow, even though the field itself is named isLineShow.
             */
            public boolean isLineShow() {
                return isLineShow;
            }

            /**
             * The parameter name differs from the field name, so the plain assignment writes to
             * the field without needing this.
             */
            public void setLineShow(boolean lineShow) {
                isLineShow = lineShow;
            }

            public String getType() {
                return type;
            }

            /**
             * Replaces the type given to the constructor; nothing keeps the original value or
             * checks the new one.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            /**
             * Overwrites the name set at construction; null is accepted.
             */
            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            /**
             * The only way to change value from its starting 0, since the constructor leaves it
             * alone.
             */
            public void setValue(int value) {
                this.value = value;
            }
        }
    }

}
