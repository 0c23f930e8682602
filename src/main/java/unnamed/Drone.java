/*
 * An enemy built like any Projectile, with its type given by the caller.
 */
package unnamed;

public final class Drone extends Projectile {

	public Drone(World world, Pickup placement, int x, int y, int enemyType){
		super(world, placement, x, y, enemyType);
	}
}
