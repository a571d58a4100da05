/*
 * Replaces the stored task groups with the list by deleting all, then inserting.
 */
package app.settings.backup

import com.github.cyvidor.tasker.data.AppDb
import tasker.app.core.main.data.TaskGroup

suspend fun SaveListTask(db: AppDb, list: List<TaskGroup>) {
    db.taskDao.deleteAll()
    db.taskDao.insertAll(list)
}
