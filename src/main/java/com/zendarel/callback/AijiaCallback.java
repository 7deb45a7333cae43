/*
 * Groups the listener interfaces that asynchronous requests use to hand back results. Each nested
 * interface fixes one response type, usually a parsed bean and in a few cases a plain String. They
 * differ in how failure is reported: some add onFail with an error message, some a no-argument
 * fail, one adds both fail and netFail, and the rest declare only onResponse, so an implementer of
 * those hears nothing through the interface when a request fails. The outer class has no state or
 * methods and only namespaces the interfaces.
 */
package com.zendarel.callback;

import com.zendarel.bean.ApkVersionResponse;
import com.zendarel.bean.AuthorizeNewBean;
import com.zendarel.bean.CollectBean;
import com.zendarel.bean.ContentListBean;
import com.zendarel.bean.GetCalenderMatchDate;
import com.zendarel.bean.GetEpgNavBean;
import com.zendarel.bean.PlayHistoryBean;
import com.zendarel.bean.GetGameDetailBean;
import com.zendarel.bean.GetGameSeasonInfoListBean;
import com.zendarel.bean.GetGameSeasonInfoRecommendBean;
import com.zendarel.bean.GetLayoutBean;
import com.zendarel.bean.GetLayoutNavBean;
import com.zendarel.bean.GetMatchListBean;
import com.zendarel.bean.GetServiceListBean;
import com.zendarel.bean.GetShortVideoBean;
import com.zendarel.bean.GetTopButtonBean;
import com.zendarel.bean.GetcontentlistBean;
import com.zendarel.bean.GetCollectBean;
import com.zendarel.bean.GetsystemBean;
import com.zendarel.bean.GettagslistBean;
import com.zendarel.bean.GoldMainBean;
import com.zendarel.bean.PassDataBean;
import com.zendarel.bean.SearchRecommendBean;
import com.zendarel.bean.SearchResultBean;
import com.zendarel.bean.ShortVideoBean;
import com.zendarel.bean.SuggestBean;
import com.zendarel.bean.UpApkRequestBean;

public class AijiaCallback {
    /**
     * Delivers a search result bean, or an error string on failure; RecommendCallback,
     * ContentListCallback and GetcontentlistCallback use the same two-method shape for their own
     * beans.
     */
    public interface VideoResultCallback{
        void onResponse(SearchResultBean bean);
        void onFail(String error);
    }

    public interface RecommendCallback{
        void onResponse(SearchRecommendBean bean);
        void onFail(String error);
    }

    public interface ContentListCallback{
        void onResponse(ContentListBean bean);
        void onFail(String error);
    }

    /**
     * Success-only: it has no failure method, so nothing in this interface tells an implementer
     * that a request did not complete.
     */
    public interface SearchSuggestCallback{
        void onResponse(SuggestBean bean);
    }
    public interface GoldMainCallBack{
        void onResponse(GoldMainBean goldMainBean);
        void fail();
    }

    public interface getMatchListCallBack{
        void onResponse(GetMatchListBean getMatchListBean);
        void fail();
    }
    public interface authorizeNewCallBack{
        void onResponse(AuthorizeNewBean authorizeNewBean);
        void fail();
    }
    public interface getServiceListCallBack{
        void onResponse(GetServiceListBean getServiceListBean);
        void fail();
    }
    /**
     * Despite the lowercase name this is an interface, not the GetCalenderMatchDate bean it
     * delivers; the two names differ only in the case of the first letter, and the onResponse
     * parameter reuses the interface's name.
     */
    public interface getCalenderMatchDate{
        void onResponse(GetCalenderMatchDate getCalenderMatchDate);
        void fail();
    }

    /**
     * This and the next two interfaces pass a String result with no failure method, so any parsing
     * of it is left to the implementer.
     */
    public interface StringResponseCallBack{
        void onResponse(String string);
    }

    public interface PlayAuthorizeLiveCallBack{
        void onResponse(String string);
    }

    public interface GetCdnTypeResponseCallBack{
        void onResponse(String string);
    }

    public interface GetShortVideoCallBack{
        void onResponse(ShortVideoBean shortVideoBean);
        void fail();
    }

    public interface GetPassSwitchCallBack{
        void onResponse(PassDataBean passDataBean);
        void fail();
    }
    public interface GetLayoutNavBeanCallBack{
        void onResponse(GetLayoutNavBean getLayoutNavBean);
    }
    public interface GetShortVideoBeanCallBack{
        void onResponse(GetShortVideoBean getShortVideoBean);
    }
    public interface GetFindPlayrecordCallBack{
        void onResponse(PlayHistoryBean findPlayrecordBean);
        void fail();
    }
    public interface GetLayoutBeanCallBack{
        void onResponse(GetLayoutBean getLayoutBean);
    }

    public interface GetEpgNavCallback{
        void onResponse(GetEpgNavBean bean);
    }

    public interface GeTopButtonBeanCallBack{
        void onResponse(GetTopButtonBean getTopButtonBean);
    }

    public interface CollectResponseCallBack{
        void onResponse(CollectBean collectBean);
        void fail();
    }
    /**
     * Unlike GetPassSwitchCallBack, which receives a parsed PassDataBean, this one gets a String
     * and signals failure through fail().
     */
    public interface GetPassCallBack{
        void onResponse(String string);
        void fail();
    }
    public interface OnUpApkCallBack{
        void onResponse(UpApkRequestBean upApkRequestBean);
        void fail();
    }
    public interface GetApkVersionResponseCallBack{
        void onResponse(ApkVersionResponse version);
        void fail();
    }
    public interface AuthOrizeCallBack{
        void onResponse(String string);
        void fail();
    }
    public interface GetListCollBack{
        void onResponse(GetCollectBean getlistcollBean);
    }
    /**
     * The only interface with two failure hooks: fail and netFail are separate methods, so an
     * implementer must supply both, and the calling code chooses which one fires.
     */
    public interface GetsystemCallBack{
        void onResponse(GetsystemBean getsystemBean);
        void fail();
        void netFail();
    }
    public interface GetcontentlistCallback{
        void onResponse(GetcontentlistBean bean);
        void onFail(String error);
    }
    /**
     * Takes the same GetcontentlistBean as GetcontentlistCallback but has no onFail, so the two
     * cannot stand in for each other where an error string must be reported.
     */
    public interface GetContentlistInListPageCallback{
        void onResponse(GetcontentlistBean bean);
    }
    public interface GetGameSeasonInfoListBeanCallBack{
        void onResponse(GetGameSeasonInfoListBean getGameSeasonInfoListBean);
        void fail();
    }
    public interface GetGameDetailBeanCallBack{
        void onResponse(GetGameDetailBean getGameDetailBean);
        void fail();
    }
    public interface GetGameSeasonInfoRecommendBeanCallBack{
        void onResponse(GetGameSeasonInfoRecommendBean getGameSeasonInfoRecommendBean);
        void fail();
    }
    public interface GettagslistCallback{
        void onResponse(GettagslistBean bean);
    }

}
