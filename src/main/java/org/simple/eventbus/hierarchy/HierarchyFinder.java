package org.simple.eventbus.hierarchy;

import java.util.List;

import org.simple.eventbus.ClassEntry;

/**
 * 类层次架构查找器 接口
 */
public interface HierarchyFinder {

    /** 类继承关系 */
    public List<ClassEntry> findHierarchy(final ClassEntry classEntry,
                                          Object subscriber);
}
