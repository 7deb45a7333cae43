/*
 * Holds a game-detail response as three nested mutable holders. GetGameDetailBean keeps a few
 * top-level status strings, two untyped values and a list of ResultBean entries. Each ResultBean
 * keeps a large set of per-entry fields plus three lists of ContentEntity, and each ContentEntity
 * keeps one channel-style record. None of the classes contains anything beyond get/set pairs, so
 * values get in only through the setters or through direct field access, and get out through the
 * getters in the order result list, then ResultBean, then its ContentEntity lists. No call order
 * is enforced: a reference field that was never set reads back as null, and an int field reads
 * back as 0.
 */
package com.zendarel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder with only the implicit public no-arg constructor, so an instance starts with
 * every field null and is filled through the setters. It does not implement Serializable, unlike
 * the innermost ContentEntity class, so it cannot be written through Java serialization as a
 * whole. It declares no equals or hashCode, so two instances holding identical values compare
 * unequal unless they are the same object.
 */
public class GetGameDetailBean {

    /**
     * clientIp and errorCode are typed Object, so they accept any value. A caller that needs a
     * specific type must test it with instanceof before casting, because a cast to a different
     * type throws ClassCastException. Both read back as null until set.
     */
    private Object clientIp;
    private Object errorCode;
    /**
     * These three strings are stored exactly as given, with no parsing, trimming or validation.
     * Any meaning attached to a particular resultcode value, or any conversion of linuxtime into a
     * number or date, has to happen in the code that reads them.
     */
    private String linuxtime;
    private String resultcode;
    private String resultdesc;
    /**
     * The entry list is kept by reference and starts as null. A caller must tell a null list
     * (never set) apart from an empty list (set with no entries) before iterating, or a for-each
     * over getResult() throws NullPointerException.
     */
    private List<ResultBean> result;

    public Object getClientIp() {
        return clientIp;
    }

    public void setClientIp(Object clientIp) {
        this.clientIp = clientIp;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getLinuxtime() {
        return linuxtime;
    }

    public void setLinuxtime(String linuxtime) {
        this.linuxtime = linuxtime;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Returns the stored list object itself rather than a copy. Adding to or removing from the
     * returned list changes what this bean holds, and any later reader sees those changes.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference directly. If the caller keeps modifying that list
     * afterwards, the bean reflects the changes, and passing null clears the entries back to the
     * unset state.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so an entry can be created with new GetGameDetailBean.ResultBean()
     * without an outer instance and holds no hidden reference to one. It has only the implicit
     * no-arg constructor. Like the outer class it is not Serializable, even though the
     * ContentEntity elements of its lists are.
     */
    public static class ResultBean {

        /**
         * The advancedContent* fields are plain strings with independent setters. Setting the id
         * does not fill the code or name, so a reader cannot assume the three are consistent with
         * each other.
         */
        private String advancedContentCode;
        private String advancedContentId;
        private String advancedContentName;
        /**
         * The backchannel* fields mix types. The code, id, name and talk-name fields, and their
         * _ott counterparts, are Object, while backchannelisfree and backchannelurl are String.
         * Reading an Object-typed one as text needs a type check first, or String.valueOf if only
         * a display string is wanted, which turns null into the text "null".
         */
        private Object backchannelcode;
        private Object backchannelcode_ott;
        private Object backchannelid;
        private Object backchannelid_ott;
        /**
         * Free-flag fields in this class are not uniformly typed. backchannelisfree,
         * channelisfree, contentisfree and isfree are String, while isjkfree and isrecommend are
         * int. String flags must be compared with equals, not ==, and a null String flag must be
         * handled before calling equals on it.
         */
        private String backchannelisfree;
        private Object backchannelname;
        private Object backchannelname_ott;
        private Object backchanneltalkname;
        private String backchannelurl;
        private Object backchannelurl_ott;
        private String beforetime;
        /**
         * bigProject, middleProject and smallProject are independent Object fields. Nothing here
         * links them or checks that one is set when another is, so each must be read on its own.
         */
        private Object bigProject;
        private Object channelcode;
        private Object channelcode_ott;
        /**
         * channelid is a primitive int, so an entry that never received a value reports 0, and a 0
         * cannot be told apart from an explicit 0. ContentEntity declares its own channelid as a
         * String. Matching one against the other needs a conversion, for example
         * String.valueOf(12).equals("12") is true while comparing the int 12 with the string "12"
         * directly does not compile.
         */
        private int channelid;
        private Object channelid_ott;
        private String channelisfree;
        private Object channelname;
        private Object channelname_ott;
        private Object channeltalkname;
        private String channelurl;
        private Object channelurl_ott;
        private Object cityId;
        /**
         * code and contentid are Strings kept as given. id further down is a separate int field,
         * so setting one of these does not affect it.
         */
        private String code;
        private Object contentResultDesc;
        /**
         * contentShow, detailStatus, dualed, hasDecorator and the other int fields default to 0.
         * Their setters take a primitive int, so passing a null Integer auto-unboxes and throws
         * NullPointerException before the field changes.
         */
        private int contentShow;
        private String contentid;
        private String contentisfree;
        private String cornerMarkPic;
        private Object cornerMarkType;
        private Object cornerType;
        private Object cornerUrl;
        /**
         * Time-like fields come in two types. createtime, createtimeString, updatetime and
         * updatetimeString are Object, while beforetime, endtime, playtime, starttime and
         * starttimeString are String. No field is parsed or cross-checked here, so starttime and
         * endtime can hold values in any order.
         */
        private Object createtime;
        private Object createtimeString;
        private Object description;
        private int detailStatus;
        private int dualed;
        private String endtime;
        private String freeCornerMarkPic;
        private String gameSecCategory;
        private Object gamecode;
        /**
         * gameduration, gameid and gametype are ints with a default of 0. gamecode is Object and
         * gamename and gamelogo are Strings, so identifying values for the same entry appear under
         * three different types.
         */
        private int gameduration;
        private int gameid;
        private String gamelogo;
        private String gamename;
        private int gametype;
        private int hasDecorator;
        /**
         * homeScore and visitingScore are primitive ints. A freshly constructed entry therefore
         * reads 0 to 0 rather than "no score", so any check for whether scores exist must rely on
         * a separate field such as scoreStatus, which is itself an int defaulting to 0.
         */
        private int homeScore;
        private String homeTeamCode;
        /**
         * Per-team statistics use Object fields: fouls, possession rate, shots and assists, for
         * both sides. A caller must not assume Integer or Double. For example, casting a stored
         * Double possession rate to Integer throws ClassCastException.
         */
        private Object homeTeamFouls;
        /**
         * homeTeamId and visitingTeamId are ints defaulting to 0. homeTeamCode, homeTeamName and
         * homeTeamlogo, and their visiting counterparts, are Strings defaulting to null, so an
         * unset team reads back as id 0 with null name and logo.
         */
        private int homeTeamId;
        private String homeTeamName;
        private Object homeTeamPossessionRate;
        private Object homeTeamShots;
        private String homeTeamlogo;
        private Object hometeamassists;
        /**
         * This entry's id is an int, whereas ContentEntity.id is a String. The two are separate
         * fields on separate classes, and equal-looking values need converting before comparison.
         */
        private int id;
        private String isfree;
        private int isjkfree;
        private int isrecommend;
        /**
         * issecondrecommend, issecondsequence, isshow and sequence are Object, unlike isrecommend,
         * which is an int. Whether a value is present must be tested with a null check rather than
         * a comparison with 0.
         */
        private Object issecondrecommend;
        private Object issecondsequence;
        private Object isshow;
        private Object lookDuration;
        private Object matchgroup;
        /**
         * matchstatus and scoreStatus are ints. Any mapping from their numbers to a state is
         * defined outside this class, so new code should not hard-code a meaning for 0, since 0 is
         * also what an unset field reports.
         */
        private int matchstatus;
        private String mgjscode;
        private Object middleProject;
        /**
         * name, phase, round, seasonname and teamname are Strings stored verbatim. seasonid is an
         * int and seasoncode is Object, so the season appears under three differently typed fields
         * that are set independently.
         */
        private String name;
        private String phase;
        private String playtime;
        private Object provinceId;
        private String round;
        private Object scheduleid;
        private Object schoolId;
        private int scoreStatus;
        private Object seasoncode;
        private int seasonid;
        private String seasonname;
        private Object sequence;
        private Object shimcontentid;
        private Object shimcontentname;
        private Object smallProject;
        private Object spcode;
        /**
         * spid is an int while spcode and spname are Object. Like the other grouped fields they
         * have independent setters, so a set spid does not imply a set spcode.
         */
        private int spid;
        private Object spname;
        private Object stageName;
        private Object stageRoundName;
        private String starttime;
        private String starttimeString;
        private Object status;
        private String teamname;
        private Object thirdtag;
        private Object updatetime;
        private Object updatetimeString;
        private int visitingScore;
        private String visitingTeamCode;
        private Object visitingTeamFouls;
        private int visitingTeamId;
        private String visitingTeamName;
        private Object visitingTeamPossessionRate;
        private Object visitingTeamShots;
        private String visitingTeamlogo;
        private Object visitingteamassists;
        /**
         * The three lists share the element type ContentEntity and are each null until set. Each
         * getter returns the stored list itself, so code that wants to sort or filter without
         * changing this entry should copy the list first, for example new
         * ArrayList<>(getChannellist()) after a null check.
         */
        private List<ContentEntity> backchannellist;
        private List<ContentEntity> channellist;
        private List<ContentEntity> contentlist;

        public String getAdvancedContentCode() {
            return advancedContentCode;
        }

        public void setAdvancedContentCode(String advancedContentCode) {
            this.advancedContentCode = advancedContentCode;
        }

        public String getAdvancedContentId() {
            return advancedContentId;
        }

        public void setAdvancedContentId(String advancedContentId) {
            this.advancedContentId = advancedContentId;
        }

        public String getAdvancedContentName() {
            return advancedContentName;
        }

        public void setAdvancedContentName(String advancedContentName) {
            this.advancedContentName = advancedContentName;
        }

        public Object getBackchannelcode() {
            return backchannelcode;
        }

        public void setBackchannelcode(Object backchannelcode) {
            this.backchannelcode = backchannelcode;
        }

        public Object getBackchannelcode_ott() {
            return backchannelcode_ott;
        }

        public void setBackchannelcode_ott(Object backchannelcode_ott) {
            this.backchannelcode_ott = backchannelcode_ott;
        }

        public Object getBackchannelid() {
            return backchannelid;
        }

        public void setBackchannelid(Object backchannelid) {
            this.backchannelid = backchannelid;
        }

        public Object getBackchannelid_ott() {
            return backchannelid_ott;
        }

        public void setBackchannelid_ott(Object backchannelid_ott) {
            this.backchannelid_ott = backchannelid_ott;
        }

        public String getBackchannelisfree() {
            return backchannelisfree;
        }

        public void setBackchannelisfree(String backchannelisfree) {
            this.backchannelisfree = backchannelisfree;
        }

        public Object getBackchannelname() {
            return backchannelname;
        }

        public void setBackchannelname(Object backchannelname) {
            this.backchannelname = backchannelname;
        }

        public Object getBackchannelname_ott() {
            return backchannelname_ott;
        }

        public void setBackchannelname_ott(Object backchannelname_ott) {
            this.backchannelname_ott = backchannelname_ott;
        }

        public Object getBackchanneltalkname() {
            return backchanneltalkname;
        }

        public void setBackchanneltalkname(Object backchanneltalkname) {
            this.backchanneltalkname = backchanneltalkname;
        }

        public String getBackchannelurl() {
            return backchannelurl;
        }

        public void setBackchannelurl(String backchannelurl) {
            this.backchannelurl = backchannelurl;
        }

        public Object getBackchannelurl_ott() {
            return backchannelurl_ott;
        }

        public void setBackchannelurl_ott(Object backchannelurl_ott) {
            this.backchannelurl_ott = backchannelurl_ott;
        }

        public String getBeforetime() {
            return beforetime;
        }

        public void setBeforetime(String beforetime) {
            this.beforetime = beforetime;
        }

        public Object getBigProject() {
            return bigProject;
        }

        public void setBigProject(Object bigProject) {
            this.bigProject = bigProject;
        }

        public Object getChannelcode() {
            return channelcode;
        }

        public void setChannelcode(Object channelcode) {
            this.channelcode = channelcode;
        }

        public Object getChannelcode_ott() {
            return channelcode_ott;
        }

        public void setChannelcode_ott(Object channelcode_ott) {
            this.channelcode_ott = channelcode_ott;
        }

        /**
         * Returns the primitive value. With no prior setChannelid call this yields 0, not an
         * absent marker.
         */
        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public Object getChannelid_ott() {
            return channelid_ott;
        }

        public void setChannelid_ott(Object channelid_ott) {
            this.channelid_ott = channelid_ott;
        }

        public String getChannelisfree() {
            return channelisfree;
        }

        public void setChannelisfree(String channelisfree) {
            this.channelisfree = channelisfree;
        }

        public Object getChannelname() {
            return channelname;
        }

        public void setChannelname(Object channelname) {
            this.channelname = channelname;
        }

        public Object getChannelname_ott() {
            return channelname_ott;
        }

        public void setChannelname_ott(Object channelname_ott) {
            this.channelname_ott = channelname_ott;
        }

        public Object getChanneltalkname() {
            return channeltalkname;
        }

        public void setChanneltalkname(Object channeltalkname) {
            this.channeltalkname = channeltalkname;
        }

        public String getChannelurl() {
            return channelurl;
        }

        public void setChannelurl(String channelurl) {
            this.channelurl = channelurl;
        }

        public Object getChannelurl_ott() {
            return channelurl_ott;
        }

        public void setChannelurl_ott(Object channelurl_ott) {
            this.channelurl_ott = channelurl_ott;
        }

        public Object getCityId() {
            return cityId;
        }

        public void setCityId(Object cityId) {
            this.cityId = cityId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getContentResultDesc() {
            return contentResultDesc;
        }

        public void setContentResultDesc(Object contentResultDesc) {
            this.contentResultDesc = contentResultDesc;
        }

        /**
         * Returns the stored int, or 0 if the setter was never called.
         */
        public int getContentShow() {
            return contentShow;
        }

        public void setContentShow(int contentShow) {
            this.contentShow = contentShow;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getContentisfree() {
            return contentisfree;
        }

        public void setContentisfree(String contentisfree) {
            this.contentisfree = contentisfree;
        }

        public String getCornerMarkPic() {
            return cornerMarkPic;
        }

        public void setCornerMarkPic(String cornerMarkPic) {
            this.cornerMarkPic = cornerMarkPic;
        }

        public Object getCornerMarkType() {
            return cornerMarkType;
        }

        public void setCornerMarkType(Object cornerMarkType) {
            this.cornerMarkType = cornerMarkType;
        }

        public Object getCornerType() {
            return cornerType;
        }

        public void setCornerType(Object cornerType) {
            this.cornerType = cornerType;
        }

        public Object getCornerUrl() {
            return cornerUrl;
        }

        public void setCornerUrl(Object cornerUrl) {
            this.cornerUrl = cornerUrl;
        }

        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }

        public Object getCreatetimeString() {
            return createtimeString;
        }

        public void setCreatetimeString(Object createtimeString) {
            this.createtimeString = createtimeString;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public int getDetailStatus() {
            return detailStatus;
        }

        public void setDetailStatus(int detailStatus) {
            this.detailStatus = detailStatus;
        }

        public int getDualed() {
            return dualed;
        }

        public void setDualed(int dualed) {
            this.dualed = dualed;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getFreeCornerMarkPic() {
            return freeCornerMarkPic;
        }

        public void setFreeCornerMarkPic(String freeCornerMarkPic) {
            this.freeCornerMarkPic = freeCornerMarkPic;
        }

        public String getGameSecCategory() {
            return gameSecCategory;
        }

        public void setGameSecCategory(String gameSecCategory) {
            this.gameSecCategory = gameSecCategory;
        }

        public Object getGamecode() {
            return gamecode;
        }

        public void setGamecode(Object gamecode) {
            this.gamecode = gamecode;
        }

        public int getGameduration() {
            return gameduration;
        }

        public void setGameduration(int gameduration) {
            this.gameduration = gameduration;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getGamelogo() {
            return gamelogo;
        }

        public void setGamelogo(String gamelogo) {
            this.gamelogo = gamelogo;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public int getGametype() {
            return gametype;
        }

        public void setGametype(int gametype) {
            this.gametype = gametype;
        }

        public int getHasDecorator() {
            return hasDecorator;
        }

        public void setHasDecorator(int hasDecorator) {
            this.hasDecorator = hasDecorator;
        }

        /**
         * Returns the stored int. Paired with getVisitingScore, a never-filled entry reports 0 and
         * 0.
         */
        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public String getHomeTeamCode() {
            return homeTeamCode;
        }

        public void setHomeTeamCode(String homeTeamCode) {
            this.homeTeamCode = homeTeamCode;
        }

        public Object getHomeTeamFouls() {
            return homeTeamFouls;
        }

        public void setHomeTeamFouls(Object homeTeamFouls) {
            this.homeTeamFouls = homeTeamFouls;
        }

        public int getHomeTeamId() {
            return homeTeamId;
        }

        public void setHomeTeamId(int homeTeamId) {
            this.homeTeamId = homeTeamId;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public Object getHomeTeamPossessionRate() {
            return homeTeamPossessionRate;
        }

        public void setHomeTeamPossessionRate(Object homeTeamPossessionRate) {
            this.homeTeamPossessionRate = homeTeamPossessionRate;
        }

        public Object getHomeTeamShots() {
            return homeTeamShots;
        }

        public void setHomeTeamShots(Object homeTeamShots) {
            this.homeTeamShots = homeTeamShots;
        }

        public String getHomeTeamlogo() {
            return homeTeamlogo;
        }

        public void setHomeTeamlogo(String homeTeamlogo) {
            this.homeTeamlogo = homeTeamlogo;
        }

        public Object getHometeamassists() {
            return hometeamassists;
        }

        public void setHometeamassists(Object hometeamassists) {
            this.hometeamassists = hometeamassists;
        }

        /**
         * Returns the int id, or 0 if it was never set. This is unrelated to ContentEntity.getId,
         * which returns a String.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsfree() {
            return isfree;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public int getIsjkfree() {
            return isjkfree;
        }

        public void setIsjkfree(int isjkfree) {
            this.isjkfree = isjkfree;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public Object getIssecondrecommend() {
            return issecondrecommend;
        }

        public void setIssecondrecommend(Object issecondrecommend) {
            this.issecondrecommend = issecondrecommend;
        }

        public Object getIssecondsequence() {
            return issecondsequence;
        }

        public void setIssecondsequence(Object issecondsequence) {
            this.issecondsequence = issecondsequence;
        }

        public Object getIsshow() {
            return isshow;
        }

        public void setIsshow(Object isshow) {
            this.isshow = isshow;
        }

        public Object getLookDuration() {
            return lookDuration;
        }

        public void setLookDuration(Object lookDuration) {
            this.lookDuration = lookDuration;
        }

        public Object getMatchgroup() {
            return matchgroup;
        }

        public void setMatchgroup(Object matchgroup) {
            this.matchgroup = matchgroup;
        }

        /**
         * Returns the stored status number, or 0 when unset. That is the same value an explicit
         * setMatchstatus(0) produces.
         */
        public int getMatchstatus() {
            return matchstatus;
        }

        public void setMatchstatus(int matchstatus) {
            this.matchstatus = matchstatus;
        }

        public String getMgjscode() {
            return mgjscode;
        }

        public void setMgjscode(String mgjscode) {
            this.mgjscode = mgjscode;
        }

        public Object getMiddleProject() {
            return middleProject;
        }

        public void setMiddleProject(Object middleProject) {
            this.middleProject = middleProject;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhase() {
            return phase;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public String getPlaytime() {
            return playtime;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public Object getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(Object provinceId) {
            this.provinceId = provinceId;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public Object getScheduleid() {
            return scheduleid;
        }

        public void setScheduleid(Object scheduleid) {
            this.scheduleid = scheduleid;
        }

        public Object getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(Object schoolId) {
            this.schoolId = schoolId;
        }

        public int getScoreStatus() {
            return scoreStatus;
        }

        public void setScoreStatus(int scoreStatus) {
            this.scoreStatus = scoreStatus;
        }

        public Object getSeasoncode() {
            return seasoncode;
        }

        public void setSeasoncode(Object seasoncode) {
            this.seasoncode = seasoncode;
        }

        public int getSeasonid() {
            return seasonid;
        }

        public void setSeasonid(int seasonid) {
            this.seasonid = seasonid;
        }

        public String getSeasonname() {
            return seasonname;
        }

        public void setSeasonname(String seasonname) {
            this.seasonname = seasonname;
        }

        public Object getSequence() {
            return sequence;
        }

        public void setSequence(Object sequence) {
            this.sequence = sequence;
        }

        public Object getShimcontentid() {
            return shimcontentid;
        }

        public void setShimcontentid(Object shimcontentid) {
            this.shimcontentid = shimcontentid;
        }

        public Object getShimcontentname() {
            return shimcontentname;
        }

        public void setShimcontentname(Object shimcontentname) {
            this.shimcontentname = shimcontentname;
        }

        public Object getSmallProject() {
            return smallProject;
        }

        public void setSmallProject(Object smallProject) {
            this.smallProject = smallProject;
        }

        public Object getSpcode() {
            return spcode;
        }

        public void setSpcode(Object spcode) {
            this.spcode = spcode;
        }

        public int getSpid() {
            return spid;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public Object getSpname() {
            return spname;
        }

        public void setSpname(Object spname) {
            this.spname = spname;
        }

        public Object getStageName() {
            return stageName;
        }

        public void setStageName(Object stageName) {
            this.stageName = stageName;
        }

        public Object getStageRoundName() {
            return stageRoundName;
        }

        public void setStageRoundName(Object stageRoundName) {
            this.stageRoundName = stageRoundName;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getStarttimeString() {
            return starttimeString;
        }

        public void setStarttimeString(String starttimeString) {
            this.starttimeString = starttimeString;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getTeamname() {
            return teamname;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }

        public Object getThirdtag() {
            return thirdtag;
        }

        public void setThirdtag(Object thirdtag) {
            this.thirdtag = thirdtag;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public Object getUpdatetimeString() {
            return updatetimeString;
        }

        public void setUpdatetimeString(Object updatetimeString) {
            this.updatetimeString = updatetimeString;
        }

        public int getVisitingScore() {
            return visitingScore;
        }

        public void setVisitingScore(int visitingScore) {
            this.visitingScore = visitingScore;
        }

        public String getVisitingTeamCode() {
            return visitingTeamCode;
        }

        public void setVisitingTeamCode(String visitingTeamCode) {
            this.visitingTeamCode = visitingTeamCode;
        }

        public Object getVisitingTeamFouls() {
            return visitingTeamFouls;
        }

        public void setVisitingTeamFouls(Object visitingTeamFouls) {
            this.visitingTeamFouls = visitingTeamFouls;
        }

        public int getVisitingTeamId() {
            return visitingTeamId;
        }

        public void setVisitingTeamId(int visitingTeamId) {
            this.visitingTeamId = visitingTeamId;
        }

        public String getVisitingTeamName() {
            return visitingTeamName;
        }

        public void setVisitingTeamName(String visitingTeamName) {
            this.visitingTeamName = visitingTeamName;
        }

        public Object getVisitingTeamPossessionRate() {
            return visitingTeamPossessionRate;
        }

        public void setVisitingTeamPossessionRate(Object visitingTeamPossessionRate) {
            this.visitingTeamPossessionRate = visitingTeamPossessionRate;
        }

        public Object getVisitingTeamShots() {
            return visitingTeamShots;
        }

        public void setVisitingTeamShots(Object visitingTeamShots) {
            this.visitingTeamShots = visitingTeamShots;
        }

        public String getVisitingTeamlogo() {
            return visitingTeamlogo;
        }

        public void setVisitingTeamlogo(String visitingTeamlogo) {
            this.visitingTeamlogo = visitingTeamlogo;
        }

        public Object getVisitingteamassists() {
            return visitingteamassists;
        }

        public void setVisitingteamassists(Object visitingteamassists) {
            this.visitingteamassists = visitingteamassists;
        }

        /**
         * Returns the stored list reference, or null if setBackchannellist was never called. Edits
         * made through the returned list change this entry.
         */
        public List<ContentEntity> getBackchannellist() {
            return backchannellist;
        }

        /**
         * Stores the given list without copying, so the caller and this entry share it from then
         * on.
         */
        public void setBackchannellist(List<ContentEntity> backchannellist) {
            this.backchannellist = backchannellist;
        }

        /**
         * Same sharing rule as the other list getters: a null check is needed before iterating,
         * and changes through the result are visible to every holder of the reference.
         */
        public List<ContentEntity> getChannellist() {
            return channellist;
        }

        public void setChannellist(List<ContentEntity> channellist) {
            this.channellist = channellist;
        }

        /**
         * Returns the shared contentlist reference, which may be null. Removing items from it also
         * removes them from this entry.
         */
        public List<ContentEntity> getContentlist() {
            return contentlist;
        }

        public void setContentlist(List<ContentEntity> contentlist) {
            this.contentlist = contentlist;
        }

        /**
         * The only one of the three classes that implements Serializable. Its fields are all
         * String, int or boolean, so default Java serialization can write every one of them. No
         * serialVersionUID is declared, so the JVM computes one from the class structure, and
         * adding, removing or retyping a field makes previously serialized instances fail to read
         * back with InvalidClassException.
         */
        public static class ContentEntity implements Serializable {

            /**
             * The backchannel start and end times are Strings with independent setters. Nothing
             * here parses them or checks that the start comes before the end.
             */
            private String backchannelEndTime;
            private String backchannelStartTime;
            private String backchannelurl;
            private String channelcode;
            /**
             * channelid here is a String, while ResultBean.channelid is an int. Similarly,
             * multicastChannelId is a String and multicast_channel_id is an int. Each pair is two
             * separate fields, so setting one leaves the other unchanged.
             */
            private String channelid;
            private String channelname;
            private String channelurl;
            /**
             * flv_channel_id and flv_channel_uuid are both Strings set independently. The
             * accessors keep the underscores, so under JavaBeans introspection the property is
             * named flv_channel_id, not a camel-case form.
             */
            private String flv_channel_id;
            private String flv_channel_uuid;
            private String id;
            /**
             * is4k, media_assets_type, multicast_channel_id and multicast_media_assets_type are
             * ints defaulting to 0. The flags isfree and isottoriptv are Strings, so flag checks
             * in this class mix == on ints with equals on Strings.
             */
            private int is4k;
            private String isfree;
            private String isottoriptv;
            /**
             * media_assets_type and multicast_media_assets_type are distinct fields. Updating one
             * through its setter does not update the other.
             */
            private int media_assets_type;
            private String mgjscode;
            private String multicastChannelId;
            /**
             * The multicast URL fields are plain Strings. multicastProgramUrl,
             * multicast_program_live_url and multicast_prorgam_lookback_url each have their own
             * getter and setter named exactly after the field, so code referring to any of them
             * must use that exact spelling.
             */
            private String multicastProgramUrl;
            private int multicast_channel_id;
            private String multicast_channel_uuid;
            private int multicast_media_assets_type;
            private String multicast_program_live_url;
            private String multicast_prorgam_lookback_url;
            private String narratetype;
            private String timeshift;

            /**
             * Getter for the start time. It returns the stored String as given, or null if unset.
             */
            public String getBackchannelStartTime() {
                return backchannelStartTime;
            }

            public void setBackchannelStartTime(String backchannelStartTime) {
                this.backchannelStartTime = backchannelStartTime;
            }

            public String getBackchannelEndTime() {
                return backchannelEndTime;
            }

            public void setBackchannelEndTime(String backchannelEndTime) {
                this.backchannelEndTime = backchannelEndTime;
            }

            /**
             * The only field with an initializer. Its value is false, which is also Java's default
             * for a boolean field. It is not transient, so a selected state written through Java
             * serialization comes back as selected after reading.
             */
            private boolean isSelected = false;

            /**
             * Follows the JavaBeans boolean pattern of an is-getter paired with a set-setter.
             * Introspection therefore reports a property named selected, not isSelected.
             */
            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Assigns the parameter to the field without touching any other state. Nothing in
             * these classes clears other entries' flags, so code that needs a single selected
             * entry must reset the others itself.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getChannelname() {
                return channelname;
            }

            public void setChannelname(String channelname) {
                this.channelname = channelname;
            }

            public String getChannelurl() {
                return channelurl;
            }

            public void setChannelurl(String channelurl) {
                this.channelurl = channelurl;
            }

            /**
             * Returns the stored int, or 0 when unset. This is separate from
             * getMulticast_media_assets_type.
             */
            public int getMedia_assets_type() {
                return media_assets_type;
            }

            public void setMedia_assets_type(int media_assets_type) {
                this.media_assets_type = media_assets_type;
            }

            public String getIsfree() {
                return isfree;
            }

            public void setIsfree(String isfree) {
                this.isfree = isfree;
            }

            public String getFlv_channel_id() {
                return flv_channel_id;
            }

            public void setFlv_channel_id(String flv_channel_id) {
                this.flv_channel_id = flv_channel_id;
            }

            public String getFlv_channel_uuid() {
                return flv_channel_uuid;
            }

            public void setFlv_channel_uuid(String flv_channel_uuid) {
                this.flv_channel_uuid = flv_channel_uuid;
            }

            public String getIsottoriptv() {
                return isottoriptv;
            }

            public void setIsottoriptv(String isottoriptv) {
                this.isottoriptv = isottoriptv;
            }

            public int getIs4k() {
                return is4k;
            }

            public void setIs4k(int is4k) {
                this.is4k = is4k;
            }

            public String getMulticastProgramUrl() {
                return multicastProgramUrl;
            }

            public void setMulticastProgramUrl(String multicastProgramUrl) {
                this.multicastProgramUrl = multicastProgramUrl;
            }

            /**
             * Returns the int multicast id, or 0 when unset. The String field multicastChannelId
             * is read through getMulticastChannelId instead.
             */
            public int getMulticast_channel_id() {
                return multicast_channel_id;
            }

            public void setMulticast_channel_id(int multicast_channel_id) {
                this.multicast_channel_id = multicast_channel_id;
            }

            public String getMulticast_channel_uuid() {
                return multicast_channel_uuid;
            }

            public void setMulticast_channel_uuid(String multicast_channel_uuid) {
                this.multicast_channel_uuid = multicast_channel_uuid;
            }

            /**
             * Returns the String channel id, which may be null. Compare it with
             * ResultBean.getChannelid() only after converting one side, for example
             * Integer.parseInt, which throws NumberFormatException on non-numeric text.
             */
            public String getChannelid() {
                return channelid;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public String getBackchannelurl() {
                return backchannelurl;
            }

            public void setBackchannelurl(String backchannelurl) {
                this.backchannelurl = backchannelurl;
            }

            public String getMulticast_prorgam_lookback_url() {
                return multicast_prorgam_lookback_url;
            }

            public void setMulticast_prorgam_lookback_url(String multicast_prorgam_lookback_url) {
                this.multicast_prorgam_lookback_url = multicast_prorgam_lookback_url;
            }

            public String getNarratetype() {
                return narratetype;
            }

            public void setNarratetype(String narratetype) {
                this.narratetype = narratetype;
            }

            /**
             * Returns the String id, which may be null. It is distinct from the int id on
             * ResultBean.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getTimeshift() {
                return timeshift;
            }

            public void setTimeshift(String timeshift) {
                this.timeshift = timeshift;
            }

            public String getChannelcode() {
                return channelcode;
            }

            public void setChannelcode(String channelcode) {
                this.channelcode = channelcode;
            }

            /**
             * Returns the stored live URL String unchanged. No URL validation or normalisation
             * happens in this class.
             */
            public String getMulticast_program_live_url() {
                return multicast_program_live_url;
            }

            public void setMulticast_program_live_url(String multicast_program_live_url) {
                this.multicast_program_live_url = multicast_program_live_url;
            }

            public int getMulticast_media_assets_type() {
                return multicast_media_assets_type;
            }

            public void setMulticast_media_assets_type(int multicast_media_assets_type) {
                this.multicast_media_assets_type = multicast_media_assets_type;
            }

            public String getMgjscode() {
                return mgjscode;
            }

            public void setMgjscode(String mgjscode) {
                this.mgjscode = mgjscode;
            }

            /**
             * Returns the String variant of the multicast channel id. It is kept separately from
             * the int returned by getMulticast_channel_id, and the two are not synchronized.
             */
            public String getMulticastChannelId() {
                return multicastChannelId;
            }

            public void setMulticastChannelId(String multicastChannelId) {
                this.multicastChannelId = multicastChannelId;
            }
        }
    }
}
