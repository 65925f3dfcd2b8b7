/*
 * Builds two gRPC metadata keys with the ASCII string marshaller in a static initializer, which
 * runs once when the class first loads.
 */
package net.galdavo;

import io.grpc.Metadata;

public class ApiClientHeaders {

    static {
        Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
        Metadata.Key.of("x-goog-api-client", marshaller);
        Metadata.Key.of("google-cloud-resource-prefix", marshaller);
    }

    public static void addHeader(String element) {
    }

}
