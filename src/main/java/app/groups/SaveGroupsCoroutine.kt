/*
 * Renumbers the given groups by their list order and saves them all in one DAO call.
 */
package app.groups

import tasker.app.core.main.data.TaskGroup
import kotlinx.coroutines.CoroutineScope

class SaveGroupsCoroutine(
	private val viewModel: GroupsViewModel,
	private val groups: List<TaskGroup>
) : VoidCoroutine {

	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		// Each group's position follows its index in the list
		val groupsToSave = groups.mapIndexed { index, group ->
			group.position = index

			group
		}
		// The groups are changed in place, so the caller's objects also hold the new positions;
		// for example, the third group gets position 2.
		viewModel.db.taskDao.insertAll(groupsToSave)
	}
}
