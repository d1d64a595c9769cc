package unnamed;

/**
 * A drawing style for shapes: applying it sets how {@link ShapeRenderer} draws from then on.
 */
public abstract class ShapeStyle {

    /** Makes this style the one {@link ShapeRenderer} draws with. */
    public abstract void applyStyle();
}
