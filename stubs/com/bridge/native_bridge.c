/*
 * Stand-in for the app's JNI library (loaded by com.bridge.NativeBridge): the native settings store behind
 * com.velverex.SettingsStore. Each setting is kept as a file "<key>.txt" in the folder NativeBridge opens.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static char settings_dir[4096];

JNIEXPORT void JNICALL Java_com_bridge_NativeBridge_open(JNIEnv *env, jclass cls, jstring dir) {
    const char *text = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(settings_dir, sizeof settings_dir, "%s", text);
    (*env)->ReleaseStringUTFChars(env, dir, text);
}

JNIEXPORT jstring JNICALL Java_com_velverex_SettingsStore_sIlmWm(JNIEnv *env, jclass cls, jstring key) {
    char path[8192];
    const char *text = (*env)->GetStringUTFChars(env, key, NULL);
    snprintf(path, sizeof path, "%s/%s.txt", settings_dir, text);
    (*env)->ReleaseStringUTFChars(env, key, text);
    FILE *file = fopen(path, "rb");
    if (file == NULL) {
        return NULL;
    }
    fseek(file, 0, SEEK_END);
    long size = ftell(file);
    fseek(file, 0, SEEK_SET);
    char *value = calloc(size + 1, 1);
    size_t read = fread(value, 1, size, file);
    value[read] = '\0';
    fclose(file);
    jstring result = (*env)->NewStringUTF(env, value);
    free(value);
    return result;
}
