package app.navigation.viewgroup

import android.app.Application
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.DataBackup
import kotlinx.coroutines.CoroutineScope

class BackupDataCoroutine(private val application: Application) {

  fun CoroutineScope.run() {
    // The Drive copy is written first. The local backup starts only after it has returned.
    val backupRunner = BackupRunner(application)
    val dataBackup = DataBackup(application)
    backupRunner.backup()
    dataBackup.backup()
  }
}
