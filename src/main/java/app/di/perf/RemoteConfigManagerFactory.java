/*
 * Supplies the RemoteConfigManager: get calls the static proxy, which takes
 * RemoteConfigManager.getInstance through PerfModule and throws NullPointerException with a fixed
 * message if it is null.
 */
package app.di.perf;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements javax.inject.Provider {
    private final PerfModule module;

    public RemoteConfigManagerFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfigManager get() {
        return proxyProvideRemoteConfigManager(module);
    }

    /**
     * Same as calling the constructor.
     */
    public static RemoteConfigManagerFactory create(PerfModule module) {
        return new RemoteConfigManagerFactory(module);
    }

    public static RemoteConfigManager proxyProvideRemoteConfigManager(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
