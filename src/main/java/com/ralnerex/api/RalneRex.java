/*
 * A static facade over the RalneRex2 client: each public method logs its start, checks the
 * caller's callback, forwards its arguments to a RalneRex2 call inside a try block, and turns any
 * exception thrown there into callback.onFail with the code "603" and the exception message. init
 * sets up Logger and writes session, device and app fields as statics on RalneRex2 before it sends
 * the auth request. The three play-URL methods also build a UrlRequestEvent with id "getPlayUrl"
 * after their request and send it through reportData. Reporting runs in its own try block, so a
 * reporting failure is only logged and never reaches the caller's callback.
 */
package com.ralnerex.api;

import event.UrlRequestEvent;

import app.http.DeviceInfo2;
import app.http.RalneRex2;
import app.http.Logger;

import android.content.Context;
import android.util.Log;

import com.ralnerex.bean.JetsenxEvent;
import com.ralnerex.bean.JetsenxPlayEvent;
import com.ralnerex.callback.JetsenxChangeOrderCallback;
import com.ralnerex.callback.JetsenxFreeSeriesCallback;
import com.ralnerex.callback.JetsenxGenericCallback;
import com.ralnerex.callback.JetsenxIaaCallback;
import com.ralnerex.callback.JetsenxInitCallback;
import com.ralnerex.callback.JetsenxPayQrcodeCallback;
import com.ralnerex.callback.JetsenxPreOrderCallback;
import com.ralnerex.callback.JetsenxPricesCallback;
import com.ralnerex.callback.JetsenxRefreshCallback;
import com.ralnerex.callback.JetsenxSpecificationsCallback;
import com.ralnerex.callback.JetsenxUrlCallback;

import java.util.HashMap;

/**
 * RalneRex
 */
public class RalneRex {

    /**
     * Every log call in this class reads this public, non-final field, so reassigning it changes
     * the tag for all later messages.
     */
    public static String logTag = "RalneRex";

    /**
     * 初始化SDK
     * @param tenantKey         租户号
     * @param tenantSecret      租户密钥
     * @param tenantApi         服务器api
     * @param lang              语言
     * @param country           国家
     * @param initCallback      初始化回调
     */
    public static void init(final Context context,
                            final String tenantKey,
                            final String tenantSecret,
                            final String tenantApi,
                            final String lang,
                            final String country,
                            final String authInfo,
                            final String deviceToken,
                            final String deviceInfo,
                            final String appInfo,
                            final JetsenxInitCallback initCallback){

        Logger.debug(logTag,"init start!");
        Logger.init(context);
        // This runs before the callback check, so the report fields on RalneRex2 are set even when
        // the auth request is skipped.
        initReportParam(context);

        // With a null callback no auth request is made at all, because there would be nowhere to
        // deliver success or failure.
        if(initCallback == null){
            Logger.debug(logTag,"JetsenxInitCallback is null!");
        }else {
            try{
                RalneRex2.initAuth(lang,authInfo,country,tenantKey,tenantSecret,tenantApi,false
                ,context.getPackageName(),deviceToken,deviceInfo,appInfo,initCallback);
            }catch (Exception e){
                // Only exceptions thrown while initAuth is being called land here; e.getMessage()
                // may be null if the exception carries no message.
                initCallback.onFail("603",e.getMessage());
                Logger.debug(logTag,"init error : " + e.toString());
            }

        }
    }

    private static void initReportParam(Context context) {
        // These are plain static assignments, so a second init call overwrites whatever session,
        // device and app values an earlier call stored.
        RalneRex2.sessionId= DeviceInfo2.createSessionId();
        RalneRex2.deviceId= DeviceInfo2.getDeviceId(context);
        RalneRex2.appName = context.getPackageName();
        RalneRex2.appVersion = DeviceInfo2.getAppVersion(context);
    }

    /**
     * 获取当前系列的免费观看mv
     * @param seriesCode mv系列号
     * @param freeVideoUrlCallback   回调
     *
     */
    public static void getFreeVideoUrls(String seriesCode, JetsenxUrlCallback freeVideoUrlCallback){
        Logger.debug(logTag,"getFreeVideoUrls start!");

        // Returning here skips both the request and the report event below.
        if(freeVideoUrlCallback == null){
            Logger.warn(logTag, "JetsenxFreeVideoUrlCallback is null!");
            return;
        }
        try{
            RalneRex2.getFreeVideoUrls(seriesCode,freeVideoUrlCallback);
        }catch (Exception e){
            freeVideoUrlCallback.onFail("603", e.getMessage());
            Logger.debug(logTag, "getFreeVideoUrls error : " + e.toString());
        }

        // This block runs whether or not the request above threw. For this call, code1 stays
        // empty, code2 carries the series code and action names the API.
        try {
            UrlRequestEvent reportData = new UrlRequestEvent();
            reportData.eventId = "getPlayUrl";
            // Concatenating a long with empty strings gives its decimal text, so 1234 milliseconds
            // becomes "1234".
            reportData.eventTime = ""+System.currentTimeMillis()+"";
            reportData.code1 = "";
            reportData.code2 = seriesCode;
            reportData.action = "getFreeVideoUrls";
            reportData.extra1 = "";
            reportData.extra2 = "";
            reportData(reportData);
        }catch (Exception e){
            Logger.warn(logTag, "getFreeVideoUrls reportData error : " + e.toString());
        }
    }

    /**
     * 获取当前系列非免费观看的mv列表及费用
     * @param seriesCode mv系列号
     * @param movieCode
     * @param allAssetPricesCallback   回调
     *
     */
    public static void getAllAssetPrices(String seriesCode, String movieCode, JetsenxPricesCallback allAssetPricesCallback){
        Logger.debug(logTag,"getAllAssetPrices start!");

        // Unlike the play-URL methods, this one logs a null callback through android.util.Log
        // instead of Logger, and it sends no report event.
        if(allAssetPricesCallback == null){
            Log.e(logTag, "JetsenxPricesCallback is null!");
        }else{
            try{
                RalneRex2.getAllAssetPrices(seriesCode,movieCode,allAssetPricesCallback);
            }catch (Exception e){
                allAssetPricesCallback.onFail("603", e.getMessage());
                Logger.debug(logTag, "getAllAssetPrices error : " + e.toString());
            }
        }

    }

    /**
     * 向sdk报数据
     * @param events    Map 结构的数据
     * @return          boolean 是否上传成功
     */
    @Deprecated
    public static boolean report(HashMap events){
        // A true result only means reportMapEvent returned without throwing. It does not confirm
        // that anything was delivered.
        try{
            RalneRex2.reportMapEvent(events);
            return true;
        }catch (Exception e){
            Logger.errorWithThrowable(logTag,"report -- " + "  message : " + e.getMessage(),e);
            return false;

        }
    }

    /**
     * 向sdk报数据
     * @param event 创建event传入即可
     * @return          boolean 是否上传成功
     */
    public static boolean extReport(JetsenxEvent event){

        Logger.debug(logTag,"extReport start!");

        // This goes through sendEventLog, a different RalneRex2 entry point from the sendEvent
        // call that reportData uses. True again only means no exception was thrown.
        try{
            RalneRex2.sendEventLog(event);
            return true;
        }catch (Exception e){
            Logger.debug(logTag,"extReport error: "+e.getMessage());
            return false;
        }
    }

    /**
     * Fills in just eventId and a millisecond timestamp string; every other field of the event is
     * left at its default.
     */
    private static JetsenxEvent getEvents(String eventId) {
        JetsenxEvent reportData = new JetsenxEvent();
        reportData.eventId = eventId;
        reportData.eventTime = "" + System.currentTimeMillis();
        return reportData;
    }

    /**
     * The UrlRequestEvent objects built above are passed in here as JetsenxEvent, so that type
     * must extend JetsenxEvent. The callers shown ignore the returned boolean.
     */
    private static boolean reportData(JetsenxEvent event) {
        try {
            RalneRex2.sendEvent(event);
            return true;
        }catch (Exception e){
            Logger.debug(logTag, "report error : " + e.toString());
            return false;
        }
    }

    /**
     * 获取播放权限
     * @param seriesCode    mv系列号
     * @param orderAuthCallback   回调
     */
    public static void getVideoUrls(String seriesCode, String code2, JetsenxUrlCallback orderAuthCallback){
        Logger.debug(logTag,"getVideoUrls start!");

        // A null callback ends the call early, so no auth request is made and no report event is
        // sent.
        if(orderAuthCallback == null){
            Logger.debug(logTag,"JetsenxAuthCallback is null!");
            return;
        }
        try{
            RalneRex2.requestOrderAuth(seriesCode,code2,orderAuthCallback);
        }catch (Exception e){
            orderAuthCallback.onFail("603", e.getMessage());
            Logger.debug(logTag, "getVideoUrls error : " + e.toString());
        }


        try {
            UrlRequestEvent reportData = new UrlRequestEvent();
            reportData.eventId = "getPlayUrl";
            reportData.eventTime = ""+System.currentTimeMillis()+"";
            // Here code1 holds the series code and code2 the caller's second code, with action
            // "orderAuth". This separates the event from the other "getPlayUrl" reports.
            reportData.code1 = seriesCode;
            reportData.action = "orderAuth";
            reportData.code2 = code2;
            reportData.extra1 = "";
            reportData.extra2 = "";
            reportData(reportData);
        }catch (Exception e){
            Logger.debug(logTag, "getVideoUrls reportData error: " + e.toString());
        }
    }

    /**
     * 获取视频url
     * @param code2 mv序列号或者外部id
     * @param code1    系列号或者外部id
     * @param videoUrlCallback   回调
     *
     */
    public static void getMovieUrl(String code2,String code1,JetsenxUrlCallback videoUrlCallback) {
        // This method writes no start log; a null callback is only warned about before returning.
        if(videoUrlCallback == null){
            Logger.warn(logTag, "JetsenxUrlCallback is null!");
            return;
        }
        // Every exception in this block, including one from a null code2, is passed to onFail
        // instead of being thrown to the caller.
        try {
            // fails on a null code before the request is made
            code2.contains(",");
            RalneRex2.getVideoUrlsAsync(code2,code1,videoUrlCallback);
        }catch (Exception e){
            videoUrlCallback.onFail("603",e.getMessage());
        }

        try {
            UrlRequestEvent reportData = new UrlRequestEvent();
            reportData.eventId = "getPlayUrl";
            reportData.eventTime = ""+System.currentTimeMillis()+"";
            reportData.code1 = "";
            // The report records only code2 and leaves code1 empty. Its action string is
            // "getVideoUrls", not the method name.
            reportData.code2 = code2;
            reportData.action = "getVideoUrls";
            reportData.extra1 = "";
            reportData.extra2 = "";
            reportData(reportData);
        }catch (Exception e){
            // This log uses getMessage, not toString, so the exception class name is left out.
            Logger.warn(logTag, "reportData getMovieUrl : " + e.getMessage());
        }
    }

    /**
     * 获取播放权限
     * @param partnerResourceId    合作方唯一id
     * @param externalId    mv系列号
     * @param orderAuthCallback   回调
     */
    public static void getVideoUrlsByExternalId(String partnerResourceId, String externalId, JetsenxUrlCallback orderAuthCallback){
        Logger.debug(logTag,"getVideoUrlsByExternalId start!");

        // The null-callback path returns before the request and before the report, the same as
        // getVideoUrls.
        if(orderAuthCallback == null){
            Logger.warn(logTag,"JetsenxAuthCallback is null!");
            return;
        }
        try{
            RalneRex2.requestOrderAuthByExternalId(partnerResourceId,externalId,orderAuthCallback);
        }catch (Exception e){
            orderAuthCallback.onFail("603",e.getMessage());
            Logger.debug(logTag, "getVideoUrlsByExternalId error : " + e.toString());
        }


        try {
            UrlRequestEvent reportData = new UrlRequestEvent();
            reportData.eventId = "getPlayUrl";
            reportData.eventTime = ""+System.currentTimeMillis()+"";
            // Both identifiers are reported as given, partnerResourceId as code1 and externalId as
            // code2, under action "orderAuthByExternalId".
            reportData.code1 = partnerResourceId;
            reportData.code2 = externalId;
            reportData.action = "orderAuthByExternalId";
            reportData.extra1 = "";
            reportData.extra2 = "";
            reportData(reportData);
        }catch (Exception e){
            Logger.warn(logTag, "getVideoUrlsByExternalId reportData error : " + e.toString());
        }

    }

    /**
     * 重新获取token
     *
     */
    public static void refreshToken(){
        // No callback is supplied, so the caller never sees the refresh result, and any exception
        // is dropped without a log.
        try{
            JetsenxRefreshCallback callback = null;
            RalneRex2.refreshToken(callback);
        }catch (Exception e){}

    }

    /**
     * iaa auth
     * @param appid
     * @param IAA_sign_key
     * @param user_id
     * @param nonce
     * @param callback
     *
     */
    public static void iaaAuth(String appid, String user_id,String IAA_sign_key,String nonce,JetsenxIaaCallback callback){
        Logger.debug(logTag,"iaaAuth start!");
        if(callback == null){
            Log.e(logTag, "JetsenxIaaAuthCallback is null!");
        }else{
            try{
                // The arguments go on in parameter order, user_id before IAA_sign_key. This is not
                // the order the javadoc lists them in, so match the signature when calling.
                RalneRex2.iaaAuth(appid, user_id,IAA_sign_key,nonce,callback);
            }catch (Exception e){
                callback.onFail("603",e.getMessage());
            }
        }
    }

    /**
     * iaa update
     * @param appid
     * @param user_id
     * @param callback
     */
    public static void iaaUpdate(String appid, String user_id,JetsenxIaaCallback callback){
        Logger.debug(logTag,"iaaUpdate start!");
        if(callback == null){
            Log.e(logTag, "JetsenxIaaUpdateCallback is null!");
        }else{
            try{
                // Any exception thrown while starting the update is passed to the callback with no
                // log entry, unlike most methods here.
                RalneRex2.iaaUpdate(appid, user_id,callback);
            }catch (Exception e){
                callback.onFail("603",e.getMessage());
            }
        }
    }


    /**
     * 获取付款二维码地址以及参数
     * @param seriesCode        mv系列
     * @param mvCode            mv代码
     * @param tenantSeriesCode   商户系列代码
     * @param year              年
     * @param monthCount        月数
     * @param payQrcodeUrlCallback   回调
     */
    public static void getPayQrcodeUrl(String seriesCode,String mvCode,String tenantSeriesCode,String year,int monthCount,String payMode,JetsenxPayQrcodeCallback payQrcodeUrlCallback){
        Logger.debug(logTag,"getPayQrcodeUrl start!");

        if(payQrcodeUrlCallback == null){
            Log.e(logTag, "JetsenxPayQrcodeCallback is null!");
        }else{
            try{
                // All seven arguments, including payMode and the int monthCount, are passed on
                // unchanged; no checks are done here.
                RalneRex2.getPayQrcodeUrl(seriesCode,mvCode,tenantSeriesCode,year,monthCount,payMode,payQrcodeUrlCallback);
            }catch (Exception e){
                payQrcodeUrlCallback.onFail("603",e.getMessage());
                Logger.debug(logTag, "getPayQrcodeUrl error : " + e.toString());
            }
        }
    }


    /**
     * 上传信息
     * @param serialId                      系列号
     * @param videoId                       mv编号
     * @param type                          data type
     * @param currentTime                   data time
     * @param duration                      data duration
     * @param errormsg                      data errmsg
     * @param playRecordCallback            回调
     */
    @Deprecated
    public static void playRecord(String serialId,String videoId,String type,long currentTime,long duration,String errormsg,JetsenxGenericCallback playRecordCallback){

        // A null callback is only logged here; execution still goes on to build and send the play
        // event.
        if(playRecordCallback == null){
            Log.e(logTag, "JetsenxGenericCallback is null!");
        }

        try{
            // eventId is fixed to "playRecord", and the timestamp is the current time in
            // milliseconds as a string. The playback fields are copied straight from the
            // parameters.
            JetsenxPlayEvent playEventBean = new JetsenxPlayEvent();
            playEventBean.eventId = "playRecord";
            playEventBean.eventTime = ""+System.currentTimeMillis()+"";
            playEventBean.seriesCode = serialId;
            playEventBean.movieCode = videoId;
            playEventBean.type = type;
            playEventBean.currentTime = currentTime;
            playEventBean.duration = duration;
            playEventBean.errormsg = errormsg;
            RalneRex2.reportPlayEvent(playEventBean,playRecordCallback);
        }catch (Exception e){
            playRecordCallback.onFail("603",e.getMessage());
        }
    }


    /**
     * 获取当前系列下面的所有规格
     * @param movieSpecificationsCallback    回调
     */
    public static void getMovieSpecifications(JetsenxSpecificationsCallback movieSpecificationsCallback){
        Logger.debug(logTag,"getMovieSpecifications start!");
        // Here the null check sits inside the try block, and a null callback leads to no RalneRex2
        // call.
        try{
            if(movieSpecificationsCallback == null){
                Log.e(logTag, "JetsenxSpecificationsCallback is null!");
            }else{
                RalneRex2.getMovieSpecifications(movieSpecificationsCallback);
            }
        }catch (Exception e){
            movieSpecificationsCallback.onFail("603",e.getMessage());
            Logger.debug(logTag, "getMovieSpecifications error : " + e.toString());
        }
    }

    /**
     * 切换订单
     * @param oldOrderCode           原订单号
     * @param tenantSeriesCode       系列号
     * @param mvCode                 mv代码
     * @param changeOrderType        切换类型
     * @param oldSpecification       老的规格
     * @param newSpecification       新的规格
     * @param changeOrderCallback    回调
     */
    public static void changeOrderDetail(String oldOrderCode,String tenantSeriesCode,String mvCode,int changeOrderType,String oldSpecification,String newSpecification,
                                         JetsenxChangeOrderCallback changeOrderCallback){
        Logger.debug(logTag,"changeOrderDetail start!");

        if(changeOrderCallback == null){
            Log.e(logTag, "JetsenxChangeOrderCallback is null!");
        }else{
            try{
                // The public name changeOrderDetail forwards to RalneRex2.changeOrder with its
                // arguments in the same order.
                RalneRex2.changeOrder(oldOrderCode,tenantSeriesCode,mvCode,changeOrderType,oldSpecification,newSpecification,changeOrderCallback);
            }catch (Exception e){
                changeOrderCallback.onFail("603",e.getMessage());
                Logger.debug(logTag, "changeOrderDetail error : " + e.toString());
            }
        }
    }

    /**
     * 获取下单
     * @param seriesCode
     * @param movieCode
     * @param preOrderCallback   回调
     *
     */
    public static void createPreOrder(String seriesCode,String movieCode,String seriesName, String currencyId, String price, String gatewayId, JetsenxPreOrderCallback preOrderCallback){
        Logger.debug(logTag,"createPreOrder start!");

        if(preOrderCallback == null){
            Log.e(logTag, "JetsenxPreOrderCallback is null!");
            // The early return means the else branch only runs with a non-null callback.
            return;
        }else{
            try{
                RalneRex2.createPreOrder(seriesCode,movieCode,seriesName,currencyId, price, gatewayId, preOrderCallback);
            }catch (Exception e){
                preOrderCallback.onFail("603",e.getMessage());
                Logger.debug(logTag, "createPreOrder error : " + e.toString());
            }
        }

    }

    public static void reportInit() {

        try{
            // This event goes through extReport, which already catches its own exceptions, so this
            // outer catch only covers building the event.
            JetsenxEvent eventBean = new JetsenxEvent();
            eventBean.eventId = "appInit";
            eventBean.eventTime = ""+ System.currentTimeMillis() +"";
            extReport(eventBean);
        } catch (Exception e){
            Logger.debug(logTag, "reportInit reportData error: " + e.toString());
        }
    }

    /**
     * 免费资源专用
     *
     * @param jetsenxFreeSeriesCallback    回调
     */
    public static void getFreeSeries(JetsenxFreeSeriesCallback jetsenxFreeSeriesCallback){
        // There is no null check or start log here; the callback is handed straight to
        // RalneRex2.getFreeSeries.
        try{

            RalneRex2.getFreeSeries(jetsenxFreeSeriesCallback);
        }catch (Exception e){
            jetsenxFreeSeriesCallback.onFail("603",e.getMessage());
        }
    }


}
