/*
 * Returns whatever session SessionFactory reports as current at each call.
 */
package executor;

import reactive.Session;

import sessions.SessionFactory;

public class SessionProvider {

    public Session getSession() {
        return SessionFactory.current();
    }
}
