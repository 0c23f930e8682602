package unnamed;

/** Shared constants. */
public interface Updatable {
	/**
	 * The view is 240 by 320, centred at 120, 160; MIN and MAX bound that same area.
	 */
	int SCREEN_WIDTH = 240;
	int SCREEN_CENTER_X = 120;
	int SCREEN_CENTER_Y = 160;
	int SPRITE_WIDTH = 48;
	int MIN_X = 0;
	int MAX_X = 240;
	int MIN_Y = 0;
	int MAX_Y = 320;
	/** The sequence an animation starts on when it is loaded. */
	int ANIMATION_ID = 0;
	/** Frames of the melee sequences (6 and on) on which a melee hit lands. */
	int[] ATTACK_IDS = {60, 61};
}
