/*
 * Holds Id, Name and Status as strings, shaped like the JSON sample above, on top of what BaseBean
 * supplies. It can be built empty and filled through setters, or set in one step with the
 * three-argument constructor.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * {
 * "Id": 1,//1~5号码独有
 * "Name": "ACTIVEWEA学生校服外套YZWBN6401粉红色170/92A",
 * "Status":"1",
 * },
 */
public class ClothesColorBean extends BaseBean {
    private String Id;
    private String Name;
    private String Status;

    public ClothesColorBean() {

    }

    public ClothesColorBean(String id, String name, String status) {
        Id = id;
        Name = name;
        Status = status;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getStatus() {
        return Status;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
