package app.navigation.viewgroup

import android.app.Application
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.DataBackup
import kotlinx.coroutines.CoroutineScope

class BackupDataCoroutine(private val application: Application) {

  fun CoroutineScope.run() {
    // The status runner is started first. The backup executes only after start() has returned.
    val statusViewModel = BackupRunner(application)
    val dataBackup = DataBackup(application)
    statusViewModel.backup()
    dataBackup.backup()
  }
}
