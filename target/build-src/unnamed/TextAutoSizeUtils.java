package unnamed;

import android.widget.TextView;

/**
 * Static pass-throughs to the TextView auto-size API. That API exists only from Android API level
 * 26, so callers must check the SDK level before calling.
 */
public abstract class TextAutoSizeUtils {
  public static int getMaxTextSize(TextView v) {
    return v.getAutoSizeMaxTextSize();
  }

  public static int getMinTextSize(TextView v) {
    return v.getAutoSizeMinTextSize();
  }

  public static int getStepGranularity(TextView v) {
    return v.getAutoSizeStepGranularity();
  }

  public static int[] getAvailableSizes(TextView v) {
    return v.getAutoSizeTextAvailableSizes();
  }

  public static int getTextType(TextView v) {
    return v.getAutoSizeTextType();
  }

  /**
   * The sizes are read in the given TypedValue complex unit.
   */
  public static void setUniformConfig(TextView v, int minTextSize, int maxTextSize, int stepSize, int unit) {
    v.setAutoSizeTextTypeUniformWithConfiguration(minTextSize, maxTextSize, stepSize, unit);
  }

  public static void setUniformPresetSizes(TextView v, int[] presetSizes, int unit) {
    v.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
  }

  public static void setTextTypeWithDefaults(TextView v, int autoSizeTextType) {
    v.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
  }
}
