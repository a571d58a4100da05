/*
 * Restores task groups by comparing the local database with the groups from DataBackup.readGroups,
 * then taking one of three paths. If both lists hold groups, the fragment's merge dialog gets
 * both, labelled "SD Card". If only the backup has groups, they are inserted without asking. If
 * the backup is empty, the user is told nothing was restored.
 */
package app.settings.backup

import com.github.cyvidor.tasker.data.AppDb
import com.github.cyvidor.tasker.settings.backup.BackupSettingsFragment
import app.extensions.showMessage
import app.logging.Logger
import tasker.app.core.main.util.DataBackup
import tasker.app.core.main.util.withUIContext

suspend fun LocalSyncTask(fragment: BackupSettingsFragment) {
    val db = AppDb.getDatabase(fragment.activity!!)
    val helper = DataBackup(fragment.activity!!)

    val localGroups = db.taskDao.getAll()
    val backupList = helper.readGroups()
    Logger.log("startGoogleSync: ${localGroups.size}, ${backupList.size}")
    // If the backup is empty, this branch and the next are both skipped, even when local groups
    // exist.
    if (backupList.isNotEmpty() && localGroups.isNotEmpty()) {
        Logger.log("startGoogleSync: merge")
        withUIContext {
            fragment.hideProgress()
            fragment.showMergeDialog(localGroups, backupList, "SD Card")
        }
    } else if (backupList.isNotEmpty()) {
        Logger.log("startGoogleSync: local")
        // Insertion happens off the UI context, before the progress indicator is hidden.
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
