package unnamed;

/**
 * A screen shown over the game. active marks a full-screen menu; tickRate 1 lets the level run
 * under it, 0 holds it. The layouts of the screens are not shipped: each shows its name.
 */
public class Screen {
	public GameCanvas canvas;
	public String name;
	public boolean active = true;
	public int tickRate;

	public Screen(GameCanvas canvas){
		this.canvas = canvas;
	}

	/** A key, as a flag bit of GameCanvas.toFlagBit. */
	public void keyPressed(int key){
	}

	public void paint(Canvas g){
		g.setColor(0xFFFFFF);
		// The name is drawn white at 8, 20. HubScreen draws its level choice below it at 40.
		g.drawString(name, 8, 20);
	}
}
