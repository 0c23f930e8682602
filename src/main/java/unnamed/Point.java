package unnamed;

/**
 * A position in fixed point. The camera and moving entities also keep a move towards a target
 * here: set(x, y) starts one, step() advances it by speed until it arrives.
 */
public final class Point {
	static final int DEFAULT_SPEED = Geometry.toFixed(8);

	public int x,y;
	public int prevX,prevY;
	public int targetX,targetY;
	public int steps,speed,mode;
	public long startTime,endTime;
	public boolean active,following;

	public Point(){
	}

	/** Takes whole pixels. */
	public Point(int x, int y){
		// Takes pixels, while set(Point) copies values already in fixed point.
		this.x = Geometry.toFixed(x);
		this.y = Geometry.toFixed(y);
	}

	/** Starts a move to the pixel position x, y at the default speed. */
	public final void set(int x, int y){
		set(x, y, DEFAULT_SPEED);
	}

	/** Starts a move to the pixel position x, y, covering speed (fixed point) each step. */
	public final void set(int x, int y, int speed){
		// Only the target changes here; x and y move only in step().
		targetX = Geometry.toFixed(x);
		targetY = Geometry.toFixed(y);
		this.speed = speed;
		mode = 1;
		active = true;
	}

	public final void set(Point p){
		x = p.x;
		y = p.y;
	}

	public final void step(){
		// Each axis moves at most speed, so at speed 2048 a point 3 pixels away arrives exactly
		// without overshooting.
		x += Math.max(-speed, Math.min(speed, targetX - x));
		y += Math.max(-speed, Math.min(speed, targetY - y));
		// The clamp makes exact arrival certain, so active is always cleared in the end.
		if(x == targetX && y == targetY)
			active = false;
	}

	public final void setFollowing(boolean following){
		this.following = following;
	}
}
