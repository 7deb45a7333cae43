/*
 * Holds fixed header and code constants and reads the member code from a dot-separated token. The
 * middle segment is Base64-decoded, parsed as JSON, and its memberCode field is returned.
 */
package com.symemex.libcore.base;

import com.alibaba.fastjson.JSON;
import com.symemex.libcore.utils.Base64Util;
import com.symemex.libcore.utils.LogUtils;
import com.symemex.libcore.utils.StringUtils;

public class BaseConst {

    public static final String header ="huashitv" ;

    public static String agentVendorCode = "1100101010208919998410060";

    public static String businessLine = "4100450011967708592750001";

    public static String serviceComboCode = "1100121010208920760580061";

    public static String serviceGroupCode = "1100122010208920968780062";

    // 从token的payload段解析出memberCode
    public static String getMemberCode(String token) {
        String memberCode = "";
        try {
            if (!StringUtils.isEmpty(token)) {
                // A token without a dot throws ArrayIndexOutOfBoundsException here, and the catch
                // block then returns the empty default.
                String str = token.split("\\.")[1];
                String tokenStr = Base64Util.decode(str);
                LogUtils.d("getUserMemberInfo -- str is:" + str);
                LogUtils.d("getUserMemberInfo -- memberCode is :" + tokenStr);
                if (!StringUtils.isEmpty(tokenStr)) {
                    // Returns null rather than "" when the decoded JSON has no memberCode key; a
                    // bad decode or JSON that is not an object falls through to the catch block.
                    return JSON.parseObject(tokenStr).getString("memberCode");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return memberCode;

    }

}
