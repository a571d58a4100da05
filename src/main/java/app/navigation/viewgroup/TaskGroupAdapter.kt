/*
 * A RecyclerView adapter over a task list that the fragment replaces whole through setItems. Each
 * row shows the title, a checked or unchecked status icon taken from isDone, and a star shown only
 * for favourites. The listeners receive only the position, so the handlers look the task up in
 * items themselves.
 */
package app.navigation.viewgroup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import com.github.cyvidor.tasker.R
import tasker.app.core.main.data.Task

/**
 * The tasks of the group screen. A tap on a row and on its delete control report the position.
 */
class TaskGroupAdapter : RecyclerView.Adapter<TaskGroupAdapter.TaskViewHolder>() {
	/**
	 * Stored as given, without a copy, so callers build a new list and pass it in.
	 */
	var items: List<Task> = emptyList()
		private set
	var clickListener: ((Int) -> Unit)? = null
	var actionListener: ((Int) -> Unit)? = null

	fun setItems(tasks: List<Task>) {
		items = tasks
		notifyDataSetChanged()
	}

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		TaskViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_task_action, parent, false))

	override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
		val task = items[position]
		holder.itemView.findViewById<TextView>(ViewIds.summaryView).text = task.title
		holder.itemView.findViewById<ImageView>(ViewIds.statusView)
			.setImageResource(if (task.isDone) R.drawable.ic_status_check else R.drawable.ic_status_non_check)
		// INVISIBLE, rather than GONE, keeps the star's space in the row.
		holder.itemView.findViewById<View>(ViewIds.favouriteView).visibility =
			if (task.isFavorite) View.VISIBLE else View.INVISIBLE
	}

	inner class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		init {
			// adapterPosition is read at tap time, not at bind time.
			itemView.setOnClickListener { clickListener?.invoke(adapterPosition) }
			itemView.findViewById<View>(ViewIds.deleteView).setOnClickListener { actionListener?.invoke(adapterPosition) }
		}
	}
}
