/*
 * Helpers shared by screens and services read installed apps, check granted access and open other
 * apps' pages. Every page opens through startSafely, which reports whether any activity took the
 * intent, so callers can try a fallback. Package lookups turn a missing package into null or the
 * package name instead of an exception.
 */
package ui.data

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.garrobex.focus.FocusApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The package name is appended to this prefix, both to open the web listing and as the text that
 * shareApp sends.
 */
private const val STORE_DETAILS = "https://play.google.com/store/apps/details?id="
private const val DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Garrobex"

fun getApp(): FocusApplication = FocusApplication.instance

// The context database reads and icon loading run in.
val ioScope: CoroutineContext = Dispatchers.IO

// A new scope on every call.
fun getScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Returns null instead of throwing when the package is not installed or not visible to this app.
 */
fun getAppIcon(context: Context, packageName: String): Drawable? =
    try {
        context.packageManager.getApplicationIcon(packageName)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

// The app's label, or the package name when the app is not installed.
fun getAppLabel(context: Context, packageName: String): String =
    try {
        val pm = context.packageManager
        pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

/**
 * GONE gives up the view's layout space, while INVISIBLE in setVisibleOrInvisible keeps it.
 */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun Context.showToastRes(@StringRes res: Int) = Toast.makeText(this, res, Toast.LENGTH_SHORT).show()

fun Context.showShortToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun hasPermission(context: Context, permission: String): Boolean =
    ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun hasUsageAccess(context: Context): Boolean {
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // From Android Q on, the non-deprecated call is used; both report the mode of the usage-stats
    // op for this app's own uid and package.
    val mode = if (isAndroidQOrLater()) {
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    } else {
        @Suppress("DEPRECATION")
        appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
    }
    // Only MODE_ALLOWED counts; any other mode, MODE_DEFAULT included, gives false.
    return mode == AppOpsManager.MODE_ALLOWED
}

fun requestUsageAccess(context: Context) = openAction(context, Settings.ACTION_USAGE_ACCESS_SETTINGS)

fun isAndroidQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

/**
 * Matches by fully qualified class name. From Android O on, the system lists only the caller's own
 * services, which is enough to check this app's services.
 */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

private fun Context.startSafely(intent: Intent): Boolean =
    try {
        // addFlags changes and returns the same Intent, so the caller's intent gains NEW_TASK,
        // which lets a non-activity context start it. Only ActivityNotFoundException is caught and
        // turned into false; other failures still propagate.
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }

fun Context.openAppInPlayStore(packageName: String) {
    // The market scheme needs an installed store app. When nothing handles it, the same listing
    // opens through the web prefix.
    if (!startSafely(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))) {
        startSafely(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + packageName)))
    }
}

fun Context.openDeveloperPage() {
    startSafely(Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)))
}

fun Context.sendFeedbackEmail() {
    // ACTION_SENDTO with the mailto scheme narrows the handlers to mail apps, and the subject is
    // built from this app's label.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + applicationInfo.loadLabel(packageManager))
    startSafely(intent)
}

fun Context.shareApp() {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, STORE_DETAILS + packageName)
    // A chooser always asks which app shares the link, even when the user has set a default.
    startSafely(Intent.createChooser(send, null))
}

// The policy's address is not in the code; the store listing links to it.
fun Context.openPrivacyPolicy() {
    startSafely(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_DETAILS + packageName)))
}

fun launchApp(context: Context, packageName: String) {
    // Packages with no launcher entry give a null intent, and then nothing is started.
    context.packageManager.getLaunchIntentForPackage(packageName)?.let { context.startSafely(it) }
}

// Opens a settings page by its action; some actions have no page on older versions.
fun openAction(context: Context, action: String) {
    context.startSafely(Intent(action))
}

fun openAppDetails(context: Context, packageName: String) {
    context.startSafely(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}

fun openNotificationListenerSettings(context: Context, serviceClassName: String) {
    // The per-listener detail page exists from Android R on. It is tried first, and the general
    // listener list opens when the version is older or nothing handles the detail intent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val component = ComponentName(context.packageName, serviceClassName)
        val detail = Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
            .putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME, component.flattenToString())
        if (context.startSafely(detail)) return
    }
    context.startSafely(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
}

/**
 * True when this package is among the enabled listener packages; it does not tell which of its
 * listener services is enabled.
 */
fun isNotificationListenerEnabled(context: Context): Boolean =
    NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
