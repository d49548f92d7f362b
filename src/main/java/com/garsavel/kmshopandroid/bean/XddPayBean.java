/*
 * Holds a payment's status code, order number and payment name in public fields, with a fixed
 * serialization version id.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

public class XddPayBean implements Serializable {

    public int status;
    public String orderNum;
    public String payName;
    private static final long serialVersionUID = -919654592603042549L;
}
