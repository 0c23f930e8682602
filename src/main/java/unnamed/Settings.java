/*
 * Holds the difficulty that Progress writes to and reads from the save file.
 */
package unnamed;

public final class Settings {
	int difficulty;

	public final int getDifficulty(){
		return difficulty;
	}
}
