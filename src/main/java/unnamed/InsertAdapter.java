/*
 * Writes single rows into the work database, with the table and entity type fixed by kind. insert
 * compiles the SQL from createQuery, binds the entity through bind and runs the insert, closing
 * the statement in a finally block whether binding or execution succeeds or throws. createQuery
 * and bind must agree for each kind: the query fixes the column order and bind fills the numbered
 * placeholders in that order, starting at 1.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Inserts one kind of row into the work database; kind picks the table and what the entity is:
 * 0 a WorkSpec, 4 a Pair(workSpecId, WorkData progress), 6 a Pair(tag, workSpecId), 7 a
 * Pair(name, workSpecId), 8 a Prerequisite, 9 a Triple(workSpecId, generation, systemId).
 */
public final class InsertAdapter {
    public final WorkDatabase database;
    public final int kind;

    public InsertAdapter(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public final String createQuery() {
        // OR IGNORE keeps an existing row on a key conflict (WorkSpec, tag, name, dependency),
        // while OR REPLACE overwrites it, so progress and system id rows end up holding the last
        // values written.
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `WorkSpec` (`id`,`state`,`worker_class_name`,`input_merger_class_name`,`input`,`output`,"
                        + "`initial_delay`,`interval_duration`,`flex_duration`,`run_attempt_count`,`backoff_policy`,`backoff_delay_duration`,"
                        + "`last_enqueue_time`,`minimum_retention_duration`,`schedule_requested_at`,`run_in_foreground`,`out_of_quota_policy`,"
                        + "`period_count`,`generation`,`next_schedule_time_override`,`next_schedule_time_override_generation`,`stop_reason`,"
                        + "`trace_tag`,`required_network_type`,`requires_charging`,`requires_device_idle`,`requires_battery_not_low`,"
                        + "`requires_storage_not_low`,`trigger_content_update_delay`,`trigger_max_content_delay`,`content_uri_triggers`) "
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            case 6:
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            case 7:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            case 8:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
            // insert calls createQuery before bind, so an unknown kind fails here before bind's
            // catch-all default branch is reached.
            default:
                throw new IllegalArgumentException("Unknown insert kind " + this.kind);
        }
    }

    public final void insert(Object entity) {
        this.database.assertNotMainThread();
        // The statement is compiled on every call and lives only for the length of this call.
        SqliteStatementWrapper stmt = this.database.compileStatement(createQuery());
        try {
            bind(stmt, entity);
            stmt.statement2.executeInsert();
        } finally {
            // Runs even when bind throws, such as a ClassCastException from an entity of the wrong
            // type for this kind.
            stmt.close();
        }
    }

    public final void bind(SqliteStatementWrapper stmt, Object entity) {
        switch (this.kind) {
            case 0: {
                WorkSpec spec = (WorkSpec) entity;
                stmt.setString(1, spec.id);
                stmt.setLong(2, spec.state);
                stmt.setString(3, spec.workerClassName);
                stmt.setString(4, spec.inputMergerClassName);
                // Input and output WorkData are stored as byte blobs.
                stmt.setBytes(5, spec.input.toByteArray());
                stmt.setBytes(6, spec.output.toByteArray());
                stmt.setLong(7, spec.initialDelay);
                stmt.setLong(8, spec.intervalDuration);
                stmt.setLong(9, spec.flexDuration);
                stmt.setLong(10, spec.runAttemptCount);
                stmt.setLong(11, spec.backoffPolicy);
                stmt.setLong(12, spec.backoffDelayDuration);
                stmt.setLong(13, spec.lastEnqueueTime);
                stmt.setLong(14, spec.minimumRetentionDuration);
                stmt.setLong(15, spec.scheduleRequestedAt);
                // run_in_foreground takes the expedited flag as 1 or 0, as do the boolean
                // constraint columns below.
                stmt.setLong(16, spec.expedited ? 1L : 0L);
                stmt.setLong(17, spec.outOfQuotaPolicy);
                stmt.setLong(18, spec.periodCount);
                stmt.setLong(19, spec.generation);
                stmt.setLong(20, spec.nextScheduleTimeOverride);
                stmt.setLong(21, spec.nextScheduleTimeOverrideGeneration);
                stmt.setLong(22, spec.stopReason);
                // trace_tag gets an explicit SQL NULL when absent.
                if (spec.traceTag == null) {
                    stmt.setNull(23);
                } else {
                    stmt.setString(23, spec.traceTag);
                }
                WorkConstraints constraints = spec.constraints;
                // Placeholders 24 to 31 come from the constraints, matching the columns after
                // trace_tag in the query.
                stmt.setLong(24, constraints.networkType);
                stmt.setLong(25, constraints.charging ? 1L : 0L);
                stmt.setLong(26, constraints.deviceIdle ? 1L : 0L);
                stmt.setLong(27, constraints.batteryNotLow ? 1L : 0L);
                stmt.setLong(28, constraints.storageNotLow ? 1L : 0L);
                stmt.setLong(29, constraints.contentTriggerUpdateDelayMillis);
                stmt.setLong(30, constraints.contentTriggerMaxDelayMillis);
                // All content URI triggers go into one blob column.
                stmt.setBytes(31, WorkConstraints.triggersToBytes(constraints.contentUriTriggers));
                return;
            }
            case 4: {
                Pair progress = (Pair) entity;
                // first is the work spec id, second the progress, stored as a blob.
                stmt.setString(1, (String) progress.first);
                stmt.setBytes(2, ((WorkData) progress.second).toByteArray());
                return;
            }
            case 8: {
                Prerequisite dependency = (Prerequisite) entity;
                // ownerId fills work_spec_id and prerequisiteId fills the prerequisite column.
                stmt.setString(1, dependency.ownerId);
                stmt.setString(2, dependency.prerequisiteId);
                return;
            }
            case 9: {
                Triple info = (Triple) entity;
                stmt.setString(1, (String) info.first);
                // Generation and system id arrive boxed and are bound as long: Triple("a", 2, 17)
                // binds "a", 2 and 17.
                stmt.setLong(2, ((Number) info.second).longValue());
                stmt.setLong(3, ((Number) info.third).longValue());
                return;
            }
            default: {
                // 6 and 7: a tag or unique name, then the work spec id.
                Pair row = (Pair) entity;
                // first is the tag for kind 6 and the name for kind 7; second is the work spec id
                // in both, matching the column order.
                stmt.setString(1, (String) row.first);
                stmt.setString(2, (String) row.second);
                return;
            }
        }
    }
}
