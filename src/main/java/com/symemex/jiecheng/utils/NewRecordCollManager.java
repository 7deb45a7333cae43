/*
 * Turns one content entry and the code of its chosen sub-item into the JSON body of a play record,
 * by filling a SendAddPlayRecordBean and serialising it with Gson. Most fields are copied from the
 * entry and several are set to empty strings. The episode number comes from getRecordIndex, and
 * one poster URL is chosen and written to three image fields.
 */
package com.symemex.jiecheng.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendarel.bean.ContentListBean;
import com.symemex.jiecheng.video.bean.SendAddPlayRecordBean;
import com.symemex.libcore.utils.LogUtils;

/**************************************
 * 功能：新版历史接口回调处理
 **************************************/
public class NewRecordCollManager {


    public static String getDataJson(ContentListBean.ResultEntity resultBean, String ContentCode) {
        SendAddPlayRecordBean bean = new SendAddPlayRecordBean();
        bean.setParentcode(resultBean.getCode());
        bean.setContentcode(ContentCode);
        bean.setActordisplay(resultBean.getActordisplay());
        bean.setCategoryname(resultBean.getCategoryname());
        bean.setActordisplayen(resultBean.getActordisplay());
        bean.setCategoryid(resultBean.getCatalogid());
        bean.setCategorynameen("");
        bean.setContentkindname(resultBean.getContentkindname());
        bean.setContentcountryid("");
        bean.setContentkindid("");
        bean.setContentname(resultBean.getName());
        bean.setCpname(resultBean.getCpname());
        // The numeric content type is stored as its decimal string; for example, 2 becomes "2".
        bean.setContenttype(resultBean.getContenttype() + "");
        bean.setContentkindnameen("");
        bean.setContentyearid("");
        bean.setEpisodeindex(getRecordIndex(resultBean, ContentCode));
        bean.setExtendimg("");
        bean.setSpid("");
        bean.setSpName("");
        bean.setIcon("");
        bean.setOriginalcountry(resultBean.getOriginalcountry());
        bean.setWriterdisplay(resultBean.getWriterdisplay());
        // Picks the first non-empty value of midimg, midimg2 and posterimg. If all three are
        // empty, the three image fields are all set to an empty string.
        String posterimg3 = "";
        if (!TextUtils.isEmpty(resultBean.getMidimg())) {
            posterimg3 = resultBean.getMidimg();
        } else if (!TextUtils.isEmpty(resultBean.getMidimg2())) {
            posterimg3 = resultBean.getMidimg2();
        } else if (!TextUtils.isEmpty(resultBean.getPosterimg())) {
            posterimg3 = resultBean.getPosterimg();
        }
        bean.setMidimg2(posterimg3);
        bean.setMidimg(posterimg3);
        bean.setPosterimg3(posterimg3);
        bean.setOriginalcountryen("");
        bean.setWriterdisplayen("");
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        LogUtils.d("addPlayRecord:" + json);
        return json;
    }

    /**
     * Returns a 1-based episode number as text. For content types 2 and 3 it is the position of
     * the sub-item whose code equals contentCode, plus one, so a match at index 2 gives "3". With
     * no sub-items, no match or any other type, the position stays 0 and the result is "1".
     */
    private static String getRecordIndex(ContentListBean.ResultEntity bean, String contentCode) {
        int recordIndex = 0;
        if (bean.getContenttype() == 2 || bean.getContenttype() == 3) {//播放集名
            if (bean.getSubcontents() != null) {
                for (int i = 0; i < bean.getSubcontents().size(); i++) {
                    if (bean.getSubcontents().get(i).getContentcode().equals(contentCode)) {
                        recordIndex = i;
                        break;
                    }
                }
            }
        }
        recordIndex = recordIndex + 1;
        return recordIndex + "";
    }
}
