/*
 * Stands in for androidx.activity.a, the shrunk name of AndroidX's ComponentActivity, which no
 * reachable registry serves: an Activity that records when it has reported being fully drawn (i,
 * read by DrawSyncExecutor).
 */
package androidx.activity;

import android.app.Activity;

import unnamed.ResumeState;

public class a extends Activity {
    public final ResumeState i = new ResumeState();

    @Override
    public void reportFullyDrawn() {
        synchronized (this.i.lock) {
            this.i.resumed = true;
        }
        super.reportFullyDrawn();
    }
}
