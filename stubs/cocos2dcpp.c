/*
 * Stand-in for the cocos2d-x engine's native library (libcocos2dcpp.so), which petRescue loads.
 * The real game is not here: this only receives the purchase results that the Java side hands on,
 * and prints them on stderr.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_OderFinish(JNIEnv *env, jclass cls, jint index, jint state) {
	fprintf(stderr, "cocos2dcpp: OderFinish(%d, %d)\n", (int) index, (int) state);
	fflush(stderr);
}
