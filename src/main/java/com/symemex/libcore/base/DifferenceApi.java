/*
 * Central table of backend base addresses, split into HTTP and HTTPS groups with release, debug
 * and pre-release variants. DifferenceUrl picks one of these methods, and BaseUrl keeps the
 * result.
 */
package com.symemex.libcore.base;

import com.symemex.libcore.boxShared.BoxSharedParamsUtils;

public class DifferenceApi {

    ///////////////////////////////  http 接口集中配置 ///////////////////////////////
    public static class ApiHttp {

        public static String defaultApi_release() {

            // Only the HTTP release address depends on these box flags; the HTTPS release method
            // always returns the main address.
            if(BoxSharedParamsUtils.isJcHotel()||BoxSharedParamsUtils.isJcCloud()){
                return "https://hotel.example/";
            }else {
                return "https://main.example/";
            }

        }

        public static String defaultApi_debug() {

            // Debug and pre-release return the same address in both groups.
            return "https://preview.example:8010";

        }

        public static String defaultApi_pre() {

            return "https://preview.example:8010";  //预上线环境地址
        }

    }


    ///////////////////////////////  https 接口集中配置 ///////////////////////////////
    public static class ApiHttps {

        public static String defaultApi_release_https() {

            return "https://main.example/";

        }

        public static String defaultApi_debug_https() {

            return "https://preview.example:8010";

        }

        public static String defaultApi_pre_https() {

            return "https://preview.example:8010";  //预上线环境地址

        }

    }

}
