/*
 * Loads every group from the database first. Then, inside withUIContext, it hands that list to
 * BootFilterCoroutine, which filters it by this object's activeIds.
 */
package service.receiver

import android.content.Context
import tasker.app.core.main.util.withUIContext
import com.github.cyvidor.tasker.data.AppDb
import kotlinx.coroutines.CoroutineScope

class BootFilterOuterCoroutine(val context: Context, val activeIds: Set<String>) {

  suspend fun CoroutineScope.run() {
    val db = AppDb.getDatabase(context)
    val groups = db.getTaskDao().getAll()

    withUIContext {
      with(BootFilterCoroutine(this@BootFilterOuterCoroutine, groups)) { run() }
    }
  }
}
