// Stand-in for the Crashlytics crash-report kit, which no registry serves: registering it with
// the Fabric stand-in reports nothing anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;

public final class Crashlytics extends Fabric.Kit {
}
