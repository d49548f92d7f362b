// Stand-in for org.simple.eventbus.ThreadMode of AndroidEventBus (org.simple:androideventbus, not
// on Maven Central): the thread a @Subcriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread, through the main Looper's handler. */
    MAIN,
    /** At once, on the thread that posts. */
    POST,
    /** On the bus's background worker thread. */
    ASYNC
}
