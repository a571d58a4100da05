/*
 * A RecyclerView adapter that owns a mutable copy of the groups and shows each title. A handle
 * touch starts a drag through dragListener, and a delete tap or a row tap calls its listener with
 * the group and position. GroupTouchCallback reorders the copy through moveItem, and the fragment
 * reads items to save that order.
 */
package app.groups

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tasker.app.core.main.base.GroupTouchContract
import app.ui.ids.ViewIds
import com.github.cyvidor.tasker.R
import tasker.app.core.main.data.TaskGroup
import java.util.Collections

/**
 * The groups of the groups settings screen, in the order the user drags them into.
 */
class GroupsAdapter : RecyclerView.Adapter<GroupsAdapter.GroupsViewHolder>() {
	/**
	 * Only setItems replaces this list, and it stores a new mutable copy, so swaps never reach the
	 * caller's list.
	 */
	var items: MutableList<TaskGroup> = mutableListOf()
		private set
	var dragListener: GroupTouchContract? = null
	/** Called with a row's group and position when its delete control is tapped. */
	var onDeleteListener: ((TaskGroup, Int) -> Unit)? = null
	/** Called with a row's group and position when the row is tapped. */
	var onItemClickListener: ((TaskGroup, Int) -> Unit)? = null

	fun setItems(groups: List<TaskGroup>) {
		items = groups.toMutableList()
		notifyDataSetChanged()
	}

	fun moveItem(from: Int, to: Int) {
		// The two positions are swapped; for adjacent positions this is the same as moving one row
		// by one step.
		Collections.swap(items, from, to)
		notifyItemMoved(from, to)
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		GroupsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_group_drag, parent, false))

	override fun onBindViewHolder(holder: GroupsViewHolder, position: Int) {
		holder.itemView.findViewById<TextView>(ViewIds.nameView).text = items[position].title
	}

	@SuppressLint("ClickableViewAccessibility")
	inner class GroupsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		init {
			itemView.findViewById<View>(ViewIds.handleView).setOnTouchListener { _, event ->
				if (event.actionMasked == MotionEvent.ACTION_DOWN) dragListener?.startDrag(this)
				// Returning false leaves the touch event to the view's other handling.
				false
			}
			itemView.findViewById<View>(ViewIds.deleteView).setOnClickListener {
				// adapterPosition is read at tap time, so it follows any moves made since the row
				// was bound.
				onDeleteListener?.invoke(items[adapterPosition], adapterPosition)
			}
			itemView.setOnClickListener { onItemClickListener?.invoke(items[adapterPosition], adapterPosition) }
		}
	}
}
