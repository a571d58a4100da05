/*
 * Appends a new Task with the given title and favorite flag to a group, saves the whole group
 * through the DAO, then runs the BackupRunner and DataBackup steps.
 */
package app.task

import android.app.Application
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.DataBackup
import app.groups.VoidCoroutine
import tasker.app.core.main.data.Task
import tasker.app.core.main.data.TaskGroup
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class SaveTaskCoroutine(
	private val viewModel: AddViewModel,
	private val group: TaskGroup,
	private val title: String,
	private val favorite: Boolean
) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		group.tasks.add(
			Task(
				// Id from the UUID's high bits with the sign bit cleared
				(UUID.randomUUID().mostSignificantBits and 0x7fffffffffffffffL).toInt(),
				false,
				title,
				group.id,
				favorite,
				"",
				""
			)
		)

		// The group is inserted after its task list changes, so the stored group includes the new
		// task, and both backups run only after that write.
		viewModel.db.taskDao.insert(group)
		val backupRunner = BackupRunner(viewModel.getApplication<Application>())
		val dataBackup = DataBackup(viewModel.getApplication<Application>())
		backupRunner.backup()
		dataBackup.backup()
	}
}
