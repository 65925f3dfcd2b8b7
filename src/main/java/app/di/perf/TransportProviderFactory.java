package app.di.perf;

public final class TransportProviderFactory implements j8.a_2 {
    private final PerfModule module;

    public TransportProviderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public d6.b_2<l2.g_2> get() {
        return proxyProvideTransportProvider(module);
    }

    public static TransportProviderFactory create(PerfModule module) {
        return new TransportProviderFactory(module);
    }

    /**
     * The module returns the provider passed to its constructor unchanged; each get repeats that
     * lookup without caching here.
     */
    public static d6.b_2<l2.g_2> proxyProvideTransportProvider(PerfModule instance) {
        return d8.b_2.c(instance.provideTransportProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
