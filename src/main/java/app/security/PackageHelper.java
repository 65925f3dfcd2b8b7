/*
 * Wraps PackageManager, AppOpsManager and the caller identity from Binder around the one Context
 * given at construction. Callers use it to check permissions, read package metadata, and learn
 * whether an IPC caller is an instant app or owns a package. The lookup methods pass
 * PackageManager.NameNotFoundException on to the caller for unknown packages. An instant-app check
 * for this process goes through InstantAppDetector's cache, while any other caller is looked up in
 * PackageManager by its uid.
 */
package app.security;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.util.PlatformVersion;

import androidx.core.util.Pair;

/**
 * 获取应用信息的工具类
 */
public class PackageHelper {

    /**
     * 上下文
     */
    @RecentlyNonNull
    protected final Context context;

    /**
     * 创建PackageHelper实例
     *
     * @param context 上下文
     */
    public PackageHelper(@RecentlyNonNull Context context) {
        this.context = context;
    }


    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. During an IPC it checks the
     * calling process, otherwise this process.
     */
    public int checkCallingOrSelfPermission(@RecentlyNonNull String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Checks the permission as held by the named package, not by the current caller.
     */
    public int checkPackagePermission(@RecentlyNonNull String permission, @RecentlyNonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, packageName);
    }

    /**
     * 获取ApplicationInfo
     *
     * @param packageName 包名
     * @param flags       标识符
     * @return 应用信息
     * @throws PackageManager.NameNotFoundException 找不到包时触发
     */
    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName,
                                              int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * 获取应用标签
     *
     * @param packageName 包名
     * @return 应用标签（名称）
     * @throws PackageManager.NameNotFoundException 找不到包时触发
     */
    @RecentlyNonNull
    public CharSequence getApplicationLabel(@RecentlyNonNull String packageName)
            throws PackageManager.NameNotFoundException {
        // Flags 0 fetch only the basic ApplicationInfo, which is all the label lookup needs.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager()
                .getApplicationInfo(packageName, 0));
    }

    /**
     * 获取应用标签和图标
     *
     * @param packageName 包名
     * @return 应用标签（名称）和图标
     * @throws PackageManager.NameNotFoundException 找不到包时触发
     */
    @RecentlyNonNull
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@RecentlyNonNull String packageName) throws PackageManager.NameNotFoundException {
        // One lookup feeds both the label and the icon.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(context.getPackageManager().getApplicationLabel(appInfo), context.getPackageManager().getApplicationIcon(appInfo));
    }

    /**
     * 获取应用信息
     *
     * @param pkg   包名
     * @param flags 标识符
     * @return PackageInfo
     * @throws PackageManager.NameNotFoundException 找不到包时触发
     */
    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String pkg, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(pkg, flags);
    }

    /**
     * 检查调用者是否是即时应用
     *
     * @return 调用者是否为即时应用
     */
    public boolean isCallerInstantApp() {
        // A call from this same uid, including a plain call that is not an IPC, uses the cached
        // self-check instead of a lookup by name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppDetector.isInstantApp(context);
        }
        if (PlatformVersion.isAtLeastO()) {
            // getNameForUid returns null for a uid with no package, and that case falls through to
            // false. Before Android O, any other uid always yields false.
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        return false;
    }



    /**
     * Tells whether uid owns packageName. On KitKat and later, AppOpsManager.checkPackage throws
     * SecurityException on a mismatch, and that exception becomes false.
     */
    public final boolean isPackageOfUid(int uid, @RecentlyNonNull String packageName) {
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager == null) {
                    // This NullPointerException is not a SecurityException, so it escapes the
                    // catch below and reaches the caller.
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }
                appOpsManager.checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            // On older systems the uid's package list is scanned instead. A null list or a null
            // name gives false. Example: a uid with packages a and b, asked about b, returns true.
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packages != null) {
                for (String pkg : packages) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
