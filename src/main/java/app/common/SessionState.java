/*
 * Process-wide holder for a session token and an enabled flag. getInstance creates the single
 * instance lazily under the class lock, but the fields are read and written without locking.
 */
package app.common;

public class SessionState {

    private String token;
    private boolean enabled;

    private static SessionState instance;

    /**
     * 单例工具
     */
    public static SessionState getInstance() {
        synchronized (SessionState.class) {
            if (instance == null) {
                instance = new SessionState();
            }
            return instance;
        }
    }

    public String getToken() { return token; }

    public boolean isEnabled() { return enabled; }

    public void setToken(String token) {
        this.token = token;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
