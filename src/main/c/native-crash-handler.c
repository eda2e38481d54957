/* Writes the signal and a backtrace in place of breakpad's minidump. */
#include <execinfo.h>
#include <fcntl.h>
#include <jni.h>
#include <signal.h>
#include <stdio.h>
#include <unistd.h>

static const char *dir, *counter;

static void handle(int sig) {
    char name[4096];
    void *frames[64];
    snprintf(name, sizeof name, "%s/%d.dmp", dir, getpid());
    int fd = open(name, O_WRONLY | O_CREAT | O_TRUNC, 0644);
    dprintf(fd, "signal %d\n", sig);
    backtrace_symbols_fd(frames, backtrace(frames, 64), fd);
    close(fd);
    if (counter) {
        int n = 0;
        FILE *f = fopen(counter, "r");
        if (f) {
            fscanf(f, "%d", &n);
            fclose(f);
        }
        if ((f = fopen(counter, "w"))) {
            fprintf(f, "%d\n", n + 1);
            fclose(f);
        }
    }
    signal(sig, SIG_DFL);
    raise(sig);
}

JNIEXPORT void JNICALL Java_com_kwai_breakpad_NativeCrashHandler_install(JNIEnv *env, jclass cls, jstring path,
        jboolean protectorOn, jstring counterPath) {
    int sigs[] = {SIGSEGV, SIGABRT, SIGBUS, SIGFPE, SIGILL};
    dir = (*env)->GetStringUTFChars(env, path, NULL);
    counter = protectorOn ? (*env)->GetStringUTFChars(env, counterPath, NULL) : NULL;
    for (int i = 0; i < 5; i++) {
        signal(sigs[i], handle);
    }
}

JNIEXPORT void JNICALL Java_com_kwai_breakpad_NativeCrashHandler_doCrash(JNIEnv *env, jclass cls) {
    *(volatile int *) NULL = 1;
}
