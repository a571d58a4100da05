/*
 * Turns groups into JSON and back for both the file backup here and the drive backup, and writes
 * or reads that JSON in a file. Every failure while reading becomes an empty list.
 */
package tasker.app.core.main.util

import android.content.Context
import app.logging.Logger
import com.github.cyvidor.tasker.data.AppDb
import org.json.JSONArray
import org.json.JSONObject
import tasker.app.core.main.data.Task
import tasker.app.core.main.data.TaskGroup
import java.io.File

/**
 * The local backup ("SD Card"): every group with its tasks as JSON in the app's external files.
 */
class DataBackup(private val context: Context) {
	/**
	 * Worked out on each use; getExternalFilesDir returns null when shared storage is unavailable,
	 * and the internal files directory is used then.
	 */
	private val file: File
		get() = File(context.getExternalFilesDir(null) ?: context.filesDir, FILE_NAME)

	/** Writes every stored group to the backup file. */
	fun backup() = file.writeText(toJson(AppDb.getDatabase(context).taskDao.getAll()))

	/** The groups in the backup file; none when it is missing or unreadable. */
	fun readGroups(): List<TaskGroup> = readOrEmpty { if (file.exists()) fromJson(file.readText()) else emptyList() }

	companion object {
		const val FILE_NAME = "tasker_backup.json"

		/**
		 * A task's groupId is not written; fromJson takes it from the enclosing group instead.
		 */
		fun toJson(groups: List<TaskGroup>): String = JSONArray(groups.map { group ->
			JSONObject()
				.put("id", group.id)
				.put("title", group.title)
				.put("color", group.color)
				.put("position", group.position)
				.put("notificationEnabled", group.notificationEnabled)
				.put("isSilenced", group.isSilenced)
				.put("tasks", JSONArray(group.tasks.map { task ->
					JSONObject()
						.put("id", task.id)
						.put("isDone", task.isDone)
						.put("title", task.title)
						.put("isFavorite", task.isFavorite)
						.put("dateTime", task.dateTime)
						.put("priority", task.priority)
				}))
		}).toString()

		/**
		 * JSONArray and the get calls throw JSONException on text that is not an array or on a
		 * missing key, and readOrEmpty turns that into no groups.
		 */
		fun fromJson(text: String): List<TaskGroup> {
			val array = JSONArray(text)
			return (0 until array.length()).map { i ->
				val group = array.getJSONObject(i)
				val tasks = group.getJSONArray("tasks")
				TaskGroup(
					group.getInt("id"),
					group.getString("title"),
					group.getString("color"),
					group.getInt("position"),
					(0 until tasks.length()).map { j ->
						val task = tasks.getJSONObject(j)
						// Each task gets its group's id, so a task from group 3 reads back with
						// groupId 3 whatever it held when saved.
						Task(
							task.getInt("id"),
							task.getBoolean("isDone"),
							task.getString("title"),
							group.getInt("id"),
							task.getBoolean("isFavorite"),
							task.getString("dateTime"),
							task.getString("priority")
						)
					}.toMutableList(),
					group.getBoolean("notificationEnabled"),
					group.getBoolean("isSilenced")
				)
			}
		}

		/** Runs the read; a missing or broken backup reads as no groups. */
		fun readOrEmpty(read: () -> List<TaskGroup>): List<TaskGroup> = try {
			read()
		} catch (e: Exception) {
			// Every exception, not only bad JSON, is logged and swallowed here.
			Logger.log("backup not read: $e")
			emptyList()
		}
	}
}
