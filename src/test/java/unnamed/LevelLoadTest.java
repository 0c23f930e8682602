/*
 * Loads levels through the hub as a player would and checks what the load leaves behind: the
 * application state, the checkpoints, the player's start, the wave one spawns, the boss and the
 * cache of animation sets. Each level gets its own Game, so no state carries over from one load to
 * the next.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelLoadTest {

	@Test
	public void everyLevelOfTheHubLoadsAndPlays(){
		for(int i = 0; i < HubScreen.LEVELS.length; i++){
			Game game = new Game();
			LevelScreen world = game.level(HubScreen.LEVELS[i]);
			assertEquals(9, game.app.getState());
			assertNotNull(world.endCheckpoint);
			game.run(2);
		}
	}

	@Test
	public void theLoadPlacesThePlayerAndSpawnsWaveOne(){
		LevelScreen world = new Game().level(0);
		// the start placement is 40x40 at 40, 180
		assertEquals(60, Game.px(world.player.position.x));
		assertEquals(200, Game.px(world.player.position.y));
		// The player goes into the entity list after the wave one enemies, so it is last.
		assertSame(world.player, world.enemies.elementAt(world.enemies.size() - 1));
		// loadScreen makes a Checkpoint for types 4, 5 and 7, and they fill the start, mid and end
		// slots in that order.
		assertEquals(4, world.startCheckpoint.type);
		assertEquals(5, world.midCheckpoint.type);
		assertEquals(7, world.endCheckpoint.type);
		assertEquals(3, world.activeSpawns.size());
		// The entity at index 2 is built from the type 37 placement as a Drone aimed at the
		// player.
		Projectile unknown = (Projectile)world.enemies.elementAt(2);
		assertEquals(37, unknown.spawn.type);
		assertTrue(unknown instanceof Drone);
		assertEquals(1, unknown.enemyType);
		assertSame(world.player, unknown.target);
		// the wave 1 placements are taken out, the later waves stay for spawnWave
		for(int i = 0; i < world.spawnsB.size(); i++)
			assertTrue(((Pickup)world.spawnsB.elementAt(i)).wave > 1);
		assertNull(world.boss);
	}

	@Test
	public void aSentinelPlacementBecomesTheBoss(){
		LevelScreen world = new Game().level(13);
		assertTrue(world.boss instanceof SentinelEnemy);
		// Level 13's Sentinel placement gives a hard-mode boss, active from the load with 100
		// health.
		assertEquals(1, ((SentinelEnemy)world.boss).hardMode);
		assertEquals(5, world.boss.enemyType);
		assertTrue(world.boss.active);
		assertEquals(100, world.boss.health);
	}

	@Test
	public void animationSetsAreBuiltOnce(){
		LevelScreen world = new Game().level(0);
		Sprite sentinel = world.getAnimationSet(31);
		// A second request returns the same Sprite, so each set is built only once.
		assertSame(sentinel, world.getAnimationSet(31));
		assertEquals(13, sentinel.sequences.length);
		assertEquals(2, sentinel.layers.size());
		// Set 30 yields null, and the null is not kept in animationCache.
		assertNull(world.getAnimationSet(30));
		assertFalse(world.animationCache.containsKey(new Integer(30)));
	}

	@Test
	public void theEndingOpensWithItsDialog(){
		Game game = new Game();
		LevelScreen world = game.level(14);
		// Game.level skips the closing Enter for level 14, so its dialog is still open and the
		// player is not among the entities.
		assertEquals("dialog", game.screen());
		assertFalse(world.enemies.contains(world.player));
		assertEquals(28, world.phase);
		// centred on the type 14 placement, 80 wide at 200
		assertEquals(120, Game.px(world.cameraPos.x));
	}
}
