package unnamed;

/**
 * The player: walks left and right, jumps and falls back to the ground line it stood on, and
 * fires a Lane of its weapon kind. contactKind and contactLevel index the damage table for what it
 * deals by contact.
 */
public final class Player extends Entity {
	static final int MAX_HEALTH = 100;
	static final int SPEED = Geometry.toFixed(3);
	static final int JUMP = Geometry.toFixed(9);
	/**
	 * Half a pixel (128) per frame, so a 9 pixel jump rises for about 18 frames.
	 */
	static final int GRAVITY = Geometry.toFixed(1) >> 1;

	public int lives = 3;
	public int health = MAX_HEALTH;
	public int weapon,playerMode,animState,contactKind,contactLevel;
	public boolean grounded = true;
	private boolean inputLocked;
	private int groundY;
	private Block gun;

	public Player(World world, int character){
		this.world = world;
		this.weapon = character == CharacterFactory.BUMBLEBEE ? 2 : 0;
		this.gun = new Block(world, this, weapon, 0);
	}

	/** true locks the player's input, false frees it. */
	public final void setFlag(boolean locked){
		inputLocked = locked;
	}

	public final void update(long delta){
		int held = inputLocked ? 0 : world.keyState;
		int pressed = inputLocked ? 0 : world.keyPressed;
		// Left wins when both directions are held.
		velocity.x = (held & 4) != 0 ? -SPEED : (held & 8) != 0 ? SPEED : 0;
		if(velocity.x != 0)
			facing = velocity.x < 0 ? 128 : 0;
		// the player stays inside the level
		int next = position.x + velocity.x;
		// A step that would leave 0 to maxScrollX plus the view width cancels the move rather than
		// clamping it.
		if(next < 0 || next > world.maxScrollX + Geometry.toFixed(world.viewWidth))
			velocity.x = 0;
		if(grounded){
			// groundY is refreshed every grounded frame, so a jump lands back on the line it left.
			groundY = position.y;
			velocity.y = 0;
			if((pressed & 1) != 0){
				velocity.y = -JUMP;
				grounded = false;
			}
		}
		if(!grounded){
			velocity.y += GRAVITY;
			if(position.y + velocity.y >= groundY){
				// The step that would pass groundY is cut short so it ends exactly on the line.
				velocity.y = groundY - position.y;
				grounded = true;
			}
		}
		if((pressed & 16) != 0)
			gun.fire();
		// Sequence 0 is standing, 1 walking and 2 in the air. The sequence restarts only when this
		// changes.
		int anim = !grounded ? 2 : velocity.x != 0 ? 1 : 0;
		if(anim != animState)
			animation.play(animState = anim, 2, -1);
	}

	public final void onCollide(Entity other){
		if(lives <= 0)
			return;
		// A Lane deals its own damage. Anything else is taken as a Projectile and deals column 3
		// of its enemyTable row.
		health -= other.entityType == 2 ? ((Lane)other).damage : world.enemyTable[((Projectile)other).enemyType][3];
		if(health <= 0){
			// Running out of health costs a life and refills health. With no lives left, hits are
			// ignored.
			lives--;
			health = MAX_HEALTH;
		}
	}

	public final void resetPlayer(){
		health = MAX_HEALTH;
		velocity.x = velocity.y = 0;
		playerMode = 0;
		inputLocked = false;
	}
}
