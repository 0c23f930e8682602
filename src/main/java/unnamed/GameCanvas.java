/*
 * Builds screens from their names, paints a tiled background beneath the active screen, maps key
 * masks to game flag bits, and moves between the menu and the hub. returnToMenu empties the
 * inherited screens vector and current screen before showing the menu picked by the music setting,
 * while returnToHub only leaves a request in pendingScreen. The static helpers return mirrored
 * copies of a bitmap.
 */
package unnamed;

public final class GameCanvas extends BaseCanvas implements Updatable {
   public boolean musicEnabled;
   long lastTime;


   /**
    * Copies the image with draw transform 2 (mirrored left to right) into a new bitmap of the
    * same size.
    */
   public static Bitmap mirrorHorizontally(Bitmap image) {
      Bitmap buffer = BitmapFactory.create(image.width(), image.height());
      buffer.canvas().draw(image, 0, 0, image.width(), image.height(), 2, 0, 0, 20);
      return buffer;
   }

   /** Copies the image mirrored top to bottom into a new bitmap of the same size. */
   public static Bitmap mirrorVertically(Bitmap image) {
      // The intermediate bitmap swaps width and height (a 40×30 image gives a 30×40 buffer) to
      // hold the transform 5 result; redrawing that with transform 4 at the original size yields
      // the top-to-bottom mirror.
      Bitmap flipImage = BitmapFactory.create(image.height(), image.width());
      flipImage.canvas().draw(image, 0, 0, image.width(), image.height(), 5, 0, 0, 20);
      Bitmap buffer = BitmapFactory.create(image.width(), image.height());
      buffer.canvas().draw(flipImage, 0, 0, flipImage.width(), flipImage.height(), 4, 0, 0, 20);
      return buffer;
   }

   public GameCanvas(Geometry geometry, int x, int y) {
      super(geometry, x, y);
      this.musicEnabled = false;
      this.lastTime = 0L;
      this.tileImage = ImageLoader.load(347);
      this.tickRate = Geometry.ratio(1, 40);
   }

   public final void paint(Canvas dest) {
      // The caller's clip is saved here and restored at the end, so the full-canvas clip set below
      // does not leak into the caller's later drawing.
      int cx = dest.getClipX();
      int cy = dest.getClipY();
      int cw = dest.getClipWidth();
      int ch = dest.getClipHeight();
      dest.setClip(0, 0, this.width, this.height);
      // The background is drawn only while a screen exists and is active; with 32-pixel tiles and
      // an aligned offsetX of -10, columns land at -10, 22, 54 and so on until width.
      if(this.screen != null && this.screen.active) {
         // tile the scroller background over the whole clip area
         for(int y = Geometry.align(this.offsetY); y < this.height; y += this.tileImage.height()) {
            for(int x = Geometry.align(this.offsetX); x < this.width; x += this.tileImage.width()) {
               dest.draw(this.tileImage, x, y, 20);
            }
         }
      }

      super.paint(dest);
      dest.setClip(cx, cy, cw, ch);
   }

   public final Screen createScreen(String name) {
      // Names are tested in order with equals, so a null name throws NullPointerException; main
      // and main_nomg, and level_intro and level_outro, each share one screen class, and an
      // unknown name gets a plain Screen.
      if(name.equals("main") || name.equals("main_nomg")) return new MainScreen(this);
      if(name.equals("ingame")) return new IngameScreen(this);
      if(name.equals("frontend")) return new FrontendScreen(this);
      if(name.equals("hub")) return new HubScreen(this);
      if(name.equals("helpabout")) return new HelpAboutScreen(this);
      if(name.equals("levelend")) return new LevelEndScreen(this);
      if(name.equals("pause")) return new PauseScreen(this);
      if(name.equals("gameover")) return new GameOverScreen(this);
      if(name.equals("dialog")) return new DialogScreen(this);
      if(name.equals("options")) return new OptionsScreen(this);
      if(name.equals("level_intro") || name.equals("level_outro")) return new LevelIntroScreen(this);
      if(name.equals("shop")) return new ShopScreen(this);
      if(name.equals("moregames")) return new MoreGamesScreen(this);
      if(name.equals("soundprompt")) return new SoundPromptScreen(this);
      if(name.equals("highscores")) return new HighScoresScreen(this);
      if(name.equals("story_intro")) return new StoryIntroScreen(this);
      if(name.equals("language")) return new LanguageScreen(this);
      return new Screen(this);
   }

   /**
    * Maps a key mask to the game's flag bit. Unlisted masks, 524288 among them, pass through
    * unchanged.
    */
   public static int toFlagBit(int keyMask) {
      // Only exact values match, so a combined mask such as 512 | 2048 = 2560 is returned
      // unchanged, while 2048 alone becomes 4.
      switch(keyMask) {
		case 512:
		   keyMask = 1;
		   break;
		case 2048:
		   keyMask = 4;
		   break;
		case 4096:
		   keyMask = 16;
		   break;
		case 8192:
		   keyMask = 8;
		   break;
		case 32768:
		   keyMask = 2;
		   break;
		case 131072:
		   keyMask = 32;
		   break;
		case 262144:
		   keyMask = 64;
		   break;
		default:
		   break;
      }

      return keyMask;
   }

   public final boolean isReady() {
      return this.screen == null || this.screen.tickRate == 1;
   }

   public final void returnToMenu() {
      this.platform.setState(2);
      this.clearScreens();
      this.showScreen(this.menuScreenName());
   }

   public final void returnToHub() {
      // Nothing in this method changes screens; it only stores the request and clears running.
      super.pendingScreen = "returnToHub";
      this.running = false;
   }

   public final void clearScreens() {
      this.screens.removeAllElements();
      this.screen = null;
      System.gc();
   }

   public final String menuScreenName() {
      return this.platform.audio.isMusicOn()?"main":"main_nomg";
   }
}
