/*
 * A DiffUtil callback over an old and a new group list, indexed by the positions DiffUtil passes
 * in.
 */
package app.groups

import androidx.recyclerview.widget.DiffUtil
import tasker.app.core.main.data.TaskGroup

/** Groups are the same item when their ids match, and unchanged when all their fields match. */
class GroupDiffCallback(
	private val oldGroups: List<TaskGroup>,
	private val newGroups: List<TaskGroup>
) : DiffUtil.Callback() {
	override fun getOldListSize() = oldGroups.size

	override fun getNewListSize() = newGroups.size

	/**
	 * A group that keeps its id but has changed fields is treated as the same item with new
	 * content, not as a removal and an insertion.
	 */
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
		oldGroups[oldItemPosition].id == newGroups[newItemPosition].id

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
		oldGroups[oldItemPosition] == newGroups[newItemPosition]
}
