/*
 * Reading writableDatabase forces the database to open, so any migration runs inside this
 * coroutine before the main activity is opened on the UI context.
 */
package app.ui.ids

import app.groups.VoidCoroutine
import com.github.cyvidor.tasker.SplashScreenActivity
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope
import tasker.app.core.main.util.withUIContext

/**
 * Opens the database, which migrates an older file, then opens the main screen.
 */
class MigrationCoroutine(private val activity: SplashScreenActivity) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		AppDb.getDatabase(activity).openHelper.writableDatabase
		withUIContext { activity.openMainActivity() }
	}
}
