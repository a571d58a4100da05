/*
 * Declares an empty abstract class with no members, state or behavior.
 */
package app.navigation.viewgroup;

public abstract class ViewGroupDirectionsMarker {
}
