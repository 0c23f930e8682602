/*
 * Implements a short-lived attack or hazard entity created by a Block parent, whose kind selects
 * its hitbox, behaviour and drawing. The constructor sizes the box from the kind and the parent's
 * owner, then enters state 0. In state 0 update moves and stretches the entity and ends it off
 * camera. onTouch reports each hit to the other entity and switches to state 1 (kind 5 latch) or
 * state 3 (finishing animation). State 4 is handled by none of update, onTouch's switch or render,
 * so such an entity is inert. render draws per state and kind, using renderChain for kinds 5 and
 * 6, which also keeps the facing field that render reads.
 */
package unnamed;

import java.util.Vector;

final class Lane extends Entity implements Updatable
{
	/**
	 * startX is the fixed base of a chain drawing, copied from the parent at construction;
	 * renderChain measures the chain from it to the current position.
	 */
	int		startX;
	int		startY;
	Block	parent;
	/**
	 * mode holds the owner's entityType, or 1 for kind 10; onTouch tests it for 5 (ignore one
	 * enemy type) and 0 (react to certain pickups).
	 */
	byte	mode;
	public byte	kind;

	int	damage;
	/**
	 * timer and hitCount drive kind 5 while latched in state 1: timer collects clock deltas and
	 * hitCount counts completed periods.
	 */
	private int timer;
	private int hitCount;
	/**
	 * facing is 1 or -1 once renderChain has run and 0 before; render uses it to offset kind 6
	 * effects and the kind 5 hit mark.
	 */
	private int facing;
	private Animation animation = new Animation();
	/**
	 * effects holds Animation objects spawned by kind 6 hits; contacts holds entities already hit,
	 * so each one is reported only once outside transparent mode.
	 */
	private Vector effects, contacts;

	Lane(World _world, Block _parent, byte _kind)
	{
		entityType = 2;
		world = _world;
		parent = _parent;
		kind = _kind;
		startX = parent.startX;
		// locked is cleared by default; when nonzero, update skips the velocity-based stretching
		// of the box.
		locked = 0;
		if(parent.owner != null)
			mode = (byte)parent.owner.entityType;
		
		effects = new Vector();
		contacts = new Vector();
		
		switch(kind)
		{
			case 5:
				width = scale(((Bitmap)null).getWidth() >> 1);
				height = scale(((Bitmap)null).getHeight() >> 1);
				offsetX = -width >> 2;
				offsetY = -height >> 2;
				offsetY += (parent.owner.tempH >> 1) + parent.owner.offsetY + (parent.owner.height >> 1);
				break;
			case 6:
				width = scale(world.chainHead.getWidth());
				height = scale((3 * world.chainHead.getHeight()) >> 2);
				offsetX = -width;
				offsetY = -height >> 1;
				offsetY += (parent.owner.tempH >> 1) + parent.owner.offsetY + (parent.owner.height >> 1);
				break;
			case 7:
				animation.play(world.loopAnimation);
				// Locking kind 7 keeps its 22-unit square from being resized by update.
				locked = 1;
				offsetX = -(scale(22) >> 1);
				offsetY = scale(22) >> 1;
				height = scale(22);
				width = scale(22);
				break;
			case 8:
				offsetX = -scale(10) >> 1;
				offsetY = parent.owner.offsetY;
				width = scale(10);
				height = parent.owner.height;
				break;
			case 9:
				width = scale(((Bitmap)null).getHeight() >> 1);
				height = scale(((Bitmap)null).getWidth() >> 1);
				offsetX = -width >> 2;
				offsetY = -height >> 2;
				break;
			case 10:
				// Kind 10 takes the parent's own bounds rather than the owner's, and its mode of 1
				// keeps it out of the pickup rule in onTouch.
				offsetX = parent.offsetX;
				offsetY = parent.offsetY;
				width = parent.width;
				height = parent.height;
				timer = 0;
				mode = 1;
				animation.play(world.hitAnimation);
				break;
			default:
				// In transparent mode the box is a small 4 by 8 rectangle centred on the position;
				// otherwise it is 8 wide and as tall as the owner, shifted to the owner's vertical
				// centre.
				if(world.isTransparent())
				{
					width = tempW = scale(4);
					height = tempH = scale(8);
					offsetX = -scale(2);
					offsetY = -scale(4);
				}
				else
				{
					offsetX = -scale(4);
					offsetY = -parent.owner.height >> 1;
					width = scale(8);
					height = parent.owner.height;
					offsetY += (parent.owner.tempH >> 1) + parent.owner.offsetY + (parent.owner.height >> 1);
				}
				if(kind == 2) {
					animation.play(world.hitAnimation);
				}
				break;
		}
		hitCount = 0;
		// Every kind starts in state 0, the active flying state.
		changeState((byte)0);
	}

	private void changeState(byte _state)
	{
		switch(_state)
		{
			case 1:
				changeState((byte)4);
				break;
			case 3:
				switch(kind)
				{
					case 2:
						if(!world.isTransparent())
						{
							animation.play(world.hitAnimation);
							animation.play(5, 1, -1);
							velocity.x = velocity.y = 0;
						}
						else
						{
							animation.play(4, 1, -1);
						}
						break;
					case 11:
						velocity.x = velocity.y = 0;
						animation.play(7, 1, -1);
						break;
					default:
						changeState((byte)4);
						break;
				}
				break;
		}
		state = _state;
	}

	public final void update(long dt)
	{
		switch(state)
		{
			case 0:
				int i;
				// An effect is dropped once it stops playing; the index steps back after a
				// removal so the next element is not skipped.
				for(i = 0; i < effects.size(); i++)
				{
					Animation effect = (Animation)effects.elementAt(i);
					effect.update(world.clock.delta, 0);
					if(!effect.playing)
						effects.removeElementAt(i--);
				}
				// Leaving the camera rectangle ends the entity, except kind 6, which only stops
				// while its hit effects still play so they can finish.
				if(position.x < world.getCamera().x || position.x > world.getCamera().x + scale(world.viewWidth) || position.y < world.getCamera().y || position.y > world.getCamera().y + scale(world.viewHeight))
					if(kind == 6 && effects.size() != 0)
						velocity.x = velocity.y = 0;
					else
						changeState((byte)4);
				// flip is 128 when moving left or standing still and 0 when moving right.
				flip = velocity.x <= 0 ? 128 : 0;
				// The box is stretched along the dominant axis to cover the distance of one step,
				// so a fast entity does not pass through targets; kind 9 instead grows upward,
				// raising its top by the step.
				if(locked == 0 && kind != 8 && kind != 10)
					if(position.prevX < position.prevY)
					{
						if(kind == 9)
						{
							offsetY -= Math.abs(velocity.y);
							height += Math.abs(velocity.y);
						}
						else
						{
							height = Math.abs(velocity.y);
						}
					}
					else if(position.prevY < position.prevX)
						width = Math.abs(velocity.x);
				// Kind 7 only plays its looping animation and skips the kind checks below.
				if(kind == 7)
				{
					animation.update(world.clock.delta, 0);
					return;
				}
				// Kind 8 sticks to the side of its enemy owner 5 pixels out. It ends when the
				// owner is gone or the owner's level index is 34 or more.
				if(kind == 8)
				{
					if(parent != null && parent.owner != null)
					{
						Projectile enemy = (Projectile)parent.owner;
						if(position.x < enemy.position.x)
							position = new Point((toScreen(enemy.position.x) + toScreen(enemy.offsetX)) - 5, toScreen(enemy.position.y));
						else
							position = new Point(toScreen(enemy.position.x) + toScreen(enemy.offsetX) + toScreen(enemy.width) + 5, toScreen(enemy.position.y));
						if(enemy.world.levelIndex >= 34)
							state = 4;
					}
					else
						state = 4;
					return;
				}
				if(kind == 10)
				{
					// Kind 10 moves to state 3 while its animation plays, where update plays it
					// out; an animation that is not playing starts sequence 5.
					if(animation.playing)
						changeState((byte)3);
					else
						animation.play(5, 1, -1);
					return;
				}
				// Kind 6 exists only while the player's weapon is 6.
				if(kind == 6)
				{
					if(world.getPlayer().weapon != 6)
						changeState((byte)4);
					return;
				}
				break;
			case 1:
				switch(kind)
				{
					case 5:
						// A period ends when timer passes 200; with a delta of 50 that is the
						// fifth frame (250), then timer resets, and the third completed period
						// (hitCount 3) ends the entity.
						if((timer += world.clock.delta) > 200)
						{
							hitCount++;
							if(hitCount > 2)
								changeState((byte)4);
							timer = 0;
							return;
						}
						break;
					case 6:
						// Kind 6 in state 1 advances the world's shared effectPlayer and ends when
						// it stops playing.
						world.effectPlayer.update(world.clock.delta, 0);
						if(!world.effectPlayer.playing)
							changeState((byte)4);
						break;
				}
				return;
			case 3:
				// State 3 plays the current animation to its end, then ends the entity.
				animation.update(world.clock.delta, 0);
				if(!animation.playing)
					changeState((byte)4);
				break;
		}
	}

	/**
	 * Contact handler: applies the filters, calls other.onCollide, then picks the next state from
	 * the kind and the other entity.
	 */
	public final void onTouch(Entity other)
	{
		int i;
		// Contact is ignored when mode is 5 and the other entity is a projectile with enemyType 13.
		if(mode == 5 && other.entityType == 1 && ((Projectile)other).enemyType == 13)
			return;
		// Outside transparent mode, kind 2 ignores entities already in state 3, and a latched
		// entity in state 1 hits nothing more.
		if(!world.isTransparent() && kind == 2 && other.state == 3)
			return;
		if(!world.isTransparent() && state == 1)
			return;
		if(world.isTransparent())
			other.onCollide(this);
		else
		{
			// The contacts list is searched with equals, so an entity already hit returns here
			// before onCollide is called again.
			for(i = 0; i < contacts.size(); i++)
			{
				if(other.equals(contacts.elementAt(i)))
					return;
			}
			other.onCollide(this);
			contacts.addElement(other);
		}
		switch(kind)
		{
			// Kind 5 latches on the first hit: it stops, resets timer and enters state 1 directly,
			// without changeState.
			case 5:
				if(state == 1)
					return;
				timer = 0;
				state = 1;
				velocity.x = velocity.y = 0;
				return;
			case 6:
				// Kind 6 keeps flying; each hit adds an effect at the pixel position of the hit,
				// which update removes once it stops playing.
				Animation effect = new Animation();
				effect.play(world.effectPlayer);
				effect.position = new Point(Geometry.toPixels(position.x), Geometry.toPixels(position.y));
				effect.play(0, 1, 1);
				effects.addElement(effect);
				return;
		}
		if(!world.isTransparent() && kind != 2)
		{
			// The other entity's screenOffset is set from a point one box width ahead in the
			// direction of travel, so a left-moving entity gives a point to its left.
			i = velocity.x > 0 ? 1 : -1;
			other.screenOffset = world.screenX(position.x + velocity.x + i * width, position.y);
		}
		// A pickup ends the entity only when mode is 0 and the pickup type is 9, 10 or 31; any
		// other pickup leaves it flying.
		if(other.entityType == 4)
		{
			Pickup pickup = (Pickup)other;
			if(mode == 0 && (pickup.type == 9 || pickup.type == 10 || pickup.type == 31))
				changeState((byte)3);
			return;
		}
		changeState((byte)3);
	}

	/**
	 * Draws by state, then kind; kinds with no case in a state draw nothing.
	 */
	public final void render(Canvas canvas, Point camera)
	{
		int i;
		switch(state)
		{
			case 0:
				switch(kind)
				{
					case 0:
						if(world.isTransparent())
							canvas.drawBitmap(world.bitmap, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						else
							canvas.drawBitmap(world.bitmap, 0, 0, world.bitmap.getWidth(), world.bitmap.getHeight(), 5, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						break;
					case 1:
						if(world.isTransparent())
							canvas.drawBitmap(world.bitmap2, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						else
							canvas.drawBitmap(world.bitmap2, 0, 0, world.bitmap2.getWidth(), world.bitmap2.getHeight(), 5, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						break;
					case 2:
						if(world.isTransparent())
							canvas.drawBitmap(world.bitmap3, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						else
						{
							// Kind 2 outside transparent mode picks transform 5 when moving right
							// and 6 otherwise.
							i = velocity.x > 0 ? 5 : 6;
							canvas.drawBitmap(world.bitmap3, 0, 0, world.bitmap3.getWidth(), world.bitmap3.getHeight(), i, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						}
						break;
					case 5:
						renderChain(canvas, null, null, camera);
						break;
					case 6:
						renderChain(canvas, world.chainHead, world.chainLink, camera);
						// Each kind 6 effect is drawn half a link width ahead in the facing
						// direction and 15 pixels above its stored position.
						for(i = 0; i < effects.size(); i++)
						{
							Animation effect = (Animation)effects.elementAt(i);
							int effectX = Geometry.toPixels(effect.position.x - camera.x);
							int effectY = Geometry.toPixels(effect.position.y - camera.y);
							effect.draw(canvas, effectX + (world.chainLink.getWidth() >> 1) * facing, effectY - 15);
						}
						break;
					case 7:
						animation.set.draw(canvas, 0, animation.getFrame(), toScreen(position.x - camera.x), toScreen(position.y - camera.y) - 11, 17, 0);
						break;
					case 9:
						// segments stacked from below the owner down to this entity
						int columnX = Geometry.toPixelsFloor(position.x);
						int topY = Geometry.toPixelsFloor(parent.owner.position.y) + 54;
						int count = (Geometry.toPixelsFloor(position.y) - topY) / (((Bitmap)null).getWidth() >> 1);
						for(int row = 0; row < count; row++)
							canvas.drawBitmap((Bitmap)null, 0, 0, ((Bitmap)null).getWidth(), ((Bitmap)null).getHeight(), 5, columnX - Geometry.toPixelsFloor(camera.x), topY - Geometry.toPixelsFloor(camera.y) + (((Bitmap)null).getWidth() >> 1) * row, 17);
						break;
					case 11:
						animation.draw(canvas, toScreen(position.x - camera.x), toScreen(position.y - camera.y));
						break;
					case 12:
						if(world.isTransparent())
							canvas.drawBitmap(world.bitmap4, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						else
							canvas.drawBitmap(world.bitmap4, 0, 0, world.bitmap4.getWidth(), world.bitmap4.getHeight(), 5, toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3);
						break;
				}
				break;
			case 1:
				switch(kind)
				{
					case 5:
						renderChain(canvas, null, null, camera);
						int screenX = toScreen(position.x - camera.x);
						int screenY = toScreen(position.y - camera.y);
						if(hitCount > 0)
						{
							int markX = screenX + facing * (((Bitmap)null).getWidth());
							((Sprite)null).draw(canvas, markX, screenY, hitCount - 1, 3);
						}
						break;
				}
				break;
			case 3:
				switch(kind)
				{
					case 2:
						animation.set.draw(canvas, 0, animation.getFrame(), Geometry.toPixelsFloor(position.x) - Geometry.toPixelsFloor(camera.x), Geometry.toPixelsFloor(position.y) - Geometry.toPixelsFloor(camera.y), 3, 0);
						break;
					case 10:
						animation.set.draw(canvas, 0, animation.getFrame(), toScreen(position.x - camera.x), toScreen(position.y - camera.y), 3, 0);
						break;
					case 11:
						animation.draw(canvas, Geometry.toPixelsFloor(position.x) - Geometry.toPixelsFloor(camera.x), Geometry.toPixelsFloor(position.y) - Geometry.toPixelsFloor(camera.y));
						break;
				}
				break;
		}
	}

	/**
	 * Draws a head bitmap at startX and repeats link bitmaps from there toward the tip at the
	 * current position; kind 6 is clipped between base and tip, and the clip is reset at the end.
	 */
	private void renderChain(Canvas canvas, Bitmap head, Bitmap link, Point camera)
	{
		int transform = 0;
		int baseX = toScreen(startX - camera.x);
		int tipX = toScreen(position.x - camera.x + offsetX + facing * (width >> 1));
		int baseY = toScreen(position.y - camera.y);
		// facing is refreshed here from the horizontal velocity, after tipX has been computed with
		// the value left by the previous call.
		facing = velocity.prevX > 0 ? 1 : -1;
		int linkStartX = baseX + facing * (head.getWidth() >> 1);
		
		if(kind == 5)
		{
			linkStartX -= facing * (head.getWidth() >> 1);
			if(facing == -1)
				transform = 0;
			else
				transform = 2;
		}
		else if(kind == 6)
		{
			// The clip spans from the base to the tip in the direction of facing, so links never
			// show past the tip.
			int clipEnd = Geometry.toPixels(position.x - camera.x + offsetX + facing * (width >> 1));
			if(facing > 0)
				canvas.setClip(baseX - (head.getWidth() >> 1), 0, clipEnd - (baseX - (head.getWidth() >> 1)), world.viewHeight);
			else
				canvas.setClip(clipEnd + head.getWidth(), 0, baseX - clipEnd, world.viewHeight);
			if(facing == 1)
				transform = 0;
			else
				transform = 2;
		}
		canvas.drawBitmap(head, 0, 0, head.getWidth(), head.getHeight(), transform, baseX, baseY, 3);
		int length = Math.abs(tipX - linkStartX);
		// Links are placed every half link width; with linkStartX 40, tipX 100 and a 16-wide link,
		// links go at 40, 48 and so on up to 96, eight in all.
		for(int step = 0; step < length; step += link.getWidth() >> 1)
		{
			int linkX = linkStartX + facing * step;
			if(facing > 0)
			{
				canvas.drawBitmap(link, 0, 0, link.getWidth(), link.getHeight(), transform, linkX, baseY, 6);
			}
			else
			{
				canvas.drawBitmap(link, 0, 0, link.getWidth(), link.getHeight(), transform, linkX, baseY, 10);
			}
		}
		// Restoring the full view clip keeps later drawing from being cut by the kind 6 clip.
		canvas.setClip(0, 0, world.viewWidth, world.viewHeight);
	}
}
