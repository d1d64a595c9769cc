package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the pay data is encoded with.
 */
public final class Charsets {
    public static final Charset charset = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
