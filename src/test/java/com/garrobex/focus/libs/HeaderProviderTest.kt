/*
 * Forces the header class to load and run its static setup. It then builds a
 * FirebaseHeaderProvider from providers that return null and minimal options, checking only that
 * construction succeeds.
 */
package com.garrobex.focus.libs

import com.google.firebase.FirebaseOptions
import com.google.firebase.heartbeatinfo.HeartBeatInfo
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import net.galdavo.FirebaseHeaderProvider
import net.galdavo.MetadataProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Loading the header classes creates their (valid) header keys; the provider is built from providers and options. */
@RunWith(RobolectricTestRunner::class)
class HeaderProviderTest {

    @Test
    fun headerKeysAreCreatedAndProviderIsBuilt() {
        // Passing true runs the class's static initialisers, where the header keys are created;
        // any exception thrown there fails the test.
        Class.forName("net.galdavo.ApiClientHeaders", true, javaClass.classLoader)
        val options = FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").build()
        // Declaring the type as MetadataProvider also makes the compiler check that
        // FirebaseHeaderProvider implements it.
        val provider: MetadataProvider = FirebaseHeaderProvider(Provider<HeartBeatInfo> { null }, Provider<UserAgentPublisher> { null }, options)
        assertNotNull(provider)
    }
}
