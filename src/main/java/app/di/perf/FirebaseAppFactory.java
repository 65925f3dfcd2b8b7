/*
 * Supplies the FirebaseApp held by a PerfModule through javax.inject.Provider; get goes through
 * the static proxy, so each call reads the module again and throws if the value is null.
 */
package app.di.perf;

public final class FirebaseAppFactory implements javax.inject.Provider {
    private final PerfModule module;

    public FirebaseAppFactory(PerfModule module) {
        this.module = module;
    }

    @Override
    public com.google.firebase.FirebaseApp get() {
        return proxyProvideFirebaseApp(module);
    }

    /**
     * Equivalent to new FirebaseAppFactory(module).
     */
    public static FirebaseAppFactory create(PerfModule module) {
        return new FirebaseAppFactory(module);
    }

    /**
     * Yields the object given to the PerfModule constructor, routed through Preconditions.checkNotNull with the
     * null-return message.
     */
    public static com.google.firebase.FirebaseApp proxyProvideFirebaseApp(PerfModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
