/*
 * Wraps a raw binder in an IInterface whose asBinder returns that binder.
 */
package app.binding;

import android.os.IBinder;
import android.os.IInterface;

final class BinderHelper {
   static IInterface asInterface(IBinder binder) {
      return () -> binder;
   }
}
