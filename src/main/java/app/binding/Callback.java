/*
 * Declares a single no-argument action that implementations run through invoke.
 */
package app.binding;

public interface Callback {
   void invoke();
}
