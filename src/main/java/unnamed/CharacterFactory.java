package unnamed;

/** Picks the player's character for a level: the id of its animation set. */
public final class CharacterFactory {
	public static final int OPTIMUS = 24;
	public static final int BUMBLEBEE = 45;

	public static int forLevel(int level){
		// Levels 8 and 9 use BUMBLEBEE; every other level uses OPTIMUS.
		return level == 8 || level == 9 ? BUMBLEBEE : OPTIMUS;
	}
}
