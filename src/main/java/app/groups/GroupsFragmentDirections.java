/*
 * The static entry point for the only action here; it returns a new EditGroupDirections with no
 * arguments set.
 */
package app.groups;

/**
 * Factory for the navigation actions that leave the groups settings screen.
 */
public abstract class GroupsFragmentDirections {
    public static EditGroupDirections actionGroupsFragmentToAddGroupFragment() {
        // Chain setGroupId onto the result to edit a group.
        return new EditGroupDirections();
    }
}
