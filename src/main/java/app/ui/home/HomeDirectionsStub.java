/*
 * Stateless class whose second constructor ignores its Kotlin DefaultConstructorMarker argument
 * and delegates to the no-argument constructor.
 */
package app.ui.home;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeDirectionsStub {
    public HomeDirectionsStub() {
    }

    public HomeDirectionsStub(DefaultConstructorMarker marker) {
        this();
    }
}
