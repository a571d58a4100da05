/*
 * Suspending task that builds a BackupRunner and a DataBackup from the application and runs both.
 */
package app.groups

import android.app.Application
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.DataBackup
import kotlinx.coroutines.CoroutineScope

class BackupDataCoroutine(private val application: Application) :
	VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		val backupRunner = BackupRunner(application)
		val dataBackup = DataBackup(application)
		// BackupRunner finishes its backup before DataBackup starts, because the two calls run in
		// sequence.
		backupRunner.backup()
		dataBackup.backup()
	}
}
