/*
 * Stands in for androidx.profileinstaller.ProfileInstallerInitializer (AndroidX profile installer),
 * which no reachable registry serves. A start-up initializer: once the first frame is drawn it
 * hands over to TokenRunnable (mode 1), which writes the app's startup profile a few seconds later
 * in the background.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.view.Choreographer;

import unnamed.ComponentFactory;
import unnamed.RunnableFrameCallback;
import unnamed.TokenRunnable;

public class ProfileInstallerInitializer implements ComponentFactory {
    @Override
    public void reset() {
    }

    @Override
    public Object createFor(Context context) {
        final Context appContext = context.getApplicationContext();
        Choreographer.getInstance().postFrameCallback(new RunnableFrameCallback(new TokenRunnable(this, 1, appContext)));
        return this;
    }
}
