package unnamed;

import java.util.HashMap;

/**
 * Receives the login result as a parameter map.
 */
public interface LoginListener {
    void onLoginSuccess(HashMap<String, Object> params);

    /**
     * Login failed; the map carries what the player reports about it. Listeners that only react
     * to success leave this empty.
     */
    default void onLoginError(HashMap<String, Object> params) {
    }
}
