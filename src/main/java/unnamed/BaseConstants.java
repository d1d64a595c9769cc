/*
 * Holds one shared integer constant, DEFAULT_STATE, whose value is 1.
 */
package unnamed;

public class BaseConstants {
    public static final int DEFAULT_STATE = 1;

}
