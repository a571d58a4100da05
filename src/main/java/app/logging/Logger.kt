/*
 * The single logging entry point; it sends messages to Timber at debug level.
 */
package app.logging

import timber.log.Timber

object Logger {
	fun log(message: String) = Timber.d(message)
}
