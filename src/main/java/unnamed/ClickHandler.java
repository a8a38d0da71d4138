package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * Dialog click handler. Mode 0 stores the version, clears the stored tank
 * value and re-runs the fuel flow; any other mode stores the version and
 * continues with the tank dialog.
 */
public final class ClickHandler implements DialogInterface.OnClickListener, Action {
	/**
	 * The mode chosen at construction. It is unrelated to the dialog's which argument, which
	 * onClick ignores.
	 */
	public final int which;
	public final Activity activity;
	public final Version info;
	public final Action callback;

	public ClickHandler(Activity activity, Version info, Action callback, int what) {
		this.which = what;
		this.activity = activity;
		this.info = info;
		this.callback = callback;
	}

	/** As a row of "Meu veículo" (FuelUi.showVehicleInfo): the version row (0) or the tank row (1). */
	@Override
	public Object invoke() {
		onClick(null, 0);
		return kotlin.Unit.INSTANCE;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both branches store the version id before moving on.
		switch (this.which) {
			case 0:
				Activity context = this.activity;
				Version build = this.info;
				AppHelper.checkNotNullParameter(context, "c");
				CarProfileManager.setStoredValue(context, "versao", build.id);
				SharedPreferences.Editor edit = context.getSharedPreferences("minenia", 0).edit();
				// The tank key is built per context and removed from the "minenia" prefs. apply
				// updates memory at once, so showAndNotify reads without it.
				edit.remove(CarProfileManager.buildPrefKey(context, "tanque"));
				edit.apply();
				FuelUi.showAndNotify(this.activity, this.callback);
				return;
			default:
				Activity activity = this.activity;
				Version info2 = this.info;
				AppHelper.checkNotNullParameter(activity, "c");
				// The tank row is there without a version read from the VIN too.
				if (info2 != null) CarProfileManager.setStoredValue(activity, "versao", info2.id);
				FuelUi.showTankDialog(activity, info2, this.callback);
				return;
		}
	}
}
