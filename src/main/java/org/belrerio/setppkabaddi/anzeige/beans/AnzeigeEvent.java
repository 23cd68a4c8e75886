/*
 * Mutable holder for a message string and an integer event code, defaulting to an empty message
 * and -1.
 */
package org.belrerio.setppkabaddi.anzeige.beans;

public class AnzeigeEvent {

    private String message = "";
    private int event = -1;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

}
