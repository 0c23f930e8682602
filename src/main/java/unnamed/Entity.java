package unnamed;

/**
 * Anything in the world's entity list. Positions, velocities, sizes and offsets are in fixed
 * point; the collision box runs from position + offset over width and height. entityType is the
 * category: 0 player, 1 enemy, 2 lane, 4 pickup.
 */
public class Entity {
	public World world;
	public Point position = new Point();
	public Point velocity = new Point();
	public int width,height,offsetX,offsetY,tempW,tempH;
	public int entityType,state,locked,flip,facing;
	public boolean alive = true;
	public Entity owner,target;
	public int targetIndex = -1;
	public int screenOffset;
	public Animation animation;
	public Sprite animSet,defaultAnimSet;

	public static int scale(int pixels){
		return Geometry.toFixed(pixels);
	}

	public static int toScreen(int value){
		return Geometry.toInt(value);
	}

	/** Starts the animation of animSet and takes its size. */
	public void setUp(){
		animation = new Animation();
		animation.load(Updatable.ANIMATION_ID, animSet);
		width = scale(animSet.width);
		height = scale(animSet.height);
		// This centres the box on position: 32 pixels give a width of 8192 and an offsetX of
		// -4096.
		offsetX = -width >> 1;
		offsetY = -height >> 1;
	}

	public void update(long delta){
	}

	public void render(Canvas canvas, Point camera){
		// Anchor 3 centres the frame on position. Any non-zero facing mirrors it.
		animation.set.draw(canvas, 0, animation.getFrame(), toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3, facing);
	}

	/** Called by the world while this entity overlaps the other. */
	public void onTouch(Entity other){
	}

	/** Called when the other entity hits this one. */
	public void onCollide(Entity other){
	}

	public final boolean isVisibleTo(Point camera){
		// Only the position point is tested, with edges included. The view size is converted from
		// pixels to fixed point.
		return position.x >= camera.x && position.x <= camera.x + scale(world.viewWidth)
			&& position.y >= camera.y && position.y <= camera.y + scale(world.viewHeight);
	}
}
