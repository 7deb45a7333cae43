/*
 * Picks the base address from DifferenceApi through a fixed chain of checks. The saved state or
 * BaseUrl.buildType is checked first, in the order preview/"0", release/"1", debug/"2". After
 * that, substrings of BuildConfig.BUILD_TYPE are checked, and anything else falls back to
 * pre-release. The debug branches return the release address.
 */
package com.symemex.libcore.base;

////////////////////////////////////////  BaseUrl差异化集中配置 //////////////////////////////////////////
public class DifferenceUrl {


    public static String getDefaultApi_http(BaseUrl baseUrl) {

        String baseUrlState = baseUrl.getBaseUrlState();//启动配置的信息
        // Each branch ORs the state check with the buildType check, so a saved "release" together
        // with buildType "0" still picks preview, because preview is tested first.
        if ("preview".equals(baseUrlState) || baseUrl.buildType.equals("0")) {
            return DifferenceApi.ApiHttp.defaultApi_pre();
        } else if ("release".equals(baseUrlState) || baseUrl.buildType.equals("1")) {
            return DifferenceApi.ApiHttp.defaultApi_release();
        } else if ("debug".equals(baseUrlState) || baseUrl.buildType.equals("2")) {
            return DifferenceApi.ApiHttp.defaultApi_release();
        } else if (BuildConfig.BUILD_TYPE.contains("release")) {
            return DifferenceApi.ApiHttp.defaultApi_release();
        } else if (BuildConfig.BUILD_TYPE.contains("debug")) {
            return DifferenceApi.ApiHttp.defaultApi_release();
        } else {
            return DifferenceApi.ApiHttp.defaultApi_pre();
        }
    }

    public static String getDefaultApi_https(BaseUrl baseUrl) {

        // Same chain as the HTTP method, but it reads from ApiHttps, so its release result does
        // not depend on the box flags.
        String baseUrlState = baseUrl.getBaseUrlState();//启动配置的信息
        if ("preview".equals(baseUrlState) || baseUrl.buildType.equals("0")) {
            return DifferenceApi.ApiHttps.defaultApi_pre_https();
        } else if ("release".equals(baseUrlState) || baseUrl.buildType.equals("1")) {
            return DifferenceApi.ApiHttps.defaultApi_release_https();
        } else if ("debug".equals(baseUrlState) || baseUrl.buildType.equals("2")) {
            return DifferenceApi.ApiHttps.defaultApi_release_https();
        } else if (BuildConfig.BUILD_TYPE.contains("release")) {
            return DifferenceApi.ApiHttps.defaultApi_release_https();
        } else if (BuildConfig.BUILD_TYPE.contains("debug")) {
            return DifferenceApi.ApiHttps.defaultApi_release_https();
        } else {
            return DifferenceApi.ApiHttps.defaultApi_pre_https();
        }
    }

}
