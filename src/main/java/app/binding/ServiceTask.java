/*
 * Empty abstract base for package callbacks, adding nothing to Callback.
 */
package app.binding;

abstract class ServiceTask implements Callback {
}
