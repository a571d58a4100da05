/*
 * A comparator that casts both of its arguments to Task, plus a static sortTasks that chains three
 * stable sortedWith passes.
 */
package app.ui.home;

import tasker.app.core.main.data.Task;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Favourite tasks before the others; the order within each part is kept by a stable sort.
 */
public final class ImportantFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // The arguments are swapped so that true sorts before false; for a favourite a and a plain
        // b, Boolean.compare(false, true) is -1.
        return Boolean.compare(((Task) b).isFavorite(), ((Task) a).isFavorite());
    }

    /**
     * Favourites first when importantFirst, then later date-times, then titles: each stable sort
     * sets the primary order and keeps the order of the sorts before it among its ties.
     */
    public static List<Task> sortTasks(List<Task> tasks, boolean importantFirst) {
        // sortedWith returns new lists, so the caller's list keeps its order.
        List<Task> byTime = CollectionsKt.sortedWith(CollectionsKt.sortedWith(tasks,
                new ItemAscendingComparator<>()), new ItemDateTimeDescendingComparator<>());
        return importantFirst ? CollectionsKt.sortedWith(byTime, new ImportantFirstComparator<>()) : byTime;
    }
}
