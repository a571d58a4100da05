package tasker.app.core.main.data

/**
 * One task of a group, stored in the Task table under its group's id.
 */
data class Task(
	var id: Int,
	var isDone: Boolean,
	var title: String,
	var groupId: Int,
	var isFavorite: Boolean,
	var dateTime: String,
	var priority: String
)
