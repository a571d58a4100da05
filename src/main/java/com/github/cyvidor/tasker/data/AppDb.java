/*
 * Room database for tasks and task groups that exposes the task DAO and one shared instance held
 * in a static field. getDatabase delegates to the Companion. The Companion builds the database on
 * its first call, with migration 1 to 2 registered, and returns the cached instance on later
 * calls.
 */
package com.github.cyvidor.tasker.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import kotlin.jvm.internal.DefaultConstructorMarker;

import tasker.app.core.main.data.Migration1To2;
import tasker.app.core.main.data.TaskDao;

public abstract class AppDb extends RoomDatabase {
    /**
     * Null until the first getDatabase call. setInstance overwrites it without any check.
     */
    public static AppDb instance;

    public abstract TaskDao getTaskDao();

    public static final Companion Companion = new Companion(null);

    public static final Migration MIGRATION_1_2 = new Migration1To2(1, 2);

    public static final void setInstance(AppDb db) {
        AppDb.instance = db;
    }

    public static final AppDb getInstance() {
        return instance;
    }

    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static AppDb getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Builds the database once and hands out the shared instance afterwards.
        public final AppDb getDatabase(Context context) {
            if (AppDb.getInstance() == null) {
                // The application context is used so the long-lived instance does not keep a
                // passed-in activity alive. The file name is app_db.
                RoomDatabase.Builder<AppDb> builder = Room.databaseBuilder(context.getApplicationContext(),
                        AppDb.class, "app_db");
                builder.addMigrations(AppDb.getMIGRATION_1_2());
                AppDb.setInstance(builder.build());
            }

            // Later calls return the stored instance even if a different context is passed.
            return AppDb.getInstance();
        }
    }

}
