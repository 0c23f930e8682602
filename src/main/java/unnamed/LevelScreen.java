/*
 * Loads a level in several resource-loading steps and then runs its camera, enemy waves and boss
 * phase changes each frame. loadState is called once per step, and canvas.getState() picks the
 * step: images, projectile animations, the player and screen, the spawn lists, the enemy
 * animations with the starting camera, and finally centring plus a state change. update moves the
 * camera for the current state and substate, then advances cameraPos by its own mode, clamps it to
 * the scroll range and shifts the parallax points. startTargeting and spawnWave fill the shared
 * targets list wave by wave with enemies owned by one trigger spawn; update drains that list and
 * calls for the next wave. getAnimationSet builds sprite sets by id and keeps them in
 * animationCache.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class LevelScreen extends World {
	/**
	 * Maps an Integer set id to the Sprite built for it; created in initialize and filled lazily
	 * by getAnimationSet.
	 */
	public Hashtable animationCache;
	/**
	 * Set by startTargeting; spawnWave only picks enemies and spawns whose owner is this same
	 * object.
	 */
	private Pickup triggerSpawn;
	/**
	 * cameraMinX and cameraMaxX bound the camera's x while targeting or transitioning, each a
	 * third of a player width from a centre. scrollMinX is the left limit while the player is
	 * airborne in state 2, and it only moves right.
	 */
	private int cameraMaxX,cameraMinX,scrollMinX;
	/**
	 * Computed in load step 8 for level 14 from the type 14 placement's owner; setCameraTarget
	 * aims the camera at it.
	 */
	public Point aimPoint;
	/**
	 * Centre of the type 8 spawn, which is also the player's start; finishLevel copies it into
	 * maxCamera, so it must be set by load step 6 first.
	 */
	private Point spawnCenter;
	/**
	 * A separate Checkpoint copied from each active type 7 spawn in spawnList, so it holds the
	 * last one found.
	 */
	private Checkpoint activeCheckpoint;
	
	
	
	public LevelScreen(Geometry math,int screenIndex){
		super(math,screenIndex);
	}

	/**
	 * Creates the containers that later load steps and update use (enemies, targets, cameraPos),
	 * so it must run before loadState; 20 is only the cache's initial capacity.
	 */
	public final void initialize(){
		super.initialize();
		animationCache = new Hashtable(20);		
		enemies = new Vector();
		targets = new Vector();
		cameraPos = new Point(0,0);
		maxCamera = new Point(0,0);		
	}
	
	
	
	/**
	 * Each call performs the single step that matches canvas.getState(); states outside 3 to 8 do
	 * nothing beyond the super call. Collecting garbage first and printing free memory lets each
	 * step's allocation be tracked.
	 */
	public final void loadState(){
		System.gc();
		super.loadState();					

		switch(canvas.getState()){
		case 3:
			System.out.println("Starting load state 3. Free memory: " + Runtime.getRuntime().freeMemory());
			bgLeft = ImageLoader.load(16);
		
			// Difficulty 1, 2 and 3 each load their own backdrop bitmap; any other value reuses
			// image 16, the same image as bgLeft.
			switch(canvas.saveData.settings.getDifficulty()){
			case 1: backdrop = Geometry.loadBitmap(3); break;
			case 2: backdrop = Geometry.loadBitmap(5); break;			
			case 3:	backdrop = Geometry.loadBitmap(4); break;
			default: backdrop = ImageLoader.load(16);			
			}
			
			hudImage = ImageLoader.load(19);
			iconImage = ImageLoader.load(20);
			System.out.println("Starting load state 3.5 Free memory: " + Runtime.getRuntime().freeMemory());
			// A one-animation sprite named "cannon_explosion" is wrapped in cannonExplosion; steps
			// 4 and 7 build their animations the same way.
			Drawable drawable = new Drawable(21,22);
			Sprite sprite = new Sprite(23);
			sprite.addAnimation("cannon_explosion",drawable);
			cannonExplosion = new Animation();
			cannonExplosion.load(sprite);
			break;
		case 4:
			System.out.println("Starting load state 4. Free memory: " + Runtime.getRuntime().freeMemory());
			
			//Projectile data		
			Sprite arrowData = new Sprite(99);
			
			Drawable arrowProjectile = new Drawable(100,
							101);
			
			arrowData.addAnimation("arrow",arrowProjectile);
			arrowAnim = new Animation();
			// The arrow animation pairs a texture from GameConfig with the sprite data just built;
			// the break animation below does likewise.
			arrowAnim.load(GameConfig.arrowTexture,arrowData);						
			System.out.println("Starting load state 4.5 Free memory: " + Runtime.getRuntime().freeMemory());

			
			Sprite breakData = new Sprite(102);
			
			Drawable breakProjectile = new Drawable(103,
							104);
			
			breakData.addAnimation("arrow_break",breakProjectile);
			arrowBreakAnim = new Animation();
			arrowBreakAnim.load(GameConfig.arrowBreakTexture,breakData);
			
			break;							
			
		case 5:
		
			System.out.println("Starting load state 5. Free memory: " + Runtime.getRuntime().freeMemory());
			// The character depends on the level index. The animation set is assigned before
			// setUp, and a copy is kept as defaultAnimSet.
			player = new Player(this,CharacterFactory.forLevel(levelIndex));
			System.out.println("Starting load state 5.1 Free memory: " + Runtime.getRuntime().freeMemory());
			player.animSet = player.defaultAnimSet = createPlayerAnim();			
			player.setUp();
			System.gc();
			System.out.println("Starting load state 5.5 Free memory: " + Runtime.getRuntime().freeMemory());

			// Each listed level loads its own screen resource; other indices, such as 1, 5 to 7
			// and 10, load none here.
			switch(levelIndex){
			case 0:
				loadScreen(112); break;
			case 2:
				loadScreen(114); break;	
			case 3:			
				loadScreen(118); break;
			case 4:
				loadScreen(119); break;
			case 8:
				loadScreen(116); break;
			case 9:
				loadScreen(117); break;
			case 11:
				loadScreen(108); break;				
			case 12:
				loadScreen(110); break;
			case 13:
				loadScreen(111); break;
			case 14:
				loadScreen(120); break;
			default:
		}
		break;
		
		case 6:
			System.out.println("Starting load state 6. Free memory: " + Runtime.getRuntime().freeMemory());
		
		
			// Type 42 spawns in wave 1 are created at once, moved to activeSpawns and removed from
			// spawnList. i-- makes the element that shifts into slot i get checked next. The
			// removed spawn still goes through the active check below.
			for(int i = 0; i < level.spawnList.size(); i++){
				Pickup spawn = (Pickup)level.spawnList.elementAt(i);
				switch(spawn.type){
				case 42:	
					if(spawn.wave == 1){
						spawnEnemy(spawn);
						activeSpawns.addElement(spawn);
						level.spawnList.removeElementAt(i--);
					}				
					break;
				}
				// Only the first type 4, 5 and 7 spawns become the start, mid and end checkpoints.
				// activeCheckpoint, in contrast, is recopied for every active type 7.
				if(spawn.active){
					spawn.setUp();
					
					switch(spawn.type){
					case 4:
						if(startCheckpoint == null){
							startCheckpoint = (Checkpoint)spawn;
						}
						break;
					case 5:
						if(midCheckpoint == null){
							midCheckpoint = (Checkpoint)spawn;
						}
						break;
					case 7:
						if(endCheckpoint == null){
							endCheckpoint = (Checkpoint)spawn;
						}
						activeCheckpoint = new Checkpoint();
						activeCheckpoint.copyFrom((Checkpoint)spawn);
					}					
				}								
			}
			System.out.println("Starting load state 6.5 Free memory: " + Runtime.getRuntime().freeMemory());
	
	
			// A second pass over spawnsB places the player and spawns the first wave of enemies;
			// the same i-- rule keeps removals from skipping entries.
			for(int i = 0; i < level.spawnsB.size(); i++){ 
				Pickup spawn = (Pickup)level.spawnsB.elementAt(i);
				
				switch(spawn.type){				
				case 8:
					// The player start is the marker's position plus half its draw size, written
					// to both the player and spawnCenter; the marker is then dropped from the
					// list.
					player.position = new Point(0,0);										
					spawnCenter = new Point(0,0);
					spawnCenter.x = player.position.x = spawn.position.x + (spawn.drawWidth >> 1);
					spawnCenter.y = player.position.y = spawn.position.y + (spawn.drawHeight >> 1);
					
					level.spawnsB.removeElementAt(i--);					
					break;
				case 6:										
				case 12:
				case 25:
				case 30:				
				case 35:
				case 36:
				case 37:				
				case 42:					
					// Only wave 1 enemies of these types appear during loading; later waves stay
					// in spawnsB for spawnWave to match by wave and owner.
					if(spawn.wave == 1){
						System.out.println("Spawning enemy");
						spawnEnemy(spawn);
						activeSpawns.addElement(spawn);
						level.spawnsB.removeElementAt(i--);
						System.out.println("Spawning enemy done");
					}
					break;
					
				}
				if(spawn.active){
					spawn.setUp();
				}
				// Grows maxScrollY to the lowest spawn's y minus one view height, so the camera
				// can scroll far enough to bring every spawn into view. It counts spawns removed
				// above too.
				maxScrollY = Math.max(maxScrollY, spawn.position.y - Geometry.toFixed(viewHeight));					
			}				
		
		break;							
		case 7:
			System.out.println("Starting load state 7. Free memory: " + Runtime.getRuntime().freeMemory());
			// Picks the pair of enemy animation resources for the level; unlisted levels load
			// none.
			switch(levelIndex){				
				case 0:
				case 2:
					loadAnimations(12,13); break;
				case 3:
				case 4:
				case 14:
					loadAnimations(8,9);break;				
				case 8:
				case 9:
					loadAnimations(6,7); break;
				case 11:
				case 12:
				case 13:
					loadAnimations(10,11); break;
				
				default:
				
			}						
			// On level 14 the player is not added to enemies and the camera is not centred here;
			// load step 8 places that camera from a placement instead.
			if(levelIndex != 14){				
				enemies.addElement(player);	
				// Centres the camera on the player, then clamps it to 0..maxScroll. With the
				// player's x equal to toFixed(100) and viewWidth 240, 100 - 120 = -20 clamps to 0.
				cameraPos.x = Math.min(maxScrollX,Math.max(0,player.position.x - Geometry.toFixed(viewWidth >> 1)));
				cameraPos.y = Math.min(maxScrollY,Math.max(0,player.position.y - Geometry.toFixed(viewHeight >> 1)));
			}
			
			// All three parallax points start at the camera; update then moves each one by its own
			// factor of the camera's x motion.
			parallaxPoints = new Point[3];
			for(int i = 0; i < parallaxPoints.length; i++){
				parallaxPoints[i] = new Point(0,0);
				parallaxPoints[i].x = cameraPos.x;						
				parallaxPoints[i].y = cameraPos.y;			
			}			
			
		break;
		
		case 8: 
			System.out.println("Starting load state 8. Free memory: " + Runtime.getRuntime().freeMemory());
		
			// Most levels centre on the player and enter state 1. Level 14 centres on each type 14
			// placement in spawnsC, then sets phase 28 and goes through states 2 and 3. Entering
			// state 3 shows the dialog screen.
			if(levelIndex != 14){
				centerOn(player.position);
				changeState(1);			
			}else{
				for(int i = 0;i < level.spawnsC.size(); i++){
					Pickup placement = (Pickup)level.spawnsC.elementAt(i);
					if(placement.type == 14){					
						Point center = new Point(
						Geometry.toInt(placement.position.x) + (placement.width >> 1),
						Geometry.toInt(placement.position.y) + (placement.height >> 1));
						
						cameraPos.x = Math.min(maxScrollX,Math.max(0,
							center.x - Geometry.toFixed(viewWidth >> 1)));
						cameraPos.y = Math.min(maxScrollY,Math.max(0,
							center.y - Geometry.toFixed(viewHeight >> 1)));		
						
						// The aim x is the owner's x shifted by weapon offset [2], minus half a
						// player width, minus the offset times half a player width. The aim y is
						// the owner's y in whole units plus half the placement height.
						aimPoint = new Point(
						Geometry.toInt(Geometry.add(placement.owner.position.x,GameConfig.weaponOffsets[levelIndex][2])
								- (playerWidth >> 1) - Geometry.mul(GameConfig.weaponOffsets[levelIndex][2],playerWidth >> 1)),
							Geometry.toInt(placement.owner.position.y) + (placement.height >> 1));					
					}
				}
				phase = 28;
				changeState(2);
				canvas.screens.screen = null;
				changeState(3);						
			}
			
			// Load memory use is the mark minus the free memory now; resetting the mark makes the
			// next measurement start from here.
			System.gc();
			long freeMem = Runtime.getRuntime().freeMemory();
			long usedMem = super.freeMemoryMark - freeMem;
			System.out.println("End Load. Free memory: " + freeMem);
			System.out.println("GameEngine used " + usedMem + " bytes to load.");
			super.freeMemoryMark = freeMem;
			canvas.refresh();
			
			break;			
					
		}
	}
	
	/**
	 * A repeated request returns early, so stateTimer is not reset. Leaving state 3 eases the
	 * camera back to the player unless phase is 20, 4 or 8. Entering state 3 clears the dialog and
	 * camera-lock flags, activates any boss and shows the dialog screen. stateTimer is zeroed
	 * after the super call.
	 */
	public final void changeState(int state){
		if(state == currentState)
			return;
		switch(currentState){
		case 3:
			if(phase != 20 && phase != 4
				&& phase != 8)
				setMode(3);		
			break;		
		}
		switch(state){
		case 3:				
			dialogShown = false;
			cameraLocked = false;

			player.setFlag(true);
			if(boss != null)
				boss.active = true; 
			canvas.screens.showScreen("dialog");		
			break;				
		}
		super.changeState(state);
		stateTimer = 0;
	}
		
	/**
	 * Advances the player's animation in every state except 11, 6, 7 and 9. While the screen stack
	 * is not ready only input is flushed: camera, layers and super.update all wait.
	 */
	public final void update(long time){
		if(currentState != 11 
				&& currentState != 6 && currentState != 7
					&& currentState != 9)
			player.animation.update(canvas.time,player.animState);			
		if(!canvas.screens.isReady()){
			flushInput();
			return;
		}

		// The old camera position is needed later to find the parallax shift and to stop a camera
		// animation that can no longer move.
		int oldCamX = cameraPos.x, oldCamY = cameraPos.y;
		for(int i = 0; i < 5; i++){
			layers[i].update(canvas.time,0);
		}
		
		/** Automatic camera movement. Checks for current state and moves the camera around. */
		switch(currentState){
		
		// Substate 3 waits for the camera animation to finish before returning to substate 0 via
		// setMode(0).
		case 2:
			if(subState == 3){
				if(!cameraPos.active){ setMode(0); }
				break;
			}
			// Free movement. On the ground, once the camera is idle, the player's flag is cleared.
			// In the air the camera tracks the player but never goes left of scrollMinX, and that
			// limit ratchets right. With playerWidth 40, scrollMinX 100 and camera x 150, 150 >
			// 120, so scrollMinX becomes 130. The player is then kept inside the view rectangle.
			if(!targeting && !transitioning){
				if(player.playerMode == 5)
					break;
				if(player.grounded){
					if(!cameraPos.active){ player.setFlag(false); }
				}else{
					cameraPos.x = Math.max(player.position.x - (playerWidth >> 1),scrollMinX);					
					cameraPos.y = player.position.y - (playerHeight >> 1);
				
					if(cameraPos.x > (scrollMinX + (playerWidth >> 1))){
						scrollMinX = (cameraPos.x - (playerWidth >> 1));
					}
					player.position.x = Math.max(Math.min(player.position.x,
						cameraPos.x + Geometry.toFixed(viewWidth)),cameraPos.x);				
					player.position.y = Math.max(Math.min(player.position.y,
						cameraPos.y + Geometry.toFixed(viewHeight)),cameraPos.y);
				}
				break;	
			}
			// With no targets left the next wave is spawned. Otherwise targets in state 3 or 4 are
			// dropped, and i-- keeps the scan from skipping the shifted element.
			if(targeting){
				if(targets.size() == 0){ spawnWave(); }
				else{
					for(int i = 0; i < targets.size(); i++){
						Entity target = (Entity) targets.elementAt(i);
						if(target.state == 3 || target.state == 4){
							targets.removeElementAt(i--);
						}
					}								
				}																												
			}
			if(player.playerMode == 5)
				break;		
			// While targeting, the camera follows the player inside the cameraMinX..cameraMaxX
			// window. The follow is skipped only during a transition against a boss of enemyType
			// 13.
			if(!transitioning || boss.enemyType != 13){
				cameraPos.x = Math.min(Math.max(player.position.x - (playerWidth >> 1),cameraMinX),cameraMaxX);
				cameraPos.y = player.position.y - (playerHeight >> 1);
			}						
			player.position.x = Math.max(Math.min(player.position.x,
				cameraPos.x + Geometry.toFixed(viewWidth)),cameraPos.x);				
			player.position.y = Math.max(Math.min(player.position.y,
				cameraPos.y + Geometry.toFixed(viewHeight)),cameraPos.y);						
			break;	
		// Substate 1 waits for the camera, like state 2's substate 3. In substate 2 the boss moves
		// along its path with the camera centred on it. On the first frame after it stops, it
		// plays animation 0 and the camera is set back toward the player.
		case 3:			
			switch(subState){			
			case 1:
				if(!cameraPos.active){ setMode(0); }
				break;				
			case 2:
				boolean wasActive = boss.position.active;							
				boss.position.step();
				boss.animation.update(canvas.time,0);			
				if(boss.position.active){			
					cameraPos.x = boss.position.x - Geometry.toFixed(viewWidth >> 1);
					cameraPos.y = boss.position.y - Geometry.toFixed(viewHeight >> 1);
				}else if(wasActive){				
					boss.animation.play(0, 2, -1);					
					cameraPos.set(Geometry.toInt(player.position.x - Geometry.toFixed(viewWidth >> 1)),
						Geometry.toInt(player.position.y - Geometry.toFixed(viewHeight >> 1)));
				}
				break;
			}
		break;
		}	
		// Advances the camera's own animation. Mode 0 moves linearly: from x 0 toward 100 with 5
		// steps it moves 25 per frame, reaches 100 when steps hits 1, then snaps and deactivates
		// at 0. Mode 1 defers to Point.step.
		if(cameraPos.active){
			Point camera = cameraPos;		
			long frameTime = canvas.frameTime;
			switch(camera.mode){						
			case 0: //Camera covers the remaining distance to the target over a number of steps.
				if(camera.steps > 0){
					camera.steps--;
					if(camera.steps > 0){
						camera.x += (camera.targetX-camera.x)/camera.steps;
						camera.y += (camera.targetY-camera.y)/camera.steps;
					}else{
						camera.active = false;
						camera.x = camera.targetX;
						camera.y = camera.targetY;
					}
				}							
				break;		
			case 1:
				camera.step();
				break;
			case 2:
				if (frameTime >= camera.endTime) {
					camera.x = camera.targetX;
					camera.y = camera.targetY;
					camera.active = false;
				}				
				camera.startTime = frameTime; //endTime is not updated.				
				break;
			case 3: //Camera moves towards the target by a fraction of the remaining distance
				// Each frame covers 1/speed of the remaining distance. Once both axes are within
				// one whole unit, speed halves. At speed 1 or less, or when both moves round to
				// zero, the camera snaps and stops. A non-positive speed just stops it.
				if (camera.speed > 0) {					
					int accelerationX = (camera.targetX - camera.x)/camera.speed;
					int accelerationY = (camera.targetY - camera.y)/camera.speed;
					if(accelerationX == 0 && accelerationY == 0){
						camera.x = camera.targetX;
						camera.y = camera.targetY;
						camera.speed = 0;
						camera.active = false;
					}else{
						camera.x += accelerationX;
						camera.y += accelerationY;						
					}
					if( Math.abs(Geometry.toInt(camera.targetX) - Geometry.toInt(camera.x)) <= 1 &&
						Math.abs(Geometry.toInt(camera.targetY) - Geometry.toInt(camera.y)) <= 1 ){
							camera.speed = camera.speed >> 1;											
					}
					if(camera.speed <= 1){
						camera.x = camera.targetX;
						camera.y = camera.targetY;
						camera.speed = 0;
						camera.active = false;
					}					
				}else{
					camera.active = false;
			}					
			break;
			case 4: //Camera is offset by a sine of the target until endTime.
				int value = 0;
				if(camera.startTime == 0)
					camera.startTime = camera.endTime = frameTime;
				int wave = Geometry.toInt(0);
				if (frameTime < camera.endTime) {
					value = Geometry.sin(wave);
					camera.x = Geometry.toFixed(value*Geometry.toInt(camera.targetX) >> 6);
					camera.y = Geometry.toFixed(value*Geometry.toInt(camera.targetY) >> 6);					
				} else {
					camera.x = camera.targetX;
					camera.y = camera.targetY;
				}
			}
		}	
		
		// Clamps to the scroll range. If an active animation was held in place by this clamp, it
		// is ended; otherwise a target outside the range would keep it active without moving.
		cameraPos.x = Math.min(maxScrollX,Math.max(0,cameraPos.x));
		cameraPos.y = Math.min(maxScrollY,Math.max(0,cameraPos.y));
		if(cameraPos.active && cameraPos.x == oldCamX && cameraPos.y == oldCamY){
			cameraPos.active = false;
		}		
		// Each parallax point moves by the camera's x change times its per-level factor in
		// GameConfig.weaponOffsets, using fixed-point multiply; y simply copies the camera's y.
		int translationX = (cameraPos.x - oldCamX);		
		for(int i = 0; i < parallaxPoints.length; i++){
			parallaxPoints[i].x += Geometry.mul(translationX,GameConfig.weaponOffsets[levelIndex][i]);
			parallaxPoints[i].y = cameraPos.y;
		}									
		
		super.update(time);
		flushInput();
	}

	/**
	 * Draws the backdrop and HUD, then an edge marker for each target not visible to the camera,
	 * with the base drawing from super.draw on top.
	 */
	public final void draw(Canvas g){
		this.drawBackdrop(g);
		this.drawHud(g);		
		
		
		for(int i = 0; i < targets.size(); i++){
			Entity target = (Entity)targets.elementAt(i);
			if(!target.isVisibleTo(cameraPos)){
				//Off-screen target: draw an arrow at the screen edge
				int indicatorX = Math.max(0,Math.min(Geometry.toInt(target.position.x - cameraPos.x),viewWidth));
				int indicatorY = Math.max(0,Math.min(Geometry.toInt(target.position.y - cameraPos.y),viewHeight));
				
				g.setColor(0xFF0000);
				if(indicatorX == 0){
					g.setColor(0x000000);
					g.fillTriangle(indicatorX,indicatorY,indicatorX+10,indicatorY-5,indicatorX+10,indicatorY+5);
					g.setColor(0xFF0000);
					g.fillTriangle(indicatorX+1,indicatorY,(indicatorX+10-1),indicatorY-5+1,(indicatorX+10-1),indicatorY+5-1);			
				}else{
					g.setColor(0x000000);
					g.fillTriangle(indicatorX,indicatorY,indicatorX-10,indicatorY-5,indicatorX-10,indicatorY+5);
					g.setColor(0xFF0000);
					g.fillTriangle(indicatorX-1,indicatorY,(indicatorX-10+1),indicatorY-5+1,(indicatorX-10+1),indicatorY+5-1);
					
				}				
			}
			
		}		
				
		super.draw(g);							
	}

	public final void onResume(){
		super.onResume();
	}
	public final void onPause(){		
		super.onPause();
	}
	
	
	public final void onInputPressed(int key, long time){
		super.onInputPressed(key, time);
	}
	
	public final void onInputReleased(int key, long time){
		super.onInputReleased(key, time);
	}
	
	public final boolean isTransparent(){
		return false;
	}
	
	/**
	 * Returns the first spawn in spawnsB with the given type, or null when none matches.
	 */
	private Pickup findSpawnByType(int type){
		for(int i = 0; i < level.spawnsB.size(); i++){
			Pickup spawn = (Pickup)level.spawnsB.elementAt(i);
			if(spawn.type == type){
				return spawn;
			}
		}
		return null;		
	}
	
	
	
	
	
	
	
	/**		
	 * Creates the enemy for a spawn placement, sets up its animation and adds it to the enemy list.
	 * @param placement The enemy placement on the level.
	 * @return The enemy.
	 */
	public final Projectile spawnEnemy(Pickup placement){
		
		if(placement == null){
			System.out.println("Placement null!");
		}
		// The spawn point is the placement's position in whole units plus half its size.
		int spawnX = Geometry.toInt(placement.position.x) + (placement.width >> 1);
		int spawnY = Geometry.toInt(placement.position.y) + (placement.height >> 1);		
		Projectile enemy;
		// Type 12 becomes the boss, with hardMode 1 on level 13. Types 25, 30, 35 and 36 are Drone
		// variants 1, 10, 2 and 11. Type 38 takes over the boss only when the current boss has
		// enemyType 12. Other types, including 6, 37 and 42 sent by the loaders, fall back to
		// Drone variant 1.
		switch(placement.type){
		case 12:
			enemy = new SentinelEnemy(this,placement,spawnX,spawnY); 
			if(levelIndex == 13){
				((SentinelEnemy)enemy).hardMode = 1;
			}
			boss = (SentinelEnemy)enemy;
			break;
		case 25:
			enemy = new Drone(this,placement,spawnX,spawnY,1); 
			break;
		case 30:
			enemy = new Drone(this,placement,spawnX,spawnY,10); break;
			
		case 35:
			enemy = new Drone(this,placement,spawnX,spawnY,2); break;
		case 36:
			enemy = new Drone(this,placement,spawnX,spawnY,11); break;
				
		case 38: 
			enemy = new Megatron(this,placement,spawnX,spawnY);
			System.out.println("Megatron placement read");		
			if(boss != null && boss.enemyType == 12){
				boss = enemy;
			}		
			
			break;
		default:
			System.out.println("Unknown enemy spawn: " + Integer.toString(placement.type));
			enemy = new Drone(this,placement,spawnX,spawnY,1); break;
		}
		// Every enemy takes its animation set from the placement, is set up, joins enemies and
		// targets the player.
		enemy.animSet = enemy.defaultAnimSet = placement.animSet;
		enemy.setUp();		
		enemies.addElement(enemy);
		enemy.target = player;
		
		return enemy;
	}
	
	

	
	/**
	 * Returns the cached sprite set when one exists. Otherwise the listed ids build a Sprite with
	 * named Drawables and cache it. An unlisted id returns null and caches nothing, so it is
	 * rebuilt each call.
	 */
	public final Sprite getAnimationSet(int setId){
		Integer animKey = new Integer(setId);
		if(animationCache.containsKey(animKey)){
			return (Sprite)animationCache.get(animKey);
		}
		
		Sprite setWrapper = null;
		switch(setId){
		case 24: 
			setWrapper = new Sprite(24);			
			Drawable masterAnimation = new Drawable(25,
							26);
			Drawable alphaAnimation = new Drawable(27,
							28);
			Drawable cannonAnimation = new Drawable(29,
							30);	
			setWrapper.addAnimation("optimus_master",masterAnimation);
			setWrapper.addAnimation("optimus_alpha",alphaAnimation);
			setWrapper.addAnimation("optimus_cannon",cannonAnimation);			
			animationCache.put(animKey, setWrapper);
			break;
		case 31:
			setWrapper = new Sprite(31);			
			Drawable sentinelMaster = new Drawable(32,
							33);
			Drawable sentinelAlpha = new Drawable(34,
							35);				
			setWrapper.addAnimation("sentinel_master",sentinelMaster);
			setWrapper.addAnimation("sentinel_alpha",sentinelAlpha);
			
			animationCache.put(animKey, setWrapper);
			break;	
		case 36:
			setWrapper = new Sprite(36);			
			Drawable dreadbotsMaster = new Drawable(37,
							38);		
			Drawable dreadwindShadow = new Drawable(41,
							42);
			setWrapper.addAnimation("dreadbots_master",dreadbotsMaster);
			setWrapper.addAnimation("dreadwind_shadow",dreadwindShadow);
			
			Drawable dreadwindAlpha = new Drawable(39,
							40);
			Drawable dreadwindElectricity = new Drawable(43,
							44);
							
			setWrapper.addAnimation("dreadwind_alpha",dreadwindAlpha);
			setWrapper.addAnimation("dreadwind_electricity",dreadwindElectricity);
			
			animationCache.put(animKey, setWrapper);
			break;		
		case 45:	
			setWrapper = new Sprite(45);			
			Drawable bumblebeeMaster = new Drawable(46,
							47);
			Drawable bumblebeeAlpha = new Drawable(48,
							49);				
			setWrapper.addAnimation("bumblebee_master",bumblebeeMaster);
			setWrapper.addAnimation("bumblebee_alpha",bumblebeeAlpha);
			
			animationCache.put(animKey, setWrapper);
			break;
		case 50:	
			setWrapper = new Sprite(50);			
			Drawable megaMaster = new Drawable(51,
							52);
			Drawable megatronAlpha = new Drawable(53,
							54);			
			Drawable megaElectricity = new Drawable(55,
							56);
			
			setWrapper.addAnimation("mega_master", megaMaster);
			setWrapper.addAnimation("megatron_alpha", megatronAlpha);
			setWrapper.addAnimation("mega_electricity",megaElectricity);
			
			animationCache.put(animKey, setWrapper);
			break;	
		case 57:	
			setWrapper = new Sprite(57);			
			Drawable girder = new Drawable(58,
							59);
			Drawable girderElectricity = new Drawable(60,
							61);		
			
			setWrapper.addAnimation("girder", girder);			
			setWrapper.addAnimation("girder_electricity", girderElectricity);
			
			animationCache.put(animKey, setWrapper);
			break;
		case 62:	
			setWrapper = new Sprite(62);			
			Drawable crateA = new Drawable(63,
							64);
					
			setWrapper.addAnimation("crate", crateA);			
			
			animationCache.put(animKey, setWrapper);
			break;
		case 65:
			setWrapper = new Sprite(65);
			Drawable electricity = new Drawable(66,
							67);
			
			setWrapper.addAnimation("electricity", electricity);
			
			animationCache.put(animKey, setWrapper);
			break;
		case 71:
			setWrapper = new Sprite(71);			
			Drawable generatorPaperdoll = new Drawable(72,
							73);
			Drawable generatorElectricity = new Drawable(74,
							75);				
			setWrapper.addAnimation("generator_paperdoll", generatorPaperdoll);			
			setWrapper.addAnimation("generator_electricity", generatorElectricity);
			
			animationCache.put(animKey, setWrapper);
			break;			
		}
		
		return setWrapper;
	}
		
	
	/**
	 * True only when the spawn lies strictly right of maxCamera's x.
	 */
	protected final boolean isPastRightBound(Pickup spawn){
			if(spawn.position.x > maxCamera.x){ return true; }				
		return false;
	}
	
	/**
	 * Starts a targeting sequence. The camera x is limited to a third of a player width either
	 * side of where it is now, and wave 1 is spawned at once.
	 */
	public final void startTargeting(Pickup target){
		cameraMaxX = cameraPos.x + (playerWidth / 3);			
		cameraMinX = cameraPos.x - (playerWidth / 3);
		
		targeting = true;
		cameraLocked = false;		
		waveIndex = 1;
		triggerSpawn = target;
		
		spawnWave();		
	}

	
	/**
	 * Wave 1 gathers existing enemies of entityType 1 whose target belongs to the trigger; when
	 * there are none it recurses straight into wave 2. Later waves spawn matching spawnsB entries,
	 * fire them and add them to targets. A wave that yields nothing ends targeting.
	 */
	private void spawnWave(){		

		try{		
		targets.removeAllElements();
		if(waveIndex == 1){
			for(int i = 0; i < enemies.size(); i++){
				Entity enemy = (Entity)enemies.elementAt(i);
				if(enemy.entityType == 1){
					Projectile shot = (Projectile)enemy;
					if(shot.target != null && shot.target.owner == triggerSpawn){
						shot.owner = triggerSpawn;
						targets.addElement(shot);
					}
				}
			}
			waveIndex++;			
			if(targets.size() == 0){ //Nothing to target in this wave, go on to the next one
				spawnWave();
				return;
			}
		}else{
			for(int i = 0; i < level.spawnsB.size(); i++){
				Pickup spawn = (Pickup)level.spawnsB.elementAt(i);
				switch(spawn.type){
				case 6: case 12: case 25:
				case 30: case 35: case 36:
				case 37: case 38:
				case 42:
					if(spawn.wave == waveIndex && spawn.owner == triggerSpawn){
						Projectile enemy = spawnEnemy(spawn);	
						enemy.owner = triggerSpawn;
						enemy.fire();
						targets.addElement(enemy);
					}
					break;
				}
			}
			if(targets.size() == 0){ //No enemies left in this wave					
				targeting = false;	
				// The camera glides to the player if that is right of the targeting window;
				// otherwise scrollMinX is pinned to the current camera x.
				if(player.position.x - Geometry.toFixed(viewWidth >> 1) > cameraMinX){
					cameraPos.set(Geometry.toInt(player.position.x - Geometry.toFixed(viewWidth >> 1)),
						Geometry.toInt(player.position.y - Geometry.toFixed(viewHeight >> 1)),Geometry.toFixed(30));
				}else{
					scrollMinX = cameraPos.x; //Deny the player a chance to go backwards
				}
				player.setFlag(true);
				
				
				player.velocity.x = 0;
				player.velocity.y = 0;
				cameraLocked = true;
								
				refreshTargets();
			}
			waveIndex++;
		}
				
		}catch(Exception e){
		}
	}
	
	/**
	 * Centres and clamps the camera on the player, then puts scrollMinX half a player width left
	 * of it so airborne tracking starts from here.
	 */
	public final void centerCamera(){
		cameraPos.x = Math.min(maxScrollX,Math.max(0,player.position.x - Geometry.toFixed(viewWidth >> 1)));
		cameraPos.y = Math.min(maxScrollY,Math.max(0,player.position.y - Geometry.toFixed(viewHeight >> 1)));
		scrollMinX = (cameraPos.x - (playerWidth >> 1));	
		
	}
	
	/**
	 * Maps the level to a boss phase. Levels 4, 9 and 13 also enter state 3; levels 2 and 12 only
	 * set the phase. Level 13 picks 24 for a boss of enemyType 5, else 25. Other levels are
	 * unchanged.
	 */
	public final void advanceState(){
		if(levelIndex == 4){
			phase = 8;
			changeState(3);
		}else if(levelIndex == 2){
			phase = 4;
		}else if(levelIndex == 9){
			phase = 15;
			changeState(3);
		}else if(levelIndex == 12){
			phase = 20;
		}else if(levelIndex == 13){
			if(boss.enemyType == 5){
				phase = 24; 
				changeState(3);
			}else{
				phase = 25;
				changeState(3);
			}
			
		}
	}
	
	/**
	 * Moves maxCamera to the player start, saves the player's animation set with cleared flags,
	 * then closes the level.
	 */
	public final void finishLevel(){
		maxCamera.set(spawnCenter);
		
		saveData.playerAnim = player.animSet;
		saveData.flags = 0;
		progress.save(saveData);
		
		closeLevel();
	}
	
	/**
	 * Modes 0 and 1 aim at the player. Others aim at the first type 15 spawn on level 9, at
	 * aimPoint on level 14 (with an extra toFixed(10) argument), else at aimPoint. setMode(1) then
	 * makes update wait for the camera before resetting the substate.
	 */
	public final void setCameraTarget(int mode){
		switch(mode){
		case 0: case 1:
			cameraPos.set(Geometry.toInt(player.position.x - Geometry.toFixed(viewWidth >> 1)),
				Geometry.toInt(player.position.y - Geometry.toFixed(viewHeight >> 1)));
			break;
		default:
			if(levelIndex == 9){
				Entity armata = findSpawnByType(15);
				cameraPos.set(Geometry.toInt(armata.position.x - Geometry.toFixed(viewWidth >> 1)),
						Geometry.toInt(armata.position.y - Geometry.toFixed(viewHeight >> 1)));
			}else if(levelIndex == 14){
				cameraPos.set(Geometry.toInt(aimPoint.x - Geometry.toFixed(viewWidth >> 1)),
						Geometry.toInt(aimPoint.y - Geometry.toFixed(viewHeight >> 1)),Geometry.toFixed(10));
			}else{
				
				cameraPos.set(Geometry.toInt(aimPoint.x - Geometry.toFixed(viewWidth >> 1)),
					Geometry.toInt(aimPoint.y - Geometry.toFixed(viewHeight >> 1)));
			}
		}
		setMode(1);
	}
	
	
	
	/**
	 * Looks at the current phase before super applies the new one. For phases 4, 15, 20, 24 and 25
	 * (19 is excluded), it starts a transition: the camera window is centred on the player, and
	 * the player is reset and frozen. The boss is deactivated, and enemyType 5 and 12 bosses go to
	 * state 1. Phases 21 and 28 skip updateCamera.
	 */
	public final void beginPhaseTransition(int phase){
		switch(this.phase){
		case 4: case 15: case 19:
		case 20: case 24: case 25:	
			if(this.phase != 19){
				transitioning = true;

				cameraMinX = player.position.x - (playerWidth >> 1) - (playerWidth / 3);
				cameraMaxX = player.position.x - (playerWidth >> 1) + (playerWidth / 3);
				player.setFlag(false);
				player.playerMode = 0;
				boss.active = false;
				if(boss.enemyType == 5)
					((SentinelEnemy)boss).setState(1);
				if(boss.enemyType == 12)
					((Megatron)boss).setState(1);
			}			
		}
		if(this.phase != 21 && this.phase != 28)
			updateCamera();
		super.beginPhaseTransition(phase);
	}
	/**
	 * Refocus the camera on a particular point or the player.
	 * @param mode
	 */
	public final void setMode(int mode){
		// Following is switched off first; only mode 3 switches it back on.
		getCamera().setFollowing(false);		
		switch(mode){				
		case 3: //Automatic camera positioning
			// Sends the camera to the player-centred position linearly over 15 frames using
			// update's mode 0.
			Point p = cameraPos;
			int originX = Geometry.toInt(player.position.x - Geometry.toFixed(viewWidth >> 1));
			int originY = Geometry.toInt(player.position.y - Geometry.toFixed(viewHeight >> 1));
			p.targetX = Geometry.toFixed(originX);			
			p.targetY = Geometry.toFixed(originY); //Lock it to the player's center
			p.steps = 15;
			p.active = true;
			p.mode = 0;
			getCamera().setFollowing(true);
			break;	
		case 2:
			// On level 9 the boss plays animation 1 and is sent to the first type 16 spawn;
			// update's state 3, substate 2, steps it there.
			if(levelIndex == 9){
				Entity armata = findSpawnByType(16);
				
				boss.animation.play(1, 2, -1);					
				boss.position.set(Geometry.toInt(armata.position.x),Geometry.toInt(armata.position.y),
					Geometry.toFixed(5));
			}
			break;
			}
		// The substate is stored for every mode, including ones with no case above.
		subState = mode;
	}
}
