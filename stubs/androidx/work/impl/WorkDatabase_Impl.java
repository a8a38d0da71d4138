/*
 * Stands in for androidx.work.impl.WorkDatabase_Impl (the Room-generated class), which no
 * reachable registry serves: the schema of the work tables and the DAOs over them.
 */
package androidx.work.impl;

import android.content.Context;

import java.util.List;

import unnamed.DatabaseCallback;
import unnamed.FrameworkOpenHelper;
import unnamed.IndexedAction;
import unnamed.MigrationContainer;
import unnamed.Scope;
import unnamed.WorkSpecDao;
import unnamed.WorkSpecHelper;

public final class WorkDatabase_Impl extends WorkDatabase {
    public static final int VERSION = 1;
    public static final String[] CREATE_STATEMENTS = {
        "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)",
        "CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)",
        "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT NOT NULL, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `last_enqueue_time` INTEGER NOT NULL DEFAULT -1, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `period_count` INTEGER NOT NULL DEFAULT 0, `generation` INTEGER NOT NULL DEFAULT 0, `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807, `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0, `stop_reason` INTEGER NOT NULL DEFAULT -256, `trace_tag` TEXT, `required_network_type` INTEGER NOT NULL, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB NOT NULL, PRIMARY KEY(`id`))",
        "CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)",
        "CREATE INDEX IF NOT EXISTS `index_WorkSpec_last_enqueue_time` ON `WorkSpec` (`last_enqueue_time`)",
        "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)",
        "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `generation` INTEGER NOT NULL DEFAULT 0, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`, `generation`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)",
        "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))",
    };
    public static final String[] TABLES = {"Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName", "WorkProgress", "Preference"};

    public final MigrationContainer migrations = new MigrationContainer(1);
    public volatile WorkSpecDao workSpecDao;
    public volatile WorkSpecHelper workTagDao;

    public WorkDatabase_Impl(Context context, String name) {
        this.openHelper = new FrameworkOpenHelper(context, name, new DatabaseCallback(VERSION) {
            @Override
            public void onConfigure(Scope db) {
                // Deleting a work spec removes its tags, names and dependencies with it.
                db.execSQL("PRAGMA foreign_keys = ON");
            }

            @Override
            public void onCreate(Scope db) {
                // Unlike Room's generated class, this stub creates no room_master_table and stores
                // no schema identity hash, so an existing database file's schema is never checked
                // against these statements when it is opened.
                for (String sql : CREATE_STATEMENTS) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(Scope db, int oldVersion, int newVersion) {
                List path = WorkDatabase_Impl.this.migrations.findMigrationPath(oldVersion, newVersion);
                if (path == null) {
                    // No way to migrate: start over with empty tables (the work is lost).
                    for (String table : TABLES) {
                        db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                    }
                    onCreate(db);
                    return;
                }
                for (Object migration : path) {
                    ((IndexedAction) migration).run(db);
                }
            }
        }, true, true);
        this.openHelper.setWriteAheadLoggingEnabled(true);
    }

    @Override
    public WorkSpecDao workSpecDao() {
        if (this.workSpecDao == null) {
            synchronized (this) {
                if (this.workSpecDao == null) {
                    this.workSpecDao = new WorkSpecDao(this);
                }
            }
        }
        return this.workSpecDao;
    }

    @Override
    public WorkSpecHelper tagDao() {
        if (this.workTagDao == null) {
            synchronized (this) {
                if (this.workTagDao == null) {
                    this.workTagDao = new WorkSpecHelper(this);
                }
            }
        }
        return this.workTagDao;
    }
}
