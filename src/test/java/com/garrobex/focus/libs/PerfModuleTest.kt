/*
 * Builds a PerfModule from a named FirebaseApp and three dependencies whose methods return null.
 * Each factory's get() is then compared with assertSame. The four constructor values must come
 * back as the very objects passed in. The three performance-library objects must be the library's
 * getInstance singletons.
 */
package com.garrobex.focus.libs

import androidx.test.core.app.ApplicationProvider
import app.di.perf.ConfigResolverFactory
import app.di.perf.FirebaseAppFactory
import app.di.perf.GaugeManagerFactory
import app.di.perf.InstallationsFactory
import app.di.perf.PerfModule
import app.di.perf.RemoteConfigManagerFactory
import app.di.perf.RemoteConfigProviderFactory
import app.di.perf.TransportProviderFactory
import com.google.android.datatransport.TransportFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.perf.config.ConfigResolver
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** Each factory hands out what PerfModule provides: its constructor values or the library singletons. */
@RunWith(RobolectricTestRunner::class)
class PerfModuleTest {

    @Test
    fun factoriesReturnWhatTheModuleProvides() {
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("focus").build()
        // A named app is created rather than the default one; FirebaseApp refuses a second app
        // with the same name in one process.
        val app = FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext(), options, "perf")
        // A dynamic proxy implements the installations interface with every method returning null,
        // because only object identity is checked here.
        val installations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FirebaseInstallationsApi::class.java)) { _, _, _ -> null } as FirebaseInstallationsApi
        val remoteConfig = Provider<RemoteConfigComponent> { null }
        val transport = Provider<TransportFactory> { null }
        // The module keeps these four values as given, and the first four factories must return
        // them unchanged.
        val module = PerfModule(app, installations, remoteConfig, transport)

        assertSame(app, FirebaseAppFactory.create(module).get())
        assertSame(installations, InstallationsFactory.create(module).get())
        assertSame(remoteConfig, RemoteConfigProviderFactory.create(module).get())
        assertSame(transport, TransportProviderFactory.create(module).get())
        // These three take no constructor value, so the factories must hand out the process-wide
        // singletons, the same instances the library itself returns.
        assertSame(ConfigResolver.getInstance(), ConfigResolverFactory.create(module).get())
        assertSame(GaugeManager.getInstance(), GaugeManagerFactory.create(module).get())
        assertSame(RemoteConfigManager.getInstance(), RemoteConfigManagerFactory.create(module).get())
    }
}
