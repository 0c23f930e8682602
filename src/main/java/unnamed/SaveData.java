package unnamed;

/** What is kept between runs: the settings and the progress flags. */
public final class SaveData {
	public Settings settings = new Settings();
	public Sprite playerAnim;
	/**
	 * Progress writes these flags to the save file with the difficulty.
	 */
	public int flags;
}
