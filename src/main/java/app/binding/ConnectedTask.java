/*
 * Finishes a binding with the received binder: stores the wrapped service, notifies the manager,
 * clears the binding flag, then runs queued tasks.
 */
package app.binding;

import android.os.IBinder;

final class ConnectedTask extends ServiceTask {
   ConnectedTask(ConnectionHolder holder, IBinder binder) {
      this.holder = holder;
      this.binder = binder;
   }

   final ConnectionHolder holder;

   final IBinder binder;

   @Override
   public final void invoke() {
      BindingManager.setService(holder.manager, BinderHelper.asInterface(binder));
      BindingManager.onServiceBound(holder.manager);
      BindingManager.setBinding(holder.manager, false);

      // Run the calls that waited for the connection
      for (Runnable runnable : BindingManager.getPendingTasks(holder.manager)) {
         runnable.run();
      }

      // The queue is emptied only after every task ran, so none runs twice.
      BindingManager.getPendingTasks(holder.manager).clear();
   }
}
