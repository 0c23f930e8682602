package unnamed;

import java.util.Vector;

/**
 * A level being played: its placements, entities, camera and load stages. LevelScreen fills in
 * the level's own rules through the hooks declared abstract here.
 */
public abstract class World {
	public Application canvas;
	public Geometry geometry;
	public int levelIndex;
	public World level;
	/**
	 * update needs enemies, cameraPos, maxCamera and player, which initialize does not create, so
	 * they must be set before the first frame.
	 */
	public Vector spawnList,spawnsB,spawnsC,activeSpawns,enemies,targets;
	public Player player;
	public Projectile boss;
	public Point cameraPos,maxCamera;
	public Point[] parallaxPoints;
	public Animation[] layers;
	public Stopwatch clock;
	public int[][] enemyTable,damageTable;
	public int viewWidth,viewHeight,maxScrollX,maxScrollY,playerWidth,playerHeight;
	public int currentState,phase,subState,stateTimer,waveIndex;
	public boolean targeting,transitioning,cameraLocked,dialogShown,levelOver,spawnEnabled;
	public Checkpoint startCheckpoint,midCheckpoint,endCheckpoint;
	public Bitmap bgLeft,backdrop,hudImage,iconImage,bitmap,bitmap2,bitmap3,bitmap4,chainHead,chainLink;
	public Animation cannonExplosion,arrowAnim,arrowBreakAnim,hitAnimation,loopAnimation,effectPlayer;
	public Drawable tiles;
	public SaveData saveData;
	public Progress progress;
	public long freeMemoryMark;
	/** Keys held, and keys pressed since the last flushInput(), as flag bits. */
	public int keyState,keyPressed;

	public World(Geometry geometry, int levelIndex){
		this.geometry = geometry;
		this.levelIndex = levelIndex;
	}

	public abstract Sprite getAnimationSet(int setId);
	protected abstract boolean isPastRightBound(Pickup spawn);
	public abstract void startTargeting(Pickup target);
	public abstract void centerCamera();
	public abstract void advanceState();
	public abstract void finishLevel();
	public abstract void setCameraTarget(int mode);
	public abstract boolean isTransparent();

	public void initialize(){
		level = this;
		spawnList = new Vector();
		spawnsB = new Vector();
		spawnsC = new Vector();
		activeSpawns = new Vector();
		clock = new Stopwatch();
		saveData = canvas.saveData;
		progress = canvas.progress;
		spawnEnabled = true;
	}

	/** The shared part of the load stages: the view, the tables and what every lane draws. */
	public void loadState(){
		// Loading runs only while the application is in state 3; in any other state nothing is
		// loaded.
		if(canvas.getState() != 3)
			return;
		// Free memory is noted before anything below is allocated.
		freeMemoryMark = Runtime.getRuntime().freeMemory();
		viewWidth = canvas.screens.width;
		viewHeight = canvas.screens.height;
		// the camera code centres the view with half of these
		playerWidth = Geometry.toFixed(viewWidth);
		playerHeight = Geometry.toFixed(viewHeight);
		enemyTable = ImageLoader.readRows(1);
		damageTable = ImageLoader.readRows(2);
		bitmap = ImageLoader.load(16);
		bitmap2 = ImageLoader.load(17);
		bitmap3 = ImageLoader.load(18);
		bitmap4 = ImageLoader.load(88);
		chainHead = ImageLoader.load(19);
		chainLink = ImageLoader.load(20);
		Sprite hit = new Sprite(68);
		hit.addAnimation("melee_hit", new Drawable(69, 70));
		hitAnimation = new Animation();
		hitAnimation.load(hit);
		hitAnimation.play(0, 1, -1);
		effectPlayer = new Animation();
		effectPlayer.play(hitAnimation);
		loopAnimation = new Animation();
		loopAnimation.load(getAnimationSet(65));
		// Five empty players, filled later by the level.
		layers = new Animation[5];
		for(int i = 0; i < layers.length; i++)
			layers[i] = new Animation();
	}

	/**
	 * Reads placement map file: one placement a line, "list type x y width height wave active
	 * owner health range animationSet", list 0 spawnList, 1 spawnsB, 2 spawnsC, owner the line
	 * number of the owning placement or -1, sizes and range in pixels.
	 */
	public final void loadScreen(int file){
		// row[0] must be 0, 1 or 2, or lists[row[0]] throws; owner must be -1 or a line of this
		// same file.
		int[][] rows = ImageLoader.readRows(file);
		Pickup[] placements = new Pickup[rows.length];
		Vector[] lists = {spawnList, spawnsB, spawnsC};
		int right = 0;
		for(int i = 0; i < rows.length; i++){
			int[] row = rows[i];
			// Types 4, 5 and 7 are the start, middle and end checkpoints; every other type is a
			// plain Pickup.
			Pickup p = row[1] == 4 || row[1] == 5 || row[1] == 7 ? new Checkpoint() : new Pickup();
			p.world = this;
			p.type = row[1];
			p.position = new Point(row[2], row[3]);
			p.width = row[4];
			p.height = row[5];
			p.drawWidth = Geometry.toFixed(row[4]);
			p.drawHeight = Geometry.toFixed(row[5]);
			p.wave = row[6];
			p.active = row[7] != 0;
			p.maxHealth = row[9];
			p.range = Geometry.toFixed(row[10]);
			// A negative animation set leaves animSet unset.
			if(row[11] >= 0)
				p.animSet = getAnimationSet(row[11]);
			lists[row[0]].addElement(p);
			placements[i] = p;
			// Right edge of the level: the largest x + width, e.g. a placement at 200 that is 80
			// wide gives 280.
			right = Math.max(right, row[2] + row[4]);
		}
		// Owners are linked in a second pass, because a placement may name an owner on a later
		// line.
		for(int i = 0; i < rows.length; i++){
			if(rows[i][8] >= 0)
				placements[i].owner = placements[rows[i][8]];
		}
		// the level runs on one view past its last placement
		maxScrollX = Geometry.toFixed(right);
		maxScrollY = 0;
	}

	public final void loadAnimations(int png, int pck){
		tiles = new Drawable(png, pck);
	}

	public final Sprite createPlayerAnim(){
		return getAnimationSet(CharacterFactory.forLevel(levelIndex));
	}

	/** Centres the camera on the point and lets it follow the player. */
	public final void centerOn(Point point){
		// Half a view left of the point, clamped to 0..maxScrollX: a 240 wide view on a point at
		// 400 gives 280.
		cameraPos.x = Math.min(maxScrollX, Math.max(0, point.x - Geometry.toFixed(viewWidth >> 1)));
		// maxScrollY is 0 after loadScreen, so y stays 0 unless a level raises it.
		cameraPos.y = Math.min(maxScrollY, Math.max(0, point.y - Geometry.toFixed(viewHeight >> 1)));
		cameraPos.setFollowing(true);
	}

	public void changeState(int state){
		currentState = state;
		// Entering state 1 also opens the level intro.
		if(state == 1)
			canvas.screens.showScreen("level_intro");
	}

	public void beginPhaseTransition(int phase){
		// phase is set before the state changes, so whatever reacts to state 2 already sees the
		// new phase.
		this.phase = phase;
		changeState(2);
	}

	public final void updateCamera(){
		setCameraTarget(0);
	}

	public void update(long time){
		clock.delta = (int)time;
		stateTimer += time;
		for(int i = 0; i < enemies.size(); i++){
			Entity e = (Entity)enemies.elementAt(i);
			e.update(time);
			// prevX and prevY get the size of this frame's velocity, not the old position.
			e.position.prevX = Math.abs(e.velocity.x);
			e.position.prevY = Math.abs(e.velocity.y);
			// The move comes after the entity's own update, so velocity set there takes effect in
			// the same frame.
			e.position.x += e.velocity.x;
			e.position.y += e.velocity.y;
		}
		// Each pair is tested once (j > i) and, on overlap, both sides get a touch.
		for(int i = 0; i < enemies.size(); i++){
			for(int j = i + 1; j < enemies.size(); j++){
				Entity a = (Entity)enemies.elementAt(i);
				Entity b = (Entity)enemies.elementAt(j);
				if(overlaps(a, b)){
					touch(a, b);
					touch(b, a);
				}
			}
		}
		// Walks backwards so removing one element does not skip the next; dead entities go, and so
		// do type 2 entities in state 4.
		for(int i = enemies.size() - 1; i >= 0; i--){
			Entity e = (Entity)enemies.elementAt(i);
			if(!e.alive || e.entityType == 2 && e.state == 4)
				enemies.removeElementAt(i);
		}
		// LevelScreen moves the camera itself while the player is airborne or a fight holds it
		if(cameraPos.following && !cameraPos.active && !targeting && !transitioning && player.grounded)
			centerCamera();
		// maxCamera.x only grows: the furthest right edge of the view so far, in fixed point.
		maxCamera.x = Math.max(maxCamera.x, cameraPos.x + Geometry.toFixed(viewWidth));
		for(int i = 0; i < spawnList.size(); i++){
			Pickup spawn = (Pickup)spawnList.elementAt(i);
			if(spawn instanceof Checkpoint && spawn.state == 0 && spawnEnabled && !isPastRightBound(spawn)){
				// State 1 keeps a checkpoint from starting targeting again on later frames.
				spawn.state = 1;
				startTargeting(spawn);
			}
		}
		// State 2 marks the end checkpoint as reached, so this branch runs once.
		if(endCheckpoint != null && endCheckpoint.state != 2 && player.position.x >= endCheckpoint.position.x){
			endCheckpoint.state = 2;
			// a level with a boss goes on to its boss phase
			if(boss != null)
				advanceState();
			else
				finishLevel();
		}else if(levelOver || boss != null && !boss.alive){
			finishLevel();
		}else if(player.lives <= 0){
			canvas.screens.showScreen("gameover");
		}
	}

	private static boolean overlaps(Entity a, Entity b){
		int ax = a.position.x + a.offsetX, ay = a.position.y + a.offsetY;
		int bx = b.position.x + b.offsetX, by = b.position.y + b.offsetY;
		// Boxes are half-open: an entity at 0 that is 10 wide and one at 10 do not overlap.
		return ax < bx + b.width && bx < ax + a.width && ay < by + b.height && by < ay + a.height;
	}

	/** A lane only touches entities of another side than its own. */
	private static void touch(Entity a, Entity b){
		// Anything that is not a lane always gets the touch.
		if(a.entityType != 2 || ((Lane)a).mode != b.entityType)
			a.onTouch(b);
	}

	public void draw(Canvas g){
		for(int i = 0; i < enemies.size(); i++)
			((Entity)enemies.elementAt(i)).render(g, cameraPos);
	}

	/** The backdrop, then a row of tiles for each parallax layer, nearest at the bottom. */
	public final void drawBackdrop(Canvas g){
		// Anchor 20 puts the top left corner at x, y.
		g.drawBitmap(backdrop, 0, 0, 20);
		Bitmap t = tiles.image;
		for(int i = 0; i < parallaxPoints.length; i++){
			// Layer i sits (count - i) tile heights above the bottom, raised by its parallax y: 3
			// layers of 40 pixel tiles in a 320 view put layer 0 at 200 and layer 2 at 280.
			int y = viewHeight - (parallaxPoints.length - i) * t.getHeight() - Geometry.toInt(parallaxPoints[i].y);
			// Starting at minus the offset modulo the tile width keeps the left edge covered:
			// offset 50 with 32 wide tiles starts at -18.
			for(int x = -(Geometry.toInt(parallaxPoints[i].x) % t.getWidth()); x < viewWidth; x += t.getWidth())
				g.drawBitmap(t, x, y, 20);
		}
	}

	/** An icon for each of the player's lives, and the boss's health as a share of hudImage. */
	public final void drawHud(Canvas g){
		for(int i = 0; i < player.lives; i++)
			g.drawBitmap(iconImage, 4 + i * (iconImage.getWidth() + 2), 4, 20);
		if(boss != null && boss.health > 0)
			g.drawBitmap(hudImage, 0, 0, Math.max(1, hudImage.getWidth() * boss.health / boss.maxHealth), hudImage.getHeight(), 0, viewWidth - 4 - hudImage.getWidth(), 4, 20);
	}

	public final Point getCamera(){
		return cameraPos;
	}

	public final Player getPlayer(){
		return player;
	}

	public static int distance(Point a, Point b){
		// long keeps the squares of fixed-point differences from overflowing int.
		long dx = a.x - b.x, dy = a.y - b.y;
		return (int)Math.sqrt(dx * dx + dy * dy);
	}

	/** The player, when it is within the enemy's sight. */
	public final Entity findTarget(Projectile enemy){
		return distance(enemy.position, player.position) <= Geometry.scale(enemy.sightRange) ? player : null;
	}

	/** Puts a hit effect at x, y (fixed point) into the entity list and returns its index. */
	public final int spawnProjectile(int x, int y){
		Lane effect = new Lane(this, new Block(this, null, 10, 0), (byte)10);
		effect.position.x = x;
		effect.position.y = y;
		enemies.addElement(effect);
		// The index holds only until the next update removes an entity before it.
		return enemies.size() - 1;
	}

	/** Where a hit pushes an entity: x kept inside the level. */
	public final int screenX(int x, int y){
		return Math.max(0, Math.min(x, maxScrollX + Geometry.toFixed(viewWidth)));
	}

	public final void restartLevel(){
		player.resetPlayer();
	}

	public final void refreshTargets(){
		targets.removeAllElements();
	}

	public final void closeLevel(){
		canvas.screens.showScreen("levelend");
	}

	public final void flushInput(){
		keyPressed = 0;
	}

	public void onInputPressed(int key, long time){
		// This key pauses and is recorded neither as held nor as pressed.
		if(key == 524288){
			onPause();
			return;
		}
		keyState |= key;
		// keyPressed keeps every press until flushInput, so a press and release between two frames
		// is not lost.
		keyPressed |= key;
	}

	public void onInputReleased(int key, long time){
		// Release clears only the held bit; a press not yet flushed stays in keyPressed.
		keyState &= ~key;
	}

	public void onPause(){
		// The pause screen opens only when the screens are ready; otherwise the request is
		// dropped.
		if(canvas.screens.isReady())
			canvas.screens.showScreen("pause");
	}

	public void onResume(){
	}
}
