/*
 * Supplies the ConfigResolver from a PerfModule: get and the static proxy both call the module's
 * provideConfigResolver and reject a null result with NullPointerException.
 */
package app.di.perf;

public final class ConfigResolverFactory implements javax.inject.Provider {
    private final PerfModule module;

    public ConfigResolverFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.perf.config.ConfigResolver get() {
        return proxyProvideConfigResolver(module);
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static ConfigResolverFactory create(PerfModule module) {
        return new ConfigResolverFactory(module);
    }

    public static com.google.firebase.perf.config.ConfigResolver proxyProvideConfigResolver(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideConfigResolver(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
