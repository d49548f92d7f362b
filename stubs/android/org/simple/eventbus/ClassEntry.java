// Stand-in for AndroidEventBus's event key (EventType in org.simple:androideventbus, not on Maven
// Central), under the name the tree's hierarchy finder uses: an event class plus a tag.
package org.simple.eventbus;

public final class ClassEntry {

    /** Tag of subscribers that name none and of events posted without one. */
    public static final String DEFAULT_TAG = "default_tag";

    public final Class<?> paramClass;
    public final String tag;

    public ClassEntry(Class<?> paramClass, String tag) {
        this.paramClass = paramClass;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassEntry)) {
            return false;
        }
        ClassEntry other = (ClassEntry) obj;
        return paramClass.equals(other.paramClass) && tag.equals(other.tag);
    }

    @Override
    public int hashCode() {
        return 31 * paramClass.hashCode() + tag.hashCode();
    }

    @Override
    public String toString() {
        return paramClass.getName() + "#" + tag;
    }
}
