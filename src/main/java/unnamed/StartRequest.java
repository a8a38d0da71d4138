/*
 * Runnable that stops one run through the Processor and logs the outcome. stopInForeground selects
 * stopForegroundWork or stopWork; both receive the token and the reason.
 */
package unnamed;

/**
 * Stops the run a token started, on the task thread, recording reason as its stop reason.
 */
public final class StartRequest implements Runnable {
    public final Processor processor;
    public final Token token;
    public final boolean stopInForeground;
    public final int reason;

    public StartRequest(Processor processor, Token token, boolean stopInForeground, int reason) {
        AppHelper.checkNotNullParameter(processor, "processor");
        AppHelper.checkNotNullParameter(token, "token");
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Only the selected call runs. Its boolean result is kept solely for the debug line.
        boolean stopped = this.stopInForeground
                ? this.processor.stopForegroundWork(this.token, this.reason)
                : this.processor.stopWork(this.token, this.reason);
        // Logs the work spec id of the token together with the stop call's result.
        Logger2.get().debug(Logger2.tagWithPrefix("StopWorkRunnable"), "StopWorkRunnable for " + this.token.id.workSpecId + "; Processor.stopWork = " + stopped);
    }
}
