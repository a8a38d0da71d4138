/*
 * Stands in for AndroidX's androidx.activity.ComponentActivity, which no reachable registry
 * serves: an Activity that records when it has reported being fully drawn (fullyDrawnState, read
 * by DrawSyncExecutor).
 */
package androidx.activity;

import android.app.Activity;

import unnamed.ResumeState;

public class ComponentActivity extends Activity {
    public final ResumeState fullyDrawnState = new ResumeState();

    @Override
    public void reportFullyDrawn() {
        synchronized (this.fullyDrawnState.lock) {
            this.fullyDrawnState.resumed = true;
        }
        super.reportFullyDrawn();
    }
}
