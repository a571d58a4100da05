/*
 * Factory for the view-group add-task action; the returned instance has no arg_id until setArgId
 * is called.
 */
package app.navigation.viewgroup;

public abstract class ViewGroupFragmentDirections {
    public static ActionViewGroupFragmentToAddTaskFragment actionToAddTaskFragment() {
        return new ActionViewGroupFragmentToAddTaskFragment(null);
    }
}
