/*
 * Two kinds of line: a definition choice or a line choice.
 */
package unnamed;

public enum LineType {
    DEFINITION,
    LINE;
}
