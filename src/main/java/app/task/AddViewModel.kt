/*
 * The view model of one group, built through ViewGroupViewModelFactory. The group's LiveData is
 * fetched from the DAO once, at construction, and both writes wrap the view model and their
 * arguments in coroutine objects for CoroutineUtil.launchAsync.
 */
package app.task

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.github.cyvidor.tasker.data.AppDb
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.CoroutineUtil

/**
 * One group (none for id 0) for the group and add screens, and the saves they start.
 */
class AddViewModel(application: Application, groupId: Int) : AndroidViewModel(application) {
	val db: AppDb = AppDb.getDatabase(application)
	/**
	 * Fetched once, so getItems returns the same LiveData to every observer.
	 */
	private val items = db.taskDao.getGroupById(groupId)

	fun getItems(): LiveData<TaskGroup> = items

	/** Stores the group with its tasks, and posts its reminder when that is on. */
	fun updateGroup(group: TaskGroup) = CoroutineUtil.launchAsync(SaveGroupCoroutine(this, group))

	/** Adds a task with the title to the group, stores it and runs the backups. */
	fun saveTask(group: TaskGroup, title: String, favorite: Boolean) =
		CoroutineUtil.launchAsync(SaveTaskCoroutine(this, group, title, favorite))
}
