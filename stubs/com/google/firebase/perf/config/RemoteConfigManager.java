// Stand-in for firebase-perf's com.google.firebase.perf.config.RemoteConfigManager (firebase-perf is not served by the
// registry): the process-wide manager of performance-monitoring remote settings, reached through getInstance().
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
