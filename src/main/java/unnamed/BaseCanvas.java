package unnamed;

import java.util.Vector;

/**
 * Holds the screens shown over the game. The first one shown is current; closing it makes the
 * next one current.
 */
public abstract class BaseCanvas {
	public Application platform;
	public Geometry geometry;
	public Vector screens = new Vector();
	public Screen screen;
	public Bitmap tileImage;
	public int tickRate,width,height,offsetX,offsetY;
	public String pendingScreen;
	public boolean running = true;

	public BaseCanvas(Geometry geometry, int width, int height){
		this.geometry = geometry;
		this.width = width;
		this.height = height;
	}

	public abstract Screen createScreen(String name);

	public final void showScreen(String name){
		System.out.println("Showing screen " + name);
		Screen s = createScreen(name);
		s.name = name;
		screens.addElement(s);
		// A screen shown while another is current waits in the list.
		if(screen == null)
			screen = s;
	}

	public final void closeScreen(){
		screens.removeElement(screen);
		// The oldest remaining screen becomes current; none remains once the list is empty.
		screen = screens.isEmpty() ? null : (Screen)screens.firstElement();
	}

	public void paint(Canvas dest){
		if(screen != null)
			screen.paint(dest);
	}
}
