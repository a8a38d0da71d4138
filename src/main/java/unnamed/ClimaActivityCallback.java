/*
 * Routes incoming values for a ClimaActivity by caseId. Case 0 gives a MediaState to the media
 * view and 1 saves an integer view choice in shared preferences. Case 2 posts a DispatchRunnable
 * carrying a RectF onto the media view, 3 gives a ClimateState to the chart, and any other id
 * sends a String through the DashboardStore connection. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import android.graphics.RectF;
import android.content.SharedPreferences;
import android.view.View;

import com.minenia.ui.ClimaActivity;
import kotlin.Unit;

public final class ClimaActivityCallback
  implements ValueConsumer
{
  public final int caseId;
  public final ClimaActivity activity;

  public ClimaActivityCallback(ClimaActivity activity, int caseId)
  {
    this.caseId = caseId;
    this.activity = activity;
  }
  
  @Override
  public final Object accept(Object pref)
  {
    Unit unit = Unit.INSTANCE;
    ClimaActivity activity = this.activity;
    // The value is cast to the type its caseId expects, so a mismatch throws ClassCastException. A
    // view field that is still null goes to AppHelper.throwUninitialized with its name.
    switch (caseId)
    {
    case 0: 
    {
      MediaState snapshot = (MediaState)pref;
      int id = ClimaActivity.DEFAULT_ID;
      AppHelper.checkParameterNotNull(snapshot, "it");
      DashboardView media = activity.mediaView;
      if (media == null) {
        AppHelper.throwUninitialized("media");
        throw null;
      }
      media.setMedia(snapshot);
      return unit;
    }
    case 1: 
    {
      // Unboxing a null Integer throws NullPointerException. apply() updates the preferences in
      // memory at once and writes them to disk in the background.
      int view = ((Integer)pref).intValue();
      int id = ClimaActivity.DEFAULT_ID;
      ((SharedPreferences)activity.prefsHolder.getValue()).edit().putInt("clima_vista", view).apply();
      return unit;
    }
    case 2: 
    {
      RectF bounds = (RectF)pref;
      int id = ClimaActivity.DEFAULT_ID;
      AppHelper.checkParameterNotNull(bounds, "r");
      View media = activity.mediaView;
      if (media == null) {
        AppHelper.throwUninitialized("media");
        throw null;
      }
      // Posting moves the work onto the view's message queue instead of running it inside this
      // callback.
      media.post(new DispatchRunnable(activity, 3, bounds));
      return unit;
    }
    case 3: 
    {
      ClimateState state = (ClimateState)pref;
      int id = ClimaActivity.DEFAULT_ID;
      AppHelper.checkParameterNotNull(state, "it");
      ClimaPanelView clima = activity.chart;
      if (clima == null) {
        AppHelper.throwUninitialized("clima");
        throw null;
      }
      clima.setState(state);
      return unit;
    }
    default: 
    {
      String message = (String)pref;
      int id = ClimaActivity.DEFAULT_ID;
      AppHelper.checkParameterNotNull(message, "it");
      DashboardStore.INSTANCE.getConnection(activity).sendRequests(message);
      return unit;
    }
    }
  }
}
