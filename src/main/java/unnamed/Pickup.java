package unnamed;

/**
 * A placement read from a level's map: type, position (fixed point), width and height in pixels
 * (drawWidth and drawHeight in fixed point), the wave it belongs to, the placement that owns it,
 * and for enemies their health, reach (range, fixed point) and animation set.
 */
public class Pickup extends Entity {
	public int type,wave,drawWidth,drawHeight,maxHealth,range;
	public boolean active;

	public Pickup(){
		// Category 4. setUp is empty, so no animation is created.
		entityType = 4;
	}

	public void setUp(){
	}
}
