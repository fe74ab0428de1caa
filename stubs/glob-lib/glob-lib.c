/*
 * Stand-in for the app's native library glob-lib (not part of this project's sources).
 * It gives every `native` method of com.EvvaVan.SalmanKhan.Utility.Constant through JNI.
 * The endpoint getters answer "<base>/<GetterName>?" where <base> is the stub server
 * (stubs/server): the system property stub.server.url, else the environment variable
 * STUB_SERVER_URL, else http://127.0.0.1:18080. The other getters answer the stub's own
 * values: the lead actor of the stub server's data and the stub mail receiver's addresses.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define DEFAULT_BASE "http://127.0.0.1:18080"
#define STUB_ACTOR "Kabir Raichand"
#define STUB_RECIPIENT "reports@stub.local"
#define STUB_SENDER "app@stub.local"
#define STUB_PASSWORD "stub-password"

static jstring endpoint(JNIEnv *env, const char *name) {
    char url[1024];
    const char *base = NULL, *chars = NULL;
    jstring prop = NULL;
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    prop = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "stub.server.url"));
    if (prop != NULL)
        base = chars = (*env)->GetStringUTFChars(env, prop, NULL);
    if (base == NULL || base[0] == '\0')
        base = getenv("STUB_SERVER_URL");
    if (base == NULL || base[0] == '\0')
        base = DEFAULT_BASE;
    snprintf(url, sizeof url, "%s/%s?", base, name);
    if (chars != NULL)
        (*env)->ReleaseStringUTFChars(env, prop, chars);
    return (*env)->NewStringUTF(env, url);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL Java_com_EvvaVan_SalmanKhan_Utility_Constant_##name(JNIEnv *env, jclass cls) { \
        return endpoint(env, #name); \
    }
#define VALUE(name, value) \
    JNIEXPORT jstring JNICALL Java_com_EvvaVan_SalmanKhan_Utility_Constant_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, value); \
    }

ENDPOINT(GetDialogueByMovieId)
ENDPOINT(MovieByMovieId)
ENDPOINT(GetAllMovie)
ENDPOINT(MoreAppIcon)
ENDPOINT(AddLogRecordDetail)
ENDPOINT(GetIp)
ENDPOINT(ActorProfile)
ENDPOINT(GetAllProfileSinger)
ENDPOINT(GetAllProfileActor)
ENDPOINT(GetSingerCount)
ENDPOINT(GetActorCount)
ENDPOINT(GetSongByDate)
ENDPOINT(GetSongBySinger)
ENDPOINT(GetMovieByName)
ENDPOINT(GetSongByName)
ENDPOINT(GetSongByMovieId)
ENDPOINT(GetMovieByActorName)
ENDPOINT(GetDialoguesByActorName)
ENDPOINT(GetAllActorNameByDialoge)
ENDPOINT(GetDialoguesByCategory)
ENDPOINT(GetWikiLink)
ENDPOINT(GetMoreApp)
ENDPOINT(GetPopularSong)
ENDPOINT(GetShuffleSong)
ENDPOINT(SingerProfile)
ENDPOINT(GetSongEndPoint)
ENDPOINT(GetAllCategory)
ENDPOINT(GetVersionCode)
ENDPOINT(SendUserDetail)

VALUE(GetActorName, STUB_ACTOR)
VALUE(GetRecipiant, STUB_RECIPIENT)
VALUE(GetSender, STUB_SENDER)
VALUE(GetPass, STUB_PASSWORD)

JNIEXPORT void JNICALL Java_com_EvvaVan_SalmanKhan_Utility_Constant_SetContext(JNIEnv *env, jclass cls, jobject context) {
}

JNIEXPORT jstring JNICALL Java_com_EvvaVan_SalmanKhan_Utility_Constant_GetAppPackage(JNIEnv *env, jclass cls, jobject context) {
    jclass ctx = (*env)->GetObjectClass(env, context);
    jmethodID name = (*env)->GetMethodID(env, ctx, "getPackageName", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, context, name);
}
