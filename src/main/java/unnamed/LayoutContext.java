/*
 * Declares accessors that give layout code its density, constraints as a long, and layout
 * direction.
 */
package unnamed;

public interface LayoutContext {
    DensityInfo getDensity();
    long getConstraints();
    Direction getLayoutDirection();
}
