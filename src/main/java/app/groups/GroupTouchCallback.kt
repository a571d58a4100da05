/*
 * An ItemTouchHelper callback that reorders the adapter's list: up and down drags are allowed,
 * swiping is off, and each move step swaps the dragged row with its target.
 */
package app.groups

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Moves rows up and down while they are dragged by their handle; no swiping. */
class GroupTouchCallback(private val adapter: GroupsAdapter) : ItemTouchHelper.Callback() {
	override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
		makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

	/**
	 * A long press starts no drag; a drag must be started explicitly, as the adapter does through
	 * dragListener when a handle is touched.
	 */
	override fun isLongPressDragEnabled() = false

	override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
		adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
		return true
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
	}
}
