package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * "Testar 7 dias grátis" button of the Pro dialog. The trial is asked of the licence server off the
 * UI thread (DispatchRunnable's licence request); its outcome then runs onDone on the UI thread.
 */
public final class ProTrialListener implements DialogInterface.OnClickListener {
    // Any DispatchRunnable id outside its cases makes the licence request.
    public static final int TRIAL_REQUEST_TASK = -1;

    public final Activity activity;
    public final Action onDone;
    // The Pro dialog passes 2; asking for the trial is the only action.
    public final int kind;

    public ProTrialListener(Activity activity, Action onDone, int kind) {
        AppHelper.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Toast.makeText(this.activity, Strings.translate("Ativando o teste…"), Toast.LENGTH_SHORT).show();
        new Thread(new DispatchRunnable(this.activity, TRIAL_REQUEST_TASK, this.onDone)).start();
    }
}
