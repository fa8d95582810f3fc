/*
 * Binds to a service lazily, the first time a callback is requested, and queues callbacks until a
 * service object is set. Each call takes lock, runs the callback at once if a service is present,
 * and otherwise queues it. The binding flag makes only the first waiting call start bindService.
 * The package-level static accessors let ConnectionHolder and the unbind and connect tasks read
 * and change this shared state.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class BindingManager {
   public BindingManager(Context context, Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   final Context context;

   final Intent intent;

   final Logger logger = new Logger();

   final Object lock = new Object();

   /**
    * Callbacks waiting for the service, held as Runnables; they are added only while lock is held.
    */
   final List<Runnable> pendingTasks = new ArrayList<>();

   final AtomicInteger activeCallCount = new AtomicInteger();

   ServiceConnection serviceConnection;

   IInterface service;

   /**
    * Set when a bind is requested, so later calls only queue; it is cleared only through
    * setBinding.
    */
   boolean binding;

   /**
    * activeCallCount is incremented on every call, including immediate ones. An immediate callback
    * runs while lock is held, so onServiceConnected waits until it returns.
    */
   public void call(Callback call) {
      synchronized(lock) {
         activeCallCount.incrementAndGet();
         if (service != null) {
            call.invoke();
            return;
         }
         pendingTasks.add(call::invoke);
         // For example, three calls before connection give one bindService request and three
         // pending tasks.
         if (!binding) {
            binding = true;
            serviceConnection = new ConnectionHolder(this);
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         }
      }
   }

   public void unbind() {
      new UnbindTask(this).invoke();
   }

   public IInterface getService() {
      return service;
   }

   static void setService(BindingManager manager, IInterface service) {
      manager.service = service;
   }

   static void onServiceBound(BindingManager manager) {
      manager.logger.debug("Bound to service.");
   }

   static void setBinding(BindingManager manager, boolean binding) {
      manager.binding = binding;
   }

   static List<Runnable> getPendingTasks(BindingManager manager) {
      return manager.pendingTasks;
   }

   static Object getLock(BindingManager manager) {
      return manager.lock;
   }

   static AtomicInteger getActiveCallCount(BindingManager manager) {
      return manager.activeCallCount;
   }

   static Logger getLogger(BindingManager manager) {
      return manager.logger;
   }

   static IInterface getService(BindingManager manager) {
      return manager.service;
   }

   static Context getContext(BindingManager manager) {
      return manager.context;
   }

   static ServiceConnection getServiceConnection(BindingManager manager) {
      return manager.serviceConnection;
   }

   static void setServiceConnection(BindingManager manager, ServiceConnection serviceConnection) {
      manager.serviceConnection = serviceConnection;
   }

   /**
    * Drops queued callbacks without running them.
    */
   static void finishUnbind(BindingManager manager) {
      manager.pendingTasks.clear();
   }
}
