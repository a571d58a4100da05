package app.navigation.viewgroup

import android.app.Application
import app.tasker.main.core.utils.BackupRunner
import app.tasker.main.core.utils.DataBackup
import kotlinx.coroutines.CoroutineScope

class BackupDataCoroutine(private val application: Application) {

  fun CoroutineScope.run() {
    // The status runner is started first. The backup executes only after start() has returned.
    val statusViewModel = BackupRunner(application)
    val dataBackup = DataBackup(application)
    statusViewModel.start()
    dataBackup.execute()
  }
}
