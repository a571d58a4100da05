/*
 * Sends the same JSON text that the local backup writes to the app's drive folder, under the same
 * file name, and reads it back. A download that gives null, text that fails to parse or any
 * exception gives an empty list.
 */
package tasker.app.core.main.util

import android.content.Context
import com.github.cyvidor.tasker.data.AppDb
import drive.DriveFolder
import tasker.app.core.main.data.TaskGroup

/**
 * The "Google Drive" backup: every group with its tasks as JSON, uploaded to the drive folder.
 */
class BackupRunner(private val context: Context) {
	private val drive = DriveFolder.forApp(context)

	/** Uploads every stored group. */
	fun backup() = drive.upload(DataBackup.FILE_NAME, DataBackup.toJson(AppDb.getDatabase(context).taskDao.getAll()))

	/** The groups last uploaded; none when there is no backup or it is unreadable. */
	fun downloadGroups(): List<TaskGroup> =
		DataBackup.readOrEmpty { drive.download(DataBackup.FILE_NAME)?.let { DataBackup.fromJson(it) } ?: emptyList() }
}
