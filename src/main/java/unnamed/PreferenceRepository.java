/*
 * Groups a PreferenceStore built from the context, the given PreferenceSource and an empty HashMap
 * cache; nothing here reads or writes them.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class PreferenceRepository {
   public final PreferenceStore store;
   public final PreferenceSource source;
   public final HashMap cache;

   public PreferenceRepository(Context context, PreferenceSource source) {
      PreferenceStore store = new PreferenceStore(context);
      this.cache = new HashMap();
      this.store = store;
      this.source = source;
   }
}
