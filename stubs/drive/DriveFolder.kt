// Stand-in for Google Drive and its sign-in, which can't be had here: the "uploaded" files are kept
// in a folder on this machine, named by the system property tasker.drive.dir (by default the
// app's files/drive folder), and downloads give back exactly what was stored.
package drive

import android.content.Context
import java.io.File

class DriveFolder(private val folder: File) {
	fun upload(name: String, content: String) {
		folder.mkdirs()
		File(folder, name).writeText(content)
	}

	/** The stored file's content, or null when nothing was uploaded under the name. */
	fun download(name: String): String? = File(folder, name).takeIf { it.exists() }?.readText()

	companion object {
		fun forApp(context: Context) =
			DriveFolder(File(System.getProperty("tasker.drive.dir") ?: File(context.filesDir, "drive").path))
	}
}
