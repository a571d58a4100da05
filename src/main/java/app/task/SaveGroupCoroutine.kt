/*
 * Inserts a task group through the DAO, then hands it to SaveGroupInnerCoroutine on the UI
 * context, but only when its notification flag is on.
 */
package app.task

import tasker.app.core.main.util.CoroutineUtil
import app.groups.VoidCoroutine
import tasker.app.core.main.data.TaskGroup
import kotlinx.coroutines.CoroutineScope

class SaveGroupCoroutine(
	val viewModel: AddViewModel,
	val group: TaskGroup
) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		viewModel.db.taskDao.insert(group)

		if (group.notificationEnabled) {
			CoroutineUtil.withUiContext(SaveGroupInnerCoroutine(this))
		}
	}
}
