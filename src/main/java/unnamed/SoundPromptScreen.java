package unnamed;

/** Asks for music: fire or the left soft key turns it on, the right soft key off. */
public final class SoundPromptScreen extends Screen {

	public SoundPromptScreen(GameCanvas canvas){
		super(canvas);
	}

	public final void keyPressed(int key){
		// Any other key leaves the prompt showing.
		if(key != 16 && key != 32 && key != 64)
			return;
		canvas.platform.audio.musicOn = key != 64;
		canvas.returnToMenu();
	}
}
