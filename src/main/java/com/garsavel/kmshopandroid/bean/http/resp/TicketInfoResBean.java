/*
 * Maps a Result XML element that may carry a TicketInfo child.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.kmshopandroid.bean.TicketInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Result", strict = false)
public class TicketInfoResBean extends ResponseXmlBean1 {

    /**
     * Setting required=false lets a Result without this child still parse, leaving the field null.
     * Because the field shares its type's simple name, the accessors spell out the full package.
     */
    @Element(required = false)
    private TicketInfo TicketInfo;

    public com.garsavel.kmshopandroid.bean.TicketInfo getTicketInfo() {
        return TicketInfo;
    }

    public void setTicketInfo(com.garsavel.kmshopandroid.bean.TicketInfo ticketInfo) {
        TicketInfo = ticketInfo;
    }
}
