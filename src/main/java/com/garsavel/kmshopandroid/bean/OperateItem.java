/*
 * Describes one selectable operation: an int id, a name, int values for a normal and a pressed
 * image, and a pressed flag. It implements Serializable so instances can go through Java
 * serialization. The only constructor sets all five fields, and the setters change them
 * afterwards.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class OperateItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible while it stays 1L. Changing it
     * makes earlier serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String operateName;
    private int id;
    private int imageNormal;
    private int imagePressed;
    /**
     * The only constructor always overwrites this initializer, so the false default never survives
     * construction.
     */
    private boolean pressed = false;

    public OperateItem(int id, String operateName, int imageNormal,
                       int imagePressed,
                       boolean pressed) {
        this.id = id;
        this.operateName = operateName;
        this.imageNormal = imageNormal;
        this.imagePressed = imagePressed;
        this.pressed = pressed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public int getImageNormal() {
        return imageNormal;
    }

    public void setImageNormal(int imageNormal) {
        this.imageNormal = imageNormal;
    }

    public int getImagePressed() {
        return imagePressed;
    }

    public void setImagePressed(int imagePressed) {
        this.imagePressed = imagePressed;
    }

    /**
     * The boolean accessor is named getPressed, not isPressed, and callers must use that name.
     */
    public boolean getPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
