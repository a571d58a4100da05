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
        // The group after the inserted range, if there is one, is refreshed.
        if (callback.getItemCount() > positionStart + itemCount) {
            callback.notifyGroupChanged(positionStart + itemCount, true);
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        // The group that now stands where the removed range began, if there is one, is refreshed.
        if (callback.getItemCount() > positionStart) {
            callback.notifyGroupChanged(positionStart, true);
        }
    }
}
