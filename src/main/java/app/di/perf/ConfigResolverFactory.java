package app.di.perf;

public final class ConfigResolverFactory implements j8.a_2 {
    private final PerfModule module;

    public ConfigResolverFactory(PerfModule module) {
        this.module = module;
    }

    /**
     * Each get goes back to the module; the factory caches nothing, so repeated calls repeat the
     * lookup.
     */
    @Override
    public com.google.firebase.perf.config.a_2 get() {
        return proxyProvideConfigResolver(module);
    }

    public static ConfigResolverFactory create(PerfModule module) {
        return new ConfigResolverFactory(module);
    }

    public static com.google.firebase.perf.config.a_2 proxyProvideConfigResolver(PerfModule instance) {
        return d8.b_2.c(instance.provideConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
