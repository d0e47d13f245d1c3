package com.xr.test;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for an installed WeChat: the open SDK's check that WeChat is installed with its
 * own signature passes. Use with instrumentedPackages = CLASS: only this class of the SDK is
 * instrumented, the rest of its bytecode does not survive instrumentation.
 */
@Implements(className = WeChatInstalled.CLASS, isInAndroidSdk = false)
public class WeChatInstalled {
    public static final String CLASS = "com.tencent.mm.opensdk.openapi.WXApiImplComm";

    @Implementation
    protected static boolean validateAppSignatureForPackage(Context context, String packageName, boolean checkSignature) {
        return true;
    }
}
