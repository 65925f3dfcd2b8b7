/*
 * Supplies the FirebaseInstallationsApi passed into PerfModule; get and the static proxy return
 * that module field and throw NullPointerException if it is null.
 */
package app.di.perf;

public final class InstallationsFactory implements javax.inject.Provider {
    private final PerfModule module;

    /**
     * Stores only the module; nothing is read until get runs, so a null installations value passes
     * construction and fails later.
     */
    public InstallationsFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.installations.FirebaseInstallationsApi get() {
        return proxyProvideInstallations(module);
    }

    public static InstallationsFactory create(PerfModule module) {
        return new InstallationsFactory(module);
    }

    public static com.google.firebase.installations.FirebaseInstallationsApi proxyProvideInstallations(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
