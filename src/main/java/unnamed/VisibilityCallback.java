/*
 * Declares show and hide callbacks, each with a variant that takes an int.
 */
package unnamed;

public interface VisibilityCallback {

    void show();

    void showAt(int value);

    void hide();

    void hideAt(int value);
}
