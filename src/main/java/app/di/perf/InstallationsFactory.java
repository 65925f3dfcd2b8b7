package app.di.perf;

public final class InstallationsFactory implements j8.a_2 {
    private final PerfModule module;

    public InstallationsFactory(PerfModule module) {
        this.module = module;
    }

    /**
     * Every get returns whatever the module was built with; the factory stores only the module,
     * never the result.
     */
    @Override
    public e6.d_2 get() {
        return proxyProvideInstallations(module);
    }

    public static InstallationsFactory create(PerfModule module) {
        return new InstallationsFactory(module);
    }

    public static e6.d_2 proxyProvideInstallations(PerfModule instance) {
        return d8.b_2.c(instance.provideInstallations(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
