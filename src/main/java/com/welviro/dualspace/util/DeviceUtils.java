package com.welviro.dualspace.util;

import android.os.Build;

public final class DeviceUtils {

    /**
     * True when the device's preferred ABI is an x86 one.
     */
    public static boolean isX86() {
        // Only the first, preferred ABI is checked. The "x86" prefix matches x86_64 too.
        return Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].startsWith("x86");
    }
}
