/*
 * Stand-in for the game's native library cocos2dcpp (the C++ engine and scenes): not the game.
 * Each native method of jp.peltenix.cmm.AdfurikunGameActivity only reports its name and arguments
 * through android.util.Log, tag "cocos2dcpp", as the engine logs to logcat.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "cocos2dcpp");
    jstring msg = (*env)->NewStringUTF(env, text);
    (*env)->CallStaticIntMethod(env, log, d, tag, msg);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

#define FN(name) Java_jp_peltenix_cmm_AdfurikunGameActivity_##name
#define TF(b) ((b) ? "true" : "false")

JNIEXPORT void JNICALL FN(onResultDialog)(JNIEnv *env, jobject self, jint tag, jboolean result)
{
    char text[64];
    snprintf(text, sizeof text, "onResultDialog(%d, %s)", (int)tag, TF(result));
    report(env, text);
}

JNIEXPORT void JNICALL FN(onResultVideoAds)(JNIEnv *env, jobject self, jboolean success)
{
    report(env, success ? "onResultVideoAds(true)" : "onResultVideoAds(false)");
}

JNIEXPORT void JNICALL FN(onShowVideoAds)(JNIEnv *env, jobject self)
{
    report(env, "onShowVideoAds()");
}

JNIEXPORT void JNICALL FN(onCloseVideoAds)(JNIEnv *env, jobject self)
{
    report(env, "onCloseVideoAds()");
}

JNIEXPORT void JNICALL FN(submitRankData)(JNIEnv *env, jobject self)
{
    report(env, "submitRankData()");
}

JNIEXPORT void JNICALL FN(addRewardPoints)(JNIEnv *env, jobject self, jboolean isPlay, jint addpoints)
{
    char text[64];
    snprintf(text, sizeof text, "addRewardPoints(%s, %d)", TF(isPlay), (int)addpoints);
    report(env, text);
}

JNIEXPORT void JNICALL FN(onPostSnsClose)(JNIEnv *env, jobject self)
{
    report(env, "onPostSnsClose()");
}

JNIEXPORT void JNICALL FN(onCloseAdsInterstitial)(JNIEnv *env, jobject self)
{
    report(env, "onCloseAdsInterstitial()");
}
