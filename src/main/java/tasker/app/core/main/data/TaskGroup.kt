package tasker.app.core.main.data

/**
 * A group of tasks, stored in the TaskGroup table; its tasks live in the Task table.
 * An id of 0 lets the database choose one on insert.
 */
data class TaskGroup(
	var id: Int = 0,
	var title: String = "",
	var color: String = "#1565C0",
	var position: Int = 0,
	var tasks: MutableList<Task> = mutableListOf(),
	var notificationEnabled: Boolean = false,
	var isSilenced: Boolean = false
) {
	/** Screen-only mark of the settings lists; never stored. */
	var isChecked: Boolean = false
}
