/*
 * Holds a paged list reply: status and paging values at the top level plus a list of ResultDTO
 * records in result, each a flat set of item attributes. Every member is a field with a plain
 * getter and setter, so nothing is computed, checked or converted. Whatever a caller or mapper
 * stores is exactly what later reads return. The only structure is the nesting of ResultDTO
 * objects inside the result list, and nothing is shared between instances.
 */
package com.zendarel.bean;

import java.util.List;

/**
 * No constructor or serialization annotation is declared, so a new instance starts with reference
 * fields null and int fields 0. A reflection-based mapper such as Gson would bind JSON keys to
 * these exact field names, so renaming a field changes which key it reads.
 */
public class GettagslistBean {

    /**
     * Fields typed Object take whatever the filler supplies. If Gson fills one, a JSON string
     * arrives as String, an object as a map and a number as Double, so 5 reads back as 5.0.
     * Callers must check the runtime type before casting.
     */
    private Object buttonMsg;
    /**
     * An int field cannot be null, so a value absent from the source and an explicit 0 read the
     * same; this holds for every int field here and in ResultDTO.
     */
    private int buttonStatus;
    private Object buttonUrl;
    private Object clientIp;
    private Object errorCode;
    /**
     * nowtime stays the raw text it was given; no parsing happens here, so any format is accepted.
     */
    private String nowtime;
    /**
     * The four paging counts are stored independently: setting sizetotal to 45 and pagesize to 10
     * leaves pagetotal at whatever was set, not 5, so a caller needing them consistent must
     * compute it.
     */
    private int pageindex;
    private int pagesize;
    private int pagetotal;
    /**
     * resultcode and resultdesc are not interpreted here; a caller testing a code must use equals,
     * since == compares String references and can be false for equal text built at runtime.
     */
    private String resultcode;
    private String resultdesc;
    private int sizetotal;
    /**
     * result stays null when never set, so loops over getResult() need a null check first; an
     * empty list and a missing list are different states.
     */
    private List<ResultDTO> result;

    public Object getButtonMsg() {
        return buttonMsg;
    }

    public void setButtonMsg(Object buttonMsg) {
        this.buttonMsg = buttonMsg;
    }

    public int getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(int buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public Object getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonUrl(Object buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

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

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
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

    public int getSizetotal() {
        return sizetotal;
    }

    public void setSizetotal(int sizetotal) {
        this.sizetotal = sizetotal;
    }

    /**
     * Returns the stored list itself, so adding or removing through the returned reference changes
     * this bean.
     */
    public List<ResultDTO> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show here too.
     */
    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    /**
     * Being a static nested class, ResultDTO can be created without a GettagslistBean instance,
     * which lets a mapper build one per element from the List<ResultDTO> type of result.
     */
    public static class ResultDTO {

        /**
         * Field names mix underscore and camel case, as in background_pic, catalogCornerStatus and
         * publish_timeString; keep each spelling as it is, because a name-based mapper reads
         * exactly that key.
         */
        private Object background_pic;
        private String big_project;
        private int catalogCornerStatus;
        private String code;
        private Object context_form;
        private String cornerType;
        private String create_name;
        private String create_time;
        private Object description;
        private int epg_site_id;
        private int epg_type;
        private Object icon;
        /**
         * id and parent_id are both 0 when unset; nothing in this class links a parent_id to
         * another record's id or checks that such a record exists in the list.
         */
        private int id;
        /**
         * is_publish and is_publish_desc are separate fields of different types; setting one never
         * updates the other.
         */
        private int is_publish;
        private Object is_publish_desc;
        private int is_synchronization;
        private Object keyword;
        private Object middle_project;
        private Object mpid;
        private String name;
        private int parent_id;
        /**
         * publish_time and publish_timeString are two independent Strings; a change to one is not
         * reflected in the other.
         */
        private String publish_time;
        private String publish_timeString;
        private Object recommend_signature;
        /**
         * Unlike the publish pair, both reset_operation_time and reset_operation_timeString are
         * typed Object, so either may hold a non-String value.
         */
        private Object reset_operation_time;
        private Object reset_operation_timeString;
        private Object reset_operator;
        private int retention_page_focus;
        /**
         * sequence is only stored; the list in result keeps the order it was given and is not
         * sorted by this value.
         */
        private int sequence;
        private Object small_project;
        private int sp_id;
        private Object sp_name;
        private int status;
        private int subject_type;
        private int type;
        private Object update_name;
        private String update_time;

        /**
         * Each ResultDTO accessor passes its value straight through with no conversion, so a
         * getter returns exactly the last value set, or null or 0 before any set.
         */
        public Object getBackground_pic() {
            return background_pic;
        }

        public void setBackground_pic(Object background_pic) {
            this.background_pic = background_pic;
        }

        public String getBig_project() {
            return big_project;
        }

        public void setBig_project(String big_project) {
            this.big_project = big_project;
        }

        public int getCatalogCornerStatus() {
            return catalogCornerStatus;
        }

        public void setCatalogCornerStatus(int catalogCornerStatus) {
            this.catalogCornerStatus = catalogCornerStatus;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Object getContext_form() {
            return context_form;
        }

        public void setContext_form(Object context_form) {
            this.context_form = context_form;
        }

        public String getCornerType() {
            return cornerType;
        }

        public void setCornerType(String cornerType) {
            this.cornerType = cornerType;
        }

        public String getCreate_name() {
            return create_name;
        }

        public void setCreate_name(String create_name) {
            this.create_name = create_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public int getEpg_site_id() {
            return epg_site_id;
        }

        public void setEpg_site_id(int epg_site_id) {
            this.epg_site_id = epg_site_id;
        }

        public int getEpg_type() {
            return epg_type;
        }

        public void setEpg_type(int epg_type) {
            this.epg_type = epg_type;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_publish() {
            return is_publish;
        }

        public void setIs_publish(int is_publish) {
            this.is_publish = is_publish;
        }

        public Object getIs_publish_desc() {
            return is_publish_desc;
        }

        public void setIs_publish_desc(Object is_publish_desc) {
            this.is_publish_desc = is_publish_desc;
        }

        public int getIs_synchronization() {
            return is_synchronization;
        }

        public void setIs_synchronization(int is_synchronization) {
            this.is_synchronization = is_synchronization;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getMiddle_project() {
            return middle_project;
        }

        public void setMiddle_project(Object middle_project) {
            this.middle_project = middle_project;
        }

        public Object getMpid() {
            return mpid;
        }

        public void setMpid(Object mpid) {
            this.mpid = mpid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getPublish_timeString() {
            return publish_timeString;
        }

        public void setPublish_timeString(String publish_timeString) {
            this.publish_timeString = publish_timeString;
        }

        public Object getRecommend_signature() {
            return recommend_signature;
        }

        public void setRecommend_signature(Object recommend_signature) {
            this.recommend_signature = recommend_signature;
        }

        public Object getReset_operation_time() {
            return reset_operation_time;
        }

        public void setReset_operation_time(Object reset_operation_time) {
            this.reset_operation_time = reset_operation_time;
        }

        public Object getReset_operation_timeString() {
            return reset_operation_timeString;
        }

        public void setReset_operation_timeString(Object reset_operation_timeString) {
            this.reset_operation_timeString = reset_operation_timeString;
        }

        public Object getReset_operator() {
            return reset_operator;
        }

        public void setReset_operator(Object reset_operator) {
            this.reset_operator = reset_operator;
        }

        public int getRetention_page_focus() {
            return retention_page_focus;
        }

        public void setRetention_page_focus(int retention_page_focus) {
            this.retention_page_focus = retention_page_focus;
        }

        public int getSequence() {
            return sequence;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public Object getSmall_project() {
            return small_project;
        }

        public void setSmall_project(Object small_project) {
            this.small_project = small_project;
        }

        public int getSp_id() {
            return sp_id;
        }

        public void setSp_id(int sp_id) {
            this.sp_id = sp_id;
        }

        public Object getSp_name() {
            return sp_name;
        }

        public void setSp_name(Object sp_name) {
            this.sp_name = sp_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(int subject_type) {
            this.subject_type = subject_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getUpdate_name() {
            return update_name;
        }

        public void setUpdate_name(Object update_name) {
            this.update_name = update_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
    }
}
