/*
 * Receives bind callbacks and passes the connected binder to a ConnectedTask while holding the
 * manager's lock; disconnection does nothing here.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ConnectionHolder implements ServiceConnection {
   ConnectionHolder(BindingManager manager) {
      this.manager = manager;
   }

   final BindingManager manager;

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      // This is the same lock that call uses, so no task can be queued while the connected task
      // runs.
      synchronized(BindingManager.getLock(manager)) {
         new ConnectedTask(this, binder).invoke();
      }
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
   }
}
