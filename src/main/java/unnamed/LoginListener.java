package unnamed;

import java.util.HashMap;

/**
 * Receives the login result as a parameter map.
 */
public interface LoginListener {
    void onLoginSuccess(HashMap<String, Object> params);
}
