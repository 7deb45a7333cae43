/*
 * Holds one response as plain data: the outer object carries a list of ResultEntity entries plus
 * five text fields of response metadata, and each ResultEntity carries one entry's many
 * attributes. Nothing here parses, validates or converts; each method only stores one field or
 * returns one field. Values come in through the setters or the two ResultEntity constructors and
 * go out through the getters, with no required call order. Unset String fields read as null and
 * unset int fields read as 0, except cornerUrl, which starts as an empty string, and nodata, which
 * starts false.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and all six fields start
 * as null until their setters run.
 */
public class GetGameSeasonInfoListBean {
    /**
     * Holds whatever list reference setResult was given, which may be null, empty or shared with
     * the caller; the outer object adds no ordering or de-duplication of entries.
     */
    private List<ResultEntity> result;
    /**
     * The five metadata fields are independent text values: errorCode and resultcode are stored
     * side by side and nothing here keeps them consistent or checks their content.
     */
    private String linuxtime;
    private String clientIp;
    private String errorCode;
    private String resultcode;
    private String resultdesc;

    /**
     * Stores the caller's list object itself, not a copy, so adding to or clearing that list later
     * changes what getResult returns, and null is accepted without complaint.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * Each metadata setter overwrites the field directly; calling one twice keeps only the last
     * value and there is no validation of format or length.
     */
    public void setLinuxtime(String linuxtime) {
        this.linuxtime = linuxtime;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Returns the stored reference unchanged, so on a bean whose setResult was never called this
     * is null, and a for-each over it would throw NullPointerException; callers should check
     * before iterating.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public String getLinuxtime() {
        return linuxtime;
    }

    public String getClientIp() {
        return clientIp;
    }

    /**
     * Returns null until setErrorCode is called; an empty string and null are different states
     * here and the bean does not treat either as success or failure.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    /**
     * Static nested class, so entries can be created without an outer instance; it declares only
     * the String and boolean constructors below, so any code that creates entries must pass one of
     * those arguments, and creation through a no-argument constructor has none to use.
     */
    public static class ResultEntity {
        private String visitingteamassists;
        private String channelid_ott;
        private String channeltalkname;
        private String seasonname;
        private String gamelogo;
        private String cityId;
        private String playtime;
        private String starttime;
        /**
         * Every int field in this class starts at 0 and cannot tell "never set" from a real 0: an
         * entry built with new ResultEntity(true) reports getVisitingTeamId() as 0, getId() as 0
         * and getChannelid() as 0.
         */
        private int visitingTeamId;
        private String homeTeamlogo;
        private int spid;
        private String visitingTeamPossessionRate;
        private String backchannellist;
        private String isshow;
        private String backchannelname;
        private String issecondsequence;
        private int isrecommend;
        private String starttimeString;
        private String visitingTeamCode;
        private int id;
        private String homeTeamCode;
        private String phase;
        private String backchannelisfree;
        private String isfree;
        /**
         * The initializer runs before either constructor body, so both constructors leave
         * cornerUrl as "" rather than null; it only becomes null if setCornerUrl(null) is called.
         */
        private String cornerUrl = "";
        private String backchanneltalkname;
        private String stageRoundName;
        private int gameduration;
        private String channelcode;
        private String provinceId;
        private String sequence;
        private String visitingTeamlogo;
        private String seasoncode;
        private String visitingTeamFouls;
        private String channelcode_ott;
        /**
         * Pairs such as updatetime and updatetimeString, createtime and createtimeString, or
         * starttime and starttimeString are separate fields; setting one never changes the other,
         * so they can disagree if only one is set.
         */
        private String updatetimeString;
        private int seasonid;
        private String mgjscode;
        private String gametype;
        private String name;
        private String gameSecCategory;
        private String beforetime;
        private String channelname_ott;
        private String issecondrecommend;
        private String status;
        private String visitingTeamName;
        private String channellist;
        private int gameid;
        private String code;
        private String channelisfree;
        private String matchgroup;
        private String description;
        private String contentisfree;
        private String gamecode;
        private String contentlist;
        private String shimcontentname;
        private String homeTeamPossessionRate;
        private String stageName;
        private int matchstatus;
        private String schoolId;
        private int dualed;
        private String homeTeamShots;
        private String backchannelname_ott;
        private int homeTeamId;
        private String spcode;
        private String thirdtag;
        private String createtime;
        /**
         * Scores, shots, fouls, assists and possession rates are kept as text, so no numeric check
         * happens on input, and comparing them as strings orders "10" before "9"; callers wanting
         * numbers must parse them and handle null or non-numeric text.
         */
        private String homeScore;
        private String backchannelcode_ott;
        private String gamename;
        private String visitingTeamShots;
        private String channelurl;
        private String homeTeamFouls;
        private String backchannelid_ott;
        private String contentid;
        private String endtime;
        private int isjkfree;
        private String backchannelid;
        private String channelname;
        private String shimcontentid;
        private String backchannelurl;
        private String spname;
        private String round;
        private String backchannelurl_ott;
        private String visitingScore;
        private String backchannelcode;
        private String hometeamassists;
        private String homeTeamName;
        private String createtimeString;
        private String updatetime;
        private String channelurl_ott;
        private String hasDecorator;
        /**
         * channelid is an int while channelid_ott is a String, so the same number is stored as 5
         * in one and "5" in the other; code comparing the two must convert one side first.
         */
        private int channelid;
        private String scheduleid;
        private String teamname;
        /**
         * The explicit false matches Java's default; only the boolean constructor can change it,
         * and with no setter the value is fixed for the life of the entry.
         */
        private boolean nodata=false;
        /**
         * Set only by the String constructor and with no setter; an entry made through the boolean
         * constructor keeps it null.
         */
        private String showType;

        /**
         * Leaves nodata false and every other field at its default, with cornerUrl already "" from
         * its initializer; passing null is accepted and simply stored.
         */
        public ResultEntity(String  showType){
            this.showType=showType;
        }

        /**
         * Leaves showType null; new ResultEntity(false) yields an entry whose fields all match the
         * defaults other than showType, while new ResultEntity(true) is the only way to make
         * getNoData return true.
         */
        public ResultEntity(boolean nodata){
            this.nodata=nodata;
        }

        /**
         * Boxes the primitive field, so the result is never null, and since boxing goes through
         * Boolean.valueOf it is always one of the two shared Boolean constants.
         */
        public Boolean getNoData(){
            return nodata;
        }


        /**
         * Every setter in this class assigns its argument directly with no check: String setters
         * accept null or any text, and int setters accept any value including negatives,
         * overwriting whatever was there.
         */
        public void setVisitingteamassists(String visitingteamassists) {
            this.visitingteamassists = visitingteamassists;
        }

        public void setChannelid_ott(String channelid_ott) {
            this.channelid_ott = channelid_ott;
        }

        public void setChanneltalkname(String channeltalkname) {
            this.channeltalkname = channeltalkname;
        }

        public void setSeasonname(String seasonname) {
            this.seasonname = seasonname;
        }

        public void setGamelogo(String gamelogo) {
            this.gamelogo = gamelogo;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * Takes an int, while the matching visitingTeamCode and visitingTeamName are Strings;
         * changing the id does not update the code or name, so keeping them in step is the
         * caller's job.
         */
        public void setVisitingTeamId(int visitingTeamId) {
            this.visitingTeamId = visitingTeamId;
        }

        public void setHomeTeamlogo(String homeTeamlogo) {
            this.homeTeamlogo = homeTeamlogo;
        }

        public void setSpid(int spid) {
            this.spid = spid;
        }

        public void setVisitingTeamPossessionRate(String visitingTeamPossessionRate) {
            this.visitingTeamPossessionRate = visitingTeamPossessionRate;
        }

        public void setBackchannellist(String backchannellist) {
            this.backchannellist = backchannellist;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public void setBackchannelname(String backchannelname) {
            this.backchannelname = backchannelname;
        }

        public void setIssecondsequence(String issecondsequence) {
            this.issecondsequence = issecondsequence;
        }

        /**
         * isrecommend is an int, but issecondrecommend, set by setIssecondrecommend, is a String,
         * so the two are set with 1 and "1" respectively and cannot be compared without
         * conversion.
         */
        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public void setStarttimeString(String starttimeString) {
            this.starttimeString = starttimeString;
        }

        public void setVisitingTeamCode(String visitingTeamCode) {
            this.visitingTeamCode = visitingTeamCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHomeTeamCode(String homeTeamCode) {
            this.homeTeamCode = homeTeamCode;
        }

        public void setPhase(String phase) {
            this.phase = phase;
        }

        public void setBackchannelisfree(String backchannelisfree) {
            this.backchannelisfree = backchannelisfree;
        }

        /**
         * isfree, channelisfree, contentisfree and backchannelisfree all take text, whereas
         * isjkfree takes an int; the bean does not interpret any of them as true or false.
         */
        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        /**
         * Passing null replaces the initial "" and makes getCornerUrl return null from then on,
         * which removes the only non-null default among the String fields.
         */
        public void setCornerUrl(String cornerUrl) {
            this.cornerUrl = cornerUrl;
        }

        public void setBackchanneltalkname(String backchanneltalkname) {
            this.backchanneltalkname = backchanneltalkname;
        }

        public void setStageRoundName(String stageRoundName) {
            this.stageRoundName = stageRoundName;
        }

        /**
         * Stores the int as given; nothing ties it to starttime, endtime or playtime, so a value
         * of 0 may mean either unset or a real zero.
         */
        public void setGameduration(int gameduration) {
            this.gameduration = gameduration;
        }

        public void setChannelcode(String channelcode) {
            this.channelcode = channelcode;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setVisitingTeamlogo(String visitingTeamlogo) {
            this.visitingTeamlogo = visitingTeamlogo;
        }

        public void setSeasoncode(String seasoncode) {
            this.seasoncode = seasoncode;
        }

        public void setVisitingTeamFouls(String visitingTeamFouls) {
            this.visitingTeamFouls = visitingTeamFouls;
        }

        public void setChannelcode_ott(String channelcode_ott) {
            this.channelcode_ott = channelcode_ott;
        }

        public void setUpdatetimeString(String updatetimeString) {
            this.updatetimeString = updatetimeString;
        }

        /**
         * seasonid is an int while seasoncode and seasonname are Strings; setting one leaves the
         * others unchanged.
         */
        public void setSeasonid(int seasonid) {
            this.seasonid = seasonid;
        }

        public void setMgjscode(String mgjscode) {
            this.mgjscode = mgjscode;
        }

        public void setGametype(String gametype) {
            this.gametype = gametype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGameSecCategory(String gameSecCategory) {
            this.gameSecCategory = gameSecCategory;
        }

        public void setBeforetime(String beforetime) {
            this.beforetime = beforetime;
        }

        public void setChannelname_ott(String channelname_ott) {
            this.channelname_ott = channelname_ott;
        }

        public void setIssecondrecommend(String issecondrecommend) {
            this.issecondrecommend = issecondrecommend;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setVisitingTeamName(String visitingTeamName) {
            this.visitingTeamName = visitingTeamName;
        }

        public void setChannellist(String channellist) {
            this.channellist = channellist;
        }

        /**
         * gameid, id and scheduleid are three separate fields with different types (int, int,
         * String); none is derived from another.
         */
        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setChannelisfree(String channelisfree) {
            this.channelisfree = channelisfree;
        }

        public void setMatchgroup(String matchgroup) {
            this.matchgroup = matchgroup;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setContentisfree(String contentisfree) {
            this.contentisfree = contentisfree;
        }

        public void setGamecode(String gamecode) {
            this.gamecode = gamecode;
        }

        public void setContentlist(String contentlist) {
            this.contentlist = contentlist;
        }

        public void setShimcontentname(String shimcontentname) {
            this.shimcontentname = shimcontentname;
        }

        public void setHomeTeamPossessionRate(String homeTeamPossessionRate) {
            this.homeTeamPossessionRate = homeTeamPossessionRate;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        /**
         * Takes an int while setStatus takes a String; the two are stored independently and no
         * mapping between them exists here.
         */
        public void setMatchstatus(int matchstatus) {
            this.matchstatus = matchstatus;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        /**
         * Accepts any int; with no range check, values other than 0 and 1 are stored as is.
         */
        public void setDualed(int dualed) {
            this.dualed = dualed;
        }

        public void setHomeTeamShots(String homeTeamShots) {
            this.homeTeamShots = homeTeamShots;
        }

        public void setBackchannelname_ott(String backchannelname_ott) {
            this.backchannelname_ott = backchannelname_ott;
        }

        public void setHomeTeamId(int homeTeamId) {
            this.homeTeamId = homeTeamId;
        }

        public void setSpcode(String spcode) {
            this.spcode = spcode;
        }

        public void setThirdtag(String thirdtag) {
            this.thirdtag = thirdtag;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }

        public void setBackchannelcode_ott(String backchannelcode_ott) {
            this.backchannelcode_ott = backchannelcode_ott;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setVisitingTeamShots(String visitingTeamShots) {
            this.visitingTeamShots = visitingTeamShots;
        }

        public void setChannelurl(String channelurl) {
            this.channelurl = channelurl;
        }

        public void setHomeTeamFouls(String homeTeamFouls) {
            this.homeTeamFouls = homeTeamFouls;
        }

        public void setBackchannelid_ott(String backchannelid_ott) {
            this.backchannelid_ott = backchannelid_ott;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        /**
         * Stores an int; an entry created without calling this reads 0, the same as an explicit 0.
         */
        public void setIsjkfree(int isjkfree) {
            this.isjkfree = isjkfree;
        }

        public void setBackchannelid(String backchannelid) {
            this.backchannelid = backchannelid;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public void setShimcontentid(String shimcontentid) {
            this.shimcontentid = shimcontentid;
        }

        public void setBackchannelurl(String backchannelurl) {
            this.backchannelurl = backchannelurl;
        }

        public void setSpname(String spname) {
            this.spname = spname;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public void setBackchannelurl_ott(String backchannelurl_ott) {
            this.backchannelurl_ott = backchannelurl_ott;
        }

        public void setVisitingScore(String visitingScore) {
            this.visitingScore = visitingScore;
        }

        public void setBackchannelcode(String backchannelcode) {
            this.backchannelcode = backchannelcode;
        }

        public void setHometeamassists(String hometeamassists) {
            this.hometeamassists = hometeamassists;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public void setCreatetimeString(String createtimeString) {
            this.createtimeString = createtimeString;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setChannelurl_ott(String channelurl_ott) {
            this.channelurl_ott = channelurl_ott;
        }

        public void setHasDecorator(String hasDecorator) {
            this.hasDecorator = hasDecorator;
        }

        /**
         * Overwrites channelid only; the _ott counterparts and backchannelid stay as they were.
         */
        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public void setScheduleid(String scheduleid) {
            this.scheduleid = scheduleid;
        }

        public void setTeamname(String teamname) {
            this.teamname = teamname;
        }

        /**
         * Getters return the field as it stands: null for String fields never set, 0 for int
         * fields never set, with no defaulting, trimming or conversion.
         */
        public String getVisitingteamassists() {
            return visitingteamassists;
        }

        public String getChannelid_ott() {
            return channelid_ott;
        }

        public String getChanneltalkname() {
            return channeltalkname;
        }

        public String getSeasonname() {
            return seasonname;
        }

        public String getGamelogo() {
            return gamelogo;
        }

        public String getCityId() {
            return cityId;
        }

        public String getPlaytime() {
            return playtime;
        }

        public String getStarttime() {
            return starttime;
        }

        /**
         * Returns 0 for entries whose visiting team id was never set, the same as an explicit 0.
         */
        public int getVisitingTeamId() {
            return visitingTeamId;
        }

        public String getHomeTeamlogo() {
            return homeTeamlogo;
        }

        public int getSpid() {
            return spid;
        }

        public String getVisitingTeamPossessionRate() {
            return visitingTeamPossessionRate;
        }

        public String getBackchannellist() {
            return backchannellist;
        }

        public String getIsshow() {
            return isshow;
        }

        public String getBackchannelname() {
            return backchannelname;
        }

        public String getIssecondsequence() {
            return issecondsequence;
        }

        public int getIsrecommend() {
            return isrecommend;
        }

        public String getStarttimeString() {
            return starttimeString;
        }

        public String getVisitingTeamCode() {
            return visitingTeamCode;
        }

        public int getId() {
            return id;
        }

        public String getHomeTeamCode() {
            return homeTeamCode;
        }

        public String getPhase() {
            return phase;
        }

        public String getBackchannelisfree() {
            return backchannelisfree;
        }

        public String getIsfree() {
            return isfree;
        }

        /**
         * Returns "" for a fresh entry, unlike the other String getters, which return null until
         * set; it returns null only after setCornerUrl(null).
         */
        public String getCornerUrl() {
            return cornerUrl;
        }

        public String getBackchanneltalkname() {
            return backchanneltalkname;
        }

        public String getStageRoundName() {
            return stageRoundName;
        }

        public int getGameduration() {
            return gameduration;
        }

        public String getChannelcode() {
            return channelcode;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getSequence() {
            return sequence;
        }

        public String getVisitingTeamlogo() {
            return visitingTeamlogo;
        }

        public String getSeasoncode() {
            return seasoncode;
        }

        public String getVisitingTeamFouls() {
            return visitingTeamFouls;
        }

        public String getChannelcode_ott() {
            return channelcode_ott;
        }

        /**
         * Returns only what setUpdatetimeString stored; it is never derived from updatetime, so it
         * is null when only setUpdatetime was called.
         */
        public String getUpdatetimeString() {
            return updatetimeString;
        }

        public int getSeasonid() {
            return seasonid;
        }

        public String getMgjscode() {
            return mgjscode;
        }

        public String getGametype() {
            return gametype;
        }

        public String getName() {
            return name;
        }

        public String getGameSecCategory() {
            return gameSecCategory;
        }

        public String getBeforetime() {
            return beforetime;
        }

        public String getChannelname_ott() {
            return channelname_ott;
        }

        public String getIssecondrecommend() {
            return issecondrecommend;
        }

        public String getStatus() {
            return status;
        }

        public String getVisitingTeamName() {
            return visitingTeamName;
        }

        public String getChannellist() {
            return channellist;
        }

        public int getGameid() {
            return gameid;
        }

        public String getCode() {
            return code;
        }

        public String getChannelisfree() {
            return channelisfree;
        }

        public String getMatchgroup() {
            return matchgroup;
        }

        public String getDescription() {
            return description;
        }

        public String getContentisfree() {
            return contentisfree;
        }

        public String getGamecode() {
            return gamecode;
        }

        public String getContentlist() {
            return contentlist;
        }

        public String getShimcontentname() {
            return shimcontentname;
        }

        public String getHomeTeamPossessionRate() {
            return homeTeamPossessionRate;
        }

        public String getStageName() {
            return stageName;
        }

        /**
         * Returns the int stored by setMatchstatus, 0 if never set; getStatus returns a separate
         * String that may not agree.
         */
        public int getMatchstatus() {
            return matchstatus;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public int getDualed() {
            return dualed;
        }

        public String getHomeTeamShots() {
            return homeTeamShots;
        }

        public String getBackchannelname_ott() {
            return backchannelname_ott;
        }

        public int getHomeTeamId() {
            return homeTeamId;
        }

        public String getSpcode() {
            return spcode;
        }

        public String getThirdtag() {
            return thirdtag;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Returns text exactly as set, for example "3", or null if never set; parsing to a number
         * is left to the caller.
         */
        public String getHomeScore() {
            return homeScore;
        }

        public String getBackchannelcode_ott() {
            return backchannelcode_ott;
        }

        public String getGamename() {
            return gamename;
        }

        public String getVisitingTeamShots() {
            return visitingTeamShots;
        }

        public String getChannelurl() {
            return channelurl;
        }

        public String getHomeTeamFouls() {
            return homeTeamFouls;
        }

        public String getBackchannelid_ott() {
            return backchannelid_ott;
        }

        public String getContentid() {
            return contentid;
        }

        public String getEndtime() {
            return endtime;
        }

        /**
         * Returns an int, unlike getIsfree and the other is...free getters, which return Strings.
         */
        public int getIsjkfree() {
            return isjkfree;
        }

        public String getBackchannelid() {
            return backchannelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getShimcontentid() {
            return shimcontentid;
        }

        public String getBackchannelurl() {
            return backchannelurl;
        }

        public String getSpname() {
            return spname;
        }

        public String getRound() {
            return round;
        }

        public String getBackchannelurl_ott() {
            return backchannelurl_ott;
        }

        public String getVisitingScore() {
            return visitingScore;
        }

        public String getBackchannelcode() {
            return backchannelcode;
        }

        public String getHometeamassists() {
            return hometeamassists;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        /**
         * Reads only the createtimeString field; getCreatetime returns the separate createtime
         * field.
         */
        public String getCreatetimeString() {
            return createtimeString;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getChannelurl_ott() {
            return channelurl_ott;
        }

        public String getHasDecorator() {
            return hasDecorator;
        }

        /**
         * Returns 0 when never set; getChannelid_ott returns a String and may be null in that same
         * entry.
         */
        public int getChannelid() {
            return channelid;
        }

        public String getScheduleid() {
            return scheduleid;
        }

        /**
         * Returns the teamname field, which is separate from homeTeamName and visitingTeamName and
         * is not built from them.
         */
        public String getTeamname() {
            return teamname;
        }
    }
}
