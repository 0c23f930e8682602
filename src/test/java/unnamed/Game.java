package unnamed;

import java.awt.event.KeyEvent;
import java.io.File;

/** The program as its start joins it, driven by window key codes and 25 ms frames. */
final class Game {
	static final File HOME = new File(System.getProperty("java.io.tmpdir"), "unnamed-test-home");
	static {
		HOME.mkdirs();
		System.setProperty("user.home", HOME.getPath());
	}

	final GameCanvas canvas = new GameCanvas(new Geometry(), 240, 320);
	final Application app = new Application(canvas);

	void press(int code){
		app.key(code, true);
	}

	void release(int code){
		app.key(code, false);
	}

	void run(int frames){
		for(int i = 0; i < frames; i++)
			app.tick(25);
	}

	String screen(){
		return canvas.screen == null ? null : canvas.screen.name;
	}

	/** From the sound prompt through the hub into the level, past its intro. */
	LevelScreen level(int index){
		press(KeyEvent.VK_ENTER);
		press(KeyEvent.VK_ENTER);
		// One Right press for each hub entry before the index.
		for(int i = 0; HubScreen.LEVELS[i] != index; i++)
			press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_ENTER);
		run(6);
		// Level 14 opens with its dialog, so no Enter is pressed to skip an intro.
		if(index != 14)
			press(KeyEvent.VK_ENTER);
		run(3);
		return app.world;
	}

	static int px(int fixed){
		return Geometry.toInt(fixed);
	}
}
