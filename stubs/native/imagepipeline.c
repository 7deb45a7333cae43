/*
 * Stand-in for Fresco's native library libimagepipeline, built for this host: the Fresco AARs ship
 * it for Android's C library only, which a desktop JVM cannot load. It implements, as JNI, the
 * methods of com.facebook.imagepipeline.memory.NativeMemoryChunk, the image pipeline's default
 * memory for encoded images (the bytes that the network fetcher writes and the decoder reads), on
 * the C heap. The library's other methods (the pre-Lollipop purgeable decoders and Bitmaps) are not
 * reached on the SDK that the app runs on and are not here.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define ADDR(p) ((void *) (intptr_t) (p))

JNIEXPORT jlong JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeAllocate(JNIEnv *env,
        jclass cls, jint size) {
    void *memory = malloc(size);
    if (memory == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/OutOfMemoryError"), "native chunk");
    }
    return (jlong) (intptr_t) memory;
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeFree(JNIEnv *env,
        jclass cls, jlong address) {
    free(ADDR(address));
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyToByteArray(
        JNIEnv *env, jclass cls, jlong from, jbyteArray to, jint offset, jint count) {
    (*env)->SetByteArrayRegion(env, to, offset, count, ADDR(from));
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeCopyFromByteArray(
        JNIEnv *env, jclass cls, jlong to, jbyteArray from, jint offset, jint count) {
    (*env)->GetByteArrayRegion(env, from, offset, count, ADDR(to));
}

JNIEXPORT void JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeMemcpy(JNIEnv *env,
        jclass cls, jlong to, jlong from, jint count) {
    memcpy(ADDR(to), ADDR(from), count);
}

JNIEXPORT jbyte JNICALL Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_nativeReadByte(JNIEnv *env,
        jclass cls, jlong address) {
    return *(jbyte *) ADDR(address);
}
