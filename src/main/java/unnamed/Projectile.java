package unnamed;

/**
 * The enemy base. While active is true the enemy is frozen; fire() releases it. The plain
 * behaviour faces and approaches its target in sight, fires its Block in range, takes Lane
 * damage, plays sequence 3 when its health runs out and is dead when that has played.
 * enemyTable rows (enemies.ai, by enemyType): lane kind of its weapon, speed, rowOffset, melee
 * damage.
 */
public class Projectile extends Entity {
	static final int FIRE_DELAY = 1500;

	public int enemyType;
	public int speed,rowOffset,health,maxHealth,cooldown;
	public int rangeX,rangeY,homeX,homeY,leftBound,rightBound,startY;
	public int range,sightRange,maxRange;
	public boolean active;
	public Pickup spawn;
	Block weapon;

	public Projectile(){
	}

	public Projectile(World world, Pickup lair, int x, int y, int enemyType){
		this.entityType = 1;
		this.world = world;
		this.enemyType = enemyType;
		// x and y are pixels.
		this.position = new Point(x, y);
		this.spawn = lair;
		this.speed = world.enemyTable[enemyType][1];
		this.rowOffset = world.enemyTable[enemyType][2];
		// Health and reach come from the placement, not from enemyTable.
		this.health = this.maxHealth = lair.maxHealth;
		this.range = lair.range;
		// Sight and firing reach are the view width in pixels, scaled where they are used.
		this.sightRange = this.maxRange = world.viewWidth;
		this.facing = 128;
		this.weapon = new Block(world, this, world.enemyTable[enemyType][0], 0);
	}

	public void setUp(){
		onEnter();
	}

	public void onEnter(){
		super.setUp();
	}

	/** Releases a frozen enemy. */
	public final void fire(){
		active = false;
	}

	public void update(long delta){
		prepareUpdate();
		// The animation and the cooldown run on world.clock.delta; the delta passed in goes only
		// to the weapon.
		animation.update(world.clock.delta, 0);
		weapon.update(delta);
		// Reset every frame, so a frozen, dying or targetless enemy stands still.
		velocity.x = 0;
		if(!active && health > 0 && target != null){
			int dist = World.distance(position, target.position);
			facing = position.x > target.position.x ? 128 : 0;
			// Advances while the target is in sight and farther than range, and stops once within
			// range.
			if(dist <= Geometry.scale(sightRange) && !isNear(dist))
				velocity.x = facing == 0 ? speed : -speed;
			// The cooldown runs only while the enemy is released, alive and has a target.
			cooldown -= world.clock.delta;
			if(inFiringRange(dist) && hasLineOfSight(target) && cooldown <= 0){
				weapon.fire();
				// At least 1500 ms pass between shots.
				cooldown = FIRE_DELAY;
			}
		}
		applyPhysics();
	}

	public void onCollide(Entity other){
		// Only lanes (type 2) hurt it, and hits after its health is gone are ignored.
		if(other.entityType != 2 || health <= 0)
			return;
		health = Math.max(0, health - ((Lane)other).damage);
		if(health == 0){
			state = 3;
			// Mode 1 plays sequence 3 once, and applyPhysics waits for it to end.
			animation.play(3, 1, -1);
		}
	}

	/** Takes the push a hit gave (screenOffset, the x to move to). */
	final void prepareUpdate(){
		// 0 means no push is pending.
		if(screenOffset != 0){
			position.x = screenOffset;
			screenOffset = 0;
		}
	}

	/** With no health left and nothing more to play, the enemy is dead. */
	final void applyPhysics(){
		if(health <= 0 && !animation.playing){
			state = 4;
			alive = false;
		}
	}

	final boolean isNear(int dist){
		return dist <= range;
	}

	final boolean inFiringRange(int dist){
		return dist <= Geometry.scale(maxRange);
	}

	final boolean hasLineOfSight(Entity other){
		// Line of sight compares only heights: the target must be within this enemy's own height.
		return other != null && Math.abs(other.position.y - position.y) <= height;
	}
}
