/*
 * Runs one enemy as a timed state machine: update advances stateTimer and the animation each
 * frame, then acts on state, while setState is the one place that resets the timer, records
 * previousState and starts the sequence for the new state. Idle (1) leads to moving toward the
 * target (2), shooting with the weapon Block (3), or an attack (4, entered directly or after 5)
 * that spawns a projectile and reports a collision to the target. State 6 follows a hit, 8 a
 * player on the last life, 9 the end of attack 0, and 7 then 11 death. onCollide applies damage
 * and forces 6 or 7, and chooseAttack picks the attack sequence.
 */
package unnamed;

import java.util.Random;

public final class SentinelEnemy extends Projectile {
    private int state;
    private int stateTimer;
    int hardMode;
    private int shotCount;
    private int previousState;
    private int attackIndex;
    private boolean hasFired;
    private Block weapon;
    private Random random;

    /**
     * Row 5 of enemyTable, matching enemyType 5, supplies speed and rowOffset; the lair supplies
     * health and range; state starts at 0, which no case in update handles.
     */
    public SentinelEnemy(World world, Pickup lair, int x, int y) {
        this.entityType = 1;
        this.world = world;
        this.enemyType = 5;
        this.position = new Point(x, y);
        this.speed = world.enemyTable[5][1];
        this.rowOffset = world.enemyTable[5][2];
        this.health = this.maxHealth = lair.maxHealth;
        this.cooldown = 0;
        this.velocity = new Point(0, 0);
        this.targetIndex = -1;
        this.spawn = lair;
        this.state = 0;
        this.width = Updatable.SCREEN_WIDTH;
        this.height = Updatable.SPRITE_WIDTH;
        this.homeX = Updatable.SCREEN_CENTER_X - (this.height >> 1);
        this.homeY = Updatable.SCREEN_CENTER_Y - (this.width >> 1);
        this.rangeX = Updatable.MIN_X;
        this.rangeY = Updatable.MAX_X;
        this.leftBound = Updatable.MIN_Y;
        this.rightBound = Updatable.MAX_Y;
        this.startY = this.homeY;
        this.facing = 128;
        this.range = lair.range;
        this.weapon = new Block(this.world, this, 10, 0);
        // With a view 240 wide, sightRange is 2 * 240 / 5 = 96 and maxRange is 240; integer
        // division drops any remainder.
        this.sightRange = 2 * world.viewWidth / 5;
        this.maxRange = world.viewWidth;
        this.random = new Random();
        // While active stays true, update skips its state switch and onCollide returns at once.
        this.active = true;
    }

    @Override
    public final void onEnter() {
        Sprite anims = this.world.getAnimationSet(31);
        this.animation = new Animation();
        this.animation.play(Updatable.ANIMATION_ID, anims);
        this.animation.play(0, 2, -1);
        // These scaled bounds of animation set 31 replace the sizes set in the constructor.
        this.width = Geometry.scale(anims.width);
        this.height = Geometry.scale(anims.height);
    }

    @Override
    public final void update(long delta) {
        this.prepareUpdate();
        // The timer counts the world clock's delta, not the delta argument, which only the weapon
        // receives; every timed check in the switch reads it.
        this.stateTimer += this.world.clock.delta;
        this.animation.update(this.world.clock.delta, 0);
        this.weapon.update(delta);
        // targetIndex indexes world.enemies and is reset to -1 once that entity is no longer
        // alive.
        if (this.targetIndex >= 0 && !((Entity)this.world.enemies.elementAt(this.targetIndex)).alive) {
            this.targetIndex = -1;
        }
        if (!this.active) {
            int distToTarget = World.distance(this.position, this.target.position);
            Player player = (Player)this.target;
            // While the player has one life left, any state but 0, 7, 8 and 11 is forced into 8;
            // since 8 hands over to 1 after 3000 ms, the next frame forces 8 again.
            if (this.state != 7 && this.state != 11 && this.state != 0 && player.lives == 1 && this.state != 8) {
                this.setState(8);
            }
            switch (this.state) {
                case 1: {
                    // After 2000 ms of idling, an attack starts only if findTarget still returns
                    // the current target; otherwise the enemy starts moving.
                    if (this.stateTimer > 2000) {
                        if (this.target == this.world.findTarget(this)) {
                            this.chooseAttack();
                            if (this.attackIndex == 0) {
                                this.setState(5);
                                break;
                            }
                            this.setState(4);
                            break;
                        }
                        this.setState(2);
                        break;
                    }
                    break;
                }
                case 2: {
                    if (this.target == null) break;
                    if (this.stateTimer > 5000) {
                        this.setState(1);
                        // Returning here also skips applyPhysics for this frame.
                        return;
                    }
                    // When far from the target and inside the view horizontally (screen x strictly
                    // between 0 and viewWidth), the enemy may start shooting; when outside, it
                    // walks toward the target at speed.
                    if (distToTarget > Geometry.scale(this.world.viewWidth / 2)) {
                        int xDiff = Geometry.align(this.position.x - this.world.getCamera().x);
                        if (xDiff > 0 && xDiff < this.world.viewWidth) {
                            if (this.inFiringRange(distToTarget)) {
                                this.setState(3);
                            } else {
                                this.facing = this.position.x > this.target.position.x ? 128 : 0;
                            }
                            // The check looks one step ahead: if the next x would leave the view,
                            // horizontal motion stops and vertical motion keeps full speed in its
                            // current direction, or shooting starts when there is none.
                            int newXDiff = Geometry.align(this.position.x + this.velocity.x - this.world.getCamera().x);
                            if (newXDiff > 0 && newXDiff < this.world.viewWidth) break;
                            this.velocity.x = 0;
                            if (this.velocity.y != 0) {
                                this.velocity.y = this.velocity.y >= 0 ? this.speed : -this.speed;
                                break;
                            }
                            this.setState(3);
                            break;
                        }
                        this.velocity.x = this.position.x < this.target.position.x ? this.speed : -this.speed;
                        this.facing = this.position.x > this.target.position.x ? 128 : 0;
                        break;
                    }
                    if (!this.isNear(distToTarget)) break;
                    this.chooseAttack();
                    if (this.attackIndex == 0) {
                        this.setState(5);
                        break;
                    }
                    this.setState(4);
                    break;
                }
                case 3: {
                    // hasFired limits the weapon to one shot while frame 67 lasts, even across
                    // several updates.
                    if (this.animation.getFrame() == 67 && !this.hasFired) {
                        ++this.shotCount;
                        this.weapon.fire();
                        this.hasFired = true;
                    }
                    if (this.animation.playing) break;
                    if (this.animation.sequence == 12) {
                        this.setState(1);
                        break;
                    }
                    if (this.shotCount >= 0) {
                        this.animation.play(12, 1, 1);
                        this.animation.elapsed = this.animation.duration;
                        this.animation.repeat = -1;
                        break;
                    }
                    this.animation.play(11, 1, 1);
                    break;
                }
                case 4: {
                    for (int index = 0; index < Updatable.ATTACK_IDS.length; ++index) {
                        // Any ATTACK_IDS frame can trigger the projectile, but hasFired allows
                        // only one per attack until setState(4) clears it.
                        if (this.animation.getFrame() == Updatable.ATTACK_IDS[index] && this.hasLineOfSight(this.target) && !this.hasFired) {
                            this.hasFired = true;
                            // At x 100 with rangeX 20, facing 0 spawns at 120 and facing 128
                            // spawns at 80.
                            int direction = this.facing == 0 ? 1 : -1;
                            this.target.targetIndex = this.world.spawnProjectile(this.position.x + direction * this.rangeX, this.position.y);
                            this.target.onCollide(this);
                        }
                    }
                    if (!this.animation.playing) {
                        // Sequence 6 is attack 0 (6 + attackIndex), which ends in state 9; other
                        // attacks return to idle.
                        if (this.animation.sequence == 6) {
                            this.setState(9);
                            break;
                        }
                        this.setState(1);
                    }
                    break;
                }
                case 5: {
                    if (this.animation.playing) break;
                    this.setState(4);
                    break;
                }
                case 6: {
                    if (this.animation.playing) break;
                    // The state the hit interrupted decides what follows: 4 or 5 go to 4, states
                    // 1, 2, 3 and 8 pick a new attack, and 9 resumes once its timer passes 1500
                    // ms.
                    switch (this.previousState) {
                        case 4: {
                            this.setState(4);
                            break;
                        }
                        case 1: 
                        case 2: 
                        case 3: 
                        case 8: {
                            this.chooseAttack();
                            if (this.attackIndex == 0) {
                                this.setState(5);
                                break;
                            }
                            this.setState(4);
                            break;
                        }
                        case 5: {
                            this.setState(4);
                            break;
                        }
                        case 9: {
                            if (this.stateTimer <= 1500) break;
                            // Assigning state directly, without setState, keeps the timer started
                            // in state 9 running; the missing break falls into default, which does
                            // nothing.
                            this.state = this.previousState;
                            this.animation.play(10, 1, 1);
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                case 7: {
                    if (this.animation.playing) break;
                    if (this.world.levelIndex == 9) {
                        ((Player)this.target).resetPlayer();
                    }
                    this.setState(11);
                    // When hardMode is 1, each entityType 1 enemy with enemyType 12 becomes
                    // world.boss, and the level is flagged over and restarted.
                    if (this.hardMode != 1) break;
                    for (int i = 0; i < this.world.enemies.size(); ++i) {
                        Entity entity = (Entity)this.world.enemies.elementAt(i);
                        if (entity.entityType != 1) continue;
                        Projectile projectile = (Projectile)entity;
                        if (projectile.enemyType != 12) continue;
                        this.world.boss = projectile;
                        this.world.levelOver = true;
                        this.world.restartLevel();
                    }
                    this.world.spawnEnabled = false;
                    break;
                }
                case 8: {
                    if (this.stateTimer <= 3000) break;
                    this.setState(1);
                    break;
                }
                case 9: {
                    // After 1500 ms in state 9, sequence 10 gives way to sequence 9, and when that
                    // one finishes the enemy idles.
                    if (this.stateTimer > 1500 && this.animation.sequence == 10) {
                        this.animation.play(9, 1, -1);
                    }
                    if (this.animation.sequence != 9 || this.animation.playing) break;
                    this.setState(1);
                    break;
                }
            }
        }
        this.applyPhysics();
    }

    @Override
    public final void onTouch(Entity entity) {
    }

    @Override
    public final void onCollide(Entity entity) {
        // && binds tighter than ||, so this returns when active is true or when a type 2 entity
        // hits during state 8; player contact still counts in state 8.
        if (entity.entityType == 2 && this.state == 8 || this.active) {
            return;
        }
        if (this.state == 4) {
            return;
        }
        if (this.state == 7 || this.state == 11) {
            return;
        }
        // This guard keeps previousState on the state the hit interrupted, so repeated hits during
        // 6 do not overwrite it with 6.
        if (this.state != 6) {
            this.setState(6);
        }
        if (entity.entityType == 2) {
            // Damage is clamped at zero: 30 health taking 45 damage ends at 0, and the check below
            // moves to state 7.
            this.health = Math.max(0, this.health - ((Lane)entity).damage);
        }
        if (entity.entityType == 0) {
            Player player = (Player)entity;
            this.health = Math.max(0, this.health - this.world.damageTable[player.contactKind][player.contactLevel]);
        }
        if (this.health <= 0 && this.state != 7) {
            this.setState(7);
        }
    }

    final void setState(int newState) {
        // Entering 6 keeps the running timer, so a hit during state 9 does not restart its 1500 ms
        // wait.
        if (newState != 6) {
            this.stateTimer = 0;
        }
        this.previousState = this.state;
        switch (newState) {
            case 1: {
                this.velocity.x = this.velocity.y = 0;
                this.animation.play(0, 2, -1);
                break;
            }
            case 2: {
                this.animation.play(1, 2, -1);
                break;
            }
            case 3: {
                this.animation.play(8, 1, 1);
                this.shotCount = 0;
                this.hasFired = false;
                this.facing = this.position.x < this.target.position.x ? 0 : 128;
                System.out.println("sentinel shooooting-----------------------");
                break;
            }
            case 4: {
                // attackIndex picks the sequence: 0 plays 6, 1 plays 7, and so on.
                this.animation.play(6 + this.attackIndex, 1, -1);
                this.velocity.x = this.velocity.y = 0;
                this.hasFired = false;
                break;
            }
            case 5: {
                this.animation.play(5, 1, 1);
                break;
            }
            case 6: {
                this.animation.play(2, 1, -1);
                break;
            }
            case 7: {
                this.animation.play(3, 1, -1);
                break;
            }
            case 8: {
                this.velocity.x = this.velocity.y = 0;
                this.animation.play(4, 1, -1);
                this.facing = this.target.position.x > this.position.x ? 0 : 128;
                break;
            }
            case 9: {
                this.animation.play(10, 2, -1);
                break;
            }
        }
        // State 11 has no case above, so entering it keeps the current animation.
        this.state = newState;
    }

    private void chooseAttack() {
        if (this.hardMode == 1) {
            // With n = ATTACK_IDS.length, the remainder lies strictly between -n and n, so its
            // absolute value is a valid index: for n = 3 and nextInt -7, -7 % 3 = -1, giving index
            // 1.
            this.attackIndex = Math.abs(this.random.nextInt() % Updatable.ATTACK_IDS.length);
        } else {
            // Outside hard mode every attack plays sequence 6 and so ends in state 9.
            this.attackIndex = 0;
        }
    }
}
