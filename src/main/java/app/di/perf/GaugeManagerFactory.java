/*
 * Supplies the GaugeManager: get delegates to the static proxy, which asks PerfModule for
 * GaugeManager.getInstance and throws NullPointerException if that yields null.
 */
package app.di.perf;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class GaugeManagerFactory implements javax.inject.Provider {
    private final PerfModule module;

    public GaugeManagerFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public GaugeManager get() {
        return proxyProvideGaugeManager(module);
    }

    public static GaugeManagerFactory create(PerfModule module) {
        return new GaugeManagerFactory(module);
    }

    /**
     * Callable without a factory instance; the result is whatever provideGaugeManager returns on
     * each call.
     */
    public static GaugeManager proxyProvideGaugeManager(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideGaugeManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
