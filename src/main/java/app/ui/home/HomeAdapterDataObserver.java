package app.ui.home;

import androidx.recyclerview.widget.RecyclerView;

// Refreshes neighbouring groups whenever the adapter's items change.
public final class HomeAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    public final GroupAdapter callback;

    public HomeAdapterDataObserver(GroupAdapter callback) {
        this.callback = callback;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // The superclass runs first. Then both endpoints are refreshed, since each index may now
        // hold a different group.
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        callback.refreshGroup(fromPosition);
        callback.refreshGroup(toPosition);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // This compares a count with a position. With positionStart 2, an itemCount of 4 or more
        // notifies group 3.
        if (itemCount > positionStart + 1) {
            callback.notifyGroupChanged(positionStart + 1, true);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        // With positionStart 2, an itemCount of 3 or more notifies group 2 itself.
        if (itemCount > positionStart) {
            callback.notifyGroupChanged(positionStart, true);
        }
    }
}
