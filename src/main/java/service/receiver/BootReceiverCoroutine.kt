/*
 * Loads all groups from the database. Then, inside withUIContext, it passes them to
 * RestoreGroupsCoroutine, which saves or restores each one.
 */
package service.receiver

import android.content.Context
import tasker.app.core.main.util.withUIContext
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope

class BootReceiverCoroutine(val context: Context) {

  suspend fun CoroutineScope.run() {
    val db = AppDb.getDatabase(context)
    val groups = db.getTaskDao().getAll()
    withUIContext {
      with(RestoreGroupsCoroutine(this@BootReceiverCoroutine, groups)) { run() }
    }
  }
}
