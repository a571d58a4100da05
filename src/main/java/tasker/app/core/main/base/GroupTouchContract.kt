/*
 * Implemented by a screen that starts a drag for the ViewHolder it is given.
 */
package tasker.app.core.main.base

import androidx.recyclerview.widget.RecyclerView

/** A screen whose rows can be dragged from their handle. */
interface GroupTouchContract {
	fun startDrag(viewHolder: RecyclerView.ViewHolder)
}
