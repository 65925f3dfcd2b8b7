// Stand-in for firebase-perf's com.google.firebase.perf.config.ConfigResolver (firebase-perf is not served by the
// registry): the process-wide resolver of performance-monitoring settings, reached through getInstance().
package com.google.firebase.perf.config;

public class ConfigResolver {
    private static final ConfigResolver instance = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return instance;
    }
}
