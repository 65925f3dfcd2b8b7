// Stand-in for firebase-config's com.google.firebase.remoteconfig.RemoteConfigComponent (firebase-config is not served
// by the registry): only named as the type a Firebase Provider hands out; no member is called.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
