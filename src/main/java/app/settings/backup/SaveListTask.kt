package app.settings.backup

import com.github.cyvidor.tasker.data.AppDb

suspend fun SaveListTask(db: AppDb, list: List<Any>) {
    // Clears stored tasks first so the saved list replaces them rather than adding to them.
    db.taskDao.deleteAll()
    db.taskDao.insertAll(list)
}
