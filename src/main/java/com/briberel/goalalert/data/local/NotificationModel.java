/*
 * Stores one notification as a Realm object with an id, message text, type, received text and a
 * numeric timestamp. It extends RealmObject, and the constructors and accessors reach the private
 * fields only through the realmGet$/realmSet$ methods. The timestamp has no public getter or
 * setter, so it can be set only through the full constructor or realmSet$timeStamp.
 */
package com.briberel.goalalert.data.local;

import io.realm.com_briberel_goalalert_data_local_NotificationModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

public class NotificationModel extends RealmObject implements com_briberel_goalalert_data_local_NotificationModelRealmProxyInterface {
    private long id;
    private String message;
    private String recieved;
    private long timeStamp;
    private String type;

    /**
     * Parameters come in the order id, message, type, recieved, timeStamp, with type before
     * recieved, unlike the field order. A caller who swaps the two strings still compiles without
     * error. Fields are set only after the context is injected, so a proxy has its context when
     * its setters run.
     */
    public NotificationModel(long id, String message, String type, String recieved, long timeStamp) {
        // Realm proxies set up their object context on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(id);
        realmSet$message(message);
        realmSet$type(type);
        realmSet$recieved(recieved);
        realmSet$timeStamp(timeStamp);
    }

    public long getId() {
        return realmGet$id();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getRecieved() {
        return realmGet$recieved();
    }

    public String getType() {
        return realmGet$type();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setRecieved(String recieved) {
        realmSet$recieved(recieved);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * Realm needs this no-argument constructor to create instances, and every field keeps its Java
     * default of zero or null.
     */
    public NotificationModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$recieved() {
        return recieved;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    public void realmSet$id(long value) {
        id = value;
    }

    public void realmSet$message(String value) {
        message = value;
    }

    public void realmSet$recieved(String value) {
        recieved = value;
    }

    public void realmSet$timeStamp(long value) {
        timeStamp = value;
    }

    public void realmSet$type(String value) {
        type = value;
    }
}
