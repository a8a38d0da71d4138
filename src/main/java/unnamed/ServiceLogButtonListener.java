package unnamed;

import android.view.View;

import com.minenia.ui.ServiceLogActivity;

/**
 * Buttons of the service-log screen. 0: the Pro note under the list; 1: "add item" (extra items
 * are Pro); 2: the odometer line, to type the current km.
 */
public final class ServiceLogButtonListener implements View.OnClickListener {
    public final ServiceLogActivity activity;
    public final int kind;

    public ServiceLogButtonListener(ServiceLogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                ItemLongClickListener.offerPro(this.activity);
                return;
            case 1:
                if (AppHelper.isProLicensed(this.activity)) {
                    this.activity.showItemEditor(null);
                } else {
                    ItemLongClickListener.offerPro(this.activity);
                }
                return;
            default:
                this.activity.showOdometerDialog();
        }
    }
}
