package unnamed;

/** The music setting. The music files are not shipped, so nothing is played. */
public final class Audio {
	/**
	 * SoundPromptScreen sets this from the player's answer.
	 */
	boolean musicOn;

	public final boolean isMusicOn(){
		return musicOn;
	}
}
