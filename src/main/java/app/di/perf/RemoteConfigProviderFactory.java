package app.di.perf;

public final class RemoteConfigProviderFactory implements j8.a_2 {
    private final PerfModule module;

    public RemoteConfigProviderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public d6.b_2<com.google.firebase.remoteconfig.c_2> get() {
        return proxyProvideRemoteConfigProvider(module);
    }

    public static RemoteConfigProviderFactory create(PerfModule module) {
        return new RemoteConfigProviderFactory(module);
    }

    /**
     * The module returns the stored provider object itself, not anything obtained from it; each
     * get repeats this lookup.
     */
    public static d6.b_2<com.google.firebase.remoteconfig.c_2> proxyProvideRemoteConfigProvider(PerfModule instance) {
        return d8.b_2.c(instance.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
