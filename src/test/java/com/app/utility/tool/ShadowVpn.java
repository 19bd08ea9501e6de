package com.app.utility.tool;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** For tests (@Config(shadows = ShadowVpn.class)): the device reports a connected VPN. */
@Implements(value = Utils.class, isInAndroidSdk = false)
public class ShadowVpn {
    @Implementation
    protected static boolean isVPNConnected(Context context) {
        return true;
    }
}
