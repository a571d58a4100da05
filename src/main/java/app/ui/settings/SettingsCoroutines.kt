/*
 * VoidCoroutine work started from the settings screen. DelayedRestoreCoroutine only forwards to
 * DelayedRestoreTask. ExportImportCoroutine either writes all groups as JSON to the chosen Uri, or
 * reads JSON from it and inserts the groups it holds, and then shows the count in a toast on the
 * UI context.
 */
package app.ui.settings

import android.net.Uri
import app.extensions.showMessage
import app.groups.VoidCoroutine
import com.github.cyvidor.tasker.data.AppDb
import com.github.cyvidor.tasker.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import tasker.app.core.main.util.DataBackup
import tasker.app.core.main.util.withUIContext

/** Reloads the settings screen a moment after a reset. */
class DelayedRestoreCoroutine(private val fragment: SettingsFragment) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() = DelayedRestoreTask(fragment)
}

/** Writes every group to the file the user chose, or reads the groups from it and stores them. */
class ExportImportCoroutine(
	private val fragment: SettingsFragment,
	private val uri: Uri,
	private val export: Boolean
) : VoidCoroutine {
	override lateinit var scope: CoroutineScope

	override suspend fun invokeSuspend() {
		val context = fragment.requireContext().applicationContext
		val dao = AppDb.getDatabase(context).taskDao
		val message = if (export) {
			val groups = dao.getAll()
			context.contentResolver.openOutputStream(uri)!!.use { it.write(DataBackup.toJson(groups).toByteArray()) }
			"Exported ${groups.size} groups"
		} else {
			val groups = DataBackup.readOrEmpty {
				context.contentResolver.openInputStream(uri)!!.use { DataBackup.fromJson(it.reader().readText()) }
			}
			dao.insertAll(groups)
			"Imported ${groups.size} groups"
		}
		// The message is built first, and only the toast runs inside withUIContext.
		withUIContext { fragment.showMessage(message) }
	}
}
