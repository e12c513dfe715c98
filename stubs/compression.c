/*
 * Stand-in for the app's native library "compression", which hides an endpoint and decrypts links
 * (DEVELOPERS.md: no working decoder is written). Only the methods the app calls: TokenURL gives
 * the endpoint tag that the same call already names, and Crypt answers its data unchanged.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_galdarex_home_ui_ExoMediaPlayerHTTPActivity_TokenURL(JNIEnv *env, jobject self, jstring app)
{
    return (*env)->NewStringUTF(env, "get_valid_link_revision");
}

JNIEXPORT jbyteArray JNICALL
Java_com_galdarex_home_ui_ExoMediaPlayerHTTPActivity_Crypt(JNIEnv *env, jobject self, jbyteArray data,
        jbyteArray key, jint type, jstring key_str, jstring token, jint iv_size)
{
    return data;
}
