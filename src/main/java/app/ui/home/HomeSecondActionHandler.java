package app.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback for a group row. It reports action index 1 to the adapter's task listener.
 */
public final class HomeSecondActionHandler extends Lambda implements Function1 {
    public final GroupAdapter.GroupViewHolder holder;

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    public final void handleClick(View it) {
        GroupAdapter adapter = this.holder.adapter;
        Function2 onGroupClick = adapter.getOnGroupClick();
        // With no listener set, or no position while the row is removed or rebound, the click is
        // ignored.
        if (onGroupClick != null && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The value of holder.getAdapterPosition() indexes the groups list. An out-of-range value makes get
            // throw.
            onGroupClick.invoke(GroupAdapter.getGroups(adapter).get(this.holder.getAdapterPosition()), 1);
        }

    }

    public HomeSecondActionHandler(GroupAdapter.GroupViewHolder holder) {
        super(1);
        this.holder = holder;
    }
}
