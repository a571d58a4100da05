/*
 * Takes both versions from its caller. The column name must match isSilenced in
 * OpenHelperCallback, whose validation checks column names after migrating.
 */
package tasker.app.core.main.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 1 had no silence flag on groups; version 2 adds it, off for every stored group.
 */
class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
	override fun migrate(database: SupportSQLiteDatabase) {
		database.execSQL("ALTER TABLE `TaskGroup` ADD COLUMN `isSilenced` INTEGER NOT NULL DEFAULT 0")
	}
}
