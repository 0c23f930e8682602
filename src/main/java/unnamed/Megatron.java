/*
 * An enemy of fixed type 12 whose state can be set directly.
 */
package unnamed;

public final class Megatron extends Projectile {

	public Megatron(World world, Pickup placement, int x, int y){
		super(world, placement, x, y, 12);
	}

	final void setState(int state){
		this.state = state;
	}
}
