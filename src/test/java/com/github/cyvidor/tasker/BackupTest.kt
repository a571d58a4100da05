/*
 * Drives the backup screens. Each test fills both backups with one set of groups and leaves
 * another set stored, then restores from the drive or the local copy and checks the stored titles,
 * the toasts or the result of the merge dialog.
 */
package com.github.cyvidor.tasker

import android.app.AlertDialog
import androidx.navigation.Navigation
import app.groups.BackupDataCoroutine
import app.ui.ids.ViewIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import tasker.app.core.main.data.TaskGroup
import tasker.app.core.main.util.BackupRunner
import tasker.app.core.main.util.CoroutineUtil
import tasker.app.core.main.util.DataBackup
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest : ScreenTest() {
	/**
	 * Both lists hold a group with id 2 but with different titles, so a merge shows which copy
	 * wins.
	 */
	private val local = listOf(group("Local", "a").apply { id = 1 }, group("Both", "b", position = 1).apply { id = 2 })
	private val backup = listOf(group("Backup", "c").apply { id = 3 }, group("Old both", "d", position = 1).apply { id = 2 })

	/** Makes both backups hold the groups, then leaves the given groups stored. */
	private fun backups(groups: List<TaskGroup>, stored: List<TaskGroup>) {
		io { dao().insertAll(groups) }
		// Joining waits until the backup has read the groups, before they are replaced below.
		runBlocking { CoroutineUtil.launchAsync(BackupDataCoroutine(app)).join() }
		io { dao().deleteAll(); dao().insertAll(stored) }
	}

	/** Goes home, settings, backup settings and taps the button of the source. */
	private fun restore(button: Int) {
		start()
		click(ViewIds.moreButton)
		click(ViewIds.backupButton)
		click(button)
	}

	private fun titles() = io { dao().getAll() }.map { it.title }

	@Test
	fun backgroundBackupWritesBothCopies() {
		backups(local, local)
		assertEquals(local, DataBackup(app).readGroups())
		assertEquals(local, BackupRunner(app).downloadGroups())
	}

	@Test
	fun emptyAppTakesTheDriveBackup() {
		backups(backup, emptyList())
		restore(ViewIds.googleButton)
		waitUntil { ShadowToast.getTextOfLatestToast() == "Found 2 groups" }
		assertEquals(listOf("Backup", "Old both"), titles())
	}

	@Test
	fun missingOrUnreadableBackupRestoresNothing() {
		restore(ViewIds.googleButton)
		waitUntil { ShadowToast.getTextOfLatestToast() == "Nothing restored" }
		File(app.getExternalFilesDir(null), DataBackup.FILE_NAME).writeText("{not json")
		restore(ViewIds.localButton)
		// The first toast already read "Nothing restored", so only the count shows that the second
		// restore has finished.
		waitUntil { ShadowToast.shownToastCount() == 2 }
		assertEquals("Nothing restored", ShadowToast.getTextOfLatestToast())
	}

	private fun mergeChoice(choice: Int): List<String> {
		backups(backup, local)
		restore(ViewIds.localButton)
		waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
		val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
		// The items are 0 keep local, 1 take the backup and 2 join both, as the three tests below
		// show.
		shadowOf(dialog).clickOnItem(choice)
		settle()
		return titles()
	}

	@Test
	fun mergeDialogKeepsLocal() = assertEquals(listOf("Local", "Both"), mergeChoice(0))

	@Test
	fun mergeDialogTakesTheBackup() = assertEquals(listOf("Backup", "Old both"), mergeChoice(1))

	/**
	 * Ordered by position then id: Local (position 0, id 1) and Backup (0, id 3), then Both (1, id
	 * 2); "Old both", which shares id 2, is left out.
	 */
	@Test
	fun mergeDialogJoinsBothWithLocalFirst() = assertEquals(listOf("Local", "Backup", "Both"), mergeChoice(2))
}
