/*
 * Adds four public float fields, left, top, right and bottom, to BaseShapeState and declares the
 * type Cloneable.
 */
package app.bottombar;

import app.shape.BaseShapeState;

public final class BottomBarState extends BaseShapeState implements Cloneable{
    public float left;
    public float top;
    public float right;
    public float bottom;
}
