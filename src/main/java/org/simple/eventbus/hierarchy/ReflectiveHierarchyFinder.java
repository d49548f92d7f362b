/*
 * Lists the types an event subscriber can be seen as. It walks from the subscriber's runtime class
 * up through each superclass, adding each class's interfaces and their parent interfaces. Every
 * entry carries the tag of the given ClassEntry.
 */
package org.simple.eventbus.hierarchy;

import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.ClassEntry;

/**
 * 反射：类层次架构 查找器
 */
public class ReflectiveHierarchyFinder implements HierarchyFinder {

    /**
     * Depth-first: each interface is added before its own parent interfaces. For class C extends B
     * implements I, findHierarchy yields C, I, B, then Object.
     */
    private void collectHierarchy(final List<ClassEntry> list,
                                  Class<?>[] classes, final String tag) {

        for (Class<?> clazz : classes) {
            if (!list.contains(clazz)) {
                // 添加
                list.add(new ClassEntry(clazz, tag));

                // 递归 查询实现类的父接口
                collectHierarchy(list, clazz.getInterfaces(), tag);
            }
        }

    }

    /**
     * 查找 类继承关系 链表
     */
    @Override
    public List<ClassEntry> findHierarchy(final ClassEntry classEntry,
                                          Object subscriber) {
        // 订阅类
        Class<?> clazz = subscriber.getClass();
        // 链表
        List<ClassEntry> list = new LinkedList<ClassEntry>();

        // 去 查父类
        while (clazz != null) {
            list.add(new ClassEntry(clazz, classEntry.tag));

            // 查接口
            collectHierarchy(list, clazz.getInterfaces(), classEntry.tag);

            // 再想去查 继承的类
            clazz = clazz.getSuperclass();
        }

        return list;
    }

}
