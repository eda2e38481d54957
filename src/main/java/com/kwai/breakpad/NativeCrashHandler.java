package com.kwai.breakpad;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Thin Java entry point; init must run once before install or doCrash are called.
 */
public class NativeCrashHandler {

    /**
     * Base library name with no "lib" prefix or ".so" suffix, as ReLinker expects.
     */
    private static final String LIBRARY = "native-crash-handler";

    /**
     * 初始化本地接口
     * Initializes the local interface
     *
     * @param context     全局上下文，用于加载breakpad动态库
     * @param path        是native错误堆栈的存储路径
     * @param protectorOn 是否开启保护
     * @param counterPath 计数文件路径
     */
    public static void init(Context context, String path, boolean protectorOn, String counterPath) {
        // load breakpad
        ReLinker.recursively()
                .loadLibrary(context, LIBRARY);

        // The library must be loaded first, since install is a native method bound to it;
        // ReLinker.recursively() also loads the libraries it depends on.
        install(path, protectorOn, counterPath);
    }

    /**
     * 安装 breakpad
     *
     * @param path        存储路径
     * @param protectorOn 是否开启保护
     * @param counterPath 计数文件路径
     */
    public static native void install(String path, boolean protectorOn, String counterPath);

    /**
     * just for test
     * 模拟crash测试
     */
    public static native void doCrash();

}
