/*
 * An AndroidViewModel over the database's task DAO: reads return the DAO's LiveData directly,
 * while saveGroups and deleteGroup wrap the view model and their argument in coroutine objects and
 * hand them to CoroutineUtil.launchAsync.
 */
package app.groups

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.github.cyvidor.tasker.data.AppDb
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.CoroutineUtil

/**
 * The groups of the groups settings screen, with their saves and deletes.
 */
class GroupsViewModel(application: Application) : AndroidViewModel(application) {
	val db: AppDb = AppDb.getDatabase(application)

	/** Every group by position. */
	fun getGroups(): LiveData<List<TaskGroup>> = db.taskDao.allGroups

	/** Stores the groups in the list's order. */
	fun saveGroups(groups: List<TaskGroup>) = CoroutineUtil.launchAsync(SaveGroupsCoroutine(this, groups))

	fun deleteGroup(group: TaskGroup) = CoroutineUtil.launchAsync(DeleteGroupCoroutine(this, group))
}
