/*
 * Holds one page of a listing response: a list of ResultEntity records together with paging
 * counters (page index, page size, page total, size total) and status strings such as result code,
 * result description and error code. Each outer-class member is a plain field whose setter stores
 * the argument and whose getter returns it, with no validation, defaulting or cross-field checks.
 * ResultEntity carries the per-record values, mostly Strings plus a handful of int ids and flags,
 * and three extra values (nodata, showType, statusItem) that its constructors and toString treat
 * specially. Instances share no static state, and no method depends on another being called first.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * Instances are mutable after construction: any holder of a reference can overwrite fields through
 * the public setters, so a bean passed around is not a snapshot.
 */
public class GetGameSeasonInfoRecommendBean {

    /**
     * Stays null until setResult is called, so code that iterates getResult() must handle null as
     * well as an empty list.
     */
    private List<ResultEntity> result;
    /**
     * Page counters are stored independently; the bean never derives one from another, so pagesize
     * 10 with sizetotal 25 does not make pagetotal 3 unless a caller sets it so, and an unset
     * counter reads as 0, indistinguishable from an explicit zero.
     */
    private int pagetotal;
    private int sizetotal;
    /**
     * Kept as the raw String given to the setter; no format check or parsing happens here.
     */
    private String clientIp;
    private int pagesize;
    /**
     * Status strings are null until set, so compare them null-first, for example
     * EXPECTED.equals(getResultcode()), because getResultcode().equals(EXPECTED) throws
     * NullPointerException on an unset bean.
     */
    private String errorCode;
    /**
     * A plain String; no date parsing or time zone handling is done in this class.
     */
    private String nowtime;
    /**
     * Nothing checks that pageindex lies between zero or one and pagetotal; out-of-range values
     * are stored as given.
     */
    private int pageindex;
    private String resultcode;
    private String resultdesc;

    /**
     * Stores the caller's list reference itself, so later additions or removals made through that
     * same list show up in this bean.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    /**
     * Returns the stored reference, not a copy; mutating the returned list changes the bean's
     * contents for every other holder.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public int getSizetotal() {
        return sizetotal;
    }

    public String getClientIp() {
        return clientIp;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getNowtime() {
        return nowtime;
    }

    public int getPageindex() {
        return pageindex;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    /**
     * Static nested, so it can be created without an outer instance, as new
     * GetGameSeasonInfoRecommendBean.ResultEntity(value). It declares only the two one-argument
     * constructors, so there is no no-argument constructor and every creation must pass either a
     * String or a boolean.
     */
    public static class ResultEntity {
        /**
         * Counting statistics such as assists, shots, fouls, possession rates and scores are held
         * as Strings, so any arithmetic or comparison needs the caller to parse them, and an unset
         * one is null rather than 0.
         */
        private String visitingteamassists;
        /**
         * The _ott channel id is a String while channelid is an int; the same split holds for
         * backchannelid_ott and backchannelid, so moving a value between the pair requires parsing
         * or formatting.
         */
        private String channelid_ott;
        private String channeltalkname;
        private String seasonname;
        private String gamelogo;
        private String cityId;
        /**
         * playtime, starttime and starttimeString are independent Strings; none is computed from
         * another, so they can disagree if set inconsistently.
         */
        private String playtime;
        private String starttime;
        private String visitingTeamId;
        private String homeTeamlogo;
        private String mgjscode;
        /**
         * Unset int fields like spid read as 0, so zero cannot mark absence if the source can also
         * send 0.
         */
        private int spid;
        private String visitingTeamPossessionRate;
        private String backchannellist;
        /**
         * Flag types are mixed: isshow, isfree and the other is-free fields are Strings tested
         * with equals, while isrecommend, issecondrecommend and isjkfree are ints tested
         * numerically.
         */
        private String isshow;
        private String backchannelname;
        private String issecondsequence;
        /**
         * Defaults to 0 when never set, which compares equal to an explicit zero flag.
         */
        private int isrecommend;
        private String starttimeString;
        private String visitingTeamCode;
        /**
         * Numeric ids (id, seasonid, gameid, channelid, backchannelid) are ints and default to 0;
         * ids like contentid, scheduleid and homeTeamId are Strings and default to null.
         */
        private int id;
        private String homeTeamCode;
        private String phase;
        private String backchannelisfree;
        private String isfree;
        /**
         * Starts as an empty String rather than null, so getCornerUrl() returns "" on a fresh
         * instance; only an explicit setCornerUrl(null) makes it null.
         */
        private String cornerUrl = "";
        private String backchanneltalkname;
        private String stageRoundName;
        /**
         * Held as an int with no unit conversion in this class.
         */
        private int gameduration;
        private String channelcode;
        private String provinceId;
        /**
         * Ordering values are only stored; nothing in the class sorts by sequence or validates it.
         */
        private int sequence;
        private String visitingTeamlogo;
        private String seasoncode;
        private String visitingTeamFouls;
        private String channelcode_ott;
        private String updatetimeString;
        private int seasonid;
        private String name;
        private String gameSecCategory;
        private String beforetime;
        private String channelname_ott;
        private int issecondrecommend;
        /**
         * status and matchstatus are separate ints and are not linked to the String statusItem;
         * updating one leaves the others unchanged.
         */
        private int status;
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
        /**
         * An int that defaults to 0 when unset.
         */
        private int dualed;
        private String homeTeamShots;
        private String backchannelname_ott;
        private String homeTeamId;
        private String spcode;
        private String thirdtag;
        private String createtime;
        /**
         * Scores are Strings; comparing "10" and "9" as Strings orders them lexically, so numeric
         * comparison needs Integer.parseInt or similar first.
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
        /**
         * An int here while backchannelid_ott is a String.
         */
        private int backchannelid;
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
        private int channelid;
        private String scheduleid;
        private String teamname;
        /**
         * False from the initializer unless the boolean constructor passes true; no setter exists
         * and no other code assigns it, so its value is fixed once construction ends.
         */
        private boolean nodata = false;

        /**
         * Public as well as having accessors, so code can write it directly and bypass
         * setStatusItem; neither constructor sets it, so it is null until assigned.
         */
        public String statusItem;
        /**
         * Assigned only by the String constructor or setShowType; an instance built with the
         * boolean constructor has showType null until set.
         */
        private String showType;

        /**
         * Returns null for instances built through the boolean constructor unless setShowType was
         * called later.
         */
        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        /**
         * Leaves nodata false and every other field at its default: null for Strings, 0 for ints,
         * "" for cornerUrl. A literal null argument resolves to this constructor, because null
         * cannot convert to the primitive boolean.
         */
        public ResultEntity(String showType) {
            this.showType = showType;
        }

        /**
         * Leaves showType null and all other fields at their defaults; new ResultEntity(false)
         * yields an instance equal in state to one from the String constructor given null.
         */
        public ResultEntity(boolean nodata) {
            this.nodata = nodata;
        }

        /**
         * Same effect as writing the public field directly.
         */
        public void setStatusItem(String statusItem) {
            this.statusItem = statusItem;
        }

        public String getStatusItem() {
            return statusItem;
        }

        /**
         * Autoboxes the primitive, so the result is never null; unboxing it in a condition cannot
         * throw. The getter name capitalizes D differently from the field name.
         */
        public Boolean getNoData() {
            return nodata;
        }

        /**
         * Emits nodata, showType and statusItem first, then the remaining fields in declaration
         * order; String values are wrapped in single quotes and int and boolean values are printed
         * bare. Every field appears except cornerMarkPic.
         */
        @Override
        public String toString() {
            // For new ResultEntity(true) the output begins ResultEntity{nodata=true,
            // showType='null', statusItem='null', visitingteamassists='null', and later shows
            // spid=0 and cornerUrl='', because null Strings concatenate as the text null and ints
            // default to 0.
            return "ResultEntity{" +
                    "nodata=" + nodata +
                    ", showType='" + showType + '\'' +
                    ", statusItem='" + statusItem + '\'' +
                    ", visitingteamassists='" + visitingteamassists + '\'' +
                    ", channelid_ott='" + channelid_ott + '\'' +
                    ", channeltalkname='" + channeltalkname + '\'' +
                    ", seasonname='" + seasonname + '\'' +
                    ", gamelogo='" + gamelogo + '\'' +
                    ", cityId='" + cityId + '\'' +
                    ", playtime='" + playtime + '\'' +
                    ", starttime='" + starttime + '\'' +
                    ", visitingTeamId='" + visitingTeamId + '\'' +
                    ", homeTeamlogo='" + homeTeamlogo + '\'' +
                    ", mgjscode='" + mgjscode + '\'' +
                    ", spid=" + spid +
                    ", visitingTeamPossessionRate='" + visitingTeamPossessionRate + '\'' +
                    ", backchannellist='" + backchannellist + '\'' +
                    ", isshow='" + isshow + '\'' +
                    ", backchannelname='" + backchannelname + '\'' +
                    ", issecondsequence='" + issecondsequence + '\'' +
                    ", isrecommend=" + isrecommend +
                    ", starttimeString='" + starttimeString + '\'' +
                    ", visitingTeamCode='" + visitingTeamCode + '\'' +
                    ", id=" + id +
                    ", homeTeamCode='" + homeTeamCode + '\'' +
                    ", phase='" + phase + '\'' +
                    ", backchannelisfree='" + backchannelisfree + '\'' +
                    ", isfree='" + isfree + '\'' +
                    ", cornerUrl='" + cornerUrl + '\'' +
                    ", backchanneltalkname='" + backchanneltalkname + '\'' +
                    ", stageRoundName='" + stageRoundName + '\'' +
                    ", gameduration=" + gameduration +
                    ", channelcode='" + channelcode + '\'' +
                    ", provinceId='" + provinceId + '\'' +
                    ", sequence=" + sequence +
                    ", visitingTeamlogo='" + visitingTeamlogo + '\'' +
                    ", seasoncode='" + seasoncode + '\'' +
                    ", visitingTeamFouls='" + visitingTeamFouls + '\'' +
                    ", channelcode_ott='" + channelcode_ott + '\'' +
                    ", updatetimeString='" + updatetimeString + '\'' +
                    ", seasonid=" + seasonid +
                    ", name='" + name + '\'' +
                    ", gameSecCategory='" + gameSecCategory + '\'' +
                    ", beforetime='" + beforetime + '\'' +
                    ", channelname_ott='" + channelname_ott + '\'' +
                    ", issecondrecommend=" + issecondrecommend +
                    ", status=" + status +
                    ", visitingTeamName='" + visitingTeamName + '\'' +
                    ", channellist='" + channellist + '\'' +
                    ", gameid=" + gameid +
                    ", code='" + code + '\'' +
                    ", channelisfree='" + channelisfree + '\'' +
                    ", matchgroup='" + matchgroup + '\'' +
                    ", description='" + description + '\'' +
                    ", contentisfree='" + contentisfree + '\'' +
                    ", gamecode='" + gamecode + '\'' +
                    ", contentlist='" + contentlist + '\'' +
                    ", shimcontentname='" + shimcontentname + '\'' +
                    ", homeTeamPossessionRate='" + homeTeamPossessionRate + '\'' +
                    ", stageName='" + stageName + '\'' +
                    ", matchstatus=" + matchstatus +
                    ", schoolId='" + schoolId + '\'' +
                    ", dualed=" + dualed +
                    ", homeTeamShots='" + homeTeamShots + '\'' +
                    ", backchannelname_ott='" + backchannelname_ott + '\'' +
                    ", homeTeamId='" + homeTeamId + '\'' +
                    ", spcode='" + spcode + '\'' +
                    ", thirdtag='" + thirdtag + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", homeScore='" + homeScore + '\'' +
                    ", backchannelcode_ott='" + backchannelcode_ott + '\'' +
                    ", gamename='" + gamename + '\'' +
                    ", visitingTeamShots='" + visitingTeamShots + '\'' +
                    ", channelurl='" + channelurl + '\'' +
                    ", homeTeamFouls='" + homeTeamFouls + '\'' +
                    ", backchannelid_ott='" + backchannelid_ott + '\'' +
                    ", contentid='" + contentid + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", isjkfree=" + isjkfree +
                    ", backchannelid=" + backchannelid +
                    ", channelname='" + channelname + '\'' +
                    ", shimcontentid='" + shimcontentid + '\'' +
                    ", backchannelurl='" + backchannelurl + '\'' +
                    ", spname='" + spname + '\'' +
                    ", round='" + round + '\'' +
                    ", backchannelurl_ott='" + backchannelurl_ott + '\'' +
                    ", visitingScore='" + visitingScore + '\'' +
                    ", backchannelcode='" + backchannelcode + '\'' +
                    ", hometeamassists='" + hometeamassists + '\'' +
                    ", homeTeamName='" + homeTeamName + '\'' +
                    ", createtimeString='" + createtimeString + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", channelurl_ott='" + channelurl_ott + '\'' +
                    ", hasDecorator='" + hasDecorator + '\'' +
                    ", channelid=" + channelid +
                    ", scheduleid='" + scheduleid + '\'' +
                    ", teamname='" + teamname + '\'' +
                    '}';
        }

        /**
         * Setters store their argument verbatim: no trimming, null check or format check, so a
         * null or blank value passed in is what the getter later returns.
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

        public void setVisitingTeamId(String visitingTeamId) {
            this.visitingTeamId = visitingTeamId;
        }

        public void setHomeTeamlogo(String homeTeamlogo) {
            this.homeTeamlogo = homeTeamlogo;
        }

        /**
         * Takes an int, so a source value that is not numeric must be converted before this call.
         */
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

        public void setIsrecommend(int isrecommend) {
            this.isrecommend = isrecommend;
        }

        public void setStarttimeString(String starttimeString) {
            this.starttimeString = starttimeString;
        }

        public void setVisitingTeamCode(String visitingTeamCode) {
            this.visitingTeamCode = visitingTeamCode;
        }

        /**
         * Overwrites the id outright; nothing guards against duplicate ids across records in the
         * result list.
         */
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

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        /**
         * Replaces the empty-String default; passing null is accepted and makes getCornerUrl()
         * return null from then on.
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

        public void setGameduration(int gameduration) {
            this.gameduration = gameduration;
        }

        public void setChannelcode(String channelcode) {
            this.channelcode = channelcode;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setSequence(int sequence) {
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

        public void setSeasonid(int seasonid) {
            this.seasonid = seasonid;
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

        public void setIssecondrecommend(int issecondrecommend) {
            this.issecondrecommend = issecondrecommend;
        }

        /**
         * Changing status here does not touch matchstatus or statusItem.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setVisitingTeamName(String visitingTeamName) {
            this.visitingTeamName = visitingTeamName;
        }

        public void setChannellist(String channellist) {
            this.channellist = channellist;
        }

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
         * Stored independently of status; both can hold different values at once.
         */
        public void setMatchstatus(int matchstatus) {
            this.matchstatus = matchstatus;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setDualed(int dualed) {
            this.dualed = dualed;
        }

        public void setHomeTeamShots(String homeTeamShots) {
            this.homeTeamShots = homeTeamShots;
        }

        public void setBackchannelname_ott(String backchannelname_ott) {
            this.backchannelname_ott = backchannelname_ott;
        }

        public void setHomeTeamId(String homeTeamId) {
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
         * Takes an int flag, unlike setIsfree and setChannelisfree which take Strings.
         */
        public void setIsjkfree(int isjkfree) {
            this.isjkfree = isjkfree;
        }

        public void setBackchannelid(int backchannelid) {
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
         * String getters return the stored reference or null; Strings are immutable, so callers
         * cannot alter the record through a returned value.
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

        public String getVisitingTeamId() {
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

        /**
         * Returns 0 both for a record explicitly marked 0 and for one where the setter was never
         * called.
         */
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
         * Returns "" rather than null on a fresh instance, so callers checking for absence need
         * isEmpty() as well as a null test.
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

        public int getSequence() {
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

        public String getUpdatetimeString() {
            return updatetimeString;
        }

        public int getSeasonid() {
            return seasonid;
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

        public int getIssecondrecommend() {
            return issecondrecommend;
        }

        /**
         * Numeric status; the String statusItem is a separate value with its own accessors.
         */
        public int getStatus() {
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

        public String getHomeTeamId() {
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

        public int getIsjkfree() {
            return isjkfree;
        }

        public int getBackchannelid() {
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

        public int getChannelid() {
            return channelid;
        }

        public String getScheduleid() {
            return scheduleid;
        }

        public String getTeamname() {
            return teamname;
        }

        /**
         * These accessors sit apart from the others but behave the same way, and mgjscode is
         * included in toString.
         */
        public String getMgjscode() {
            return mgjscode;
        }

        public void setMgjscode(String mgjscode) {
            this.mgjscode = mgjscode;
        }

        /**
         * Returns null until setCornerMarkPic is called; the value is not part of toString output.
         */
        public String getCornerMarkPic(){
            return cornerMarkPic;
        }

        /**
         * Stores the argument verbatim, null included.
         */
        public void setCornerMarkPic(String cornerMarkPic){
            this.cornerMarkPic = cornerMarkPic;
        }

        /**
         * Declared after the accessors that use it; Java allows methods to reference a field
         * declared later in the class body, so placement here does not change behavior.
         */
        private String cornerMarkPic;
    }
}
