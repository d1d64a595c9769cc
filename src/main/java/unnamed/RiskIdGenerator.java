package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Makes a new client id for risk control: a random UUID without dashes (the caller stores it).
 */
public class RiskIdGenerator {
    public String generate(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
