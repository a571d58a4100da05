/*
 * Used by the splash screen: it writes two preferences, then switches to the UI context to open
 * the main activity, so the activity starts only after both values are set.
 */
package app.ui.ids

import app.groups.VoidCoroutine
import com.github.cyvidor.tasker.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import tasker.app.core.main.util.Constants
import tasker.app.core.main.util.Preferences
import tasker.app.core.main.util.withUIContext

/**
 * First start: marks the setup done, with today as the last sync, then opens the main screen.
 */
class InitialSetupCoroutine(private val activity: SplashScreenActivity) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		val preferences = Preferences.factory.get(activity)
		preferences.isInitialSetupDone = true
		preferences.lastSync = Constants.timeOf()
		withUIContext { activity.openMainActivity() }
	}
}
