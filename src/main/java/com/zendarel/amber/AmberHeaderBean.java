/*
 * Holds an analytics request in three parts that callers fill through setters only: one user, one
 * header with app, device and location fields, and a list of events. The class and its nested
 * types expose no getters, so values only go in. The field names use snake_case while the setter
 * names use camelCase, so the two spellings differ for the same value.
 */
package com.zendarel.amber;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Body of an analytics request: who sends (user, header) and what (events). Serialised with Gson,
 * so the field names are the wire names.
 */
public class AmberHeaderBean {
    /**
     * Each of the three parts starts null and stays null until its setter runs.
     */
    private UserDTO user;
    private HeaderDTO header;
    private List<EventsDTO> events;

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setHeader(HeaderDTO header) {
        this.header = header;
    }

    /**
     * The caller's list reference is stored as it is, not copied, so any later change the caller
     * makes to that list also shows up in this body.
     */
    public void setEvents(List<EventsDTO> events) {
        this.events = events;
    }

    public static class UserDTO {
        private String user_unique_id;

        public void setUserUniqueId(String userUniqueId) {
            this.user_unique_id = userUniqueId;
        }
    }

    public static class HeaderDTO {
        private String user_ip;
        private String user_version;
        private String user_areacode;
        private String app_name;
        private String app_id;
        private String platform;
        private String loc_city_id;
        private String loc_province_id;
        private String loc_country_id;
        private String device_id;
        private String mac_url;

        public void setUserIp(String userIp) {
            this.user_ip = userIp;
        }

        public void setUserVersion(String userVersion) {
            this.user_version = userVersion;
        }

        public void setUserAreacode(String userAreacode) {
            this.user_areacode = userAreacode;
        }

        public void setAppName(String appName) {
            this.app_name = appName;
        }

        public void setAppId(String appId) {
            this.app_id = appId;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setLocCityId(String locCityId) {
            this.loc_city_id = locCityId;
        }

        public void setLocProvinceId(String locProvinceId) {
            this.loc_province_id = locProvinceId;
        }

        public void setLocCountryId(String locCountryId) {
            this.loc_country_id = locCountryId;
        }

        public void setDeviceId(String deviceId) {
            this.device_id = deviceId;
        }

        public void setMacUrl(String macUrl) {
            this.mac_url = macUrl;
        }
    }

    /**
     * One event: its name, a free-form fastjson JSONObject of parameters, and the long
     * local_time_ms.
     */
    public static class EventsDTO {
        private String event;
        private JSONObject params;
        /**
         * Being a primitive long, this reads as 0 rather than null when setLocalTimeMs is never
         * called.
         */
        private long local_time_ms;

        public void setEvent(String event) {
            this.event = event;
        }

        /**
         * The JSONObject reference is kept as it is, so edits the caller makes to it afterwards
         * also change this event.
         */
        public void setParams(JSONObject params) {
            this.params = params;
        }

        public void setLocalTimeMs(long localTimeMs) {
            this.local_time_ms = localTimeMs;
        }
    }
}
