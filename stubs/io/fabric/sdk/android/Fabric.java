// Stand-in for the Fabric crash-reporting SDK, which no registry serves: it only records the kits
// that the app registers, so that the app's start runs as it would with the real service.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static final List<Kit> KITS = new ArrayList<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... kits) {
        KITS.addAll(Arrays.asList(kits));
    }

    /** One service registered with Fabric. */
    public abstract static class Kit {
    }
}
