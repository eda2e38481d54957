package com.kwai.breakpad;

import android.app.Application;

/**
 * An app's part: dumps go to args[0], crashes are counted in args[1]; then a test crash.
 */
public class CrashExample {

    public static void main(String[] args) {
        // Needs at least two arguments, or this throws ArrayIndexOutOfBoundsException.
        NativeCrashHandler.init(new Application(), args[0], true, args[1]);
        NativeCrashHandler.doCrash();
    }
}
