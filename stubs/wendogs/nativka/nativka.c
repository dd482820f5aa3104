/* Stand-in for the obfuscator's native library: slot n's trampoline calls the Java body bound to slot n. */
#include <jni.h>
#include <string.h>

static struct { jclass cls; jmethodID id; char kinds[8]; } slots[80];

#define CALL(how, ...) switch (k[1]) { \
    case 'V': (*env)->Call##how##VoidMethodA(__VA_ARGS__); return 0; \
    case 'Z': return (*env)->Call##how##BooleanMethodA(__VA_ARGS__); \
    case 'I': return (*env)->Call##how##IntMethodA(__VA_ARGS__); \
    default: return (jlong) (*env)->Call##how##ObjectMethodA(__VA_ARGS__); }

static jlong call(JNIEnv *env, jobject self, int n, jlong *a) {
    const char *k = slots[n].kinds;
    jvalue v[4];
    for (int i = 0; k[i + 2]; i++) if (k[i + 2] == 'L') v[i].l = (jobject) a[i]; else if (k[i + 2] == 'Z') v[i].z = a[i]; else v[i].i = a[i];
    if (k[0] == 'S') CALL(Static, env, slots[n].cls, slots[n].id, v)
    CALL(Nonvirtual, env, self, slots[n].cls, slots[n].id, v)
}

/* No native takes more than four arguments, each an int or a reference: this form receives them all. */
#define T(n) static jlong t##n(JNIEnv *e, jobject o, jlong a, jlong b, jlong c, jlong d) { jlong x[] = {a, b, c, d}; return call(e, o, 1##n - 100, x); }
#define T10(d) T(d##0) T(d##1) T(d##2) T(d##3) T(d##4) T(d##5) T(d##6) T(d##7) T(d##8) T(d##9)
#define E10(d) t##d##0, t##d##1, t##d##2, t##d##3, t##d##4, t##d##5, t##d##6, t##d##7, t##d##8, t##d##9,
T10(0) T10(1) T10(2) T10(3) T10(4) T10(5) T10(6) T10(7)
static void *trampolines[] = {E10(0) E10(1) E10(2) E10(3) E10(4) E10(5) E10(6) E10(7)};

#define UTF(s) (*env)->GetStringUTFChars(env, s, NULL)
JNIEXPORT void JNICALL Java_wendogs_nativka_Loader_bind(JNIEnv *env, jclass loader, jclass owner, jstring name,
        jstring desc, jclass bodyClass, jobject body, jstring kinds, jint n) {
    const char *k = UTF(kinds), *nm = UTF(name), *ds = UTF(desc);
    strncpy(slots[n].kinds, k, 7);
    slots[n].cls = (*env)->NewGlobalRef(env, bodyClass);
    slots[n].id = (*env)->FromReflectedMethod(env, body);
    JNINativeMethod method = {(char *) nm, (char *) ds, trampolines[n]};
    (*env)->RegisterNatives(env, owner, &method, 1);
    (*env)->ReleaseStringUTFChars(env, kinds, k);
    (*env)->ReleaseStringUTFChars(env, name, nm);
    (*env)->ReleaseStringUTFChars(env, desc, ds);
}
