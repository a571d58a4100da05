package com.github.cyvidor.tasker.data;

import android.content.Context;

import c.s.A;
import c.s.B;
import c.s.F;

import f.e.b.b_2;
import f.e.b.d_2;

import tasker.app.core.main.data.Migration1To2;
import tasker.app.core.main.data.TaskDao;

/**
 * Database holder with a single shared static instance.
 */
public abstract class AppDb extends F {
    public static AppDb instance;

    public abstract TaskDao getTaskDao();

    public static final Companion Companion = new Companion(null);

    /**
     * Upgrades stored data from version 1 to 2; getDatabase registers it on the builder.
     */
    public static final c.s.a.a_2 MIGRATION_1_2 = new Migration1To2(1, 2);

    public static final void setInstance(AppDb db) {
        AppDb.instance = db;
    }

    public static final AppDb getInstance() {
        return instance;
    }

    public static final c.s.a.a_2 getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; it delegates to the no-argument constructor.
         */
        public Companion(b_2 marker) {
            this();
        }

        // Builds the database once and hands out the shared instance afterwards.
        public final AppDb getDatabase(Context context) {
            d_2.b(context, "context");
            if (AppDb.getInstance() == null) {
                // The application context keeps the cached instance from holding on to an
                // Activity. The database is named app_db.
                B builder = A.a(context.getApplicationContext(),
                        AppDb.class, "app_db");
                builder.a(AppDb.getMIGRATION_1_2());
                AppDb.setInstance((AppDb) builder.a());
            }

            AppDb db = AppDb.getInstance();
            // A null instance here ends in a thrown exception instead of returning null.
            if (db == null) {
                d_2.a();
                throw null;
            }

            return db;
        }
    }

}
