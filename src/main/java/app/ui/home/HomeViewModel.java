/*
 * Exposes every task group as LiveData, obtained once in the constructor from the task DAO of the
 * app database. Because the query is created when the ViewModel is created, the same LiveData
 * instance is returned for as long as the ViewModel lives.
 */
package app.ui.home;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import tasker.app.core.main.data.TaskGroup;

import com.github.cyvidor.tasker.data.AppDb;

import java.util.List;

public final class HomeViewModel extends AndroidViewModel {
    public final LiveData<List<TaskGroup>> items;

    public final LiveData<List<TaskGroup>> getItems() {
        return this.items;
    }

    public HomeViewModel(Application application) {
        super(application);
        AppDb.Companion companion = AppDb.Companion;
        // The database is obtained with the application context, not with an Activity.
        Context applicationContext = application.getApplicationContext();
        this.items = companion.getDatabase(applicationContext).getTaskDao().getAllGroups();
    }
}
