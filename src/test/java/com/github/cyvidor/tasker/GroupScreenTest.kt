/*
 * Walks the group screens in Robolectric: opening a group from home, sorting tasks by the
 * important-first mode, the tablet layout, checking and deleting tasks, the reminder button,
 * adding tasks and groups, and the navigation directions. Most tests store one group as id 1 and,
 * after acting on the screen, read it back from the database, waiting for background saves to
 * land.
 */
package com.github.cyvidor.tasker

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.navigation.viewgroup.ActionViewGroupFragmentToAddTaskFragment
import app.ui.home.ActionHomeFragmentToAddTaskFragment
import app.ui.home.ActionHomeFragmentToViewGroupFragment
import app.ui.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.DataBackup
import tasker.app.core.main.util.GroupSaver
import tasker.app.core.main.util.Preferences

@RunWith(RobolectricTestRunner::class)
class GroupScreenTest : ScreenTest() {

	/**
	 * Reads the arg_id argument of the current destination; it is null when the screen was opened
	 * without one.
	 */
	private fun argId() = nav().currentBackStackEntry!!.arguments?.get("arg_id")

	/**
	 * The same view id holds the group cards at home and the task rows on a group's screen, so
	 * this returns the list of whichever screen is shown.
	 */
	private fun list() = view(ViewIds.tasksList) as RecyclerView

	private fun stored(id: Int = 1) = io { dao().findById(id) }

	/** Stores the group as id 1, starts at home and taps its card. */
	private fun openGroup(group: TaskGroup) {
		io { dao().insert(group.apply { id = 1 }) }
		start()
		waitUntil { list().childCount == 1 }
		list().getChildAt(0).findViewById<View>(ViewIds.cardView).performClick()
		waitUntil { destination() == ViewIds.viewGroupFragment && list().adapter!!.itemCount == group.tasks.size }
		assertEquals(1, argId())
	}

	/**
	 * Only the rows laid out as children are read, not every item of the adapter.
	 */
	private fun shown() = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(ViewIds.summaryView).text.toString() }

	/** The rows' titles, with a star after each favourite, for the important-first mode. */
	private fun sortedTasks(mode: Int): List<String> {
		Preferences.factory.get(app).setMode("important_first", mode)
		// The listed id 2 is not the opened group's id 1, so mode 2 treats this group as not
		// listed.
		Preferences.factory.get(app).setStringSet("important_first_ids", setOf("2"))
		// The tasks are Beta, Same, Alpha and a favourite Same; mode 1 puts the favourite first,
		// then Alpha, Beta and Same by title.
		openGroup(group("G", "Beta", "Same", "Alpha", "Same").apply { tasks[3].isFavorite = true })
		return (0 until list().childCount).map {
			shown()[it] + if (list().getChildAt(it).findViewById<View>(ViewIds.favouriteView).visibility == View.VISIBLE) "*" else ""
		}
	}

	@Test
	fun showsTitleAndTasksFavouriteFirstWhenTheModeSaysSo() {
		assertEquals(listOf("Same*", "Alpha", "Beta", "Same"), sortedTasks(1))
		assertEquals("G", (view(ViewIds.titleView) as TextView).text)
		assertEquals(View.GONE, view(ViewIds.emptyView).visibility)
	}

	@Test
	fun modeTwoWithoutThisGroupListedSortsByTitle() = assertEquals(listOf("Alpha", "Beta", "Same", "Same*"), sortedTasks(2))

	/**
	 * A 720dp-wide landscape screen is what makes the list use a staggered grid.
	 */
	@Test
	@Config(qualifiers = "sw720dp-w1280dp-h720dp-land")
	fun emptyGroupOnALandscapeTabletShowsEmptyViewInAGrid() {
		openGroup(group("Empty").apply { isSilenced = true })
		assertEquals(View.VISIBLE, view(ViewIds.emptyView).visibility)
		assertTrue(list().layoutManager is StaggeredGridLayoutManager)
		assertEquals(R.drawable.ic_silence, shadowOf((view(ViewIds.fabNotification) as ImageView).drawable).createdFromResId)
	}

	@Test
	fun tappingATaskChecksItAndSaves() {
		openGroup(group("G", "Task"))
		list().getChildAt(0).performClick()
		waitUntil { stored().tasks[0].isDone }
	}

	@Test
	fun deleteAsksAndRemovesOnlyOnYes() {
		openGroup(group("G", "Keep", "Drop"))
		// Row 0 is Drop, as the title that is kept shows; tapping its delete only shows a
		// snackbar.
		list().getChildAt(0).findViewById<View>(ViewIds.deleteView).performClick()
		waitUntil { true }
		assertEquals("Delete this task?", (view(com.google.android.material.R.id.snackbar_text) as TextView).text)
		// Letting the snackbar go without its action must keep both tasks.
		settle()
		assertEquals(2, stored().tasks.size)
		list().getChildAt(0).findViewById<View>(ViewIds.deleteView).performClick()
		waitUntil { true }
		click(com.google.android.material.R.id.snackbar_action)
		waitUntil { stored().tasks.map { it.title } == listOf("Keep") }
	}

	@Test
	fun reminderButtonFlipsSilenceAndPostsAgain() {
		openGroup(group("G", "Task").apply { notificationEnabled = true })
		val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// Right after opening, a notification under the group's id 1 is on the sound channel.
		assertEquals(GroupSaver.SOUND_CHANNEL, shadowOf(manager).getNotification(1).channelId)
		click(ViewIds.fabNotification)
		// The same id now carries the silent channel, so the new post replaced the first
		// notification.
		waitUntil { stored().isSilenced && shadowOf(manager).getNotification(1).channelId == GroupSaver.SILENT_CHANNEL }
	}

	@Test
	fun addButtonOpensAddTaskAndFabLeavesWithABackup() {
		openGroup(group("G", "Task"))
		click(ViewIds.fabAdd)
		assertEquals(ViewIds.addTaskFragment, destination())
		// The add screen gets the group's id, so the new task goes into this group.
		assertEquals(1, argId())
		activity.onBackPressed()
		waitUntil { destination() == ViewIds.viewGroupFragment }
		click(ViewIds.fab)
		assertEquals(ViewIds.homeFragment, destination())
		// Leaving through the fab backs up, and both copies then hold the one group.
		waitUntil { DataBackup(app).readGroups().size == 1 && BackupRunner(app).downloadGroups().size == 1 }
	}

	private fun addTask(title: String, favorite: Boolean = false) {
		(view(ViewIds.nameView) as EditText).setText(title)
		(view(ViewIds.favButton) as CheckBox).isChecked = favorite
		click(ViewIds.fab)
	}

	@Test
	fun addTaskSavesIntoTheGroupAndBacksUpRefusingEmptyTitles() {
		openGroup(group("G", "Task"))
		click(ViewIds.fabAdd)
		addTask("  ")
		// A title of only spaces is refused, and the screen stays open.
		assertEquals("Enter a title first", ShadowToast.getTextOfLatestToast())
		assertEquals(ViewIds.addTaskFragment, destination())
		addTask("New", favorite = true)
		// Both backups must include the new task, so saving a task also backs up.
		waitUntil { stored().tasks.size == 2 && DataBackup(app).readGroups()[0].tasks.size == 2 }
		assertTrue(stored().tasks.single { it.title == "New" }.isFavorite)
		assertEquals(2, BackupRunner(app).downloadGroups()[0].tasks.size)
	}

	@Test
	fun homeAddWithoutGroupMakesANewGroup() {
		openGroup(group("G"))
		activity.onBackPressed()
		waitUntil { destination() == ViewIds.homeFragment }
		click(ViewIds.fab)
		// The home fab opens the add screen with no id, which leads to a new group.
		assertNull(argId())
		addTask("Fresh")
		waitUntil { list().childCount == 2 }
		// G comes first in getAll's position-then-id order.
		assertEquals(listOf("G", "Fresh"), io { dao().getAll() }.map { it.title })
	}

	@Test
	fun directionsWithoutAnIdCompareHashAndPrint() {
		for (make in listOf({ ActionHomeFragmentToAddTaskFragment() }, { ActionHomeFragmentToViewGroupFragment() }, { ActionViewGroupFragmentToAddTaskFragment() })) {
			assertEquals(make(), make())
			assertEquals(make().hashCode(), make().hashCode())
			// With no id set, equal directions have equal hashes and print argId as null.
			assertTrue(make().toString().endsWith("{argId=null}"))
		}
		// An id of 0 is a value of its own and differs from no id.
		assertNotEquals(ActionHomeFragmentToAddTaskFragment(), ActionHomeFragmentToAddTaskFragment().setArgId(0))
	}

	private fun openAddGroup(edit: Boolean) {
		io { dao().insert(group("G").apply { id = 1 }) }
		start()
		click(ViewIds.moreButton)
		click(ViewIds.groupButton)
		val groups = list()
		waitUntil { groups.childCount == 1 }
		// Tapping a row edits group 1, while the fab opens the screen with no id to add a group.
		if (edit) groups.getChildAt(0).performClick() else view(ViewIds.fabAdd).performClick()
		waitUntil { destination() == ViewIds.addGroupFragment }
		assertEquals(if (edit) 1 else null, argId())
	}

	@Test
	fun addGroupCreatesAGroupWithItsReminder() {
		openAddGroup(edit = false)
		(view(ViewIds.nameView) as EditText).setText("Errands")
		click(R.id.color_red)
		click(ViewIds.notificationButton)
		click(ViewIds.fab)
		waitUntil { io { dao().getAll() }.size == 2 }
		val created = io { dao().getAll() }.single { it.title == "Errands" }
		// Tapping the red colour stores "#C62828".
		assertEquals("#C62828", created.color)
		val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		// The notification button turns the reminder on, so a notification appears under the new
		// group's id.
		waitUntil { shadowOf(manager).getNotification(created.id) != null }
	}

	@Test
	fun addGroupEditsTheGivenGroup() {
		openAddGroup(edit = true)
		waitUntil { (view(ViewIds.nameView) as EditText).text.toString() == "G" }
		(view(ViewIds.nameView) as EditText).setText("Renamed")
		click(R.id.silenceButton)
		click(ViewIds.fab)
		waitUntil { stored().title == "Renamed" }
		assertTrue(stored().isSilenced)
		// Silencing does not turn the reminder on.
		assertFalse(stored().notificationEnabled)
		// There is still one group, so the edit replaced group 1 rather than adding another.
		assertEquals(1, io { dao().getAll() }.size)
	}
}
