package app.di.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;

/**
 * Supplies the dependencies used by performance monitoring.
 */
public class PerfModule {

    private final n5.c_2 firebaseApp;
    private final e6.d_2 installations;
    private final d6.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider;
    private final d6.b_2<l2.g_2> transportProvider;

    /**
     * The four arguments are stored as given and returned unchanged by the matching provide
     * methods; nothing here checks them.
     */
    public PerfModule(n5.c_2 firebaseApp, e6.d_2 installations,
                      d6.b_2<com.google.firebase.remoteconfig.c_2> remoteConfigProvider,
                      d6.b_2<l2.g_2> transportProvider) {
        this.firebaseApp = firebaseApp;
        this.installations = installations;
        this.remoteConfigProvider = remoteConfigProvider;
        this.transportProvider = transportProvider;
    }

    com.google.firebase.perf.config.a_2 provideConfigResolver() {
        return com.google.firebase.perf.config.a_2.f();
    }

    n5.c_2 provideFirebaseApp() {
        return this.firebaseApp;
    }

    e6.d_2 provideInstallations() {
        return this.installations;
    }

    /**
     * GaugeManager and RemoteConfigManager come from the library's static getInstance accessors,
     * so every call returns the library's shared instance rather than one held by this module.
     */
    GaugeManager provideGaugeManager() {
        return GaugeManager.getInstance();
    }

    d6.b_2<com.google.firebase.remoteconfig.c_2> provideRemoteConfigProvider() {
        return this.remoteConfigProvider;
    }

    RemoteConfigManager provideRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    d6.b_2<l2.g_2> provideTransportProvider() {
        return this.transportProvider;
    }

}
