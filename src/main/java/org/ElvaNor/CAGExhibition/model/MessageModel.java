/*
 * Holds a status code and a list of Message objects, which stay 0 and null until set; the class
 * has only plain accessors.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

public class MessageModel {


    private int status;
    private List<Message> message;

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    public List<Message> getMessage() {
        return message;
    }


    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }
}
