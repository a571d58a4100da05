/*
 * Waits 250 ms, then reloads the fragment's settings on the UI context, unless the fragment is
 * being removed.
 */
package app.ui.settings

import tasker.app.core.main.util.withUIContext
import com.github.cyvidor.tasker.settings.SettingsFragment
import kotlinx.coroutines.delay

suspend fun DelayedRestoreTask(fragment: SettingsFragment) {
    delay(250L)
    withUIContext {
        if (!fragment.isRemoving) {
            fragment.loadSettings()
        }
    }
}
