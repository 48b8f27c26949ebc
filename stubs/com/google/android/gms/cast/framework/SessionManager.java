package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Cast's SessionManager: no cast device is ever found, so there is no current
 * session until a test starts one with startSession. Listeners are kept and told, on the caller's
 * thread, when a session starts and ends.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SessionManager {
    private final Map<SessionManagerListener, Class> listeners = new LinkedHashMap<>();
    private CastSession currentSession;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // sessionClass is ignored, so the listener is dropped whatever class it was added with.
        listeners.remove(listener);
    }

    /** Test hook: a cast device was chosen and its session is up. */
    public void startSession(CastSession session) {
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        session.connected = true;
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionStarted(session, session.sessionId);
        }
    }

    /** Ends the current session, if there is one. */
    public void endCurrentSession(boolean stopCasting) {
        // stopCasting is ignored; in Cast it decides whether the receiver app is stopped too.
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        session.connected = false;
        for (SessionManagerListener listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    /** A copy, since listeners may add or remove listeners while being told. */
    private List<SessionManagerListener> listenersFor(Session session) {
        List<SessionManagerListener> result = new ArrayList<>();
        for (Map.Entry<SessionManagerListener, Class> entry : listeners.entrySet()) {
            if (entry.getValue().isInstance(session)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }
}
