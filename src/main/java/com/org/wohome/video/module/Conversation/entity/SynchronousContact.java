/*
 * Contact that adds a selected flag to Contactcontact. The copy constructor carries over name,
 * phone, photo, first letter, status and times, and always starts unselected.
 */
package com.org.wohome.video.module.Conversation.entity;

public class SynchronousContact extends Contactcontact {

    private boolean choice;

    /**
     * Sets only name, phone and photo; first letter, status and times are not set here, and
     * callers set the first letter afterwards.
     */
    public SynchronousContact(String name, String Phone, String photo) {
        setName(name);
        setPhone(Phone);
        setPhoto(photo);
    }

    public SynchronousContact(Contactcontact contact) {
        setName(contact.getName());
        setPhone(contact.getPhone());
        setPhoto(contact.getPhoto());
        setFirstLetter(contact.getFirstLetter());
        setStatus(contact.getStatus());
        setTimes(contact.getTimes());
        setChoice(false);
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
