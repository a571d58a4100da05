package app.ui.home;

import tasker.app.core.main.data.Task;

import java.util.Comparator;

/**
 * Favourite tasks before the others; the order within each part is kept by a stable sort.
 */
public final class ImportantFirstComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return Boolean.compare(((Task) b).isFavorite(), ((Task) a).isFavorite());
    }
}
