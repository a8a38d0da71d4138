/*
 * Builds the main-thread coroutine dispatcher once, when the class is initialized. It reads the
 * kotlinx fast-service-loader property, uses a single AndroidMainFactory as the candidate list,
 * and takes the first candidate. If there is no factory or no main looper, class initialization
 * fails with IllegalStateException. Otherwise a handler on the main looper is wrapped in a
 * MainLooperDispatcher.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
   public static final MainLooperDispatcher mainDispatcher;

   static {
      int processors = ProcessorCount.AVAILABLE_PROCESSORS;
      Object factory = null;
      String property = null;
      // A SecurityException while reading the property is ignored, which leaves property null.
      try {
         property = System.getProperty("kotlinx.coroutines.fast.service.loader");
      } catch (SecurityException ignored) {
      }

      if (property != null) {
         Boolean.parseBoolean(property);
      }

      Iterator factories;
      try {
         factories = Arrays.asList(new AndroidMainFactory[]{new AndroidMainFactory()}).iterator();
      } catch (Throwable error) {
         // Any failure while building the candidate list is rethrown as ServiceConfigurationError,
         // with the original error kept as the cause.
         throw new ServiceConfigurationError(error.getMessage(), error);
      }

      AppHelper.checkNotNullParameter(factories, "<this>");
      WrappedValue wrapped = new WrappedValue(2, factories);
      Iterator candidates = LinesKt.toList(new ConstrainedSequence(wrapped)).iterator();
      if (candidates.hasNext()) {
         factory = candidates.next();
         // When there are several candidates the first is still kept; the rest are only walked.
         if (candidates.hasNext()) {
            ((AndroidMainFactory) factory).getClass();

            do {
               ((AndroidMainFactory) candidates.next()).getClass();
            } while (candidates.hasNext());
         }
      }

      if ((AndroidMainFactory) factory == null) {
         throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
      }

      // getMainLooper returns null only when no main looper has been prepared, and that case fails
      // here.
      Looper mainLooper = Looper.getMainLooper();
      if (mainLooper == null) {
         throw new IllegalStateException("The main looper is not available");
      }

      mainDispatcher = new MainLooperDispatcher(MainHandler2.createHandler(mainLooper), false);
   }
}
