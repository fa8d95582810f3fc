/*
 * Releases one use of the manager's service connection under its lock, unbinding only when no
 * other call remains, then calls finishUnbind.
 */
package app.binding;

final class UnbindTask extends ServiceTask {
   UnbindTask(BindingManager manager) {
      this.owner = manager;
   }

   final BindingManager owner;

   @Override
   public final void invoke() {
      synchronized(BindingManager.getLock(owner)) {
         // Keep the connection while other calls still use it
         if (BindingManager.getActiveCallCount(owner).get() > 0 && BindingManager.getActiveCallCount(owner).decrementAndGet() > 0) {
            BindingManager.getLogger(owner).debug("Leaving the connection open for other ongoing calls.");
            return;
         }

         if (BindingManager.getService(owner) != null) {
            BindingManager.getLogger(owner).debug("Unbind from service.");
            // After unbinding, the fields are reset, leaving the manager with no service or
            // connection.
            BindingManager.getContext(owner).unbindService(BindingManager.getServiceConnection(owner));
            BindingManager.setBinding(owner, false);
            BindingManager.setService(owner, null);
            BindingManager.setServiceConnection(owner, null);
         }

         BindingManager.finishUnbind(this.owner);
      }
   }
}
