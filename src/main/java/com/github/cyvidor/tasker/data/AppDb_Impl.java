package com.github.cyvidor.tasker.data;

import c.s.I;
import c.s.p;
import c.u.a.b_2;
import c.u.a.d_2;
import c.u.a.e_2;
import c.u.a.g_2;

import tasker.app.core.main.data.OpenHelperCallback;
import tasker.app.core.main.data.TaskDao;
import tasker.app.core.main.data.TaskDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Concrete database with a single lazily created TaskDao.
 */
public final class AppDb_Impl extends AppDb {
    /**
     * volatile so a thread that skips the lock still sees a fully built DAO.
     */
    public volatile TaskDao taskDaoInstance;

    public static b_2 access$002(AppDb_Impl impl, b_2 database) {
        impl.a = database;
        return database;
    }

    public static List access$100(AppDb_Impl impl) {
        return impl.h;
    }

    public static List access$200(AppDb_Impl impl) {
        return impl.h;
    }

    public static void access$300(AppDb_Impl impl, b_2 database) {
        impl.a(database);
    }

    public static List access$400(AppDb_Impl impl) {
        return impl.h;
    }

    public static List access$500(AppDb_Impl impl) {
        return impl.h;
    }

    public static List access$600(AppDb_Impl impl) {
        return impl.h;
    }

    public static List access$700(AppDb_Impl impl) {
        return impl.h;
    }

    @Override
    public g_2 a(c.s.a_2 config) {
        // The 2 passed to the callback matches the target version of MIGRATION_1_2.
        I openHelper = new I(config, new OpenHelperCallback(this, 2),
                "41ff099b5f83ad959e02bf34ddee427a", "cb5db6b8ccb8fab6c991742cbc814ba9");
        d_2 builder = e_2.a(config.b);
        builder.a(config.c);
        builder.a(openHelper);
        e_2 configuration = builder.a();
        return config.a.a(configuration);
    }

    @Override
    public p d() {
        // Both maps are empty, so no shadow or view tables are tracked. Only TaskGroup and Task
        // are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new p(this, _shadowTablesMap, _viewTables,
                "TaskGroup", "Task");
    }

    @Override
    public TaskDao getTaskDao() {
        TaskDao dao;
        // Double-checked: the lock is taken only while no DAO exists. The second check inside the
        // lock stops two threads each creating one.
        if (this.taskDaoInstance != null) {
            dao = this.taskDaoInstance;
        } else {
            synchronized(this) {
                if (this.taskDaoInstance == null) {
                    this.taskDaoInstance = new TaskDaoImpl(this);
                }

                dao = this.taskDaoInstance;
            }
        }

        return dao;
    }
}
