/*
 * Holds Firebase providers for heartbeat info and for the user-agent publisher. When the class
 * loads, it builds three gRPC ASCII metadata keys whose names start with x-firebase.
 */
package net.galdavo;

import io.grpc.Metadata;

import com.google.firebase.heartbeatinfo.HeartBeatInfo;

import com.google.firebase.inject.Provider;

import com.google.firebase.FirebaseOptions;

import com.google.firebase.platforminfo.UserAgentPublisher;

public class FirebaseHeaderProvider implements MetadataProvider {

    static {
        Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
        Metadata.Key.of("x-firebase-client-log-type", marshaller);
        Metadata.Key.of("x-firebase-client", marshaller);
        Metadata.Key.of("x-firebase-gmpid", marshaller);
    }

    /**
     * A Provider hands out its HeartBeatInfo only when get() is called, not when this object is
     * constructed.
     */
    private final Provider<HeartBeatInfo> heartbeatProvider;

    private final Provider<UserAgentPublisher> versionProvider;

    public FirebaseHeaderProvider(Provider<HeartBeatInfo> heartbeatProvider, Provider<UserAgentPublisher> versionProvider, FirebaseOptions firebaseOptions) {
        this.heartbeatProvider = heartbeatProvider;
        this.versionProvider = versionProvider;
    }
}
