// Stand-in for org.simple.eventbus.Subcriber of AndroidEventBus (org.simple:androideventbus, not on
// Maven Central; the misspelt name is the library's): marks a one-argument method that EventBus
// calls for events of the argument's type.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subcriber {

    String tag() default ClassEntry.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
