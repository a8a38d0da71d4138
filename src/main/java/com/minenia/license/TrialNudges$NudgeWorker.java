/*
 * Background work job that shows the trial reminder for the day number stored under the "dia"
 * input key. A missing value, or one that is not an Integer, counts as day 0; for example, a Long
 * 3 still gives 0. A failure while showing the reminder is caught and wrapped, and the job returns
 * the same result whether or not it succeeded.
 */
package com.minenia.license;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.CoreUtils;
import unnamed.WorkData;
import unnamed.WorkResult;

/** Mostra o lembrete do período de teste referente ao dia informado em "dia". */
public final class TrialNudges$NudgeWorker extends Worker {
    public TrialNudges$NudgeWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override public WorkResult doWork() {
        try {
            Context context = this.mAppContext;
            WorkData data = this.mWorkerParams.mInputData;
            Object dia = data.values.get("dia");
            // Only an Integer is accepted here; anything else falls back to 0.
            int day = ((Number) (dia instanceof Integer ? dia : (Object) 0)).intValue();
            CoreUtils.showTrialReminder(context, day);
        } catch (Throwable e) {
            CoreUtils.createFailure(e);
        }
        return new WorkResult();
    }
}
