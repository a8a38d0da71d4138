/*
 * Action whose invoke builds one object chosen by the type given at construction: a tone
 * generator, null, Unit, enum descriptors for PidStatus and GaugeType, a list of paths, or a
 * centered text paint. Every case except the null and Unit ones creates a new object on each call.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;
import android.media.ToneGenerator;


import java.lang.annotation.Annotation;
import java.util.ArrayList;
import kotlin.Unit;

public final class ObjectFactory implements Action {
    public final int type;

    public ObjectFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        Object toneGenerator;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // Stream 5 is AudioManager.STREAM_NOTIFICATION at volume 90 of 100; any throwable
                // from construction is turned by createFailure into a value, and a ResultFailure
                // makes the method return null instead of throwing.
                try {
                    toneGenerator = new ToneGenerator(5, 90);
                } catch (Throwable th) {
                    toneGenerator = CoreUtils.createFailure(th);
                }
                if (toneGenerator instanceof ResultFailure) {
                    return null;
                }
                return (ToneGenerator) toneGenerator;
            case 1:
                return null;
            case 2:
                return unit;
            case 3:
                return unit;
            case 4:
                // The four serial names pair with PidStatus.values() by position, with no
                // annotations on any entry; reordering either side changes the mapping.
                return EnumCodec.createEnumDescriptor("com.minenia.pids.PidStatus", PidStatus.values(), new String[]{"validado", "plausivel", "nao_verificado", "invalido"}, new Annotation[][]{null, null, null, null});
            case 5:
                // Fills all 56 slots with empty paths so callers can index any of them at once.
                ArrayList arrayList = new ArrayList(56);
                for (int i = 0; i < 56; i++) {
                    arrayList.add(new Path());
                }
                return arrayList;
            case 6:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                Paint paint = new Paint(1);
                paint.setTextAlign(Paint.Align.CENTER);
                return paint;
            default:
                // Any type other than 0 to 6 lands here; the fifteen names pair with
                // GaugeType.values() by position.
                return EnumCodec.createEnumDescriptor("com.minenia.dash.WidgetType", GaugeType.values(), new String[]{"radial", "arc", "bar", "graph", "digital", "indicator", "label", "segments", "tile", "sweep", "media", "linear", "ring", "doors", "locked"}, new Annotation[][]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null});
        }
    }
}
