// Stand-in for firebase-perf's com.google.firebase.perf.session.gauges.GaugeManager (firebase-perf is not served by
// the registry): the process-wide collector of CPU and memory gauges, reached through getInstance().
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
