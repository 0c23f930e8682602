package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

/** The Sentinel's sequences tell its state: 0 idle, 1 approach, 2 hit, 3 dying, 4 taunt, 5 wind-up, 6 melee, 8 shot, 10 recovery. */
public class BossTest {

	/** Plays the level to its end checkpoint and closes the boss's dialog. */
	static LevelScreen fight(Game game, int level){
		// One frame at the end checkpoint brings up the dialog, and Enter closes it.
		LevelScreen world = game.level(level);
		world.player.position.x = world.endCheckpoint.position.x;
		game.run(1);
		game.press(KeyEvent.VK_ENTER);
		return world;
	}

	static void runUntil(Game game, Projectile boss, int sequence){
		// Gives up after 400 frames, 10 seconds of play.
		for(int i = 0; boss.animation.sequence != sequence; i++){
			assertTrue("sequence " + sequence + " not reached", i < 400);
			game.run(1);
		}
	}

	@Test
	public void theDialogFreezesTheBossUntilItCloses(){
		Game game = new Game();
		LevelScreen world = game.level(13);
		Projectile boss = world.boss;
		boss.onCollide(PlayTest.lane(world, 10));
		// A hit before the dialog closes leaves health at 100.
		assertEquals(100, boss.health);
		world.player.position.x = world.endCheckpoint.position.x;
		game.run(1);
		assertEquals("dialog", game.screen());
		assertEquals(24, world.phase);
		assertTrue(boss.active);
		game.run(100);
		assertEquals(0, boss.animation.sequence);
		game.press(KeyEvent.VK_ENTER);
		assertNull(game.screen());
		assertFalse(boss.active);
		assertTrue(world.transitioning);
		assertEquals(2, world.currentState);
		boss.onCollide(PlayTest.lane(world, 10));
		// Once the dialog is closed a hit of 10 takes 100 to 90.
		assertEquals(90, boss.health);
	}

	@Test
	public void theSentinelGoesFromIdleToDead(){
		Game game = new Game();
		LevelScreen world = fight(game, 9);
		Projectile boss = world.boss;
		Player player = world.player;
		// the fight holds the camera 200 to 40 pixels behind where it began: on screen, out of
		// its sight and more than half a view away, the boss shoots once
		int start = player.position.x;
		player.position.x = start - Geometry.toFixed(150);
		boss.position.x = start + Geometry.toFixed(30);
		runUntil(game, boss, 1);
		runUntil(game, boss, 8);
		int lanes = 0;
		while(boss.animation.sequence == 8){
			game.run(1);
			// Keeps the most lanes the boss had at once during the shot.
			lanes = Math.max(lanes, PlayTest.lanesOf(world, boss));
		}
		assertEquals(1, lanes);
		runUntil(game, boss, 0);
		// near, it winds up and strikes; a hit mid-attack does no damage
		player.position.x = boss.position.x - Geometry.toFixed(60);
		runUntil(game, boss, 5);
		runUntil(game, boss, 6);
		int health = player.health;
		boss.onCollide(PlayTest.lane(world, 10));
		assertEquals(100, boss.health);
		runUntil(game, boss, 10);
		// The strike cost the player the damage in row 5, column 3 of the enemy table.
		assertEquals(health - world.enemyTable[5][3], player.health);
		// a hit in recovery gets the hit reaction, and enough of them its death
		boss.onCollide(PlayTest.lane(world, 10));
		assertEquals(2, boss.animation.sequence);
		assertEquals(90, boss.health);
		// Nine more hits of 10 bring 90 to 0, which starts the dying sequence.
		for(int i = 0; i < 9; i++)
			boss.onCollide(PlayTest.lane(world, 10));
		assertEquals(3, boss.animation.sequence);
		boss.onCollide(PlayTest.lane(world, 10));
		game.run(20);
		assertFalse(world.enemies.contains(boss));
		// Finishing the level restores the player's health.
		assertEquals(Player.MAX_HEALTH, player.health);
		assertEquals("levelend", game.screen());
	}

	@Test
	public void itTauntsAPlayerOnTheLastLife(){
		Game game = new Game();
		LevelScreen world = fight(game, 9);
		// With one life left the boss taunts, and hits during the taunt do no damage.
		world.player.lives = 1;
		game.run(1);
		assertEquals(4, world.boss.animation.sequence);
		world.boss.onCollide(PlayTest.lane(world, 10));
		assertEquals(100, world.boss.health);
	}

	@Test
	public void inHardModeItsDeathEndsTheLevel(){
		Game game = new Game();
		LevelScreen world = fight(game, 13);
		SentinelEnemy sentinel = (SentinelEnemy)world.boss;
		Projectile megatron = null;
		for(int i = 0; i < world.spawnsB.size(); i++){
			Pickup spawn = (Pickup)world.spawnsB.elementAt(i);
			if(spawn.type == 38)
				megatron = world.spawnEnemy(spawn);
		}
		assertSame(sentinel, world.boss);
		for(int i = 0; i < 10; i++)
			sentinel.onCollide(PlayTest.lane(world, 10));
		game.run(20);
		assertFalse(sentinel.alive);
		assertSame(megatron, world.boss);
		assertTrue(world.levelOver);
		assertFalse(world.spawnEnabled);
		assertEquals("levelend", game.screen());
	}
}
