/*
 * Implementations hold their inputs in constructor fields and do their work in invokeSuspend.
 */
package app.groups

import kotlinx.coroutines.CoroutineScope

/**
 * A piece of work that CoroutineUtil runs; scope is set to the scope it runs in first.
 */
interface VoidCoroutine {
	var scope: CoroutineScope

	suspend fun invokeSuspend()
}
