/*
 * Two VoidCoroutine adapters for the backup screen that only forward to task functions.
 * SyncCoroutine picks GoogleSyncTask or LocalSyncTask by fromDrive, and SaveListCoroutine runs
 * SaveListTask with the database and the list. Their scope is set by the runner and is not read
 * here.
 */
package app.settings.backup

import app.groups.VoidCoroutine
import com.github.cyvidor.tasker.data.AppDb
import com.github.cyvidor.tasker.settings.backup.BackupSettingsFragment
import kotlinx.coroutines.CoroutineScope
import tasker.app.core.main.data.TaskGroup

/** Restores from the Drive copy or from the local file, for the backup settings screen. */
class SyncCoroutine(private val fragment: BackupSettingsFragment, private val fromDrive: Boolean) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() = if (fromDrive) GoogleSyncTask(fragment) else LocalSyncTask(fragment)
}

/** Stores the list the merge dialog chose in place of every stored group. */
class SaveListCoroutine(private val db: AppDb, private val list: List<TaskGroup>) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() = SaveListTask(db, list)
}
