/*
 * Plays level 0 through Game's key presses and 25 ms frames and checks camera following,
 * checkpoint targeting with its waves, lanes, enemy approach and death, jumping, lives and the
 * arrow for an off-screen target. lane builds a hit of any damage to pass straight to onCollide,
 * and lanesOf counts the lanes a given entity has out, so tests can see one shot appear and end.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Vector;
import org.junit.Test;

public class PlayTest {

	/**
	 * The Block is made with the player as its owner, and damage is set after construction.
	 */
	static Lane lane(World world, int damage){
		Lane lane = new Lane(world, new Block(world, world.player, 0, 0), (byte)0);
		lane.damage = damage;
		return lane;
	}

	/**
	 * Counts Lane entries in the entity list whose parent's owner is the given entity; an enemy's
	 * lanes count for that enemy.
	 */
	static int lanesOf(World world, Entity owner){
		int count = 0;
		for(int i = 0; i < world.enemies.size(); i++){
			Object e = world.enemies.elementAt(i);
			if(e instanceof Lane && ((Lane)e).parent.owner == owner)
				count++;
		}
		return count;
	}

	@Test
	public void theCameraFollowsAnAirbornePlayerButNotLeftOfScrollMinX(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		world.player.position.x = Geometry.toFixed(400);
		game.run(1);
		// The player is grounded, so the camera centres on it: 400 - 240 / 2 = 280.
		assertEquals(280, Game.px(world.cameraPos.x));
		game.press(KeyEvent.VK_UP);
		game.run(1);
		assertFalse(world.player.grounded);
		world.player.position.x = Geometry.toFixed(500);
		game.run(1);
		// Airborne, it still follows: 500 - 120 = 380.
		assertEquals(380, Game.px(world.cameraPos.x));
		world.player.position.x = Geometry.toFixed(100);
		// Moving the player back to 100 holds both at 380 - 120 = 260.
		game.run(1);
		// scrollMinX trails the camera by half a view
		assertEquals(260, Game.px(world.cameraPos.x));
		assertEquals(260, Game.px(world.player.position.x));
	}

	@Test
	public void thePlayersFireBeatsACheckpointsWavesInOrder(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		game.press(KeyEvent.VK_RIGHT);
		// Walks right for up to 400 frames, until a checkpoint starts targeting.
		for(int i = 0; i < 400 && !world.targeting; i++)
			game.run(1);
		assertTrue(world.targeting);
		int held = world.cameraPos.x;
		// Thirty more frames push the camera as far as the hold allows: 240 / 3 = 80 pixels.
		game.run(30);
		game.release(KeyEvent.VK_RIGHT);
		// held a third of a view either side of where targeting began
		assertEquals(80, Game.px(world.cameraPos.x - held));
		for(int wave = 2; wave <= 3; wave++){
			// A copy, because targets shrinks as enemies die; fire goes on until no enemy of the
			// copy is left in targets, at most 100 rounds.
			Vector beaten = (Vector)world.targets.clone();
			// The mid checkpoint's wave 2 holds two enemies and its wave 3 holds one.
			assertEquals(wave == 2 ? 2 : 1, beaten.size());
			for(int i = 0; i < 100 && !Collections.disjoint(world.targets, beaten); i++){
				game.press(KeyEvent.VK_SPACE);
				game.run(5);
				game.release(KeyEvent.VK_SPACE);
				game.run(5);
			}
			for(int i = 0; i < beaten.size(); i++){
				Projectile enemy = (Projectile)beaten.elementAt(i);
				assertEquals(wave, enemy.spawn.wave);
				assertSame(world.midCheckpoint, enemy.owner);
				assertEquals(0, enemy.health);
			}
			game.run(1);
		}
		// Once the last wave is beaten, targeting stops and no targets remain.
		assertFalse(world.targeting);
		assertEquals(0, world.targets.size());
	}

	@Test
	public void aPlayerLaneHitsAnEnemyOnceAndEnds(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		Projectile drone = (Projectile)world.enemies.elementAt(0);
		// Made active so the hit lands; the player stands 60 pixels to its left with the camera
		// centred on it.
		drone.active = true;
		world.player.position.x = drone.position.x - Geometry.toFixed(60);
		world.centerCamera();
		game.press(KeyEvent.VK_SPACE);
		game.run(1);
		assertEquals(1, lanesOf(world, world.player));
		game.run(20);
		assertEquals(0, lanesOf(world, world.player));
		// The single lane hit once: 30 less one damageTable[0][0].
		assertEquals(30 - world.damageTable[0][0], drone.health);
	}

	@Test
	public void anEnemyApproachesFiresAndDies(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		Projectile drone = (Projectile)world.enemies.elementAt(0);
		world.player.position.x = drone.position.x - Geometry.toFixed(100);
		world.centerCamera();
		game.run(1);
		assertEquals(128, drone.facing);
		// With the player 100 pixels to its left, one frame turns the drone toward it and sets it
		// moving left.
		assertTrue(drone.velocity.x < 0);
		assertEquals(1, lanesOf(world, drone));
		game.run(4);
		// Four frames later it still has exactly one lane out.
		assertEquals(1, lanesOf(world, drone));
		drone.onCollide(lane(world, 100));
		assertEquals(0, drone.health);
		game.run(16);
		// After dying it stays in the list for a while, then World.update removes it, and its
		// state is 4.
		assertFalse(world.enemies.contains(drone));
		assertEquals(4, drone.state);
	}

	@Test
	public void thePlayerJumpsLandsAndLosesLives(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		Player player = world.player;
		int ground = player.position.y;
		game.press(KeyEvent.VK_UP);
		game.run(1);
		assertTrue(player.position.y < ground);
		game.run(60);
		assertTrue(player.grounded);
		// Sixty frames bring the jump back down to the ground it started on.
		assertEquals(ground, player.position.y);

		// Sets the held keys directly, so only setFlag differs between the two updates.
		world.keyState = 8;
		player.setFlag(true);
		player.update(25);
		assertEquals(0, player.velocity.x);
		player.setFlag(false);
		player.update(25);
		assertEquals(Player.SPEED, player.velocity.x);

		player.onCollide(lane(world, 60));
		// The first 60-damage hit leaves 40, so health started at 100.
		assertEquals(40, player.health);
		player.onCollide(lane(world, 60));
		// The second hit would take health below 0; instead a life goes and health refills to
		// MAX_HEALTH.
		assertEquals(2, player.lives);
		assertEquals(Player.MAX_HEALTH, player.health);
	}

	@Test
	public void anOffScreenTargetGetsAnArrow(){
		LevelScreen world = new Game().level(0);
		Entity target = (Entity)world.enemies.elementAt(2);
		// A target off the screen gets an arrow at the right edge on its own row: red at x 235 and
		// black at x 239.
		world.targets.addElement(target);
		Bitmap frame = BitmapFactory.create(240, 320);
		world.draw(frame.canvas());
		int y = Game.px(target.position.y);
		assertEquals(0xFFFF0000, frame.getRGB(235, y));
		assertEquals(0xFF000000, frame.getRGB(239, y));
	}
}
