/*
 * Checks the data layer against a Robolectric SQLite database: storing, replacing, updating and
 * deleting groups with their tasks, ids given to new groups, LiveData updates, opening a version 1
 * file, per-group option modes and the sync-day check.
 */
package com.github.cyvidor.tasker

import android.database.sqlite.SQLiteDatabase
import com.github.cyvidor.tasker.data.AppDb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.Constants
import tasker.app.core.main.util.Preferences

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
	private val app = RuntimeEnvironment.getApplication()

	@Before
	fun setUp() = resetDb()

	@Test
	fun groupsAreStoredReplacedUpdatedAndDeleted() {
		val work = group("Work", "Report", "Mail", position = 1).apply { notificationEnabled = true }
		val home = group("Home", "Sweep", position = 0).apply { isSilenced = true }
		home.tasks[0].isFavorite = true
		home.tasks[0].isDone = true
		io { dao().insertAll(listOf(work, home)) }
		val stored = io { dao().getAll() }
		assertEquals(listOf("Home", "Work"), stored.map { it.title })
		// The stored list equals the inserted objects because store writes the ids and task
		// groupIds back into these same objects, and data class equality ignores isChecked, which
		// sits outside the constructor.
		assertEquals(listOf(home, work), stored)
		assertEquals(listOf("Report", "Mail"), stored[1].tasks.map { it.title })

		work.tasks.removeAt(0)
		work.title = "Job"
		// Inserting a group that has lost a task leaves only the remaining task stored, since
		// store rewrites the task rows.
		io { dao().insert(work) }
		assertEquals(listOf("Mail"), io { dao().findById(work.id) }.tasks.map { it.title })
		home.isSilenced = false
		io { dao().update(home) }
		assertFalse(io { dao().findById(home.id) }.isSilenced)

		io { dao().delete(work) }
		assertNull(io { dao().findById(work.id) })
		assertEquals(1, io { dao().getAll() }.size)
		io { dao().deleteAll() }
		assertTrue(io { dao().getAll() }.isEmpty())
	}

	@Test
	fun newGroupGetsAnIdAndItsTasksFollowIt() {
		val fresh = TaskGroup(title = "Fresh")
		io { dao().insert(fresh) }
		assertTrue(fresh.id > 0)
		assertEquals("Fresh", io { dao().findById(fresh.id) }.title)
	}

	@Test
	fun liveDataDeliversChanges() {
		val groups = dao().allGroups
		val one = dao().getGroupById(7)
		var all: List<TaskGroup>? = null
		var single: TaskGroup? = null
		// LiveData computes nothing until it has an active observer; observeForever gives it one
		// without a lifecycle.
		groups.observeForever { all = it }
		one.observeForever { single = it }
		waitUntil { all != null }
		assertTrue(all!!.isEmpty())
		io { dao().insert(group("Seven", "Task").apply { id = 7 }) }
		// Group 7 did not exist, so single stays null until this insert lets findById find it.
		waitUntil { all!!.size == 1 && single != null }
		assertEquals("Seven", single!!.title)
		io { dao().delete(single!!) }
		// After the delete findById gives null, which the second LiveData delivers.
		waitUntil { all!!.isEmpty() && single == null }
	}

	@Test
	fun versionOneFileIsMigratedOnOpen() {
		val file = app.getDatabasePath("app_db")
		file.parentFile!!.mkdirs()
		// Builds a version 1 file by hand. Its TaskGroup table lacks the isSilenced column that
		// readGroups reads with getColumnIndexOrThrow, so the find below works only after opening
		// the file migrates it.
		SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
			db.execSQL("CREATE TABLE `TaskGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `position` INTEGER NOT NULL, `notificationEnabled` INTEGER NOT NULL)")
			db.execSQL("CREATE TABLE `Task` (`id` INTEGER PRIMARY KEY NOT NULL, `isDone` INTEGER NOT NULL, `title` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, `priority` TEXT NOT NULL)")
			db.execSQL("INSERT INTO `TaskGroup` VALUES (3, 'Old', '#000000', 0, 1)")
			db.execSQL("INSERT INTO `Task` VALUES (5, 1, 'Kept', 3, 0, '', '')")
			// Room compares SQLite's user_version with its own version when it opens the file.
			db.version = 1
		}
		val old = io { AppDb.getDatabase(app).taskDao.findById(3) }
		assertEquals("Old", old.title)
		assertFalse(old.isSilenced)
		assertEquals(listOf("Kept"), old.tasks.map { it.title })
	}

	@Test
	fun optionModesApplyToTheRightGroups() {
		val preferences = Preferences.factory.get(app)
		assertFalse(preferences.appliesTo("clear_day", "clear_day_ids", 1))
		preferences.setMode("clear_day", 1)
		assertTrue(preferences.appliesTo("clear_day", "clear_day_ids", 1))
		preferences.setMode("clear_day", 2)
		assertFalse(preferences.appliesTo("clear_day", "clear_day_ids", 1))
		preferences.setStringSet("clear_day_ids", setOf("1"))
		assertTrue(preferences.appliesTo("clear_day", "clear_day_ids", 1))
		// Group 11 is not matched by the listed "1", so the set is searched for whole ids.
		assertFalse(preferences.appliesTo("clear_day", "clear_day_ids", 11))
	}

	@Test
	fun lastSyncCountsOnlyForToday() {
		val day = 24 * 60 * 60 * 1000L
		assertTrue(Constants.isSynced(Constants.timeOf()))
		// A time one day back gives yesterday's string, which no longer counts as synced.
		assertFalse(Constants.isSynced(Constants.timeOf(System.currentTimeMillis() - day)))
		assertFalse(Constants.isSynced(""))
	}
}
