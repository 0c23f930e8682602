/*
 * Checks what follows the end of a level or of a life: the save file a new start reads, game over,
 * and the pause screen. Game's static block points user.home at a temporary folder, so each test
 * writes the save file under Game.HOME before building the Game that reads it at start.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;

public class LevelEndTest {

	@Test
	public void finishingALevelWritesTheSaveANewStartReads() throws Exception {
		File save = new File(Game.HOME, ".unnamed.save");
		FileWriter out = new FileWriter(save);
		// A new Game reads this content as flags 5, as the next assertion checks.
		out.write("0 5\n");
		out.close();
		Game game = new Game();
		assertEquals(5, game.app.saveData.flags);
		LevelScreen world = game.level(0);
		world.player.position.x = world.endCheckpoint.position.x;
		game.run(1);
		assertEquals("levelend", game.screen());
		// A fresh Game started after the level end reads flags 0, so reaching the end checkpoint
		// rewrote the save file.
		assertEquals(0, new Game().app.saveData.flags);
		assertSame(world.player.animSet, world.saveData.playerAnim);
		game.press(KeyEvent.VK_ENTER);
		game.run(1);
		assertEquals("hub", game.screen());
	}

	@Test
	public void anUnreadableSaveStartsFromNothing() throws Exception {
		FileWriter out = new FileWriter(new File(Game.HOME, ".unnamed.save"));
		// Content that is not numbers: the start falls back to flags 0 and difficulty 0 and still
		// opens the sound prompt.
		out.write("saved\n");
		out.close();
		Game game = new Game();
		assertEquals(0, game.app.saveData.flags);
		assertEquals(0, game.app.saveData.settings.getDifficulty());
		assertEquals("soundprompt", game.screen());
	}

	@Test
	public void theLastLifeLostLeadsToGameOverAndTheMenu(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		world.player.lives = 1;
		// On the last life a 100-damage hit empties it; World.update shows "gameover" once lives
		// reach 0.
		world.player.onCollide(PlayTest.lane(world, 100));
		game.run(2);
		assertEquals("gameover", game.screen());
		assertEquals(1, game.canvas.screens.size());
		// Enter on gameover leads to the main screen with application state 2.
		game.press(KeyEvent.VK_ENTER);
		assertEquals("main", game.screen());
		assertEquals(2, game.app.getState());
	}

	@Test
	public void pauseHoldsTheLevelUntilFire(){
		Game game = new Game();
		LevelScreen world = game.level(0);
		game.press(KeyEvent.VK_RIGHT);
		game.press(KeyEvent.VK_P);
		assertEquals("pause", game.screen());
		int x = world.player.position.x;
		// Right is still held, yet five paused frames leave the player where it was.
		game.run(5);
		assertEquals(x, world.player.position.x);
		// With pause already open, a focus loss does not add a second screen.
		game.app.focusLost(new FocusEvent(game.app, FocusEvent.FOCUS_LOST));
		assertEquals(1, game.canvas.screens.size());
		game.release(KeyEvent.VK_RIGHT);
		game.press(KeyEvent.VK_ENTER);
		assertNull(game.screen());
		game.run(5);
		assertEquals(x, world.player.position.x);
		game.app.focusLost(new FocusEvent(game.app, FocusEvent.FOCUS_LOST));
		assertEquals("pause", game.screen());
	}
}
