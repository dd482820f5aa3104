/* Stand-in for the obfuscator's native library: an empty per-class setup hook and the licence check. */
#include <jni.h>

static void setup(JNIEnv *env, jclass cls) { }

JNIEXPORT void JNICALL Java_wendogs_nativka_Loader_registerNativesForClass(JNIEnv *env, jclass loader, jint index, jclass cls) {
    JNINativeMethod method = {"$wendogsLoader", "()V", (void *) setup};
    (*env)->RegisterNatives(env, cls, &method, 1);
}

/* The licensed addresses were the seller's and are not known here: every server is refused. */
JNIEXPORT jboolean JNICALL Java_ru_bridelia_pmtowers_PmTowers_isIpAllowed(JNIEnv *env, jobject self) { return JNI_FALSE; }
