/*
 * Orders tasks by title in natural ascending order; Kotlin's compareValues puts a null title
 * before any non-null one.
 */
package app.ui.home;

import tasker.app.core.main.data.Task;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemAscendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Task) a).getTitle(), ((Task) b).getTitle());
    }
}
