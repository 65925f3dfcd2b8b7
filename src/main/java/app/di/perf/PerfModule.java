/*
 * Holds four values given at construction and hands them, plus three library singletons, to the
 * factory classes in this package. provideFirebaseApp, provideInstallations,
 * provideRemoteConfigProvider and provideTransportProvider return the stored fields unchanged.
 * provideConfigResolver, provideGaugeManager and provideRemoteConfigManager call their type's
 * getInstance on every use. The module does no null checks, so a null constructor argument
 * surfaces only when the matching factory's get runs.
 */
package app.di.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

/**
 * Supplies the dependencies used by performance monitoring.
 */
public class PerfModule {

    private final com.google.firebase.FirebaseApp firebaseApp;
    private final com.google.firebase.installations.FirebaseInstallationsApi installations;
    /**
     * Kept as Provider handles, not resolved values; the module passes each handle on without
     * calling get, so no remote config or transport component is fetched here.
     */
    private final com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> remoteConfigProvider;
    private final com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> transportProvider;

    public PerfModule(com.google.firebase.FirebaseApp firebaseApp, com.google.firebase.installations.FirebaseInstallationsApi installations,
                      com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> remoteConfigProvider,
                      com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> transportProvider) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.transportProvider = transportProvider;
    }

    /**
     * Package-private, like every provide method here, so only code in this package, such as the
     * factories, can call it.
     */
    com.google.firebase.perf.config.ConfigResolver provideConfigResolver() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp provideFirebaseApp() {
        return this.firebaseApp;
    }

    com.google.firebase.installations.FirebaseInstallationsApi provideInstallations() {
        return this.installations;
    }

    GaugeManager provideGaugeManager() {
        return GaugeManager.getInstance();
    }

    com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> provideRemoteConfigProvider() {
        return this.remoteConfigProvider;
    }

    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> provideTransportProvider() {
        return this.transportProvider;
    }

}
