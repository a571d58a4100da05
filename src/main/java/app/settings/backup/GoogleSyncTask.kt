/*
 * Restores task groups by comparing the local database with the groups from
 * BackupRunner.downloadGroups, then taking one of three paths. If both lists hold groups, the
 * fragment's merge dialog gets both, labelled "Google Drive". If only the backup has groups, they
 * are inserted directly. If the backup is empty, a "Nothing restored" message is shown.
 */
package app.settings.backup

import com.github.cyvidor.tasker.data.AppDb
import com.github.cyvidor.tasker.settings.backup.BackupSettingsFragment
import app.extensions.showMessage
import app.logging.Logger
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.withUIContext

suspend fun GoogleSyncTask(fragment: BackupSettingsFragment) {
    val db = AppDb.getDatabase(fragment.activity!!)
    val helper = BackupRunner(fragment.activity!!)

    val localGroups = db.taskDao.getAll()
    val backupList = helper.downloadGroups()
    Logger.log("startGoogleSync: ${localGroups.size}, ${backupList.size}")
    // The merge dialog is offered only when both sides have data, so an empty local database takes
    // the backup as it is.
    if (backupList.isNotEmpty() && localGroups.isNotEmpty()) {
        Logger.log("startGoogleSync: merge")
        // Each branch hides the progress indicator on the UI context before it shows its result.
        withUIContext {
            fragment.hideProgress()
            fragment.showMergeDialog(localGroups, backupList, "Google Drive")
        }
    } else if (backupList.isNotEmpty()) {
        Logger.log("startGoogleSync: local")
        db.taskDao.insertAll(backupList)
        withUIContext {
            fragment.hideProgress()
            fragment.showMessage("Found ${backupList.size} groups")
        }
    } else {
        Logger.log("startGoogleSync: nothing")
        withUIContext {
            fragment.hideProgress()
            fragment.showMessage("Nothing restored")
        }
    }
}
