/*
 * Pairs a class id with a level, both strings. ClassNotDisplayBeanDao stores it in the
 * ClassNotDisplay table with ClassId as the primary key and both columns NOT NULL, and builds it
 * through the two-argument constructor.
 */
package com.garsavel.kmshopandroid.bean;

public class ClassNotDisplayBean {
    //类别编号
    private String ClassId;
    //类别级别
    private String CLevel;

    public ClassNotDisplayBean() {
    }

    public ClassNotDisplayBean(String classId, String CLevel) {
        ClassId = classId;
        this.CLevel = CLevel;
    }

    public String getCLevel() {
        return CLevel;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setCLevel(String CLevel) {
        this.CLevel = CLevel;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
