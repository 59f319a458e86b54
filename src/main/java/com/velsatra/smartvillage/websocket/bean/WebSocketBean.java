/*
 * A generic envelope for a pushed message: a string type plus a body whose class T the caller
 * picks. The nested Body holds event ids, the kind of change, the kind of alarm, a token and the
 * unread count, the same keys as the extraMap JSON, e.g.
 * {"type":"6","body":{"eventId":[...],"type":1,...}}.
 */
package com.velsatra.smartvillage.websocket.bean;

import java.util.List;

/**
 * A pushed message: type "6" is an alarm event (body is a Body), "100" a forced logout.
 */
public class WebSocketBean<T> {

    /**
     * A string, because the JSON sends "6"; it is separate from Body's numeric type.
     */
    private String type;
    private T body;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    /**
     * type: 1 alarms added, 2 alarms handled; alarmType: 1 person, 2 car; count: unread total.
     */
    public static class Body {
        private List<String> eventId;
        private int type;
        private int alarmType;
        /**
         * In the tests, a handled message carries the token of the account that handled the alarm,
         * and a new-alarm message carries an empty token.
         */
        private String token;
        private int count;

        public List<String> getEventId() {
            return eventId;
        }

        public void setEventId(List<String> eventId) {
            this.eventId = eventId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
