/*
 * Holds a begin date, an end date and a mode as strings, plus an operationType int. The fields are
 * public and are also exposed through getters and setters, so both access styles read and write
 * the same values. The dates are stored as the given text, with no parsing.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 补办
 */
public class ItSupplementEvent {
    public String BeginDate;
    public String EndDate;
    public String Mode;

    public int operationType;


    public String getBeginDate() {
        return BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getMode() {
        return Mode;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
