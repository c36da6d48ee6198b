/*
 * The app's native library "libs": NoteApplication.getSignature(tag) returns the lowercase hex
 * HMAC-SHA256 of the tag's UTF-8 bytes under SIGNING_KEY, made with the app's own
 * utils/RequestUtil.kt (hmac, bytesToHex). The server stand-in (stubs/server) checks requests with
 * the same key and rule.
 */
#include <jni.h>

#define SIGNING_KEY "noteai-local-signing-key"

JNIEXPORT jstring JNICALL Java_com_teldebex_noteai_NoteApplication_getSignature(JNIEnv *env, jobject self, jstring tag) {
    jclass util = (*env)->FindClass(env, "com/teldebex/noteai/utils/RequestUtilKt");
    jmethodID hmac = (*env)->GetStaticMethodID(env, util, "hmac", "(Ljava/lang/String;[B[B)[B");
    jmethodID bytesToHex = (*env)->GetStaticMethodID(env, util, "bytesToHex", "([B)Ljava/lang/String;");
    /* GetStringUTFChars gives modified UTF-8, so the standard bytes come from String.getBytes("UTF-8"). */
    jmethodID getBytes = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, tag), "getBytes", "(Ljava/lang/String;)[B");
    jstring utf8 = (*env)->NewStringUTF(env, "UTF-8");
    jobject key = (*env)->CallObjectMethod(env, (*env)->NewStringUTF(env, SIGNING_KEY), getBytes, utf8);
    jobject text = (*env)->CallObjectMethod(env, tag, getBytes, utf8);
    jobject mac = (*env)->CallStaticObjectMethod(env, util, hmac, (*env)->NewStringUTF(env, "HmacSHA256"), key, text);
    return (jstring)(*env)->CallStaticObjectMethod(env, util, bytesToHex, mac);
}
