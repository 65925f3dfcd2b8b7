/*
 * Supplies the Provider of TransportFactory held by PerfModule; get delegates to the static proxy,
 * which rejects a null handle with NullPointerException.
 */
package app.di.perf;

public final class TransportProviderFactory implements javax.inject.Provider {
    private final PerfModule module;

    public TransportProviderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> get() {
        // The returned handle is not invoked here, so obtaining a TransportFactory is left to
        // whoever calls its get.
        return proxyProvideTransportProvider(module);
    }

    public static TransportProviderFactory create(PerfModule module) {
        return new TransportProviderFactory(module);
    }

    public static com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> proxyProvideTransportProvider(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideTransportProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
