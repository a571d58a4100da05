/*
 * Suspending task that deletes one task group through the view model's database DAO.
 */
package app.groups

import tasker.app.core.main.data.TaskGroup
import kotlinx.coroutines.CoroutineScope

class DeleteGroupCoroutine(
	private val viewModel: GroupsViewModel,
	private val group: TaskGroup
) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		viewModel.db.taskDao.delete(group)
	}
}
