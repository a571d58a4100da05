// Stand-in for the Fabric crash-reporting SDK, which no registry serves: registering kits with it
// reports nothing anywhere, so that the app's start runs as it would with the real service.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    /**
     * Empty body: unlike the real SDK, no kit is started.
     */
    public static void with(Context context, Kit... kits) {
    }

    /** One service registered with Fabric. */
    public abstract static class Kit {
    }
}
