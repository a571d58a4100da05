/*
 * Orders tasks from highest priority to lowest by swapping the operands to compareValues, which
 * also moves null priorities to the end.
 */
package app.ui.home;

import tasker.app.core.main.data.Task;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemPriorityDescendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Task) b).getPriority(), ((Task) a).getPriority());
    }
}
