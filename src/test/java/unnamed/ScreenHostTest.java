/*
 * Checks GameCanvas: the screen flow from the sound prompt, the screen made for each name, when
 * the game may run, a return to the hub that waits for the next frame, the mirror copies, the
 * tiled background, and anchors in drawing. Screens are shown and closed on the canvas's stack,
 * and screens.size() tells how many are open.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class ScreenHostTest {

	@Test
	public void soundPromptLeadsToTheMenuAndTheHub(){
		Game game = new Game();
		assertEquals("soundprompt", game.screen());
		game.press(KeyEvent.VK_ENTER);
		assertEquals("main", game.screen());
		game.press(KeyEvent.VK_ENTER);
		assertEquals("hub", game.screen());
		// Each step replaces the screen before it, so only one is open.
		assertEquals(1, game.canvas.screens.size());

		Game quiet = new Game();
		// F2 at the sound prompt instead of Enter opens "main_nomg", which is still a MainScreen.
		quiet.press(KeyEvent.VK_F2);
		assertEquals("main_nomg", quiet.screen());
		assertTrue(quiet.canvas.screen instanceof MainScreen);
	}

	@Test
	public void createScreenMakesTheClassOfEachName(){
		GameCanvas canvas = new Game().canvas;
		// "level_outro" shares LevelIntroScreen, and a name with no class of its own, such as
		// "credits", gets a plain Screen.
		assertTrue(canvas.createScreen("level_outro") instanceof LevelIntroScreen);
		assertTrue(canvas.createScreen("dialog") instanceof DialogScreen);
		assertTrue(canvas.createScreen("language") instanceof LanguageScreen);
		assertEquals(Screen.class, canvas.createScreen("credits").getClass());
	}

	@Test
	public void onlyAScreenWithTickRateOneLetsTheGameRun(){
		GameCanvas canvas = new Game().canvas;
		canvas.clearScreens();
		// An empty stack counts as ready, and so does "ingame" alone.
		assertTrue(canvas.isReady());
		canvas.showScreen("ingame");
		assertTrue(canvas.isReady());
		canvas.clearScreens();
		canvas.showScreen("pause");
		canvas.showScreen("ingame");
		// Shown under "ingame", "pause" still makes isReady false, and after closeScreen "ingame"
		// is the current screen.
		assertFalse(canvas.isReady());
		canvas.closeScreen();
		assertEquals("ingame", canvas.screen.name);
	}

	@Test
	public void theLoopTakesAPendingReturnToTheHub(){
		Game game = new Game();
		game.level(0);
		game.canvas.returnToHub();
		// returnToHub only marks the return: the state stays 9 until the next frame, which leaves
		// the hub open alone and the world gone.
		assertEquals(9, game.app.getState());
		game.run(1);
		assertEquals(2, game.app.getState());
		assertEquals("hub", game.screen());
		assertEquals(1, game.canvas.screens.size());
		assertNull(game.app.world);
	}

	@Test
	public void mirrorsAreTheFlippedCopies(){
		Bitmap image = BitmapFactory.create(3, 2);
		image.setRGB(0, 0, 0xFFFF0000);
		Bitmap left = GameCanvas.mirrorHorizontally(image);
		// In a 3-wide image, x 0 goes to 3 - 1 - 0 = 2.
		assertEquals(0xFFFF0000, left.getRGB(2, 0));
		assertEquals(0, left.getRGB(0, 0));
		// rotated 90 degrees and mapped back by transform 4: the rows swap
		Bitmap right = GameCanvas.mirrorVertically(image);
		assertEquals(3, right.width());
		assertEquals(2, right.height());
		// The size stays 3 by 2, and the red pixel moves from row 0 to row 1.
		assertEquals(0xFFFF0000, right.getRGB(0, 1));
		assertEquals(0, right.getRGB(0, 0));
	}

	@Test
	public void theScrollerTilesOnlyUnderAFullScreenMenu(){
		Game game = new Game();
		int tile = game.canvas.tileImage.getRGB(0, 0);
		Bitmap frame = BitmapFactory.create(240, 320);
		game.canvas.paint(frame.canvas());
		// At the start the menu covers the screen, and its bottom right corner shows the tile
		// image.
		assertEquals(tile, frame.getRGB(239, 319));

		game.canvas.clearScreens();
		game.canvas.showScreen("dialog");
		frame = BitmapFactory.create(240, 320);
		game.canvas.paint(frame.canvas());
		// With only the dialog open nothing is tiled, and the corner stays 0.
		assertEquals(0, frame.getRGB(239, 319));
	}

	@Test
	public void drawingHonoursTheAnchor(){
		Bitmap dot = BitmapFactory.create(4, 2);
		dot.getGraphics().fillRect(0, 0, 4, 2);
		Bitmap frame = BitmapFactory.create(20, 20);
		// bottom right at 10, 10, rotated 90: 2 wide and 4 high
		frame.canvas().drawBitmap(dot, 0, 0, 4, 2, 5, 10, 10, 40);
		// The drawn block spans x 8 to 9 and y 6 to 9, that is 10 - 2 and 10 - 4 up to 9; the
		// other probes sit just left of it, just above it and just right of it.
		assertTrue(frame.getRGB(8, 6) != 0);
		assertEquals(0, frame.getRGB(7, 6));
		assertEquals(0, frame.getRGB(8, 5));
		assertEquals(0, frame.getRGB(10, 9));
	}
}
