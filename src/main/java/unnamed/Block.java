package unnamed;

/** A weapon held by an owner: each fire() puts a Lane of its kind into the world. */
public final class Block {
	static final int LANE_SPEED = Geometry.toFixed(6);

	World world;
	Entity owner;
	int kind,level;
	int startX,offsetX,offsetY,width,height;

	Block(World world, Entity owner, int kind, int level){
		this.world = world;
		this.owner = owner;
		this.kind = kind;
		this.level = level;
	}

	/** Keeps the block's box on its owner. */
	final void update(long delta){
		offsetX = owner.offsetX;
		offsetY = owner.offsetY;
		width = owner.width;
		height = owner.height;
	}

	final void fire(){
		// The box is refreshed first so the shot starts from the owner's present state.
		update(0);
		startX = owner.position.x;
		Lane lane = new Lane(world, this, (byte)kind);
		lane.position.set(owner.position);
		// Facing 0 fires right and any other value fires left, at 6 pixels (1536) a step.
		lane.velocity.x = owner.facing == 0 ? LANE_SPEED : -LANE_SPEED;
		lane.damage = world.damageTable[kind][level];
		// Lanes go into world.enemies alongside the enemies.
		world.enemies.addElement(lane);
	}
}
