/*
 * Holder for an id, name and status whose fields are public, so direct field access and the
 * accessors read the same values.
 */
package com.garsavel.kmshopandroid.bean;

public class AssistantBean {
    public String Id;
    public String Name;
    public String Status;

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
