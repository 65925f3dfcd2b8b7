/*
 * Supplies a lazy Provider of RemoteConfigComponent taken from PerfModule, so the product is
 * itself a provider; get goes through the static proxy, which throws NullPointerException if the
 * module holds null.
 */
package app.di.perf;

public final class RemoteConfigProviderFactory implements javax.inject.Provider {
    private final PerfModule module;

    public RemoteConfigProviderFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> get() {
        // Returns the handle without calling its get, so no RemoteConfigComponent is created by
        // this call.
        return proxyProvideRemoteConfigProvider(module);
    }

    public static RemoteConfigProviderFactory create(PerfModule module) {
        return new RemoteConfigProviderFactory(module);
    }

    public static com.google.firebase.inject.Provider<com.google.firebase.remoteconfig.RemoteConfigComponent> proxyProvideRemoteConfigProvider(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
