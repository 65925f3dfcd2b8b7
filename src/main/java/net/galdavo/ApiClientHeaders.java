package net.galdavo;

import headers.HeaderMetadata;

public class ApiClientHeaders {

    static {
        // Both header keys are created once, when this class loads, with string values.
        HeaderMetadata.Marshaller<String> marshaller = HeaderMetadata.STRING_MARSHALLER;
        HeaderMetadata.Key.of("x-goog-api-client", marshaller);
        HeaderMetadata.Key.of("google-cloud-resource-prefix", marshaller);
    }

    public static void addHeader(String element) {
    }

}
