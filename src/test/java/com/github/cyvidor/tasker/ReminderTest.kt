/*
 * Checks the reminders posted for task groups: GroupSaver posting, silencing and removing them,
 * the cancel action and its receiver, the boot broadcast in each mode, and the new-day work
 * SplashScreenActivity runs. Robolectric's shadow NotificationManager keeps what was posted, and
 * posted looks it up with the group id as the notification id. Groups that the code under test
 * reads back are stored through the DAO first, while GroupSaver alone is handed the group object.
 */
package com.github.cyvidor.tasker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.Constants
import tasker.app.core.main.util.GroupSaver
import tasker.app.core.main.util.Preferences

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
	private val app = RuntimeEnvironment.getApplication()
	private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

	@Before
	fun setUp() = resetDb()

	private fun posted(group: TaskGroup): Notification? = shadowOf(manager).getNotification(group.id)

	private fun stored(vararg groups: TaskGroup) = io { dao().insertAll(groups.toList()) }

	@Test
	fun enabledGroupShowsItsReminderWithOrWithoutSound() {
		val on = group("Shopping", "Milk", "Bread").apply { id = 1; notificationEnabled = true }
		val quiet = group("Quiet", "Read").apply { id = 2; notificationEnabled = true; isSilenced = true }
		// off keeps notificationEnabled as the constructor leaves it, and gets no reminder.
		val off = group("Off", "Nothing").apply { id = 3 }
		val saver = GroupSaver(app)
		listOf(on, quiet, off).forEach { saver.save(it) }
		val shown = posted(on)!!
		assertEquals("Shopping", shadowOf(shown).contentTitle)
		assertEquals("Milk\nBread", shadowOf(shown).contentText)
		assertEquals(GroupSaver.SOUND_CHANNEL, shown.channelId)
		assertEquals(GroupSaver.SILENT_CHANNEL, posted(quiet)!!.channelId)
		assertNull(posted(off))
		// saveSilentGroup moves the reminder of a sounding group to the silent channel, and
		// restore then removes it.
		saver.saveSilentGroup(on)
		assertEquals(GroupSaver.SILENT_CHANNEL, posted(on)!!.channelId)
		saver.restore(on)
		assertNull(posted(on))
	}

	@Test
	fun cancelActionTurnsTheReminderOff() {
		val on = group("Shopping", "Milk").apply { id = 1; notificationEnabled = true }
		// The group is stored first because the cancel action is expected to switch
		// notificationEnabled off in the database.
		stored(on)
		GroupSaver(app).save(on)
		posted(on)!!.actions[0].actionIntent.send()
		waitUntil { posted(on) == null }
		assertFalse(io { dao().findById(1) }.notificationEnabled)
	}

	@Test
	fun cancelOfAnUnknownGroupChangesNothing() {
		val on = group("Shopping", "Milk").apply { id = 1; notificationEnabled = true }
		stored(on)
		GroupSaver(app).save(on)
		// No group has id 99, so the database and the posted reminder must stay as they were;
		// settle is used as there is no change to await.
		val cancel = Intent(app, service.receiver.CancelReceiver::class.java).putExtra("group_id", 99)
		app.sendBroadcast(cancel)
		settle()
		assertTrue(io { dao().findById(1) }.notificationEnabled)
		assertEquals(listOf(on), io { dao().getAll() })
		assertTrue(posted(on) != null)
	}

	private fun boot(mode: Int, ids: Set<String> = emptySet()): List<Notification?> {
		val one = group("One", "a").apply { id = 1; notificationEnabled = true }
		val two = group("Two", "b").apply { id = 2; notificationEnabled = true }
		val off = group("Off", "c").apply { id = 3 }
		stored(one, two, off)
		// off is stored disabled but gets a reminder, so a boot mode that applies the database
		// removes it and one that skips it leaves it.
		GroupSaver(app).save(off.copy(notificationEnabled = true))
		Preferences.factory.get(app).setMode("boot_notification", mode)
		Preferences.factory.get(app).setStringSet("boot_ids", ids)
		app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
		settle()
		return listOf(posted(one), posted(two), posted(off))
	}

	@Test
	fun bootModeOffPostsNothing() {
		// Mode 0 posts nothing and leaves off's reminder alone.
		val (one, two, off) = boot(0)
		assertNull(one)
		assertNull(two)
		assertTrue(off != null)
	}

	@Test
	fun bootModeOnePostsOrRemovesEveryReminder() {
		// Mode 1 posts for every enabled group and removes off's reminder.
		val (one, two, off) = boot(1)
		assertTrue(one != null && two != null)
		assertNull(off)
	}

	@Test
	fun bootModeTwoTouchesOnlyListedGroups() {
		// Mode 2 acts only on the listed ids: two is posted, one is not, and off, not listed,
		// keeps its reminder.
		val (one, two, off) = boot(2, setOf("2"))
		assertNull(one)
		assertTrue(two != null)
		assertTrue(off != null)
	}

	@Test
	fun newDayStartClearsUnchecksAndPostsReminders() {
		val cleared = group("Cleared", "x", "y").apply { id = 1 }
		val unchecked = group("Unchecked", "z").apply { id = 2; notificationEnabled = true }
		unchecked.tasks[0].isDone = true
		stored(cleared, unchecked)
		val preferences = Preferences.factory.get(app)
		// Setup marked done and a last sync a day back make this a later start on a new day.
		preferences.isInitialSetupDone = true
		preferences.lastSync = Constants.timeOf(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
		// Clear-day mode 2 applies to group 1 only, and clear-checks mode 1 is expected to uncheck
		// group 2's done task.
		preferences.setMode("clear_day", 2)
		preferences.setStringSet("clear_day_ids", setOf("1"))
		preferences.setMode("clear_checks", 1)
		val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
		waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
		val groups = io { dao().getAll() }
		assertTrue(groups[0].tasks.isEmpty())
		assertFalse(groups[1].tasks[0].isDone)
		assertEquals("z", shadowOf(posted(unchecked)!!).contentText)
		assertNull(posted(cleared))
	}
}
