/*
 * Sends debug messages to Android's log under the BindingManager tag.
 */
package app.binding;

import android.util.Log;

final class Logger {
   void debug(String message) {
      Log.d("BindingManager", message);
   }
}
