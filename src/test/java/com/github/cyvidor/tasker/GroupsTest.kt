/*
 * Drives the groups screen: each test stores groups through the DAO, opens the screen from home
 * through settings, acts on its rows, then checks the rows shown, the positions stored and the
 * backup. openGroups must come first, as it starts the activity and sets list, which shown, drag
 * and leave all read. Drags call the touch callback's onMove directly, and leave presses back so
 * the saving done on leaving can finish before the database is read.
 */
package com.github.cyvidor.tasker

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.groups.GroupTouchCallback
import app.groups.GroupsAdapter
import app.ui.ids.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tasker.app.core.main.util.DataBackup

@RunWith(RobolectricTestRunner::class)
class GroupsTest : ScreenTest() {
	private lateinit var list: RecyclerView

	/** Stores the groups, then goes home, settings, groups. */
	private fun openGroups(vararg titles: String) {
		// Ids count from 1 and positions from 0 in argument order, so openGroups("First",
		// "Second") stores First as id 1 at position 0 and Second as id 2 at position 1.
		io { dao().insertAll(titles.mapIndexed { i, t -> group(t, "task $t", position = i).apply { id = i + 1 } }) }
		start()
		click(ViewIds.moreButton)
		click(ViewIds.groupButton)
		assertEquals(ViewIds.groupsFragment, destination())
		list = activity.findViewById(ViewIds.tasksList)
		waitUntil { list.childCount == titles.size }
	}

	private fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(ViewIds.nameView).text.toString() }

	private fun stored() = io { dao().getAll() }.map { it.title to it.position }

	private fun drag(from: Int, to: Int) {
		// Each drag wraps the current adapter in a new callback; both positions must have a
		// laid-out holder, or the !! throws.
		GroupTouchCallback(list.adapter as GroupsAdapter)
			.onMove(list, list.findViewHolderForAdapterPosition(from)!!, list.findViewHolderForAdapterPosition(to)!!)
		waitUntil { true }
	}

	private fun leave() {
		activity.onBackPressed()
		waitUntil { destination() == ViewIds.settingsFragment }
		settle()
	}

	@Test
	fun listsGroupsByPositionOrShowsEmptyView() {
		openGroups()
		assertEquals(View.VISIBLE, view(ViewIds.emptyView).visibility)
		leave()
		openGroups("First", "Second", "Third")
		assertEquals(listOf("First", "Second", "Third"), shown())
		assertEquals(View.GONE, view(ViewIds.emptyView).visibility)
	}

	@Test
	fun draggedOrderIsSavedAndBackedUpOnLeaving() {
		openGroups("First", "Second", "Third")
		drag(0, 1)
		drag(1, 2)
		// drag(0, 1) gives Second, First, Third, and drag(1, 2) then moves First to the end.
		assertEquals(listOf("Second", "Third", "First"), shown())
		leave()
		// Positions are renumbered from 0 in the dragged order.
		assertEquals(listOf("Second" to 0, "Third" to 1, "First" to 2), stored())
		assertEquals(listOf("Second", "Third", "First"), DataBackup(activity).readGroups().map { it.title })
	}

	@Test
	fun dragBackToTheStartKeepsPositionsAndFabSaves() {
		openGroups("First", "Second")
		drag(0, 1)
		drag(1, 0)
		// Dragging 0 to 1 and back restores the order, so the fab's save must keep positions 0 and
		// 1.
		activity.findViewById<View>(ViewIds.fab).performClick()
		settle()
		assertEquals(listOf("First" to 0, "Second" to 1), stored())
	}

	@Test
	fun returningFromAddGroupAddsNoObserverToTheFragment() {
		openGroups("First")
		val lifecycle = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
			.childFragmentManager.primaryNavigationFragment!!.lifecycle as LifecycleRegistry
		// The count is taken on the shown groups fragment, so an observer added on returning from
		// add group would raise it.
		val observers = lifecycle.observerCount
		click(ViewIds.fabAdd)
		activity.onBackPressed()
		waitUntil { (view(ViewIds.tasksList) as RecyclerView).childCount == 1 }
		assertEquals(observers, lifecycle.observerCount)
	}

	@Test
	fun deleteAsksThenRemovesTheGroupEverywhere() {
		openGroups("First", "Second")
		list.getChildAt(0).findViewById<View>(ViewIds.deleteView).performClick()
		waitUntil { true }
		val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
		assertEquals("Delete this group?", snackbar.text)
		activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
		waitUntil { list.childCount == 1 }
		assertEquals(listOf("Second"), shown())
		leave()
		activity.onBackPressed()
		waitUntil { destination() == ViewIds.homeFragment }
		// Home's list uses the same tasksList id; its single card must now title the remaining
		// group.
		val home = activity.findViewById<RecyclerView>(ViewIds.tasksList)
		waitUntil { home.childCount == 1 }
		assertEquals("Second", home.getChildAt(0).findViewById<TextView>(ViewIds.groupTitleView).text)
	}
}
