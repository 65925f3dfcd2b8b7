package net.galdavo;

/**
 * A source of request header metadata; FirebaseHeaderProvider is one.
 */
public interface MetadataProvider {
}
