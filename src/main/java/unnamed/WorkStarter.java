/*
 * Queues work starts on a task executor. startWork wraps a Processor and a work id in a
 * StartRequest, and launch wraps this object and a token in a DispatchTask2. Both cast the untyped
 * fields, so they need a Processor and a TaskExecutor, which the checked constructor ensures.
 */
package unnamed;

import android.app.AlertDialog;

public final class WorkStarter {
    public Object processor;
    public Object executor;

    public WorkStarter(DispatchTask executor, AlertDialog processor) {
        this.executor = executor;
        this.processor = processor;
    }

    public void startWork(Token workSpecId, int flags) {
        AppHelper.checkNotNullParameter(workSpecId, "workSpecId");
        // The request is built with false and the caller's flags passed through unchanged.
        StartRequest request = new StartRequest((Processor) processor, workSpecId, false, flags);
        ((TaskExecutor) executor).executeOnTaskThread(request);
    }

    public WorkStarter(Processor processor, TaskExecutor workTaskExecutor) {
        AppHelper.checkNotNullParameter(processor, "processor");
        AppHelper.checkNotNullParameter(workTaskExecutor, "workTaskExecutor");
        this.processor = processor;
        this.executor = workTaskExecutor;
    }

    public WorkStarter() {}

    /** Starts the run a token asks for, on the task thread (DispatchTask2 kind 9 calls Processor.start). */
    public void launch(Token token) {
        // The null check reports the argument under the name workSpecId.
        AppHelper.checkNotNullParameter(token, "workSpecId");
        ((TaskExecutor) executor).executeOnTaskThread(new DispatchTask2(this, token, null, 9));
    }
}
