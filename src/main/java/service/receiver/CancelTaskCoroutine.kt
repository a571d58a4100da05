package service.receiver

import android.content.Context
import tasker.app.core.main.util.GroupSaver
import tasker.app.core.main.util.withUIContext
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope

class CancelTaskCoroutine(private val context: Context, private val taskId: Int) {

  suspend fun CoroutineScope.run() {
    val db = AppDb.getDatabase(context)
    val repository = GroupSaver(context)
    val task = db.getTaskDao().findById(taskId)
    // An unknown id does nothing. The task is marked inactive and stored before the saver restores
    // it.
    if (task != null) {
      task.notificationEnabled = false
      db.getTaskDao().update(task)
      withUIContext {
        with(CancelNotificationCoroutine(repository, task)) { run() }
      }
    }
  }
}
