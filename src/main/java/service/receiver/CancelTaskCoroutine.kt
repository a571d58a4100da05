package service.receiver

import android.content.Context
import tasker.app.core.main.util.GroupSaver
import tasker.app.core.main.util.withUIContext
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope

class CancelTaskCoroutine(private val context: Context, private val groupId: Int) {

  suspend fun CoroutineScope.run() {
    val db = AppDb.getDatabase(context)
    val saver = GroupSaver(context)
    val group = db.getTaskDao().findById(groupId)
    // An unknown id does nothing. The group is marked inactive and stored before the saver restores
    // it.
    if (group != null) {
      group.notificationEnabled = false
      db.getTaskDao().update(group)
      withUIContext {
        with(CancelNotificationCoroutine(saver, group)) { run() }
      }
    }
  }
}
