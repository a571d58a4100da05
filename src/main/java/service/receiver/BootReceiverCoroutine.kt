package service.receiver

import android.content.Context
import app.tasker.main.core.utils.execute
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope

class BootReceiverCoroutine(val context: Context) {

  suspend fun CoroutineScope.run() {
    val db = AppDb.getDatabase(context)
    // Every stored group is loaded once and passed as a single batch to RestoreGroupsCoroutine.
    val tasks = db.getTaskDao().getAll()
    execute {
      with(RestoreGroupsCoroutine(this@BootReceiverCoroutine, tasks)) { run() }
    }
  }
}
