/*
 * Answers whether this app runs as an instant app. The answer is computed once per application
 * context and reused from two static fields that only the synchronized method reads or writes.
 */
package app.security;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppDetector {

    private static Context cachedContext;
    private static Boolean cachedResult;

    /**
     * Synchronized so that checking and setting the shared cache fields cannot interleave between
     * threads. An application context that differs from the cached one forces a fresh check.
     */
    public static synchronized boolean isInstantApp(@RecentlyNonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext == null || cachedResult == null || cachedContext != applicationContext) {
            // Cleared first so that, if the check below throws, no stale result is left behind and
            // the next call retries.
            cachedResult = null;
            boolean result;
            if (PlatformVersion.isAtLeastO()) {
                result = applicationContext.getPackageManager().isInstantApp();
            } else {
                // 旧版本系统上通过即时应用运行时类是否存在来判断
                try {
                    ClassLoader classLoader = context.getClassLoader();
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    result = true;
                } catch (ClassNotFoundException e) {
                    result = false;
                }
            }

            cachedResult = result;
            cachedContext = applicationContext;
        }
        return cachedResult;
    }
}
