/*
 * Stand-in for the NewTV device SDK's native library libnewtvsdk (a vendor library that no registry
 * serves; its licence server cannot be had). It implements, as JNI, the methods of
 * tv.newtv.ottsdk.common.NativeApi that the app reaches: init, setDebugLevel, setData,
 * loginDeviceLogin and checkQuery. As a licence server's stand-in it always refuses: init succeeds,
 * the device login answers a refusal in the JSON form that OttLogin and NewTvView read ("status"
 * other than "1", with "message"), and the content check answers no. Any other NativeApi method is
 * not here and throws UnsatisfiedLinkError.
 */
#include <jni.h>

/* The refusal of the device login; 1004 is the failure code that NewTvView's exit path names. */
static const char LOGIN_REFUSED[] = "{\"status\":\"1004\",\"message\":\"设备未授权\"}";

JNIEXPORT jint JNICALL Java_tv_newtv_ottsdk_common_NativeApi_init(JNIEnv *env, jclass cls,
        jstring deviceLogCode, jstring loginType, jstring skipLogin, jstring key, jstring keySerial) {
    return 0;
}

JNIEXPORT jint JNICALL Java_tv_newtv_ottsdk_common_NativeApi_setDebugLevel(JNIEnv *env, jclass cls,
        jint level) {
    return 0;
}

JNIEXPORT jint JNICALL Java_tv_newtv_ottsdk_common_NativeApi_setData(JNIEnv *env, jclass cls,
        jstring key, jstring value) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_tv_newtv_ottsdk_common_NativeApi_loginDeviceLogin(JNIEnv *env,
        jclass cls, jint position) {
    return (*env)->NewStringUTF(env, LOGIN_REFUSED);
}

JNIEXPORT jboolean JNICALL Java_tv_newtv_ottsdk_common_NativeApi_checkQuery(JNIEnv *env, jclass cls,
        jstring rightid, jstring contentType, jstring other) {
    return JNI_FALSE;
}
