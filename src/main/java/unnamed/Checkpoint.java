/*
 * A Pickup whose copyFrom takes another checkpoint's placement, copying its position values into
 * this Point.
 */
package unnamed;

public final class Checkpoint extends Pickup {

	public final void copyFrom(Checkpoint other){
		type = other.type;
		position.set(other.position);
		width = other.width;
		height = other.height;
		drawWidth = other.drawWidth;
		drawHeight = other.drawHeight;
		wave = other.wave;
		active = other.active;
		owner = other.owner;
	}
}
