/*
 * Serializable mutable pair of strings, a name and a value, with plain accessors; both start null.
 */
package unnamed;

import java.io.Serializable;

public class TextRecord implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
