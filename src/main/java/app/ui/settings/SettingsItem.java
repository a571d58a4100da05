/*
 * Abstract base type with no members or behavior of its own.
 */
package app.ui.settings;

public abstract class SettingsItem {
}
