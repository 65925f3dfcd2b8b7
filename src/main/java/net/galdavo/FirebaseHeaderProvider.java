package net.galdavo;

import headers.HeaderMetadata;

import heartbeat.HeartbeatInfo;

import inject.Provider;

import options.AppOptions;

import versioning.VersionInfo;

public class FirebaseHeaderProvider implements MetadataProvider {

    static {
        // Header keys are created once, when this class first loads, with string values.
        HeaderMetadata.Marshaller<String> marshaller = HeaderMetadata.STRING_MARSHALLER;
        HeaderMetadata.Key.of("x-firebase-client-log-type", marshaller);
        HeaderMetadata.Key.of("x-firebase-client", marshaller);
        HeaderMetadata.Key.of("x-firebase-gmpid", marshaller);
    }

    private final Provider<HeartbeatInfo> heartbeatProvider;

    private final Provider<VersionInfo> versionProvider;

    public FirebaseHeaderProvider(Provider<HeartbeatInfo> heartbeatProvider, Provider<VersionInfo> versionProvider, AppOptions gmpProvider) {
        this.heartbeatProvider = heartbeatProvider;
        this.versionProvider = versionProvider;
    }
}
