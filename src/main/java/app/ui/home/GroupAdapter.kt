/*
 * Shows task groups in a RecyclerView: each card has a title tinted with the group's color, plus
 * one inflated row per task. updateGroups swaps the backing list and sends DiffUtil's changes.
 * Each bind rebuilds the task rows from scratch, ordered by the sort preferences. Clicks on the
 * add button and on the card go to handler objects built with the holder.
 */
package app.ui.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.ui.views.ext.onClick
import app.ui.ids.ViewIds
import app.groups.GroupDiffCallback
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.Preferences
import com.github.cyvidor.tasker.R
import com.google.android.material.card.MaterialCardView

class GroupAdapter : RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {
  /**
   * The companion's getGroups returns this same list object, so later updateGroups calls show
   * through it.
   */
  private val groups = mutableListOf<TaskGroup>()
  var onGroupClick: ((TaskGroup, Int) -> Unit)? = null

  init {
    // The observer is registered at construction, so it receives every notification, including
    // those sent by diffResult.dispatchUpdatesTo.
    registerAdapterDataObserver(HomeAdapterDataObserver(this))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
    return GroupViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_group, parent, false)
    )
  }

  override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
    holder.bind(groups[position])
  }

  override fun getItemCount(): Int {
    return groups.size
  }

  fun updateGroups(data: List<TaskGroup>) {
    val diffCallback = GroupDiffCallback(groups, data)
    // calculateDiff runs synchronously here, while groups still holds the old items. Clearing
    // groups first would make the diff compare the wrong contents.
    val diffResult = DiffUtil.calculateDiff(diffCallback)

    groups.clear()
    groups.addAll(data)

    // The list is swapped before dispatch, so any rebind or getItemCount that the notifications
    // cause already sees the new data.
    diffResult.dispatchUpdatesTo(this)
  }

  /** Rebinds the group at the position, if there is one. */
  fun refreshGroup(position: Int) {
    // An out-of-range position, such as -1, is ignored rather than notified.
    if (position in groups.indices) notifyItemChanged(position)
  }

  /** Rebinds the group at the position when changed is true. */
  fun notifyGroupChanged(position: Int, changed: Boolean) {
    if (changed) refreshGroup(position)
  }

  inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val adapter = this@GroupAdapter

    init {
      // The listeners are attached once per holder rather than in bind, so recycled holders never
      // stack extra listeners.
      val addButton = itemView.findViewById<ImageView>(ViewIds.addButton)
      addButton.onClick {
        HomeFirstActionHandler(this).invoke(it)
      }

      val cardView = itemView.findViewById<MaterialCardView>(ViewIds.cardView)
      cardView.onClick {
        HomeSecondActionHandler(this).invoke(it)
      }
    }

    fun bind(taskGroup: TaskGroup) {
      // A background that is not a GradientDrawable, or a color string that parseColor rejects, is
      // swallowed. The title and tasks still bind, and the background keeps its previous color.
      try {
        val titleView = itemView.findViewById<TextView>(ViewIds.groupTitleView)
        val drawable = titleView.background as GradientDrawable
        drawable.setColor(Color.parseColor(taskGroup.color))
      } catch (e: Exception) {
      }

      val titleView = itemView.findViewById<TextView>(ViewIds.groupTitleView)
      titleView.text = taskGroup.title

      val tasksList = itemView.findViewById<LinearLayout>(ViewIds.tasksList)
      renderTasks(tasksList, taskGroup)
    }

    fun renderTasks(linearLayout: LinearLayout, taskGroup: TaskGroup) {
      linearLayout.isFocusableInTouchMode = false
      linearLayout.isFocusable = false
      // Holders are recycled, so rows from the previous bind are removed before new ones are
      // added.
      linearLayout.removeAllViewsInLayout()
      val pref = Preferences.factory.get(linearLayout.context)
      val originTasks = taskGroup.tasks
      val sortMode = pref.sortMode
      // Group ids are stored as strings, so the check below compares against id.toString().
      val importantFirstIds = pref.getStringSet("important_first_ids")

      // Mode 1 always sorts favourites first. Mode 2 does so only for listed groups, e.g. id 7
      // with the set {"7"}. Any other mode keeps the stored order.
      val tasks = if (sortMode == 1
        || (sortMode == 2
            && importantFirstIds.contains(taskGroup.id.toString()))
      ) {
        originTasks.sortedWith(ImportantFirstComparator()).toMutableList()
      } else {
        originTasks
      }

      // sortedWith is stable, so the last comparator sets the primary order and earlier sorts only
      // break its ties. tasks is a new list exactly when the mode puts favourites first.
      ImportantFirstComparator.sortTasks(originTasks, tasks !== originTasks)
        .forEach { task ->
          val taskView = LayoutInflater.from(linearLayout.context)
            .inflate(R.layout.item_task, linearLayout, false)

          val statusView = taskView.findViewById<ImageView>(ViewIds.statusView)
          val summaryView = taskView.findViewById<TextView>(ViewIds.summaryView)
          val favouriteView = taskView.findViewById<ImageView>(ViewIds.favouriteView)

          if (task.isDone) {
            statusView.setImageResource(R.drawable.ic_status_check)
          } else {
            statusView.setImageResource(R.drawable.ic_status_non_check)
          }
          statusView.visibility = View.VISIBLE

          // INVISIBLE, unlike GONE, keeps the icon's space in the row.
          favouriteView.visibility =
            if (task.isFavorite) View.VISIBLE else View.INVISIBLE

          summaryView.text = task.title
          // The Float setter treats the preference value as sp.
          summaryView.textSize = pref.textSize.toFloat()

          linearLayout.addView(taskView)
        }
    }
  }

  companion object {
    @JvmStatic
    fun getGroups(adapter: GroupAdapter): List<TaskGroup> = adapter.groups
  }
}
