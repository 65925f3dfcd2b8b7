/*
 * Checks that PackageHelper's permission, package, label and identity queries agree with what
 * Robolectric's shadowed PackageManager reports for the test application itself.
 */
package com.garrobex.focus.libs

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import app.security.PackageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PackageHelper answers from Robolectric's PackageManager / AppOpsManager. */
@RunWith(RobolectricTestRunner::class)
class PackageHelperTest {

    @Test
    fun answersFromThePackageManager() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Only READ_CONTACTS is granted, so CAMERA below serves as the denied case.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val helper = PackageHelper(app)
        val pkg = app.packageName

        assertEquals(PackageManager.PERMISSION_GRANTED, helper.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS))
        assertEquals(PackageManager.PERMISSION_DENIED, helper.checkCallingOrSelfPermission(Manifest.permission.CAMERA))
        // The lookups use the app's own package, which Robolectric always registers, with no
        // flags.
        assertEquals(pkg, helper.getApplicationInfo(pkg, 0).packageName)
        assertEquals(pkg, helper.getPackageInfo(pkg, 0).packageName)
        // The pair's label must equal the separate label lookup, and its icon must not be null.
        val labelAndIcon = helper.getApplicationLabelAndIcon(pkg)
        assertEquals(helper.getApplicationLabel(pkg), labelAndIcon.first)
        assertNotNull(labelAndIcon.second)
        // Under Robolectric the test runs as an ordinary installed app, so this is false.
        assertFalse(helper.isCallerInstantApp())
        // The process's own uid must be reported as owning the app's package.
        assertTrue(helper.isPackageOfUid(Process.myUid(), pkg))
    }
}
