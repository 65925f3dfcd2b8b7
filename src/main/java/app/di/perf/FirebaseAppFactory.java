package app.di.perf;

public final class FirebaseAppFactory implements j8.a_2 {
    private final PerfModule module;

    public FirebaseAppFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public n5.c_2 get() {
        return proxyProvideFirebaseApp(module);
    }

    public static FirebaseAppFactory create(PerfModule module) {
        return new FirebaseAppFactory(module);
    }

    /**
     * Yields the object given to the PerfModule constructor, routed through d8.b_2.c with the
     * null-return message.
     */
    public static n5.c_2 proxyProvideFirebaseApp(PerfModule instance) {
        return d8.b_2.c(instance.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
