/*
 * Opens a fixed-size AWT window around a GameCanvas and runs the game on its own thread: each pass
 * ticks under this object's lock, then asks for a repaint that copies the off-screen buffer. The
 * tick advances loading or the level, then draws the world and the screens into that buffer. Key
 * and focus handlers lock the same object, so they never run in the middle of a tick.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The application: opens the window, runs the loop at GameCanvas.tickRate and hands the keys on.
 * States: 2 menu (screens only), 3 to 8 loading (one world.loadState() a frame), 9 playing.
 */
public final class Application extends java.awt.Canvas implements Runnable, KeyListener, FocusListener {
	/** Key codes of the window and the key masks they become. */
	static final int[][] KEYS = {
		{KeyEvent.VK_UP, 512}, {KeyEvent.VK_DOWN, 32768}, {KeyEvent.VK_LEFT, 2048},
		{KeyEvent.VK_RIGHT, 8192}, {KeyEvent.VK_ENTER, 4096}, {KeyEvent.VK_SPACE, 4096},
		{KeyEvent.VK_F1, 131072}, {KeyEvent.VK_F2, 262144}, {KeyEvent.VK_P, 524288}
	};

	public GameCanvas screens;
	public LevelScreen world;
	public SaveData saveData;
	public Progress progress = new Progress();
	public Audio audio = new Audio();
	/**
	 * time is the last frame's delta; frameTime adds every delta since start.
	 */
	public long time,frameTime;
	private int state;
	private final Bitmap buffer;

	/**
	 * The GameCanvas comes first because the constructor sizes the buffer from it and links it
	 * back to the application.
	 */
	public static void main(String[] args){
		Geometry geometry = new Geometry();
		GameCanvas canvas = new GameCanvas(geometry, 240, 320);
		Application app = new Application(canvas);
		java.awt.Frame window = new java.awt.Frame("Program");
		window.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		window.add(app);
		window.pack();
		window.setResizable(false);
		window.setVisible(true);
		app.requestFocus();
		new Thread(app).start();
	}

	public Application(GameCanvas screens){
		this.screens = screens;
		// Screens reach the world and audio through this link, as in canvas.platform.world.
		screens.platform = this;
		saveData = progress.load();
		buffer = BitmapFactory.create(screens.width, screens.height);
		setPreferredSize(new Dimension(screens.width, screens.height));
		// Without this, AWT consumes focus traversal keys such as Tab instead of passing them to
		// keyPressed.
		setFocusTraversalKeysEnabled(false);
		addKeyListener(this);
		addFocusListener(this);
		state = 2;
		screens.showScreen("soundprompt");
	}

	public final int getState(){
		return state;
	}

	public final void setState(int state){
		this.state = state;
	}

	public final void refresh(){
		repaint();
	}

	public final void run(){
		long last = System.currentTimeMillis();
		// tickRate passes through toInt, so tickRate 10 gives 10000 >> 8 = 39 ms per frame.
		long period = Geometry.toInt(screens.tickRate * 1000);
		while(true){
			long now = System.currentTimeMillis();
			// Holding the lock keeps key handlers and paint from seeing a half-finished tick.
			synchronized(this){
				tick(now - last);
			}
			last = now;
			refresh();
			try{
				// The tick's own time is subtracted, but at least 1 ms is slept; with a 39 ms
				// period and a 50 ms tick, the sleep is 1 ms.
				Thread.sleep(Math.max(1, period - (System.currentTimeMillis() - now)));
			}catch(InterruptedException e){
				return;
			}
		}
	}

	/** One frame of delta milliseconds: the game's step, then the picture. */
	final void tick(long delta){
		time = delta;
		frameTime += delta;
		// A pending "returnToHub" drops the world and rebuilds the hub; any other pending name is
		// simply discarded.
		if(!screens.running){
			if("returnToHub".equals(screens.pendingScreen)){
				world = null;
				state = 2;
				screens.clearScreens();
				screens.showScreen("hub");
			}
			screens.pendingScreen = null;
			screens.running = true;
		}
		// States 3 to 8 call loadState once per frame, so six calls later the state reaches 9.
		if(state >= 3 && state <= 8){
			world.loadState();
			state++;
		}else if(state == 9){
			world.update(time);
		}
		// The whole buffer is repainted each frame, with the world drawn under the screens.
		Graphics2D g = buffer.createGraphics();
		g.setColor(new Color(0x203048));
		g.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());
		Canvas canvas = new Canvas(g, buffer.getWidth(), buffer.getHeight());
		if(state == 9)
			world.draw(canvas);
		screens.paint(canvas);
		g.dispose();
	}

	public final void update(Graphics g){
		paint(g);
	}

	public final synchronized void paint(Graphics g){
		g.drawImage(buffer, 0, 0, null);
	}

	/** A key goes to the current screen when one holds the game, else to the world; the world sees every release. */
	final synchronized void key(int code, boolean pressed){
		// Keys not listed in KEYS leave mask 0 and are dropped; ENTER and SPACE both map to 4096.
		int mask = 0;
		for(int i = 0; i < KEYS.length; i++){
			if(KEYS[i][0] == code)
				mask = KEYS[i][1];
		}
		if(mask == 0)
			return;
		int flag = GameCanvas.toFlagBit(mask);
		// Releases never reach a screen, so while playing every release goes to the world.
		if(pressed && screens.screen != null && (state != 9 || !screens.isReady())){
			screens.screen.keyPressed(flag);
		}else if(state == 9){
			if(pressed)
				world.onInputPressed(flag, time);
			else
				world.onInputReleased(flag, time);
		}
	}

	public final void keyPressed(KeyEvent e){
		key(e.getKeyCode(), true);
	}

	public final void keyReleased(KeyEvent e){
		key(e.getKeyCode(), false);
	}

	public final void keyTyped(KeyEvent e){
	}

	public final synchronized void focusLost(FocusEvent e){
		if(state == 9)
			world.onPause();
	}

	public final void focusGained(FocusEvent e){
	}
}
