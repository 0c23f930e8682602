/*
 * Lists the game's resource file names in one fixed array whose positions serve as resource
 * numbers. The groups run in order: AI tables, palette and header data, level tile sets, bullet
 * and character sprite sheets, level placement maps, scenery images, the enemy health bar, UI
 * layout files, UI imagery, fonts and MIDI music. Most images are followed by a same-named .pck
 * file, and many sprite groups open with a .paperdoll.bin file. The number comments inside the
 * array mark where each group starts.
 */
package unnamed;

/**
 * Only a constant is declared, so any class that implements this interface can use FILE_NAMES
 * without qualifying it.
 */
public interface ResourceNames {
	/**
	 * Positions count from 0 and come from order alone, so inserting or removing one name shifts
	 * every later number. Counting the entries gives 121 to 180 for the 60 scenery images, 347 for
	 * bg_scroller.png (the number GameCanvas passes to ImageLoader.load), 370 for chernobyl.mid
	 * and 376 for the last entry, making 377 names in all. Each of the 19 .bin names from 184 to
	 * 202 matches a name GameCanvas.createScreen accepts; header.bin at 183 does not.
	 */
	public static final String[] FILE_NAMES = {
		// 0 - 1
		"player.ai", "enemies.ai",

		// 2
		"weapons.ai",

		// 3
		"armor.ai",

		// 4
		"pals.bin",

		// 5
		"hdr",

		// level graphics
		// 6-7
		"dc_tiles.png", "dc_tiles.pck",
		// 8-9
		"moon_tiles.png", "moon_tiles.pck",
		// 10-11
		"chicago_tiles.png", "chicago_tiles.pck",
		// 12-13
		"chernobyl_tiles.png", "chernobyl_tiles.pck",
		// 14-15
		"atlantic_street_tiles.png", "atlantic_street_tiles.pck",

		// general game objects
		// 16-17
		"blue_bullet.png", "missile.png",
		// 18-19
		"yellow_bullet.png", "cannon_fire_1.png",
		// 20-21
		"cannon_fire_2.png", "cannon_explosion.png",
		// 22-23
		"cannon_explosion.pck", "cannon_explosion.paperdoll.bin",

		// Optimus stuff
		// 24-29
		"opt_master.paperdoll.bin", "optimus_master.png", "optimus_master.pck",
		"optimus_alpha.png", "optimus_alpha.pck", "optimus_cannon.png",
		// 30
		"optimus_cannon.pck",

		// mystery robot stuff
		// 31-35
		"sentinal_prime.paperdoll.bin", "sentinel_master.png",
		"sentinel_master.pck", "sentinel_alpha.png", "sentinel_alpha.pck",

		// Dreadbots stuff
		// 36-46
		"dreadbots_master.paperdoll.bin", "dreadbots_master.png",
		"dreadbots_master.pck", "dreadwind_alpha.png", "dreadwind_alpha.pck",
		"dreadwind_shadow.png", "dreadwind_shadow.pck",
		"dreadwind_electricity.png", "dreadwind_electricity.pck",
		"bumbleBee_master.paperdoll.bin", "bumblebee_master.png",
		// 47
		"bumblebee_master.pck",

		// bumblebee
		// 48-49
		"bumblebee_alpha.png", "bumblebee_alpha.pck",

		// megatron stuff
		// 50-58
		"mega_master.paperdoll.bin", "mega_master.png", "mega_master.pck",
		"megatron_alpha.png", "megatron_alpha.pck", "mega_electricity.png",
		"mega_electricity.pck", "girder.paperdoll.bin", "girder.png",
		// 59
		"girder.pck",

		// boss stuff
		// 60-61
		"girder_electricity.png", "girder_electricity.pck",

		// misc object stuff
		// 62-71
		"crate.paperdoll.bin", "crate.png", "crate.pck", "fence.paperdoll.bin",
		"electricity.png", "electricity.pck", "melee_hit.paperdoll.bin",
		"melee_hit.png", "melee_hit.pck", "generator.paperdoll.bin",
		// 72-73
		"generator_paperdoll.png", "generator_paperdoll.pck",
		// 74-75
		"generator_electricity.png", "generator_electricity.pck",
		// 76-77
		"pickups.paperdoll.bin", "powerup.png",
		// 78
		"powerup.pck",
		// 79-86
		"optimus_topdown.paperdoll.bin", "OptimusTD.png", "OptimusTD.pck",
		"bumblebee_topdown.paperdoll.bin", "bumblebeeTD.png", "bumblebeeTD.pck",
		"explosions.paperdoll.bin", "EXPLOSIONS.png",
		// 87
		"EXPLOSIONS.pck",

		// 88-89
		"BLASTMARK.png", "BLASTMARK.pck",

		// 90-96
		"enemy_SUV_davie.paperdoll.bin", "SUV.png", "SUV.pck",
		"enemy_suv_mines.paperdoll.bin", "mine.png", "mine.pck",
		"SUV_damage.paperdoll.bin",
		// 97-98
		"SUV_DAMAGE.png", "SUV_DAMAGE.pck",

		// break arrow
		// 99-104
		"break_arrow.paperdoll.bin", "arrow.png", "arrow.pck",
		"arrow.paperdoll.bin", "arrow_break.png", "arrow_break.pck",

		// 105
		"t3.library.lib",

		/*
		 * PLACEMENT FILES 106-120
		 */
		"ac_1.placements.map", "ac_2.placements.map", "ch2.placements.map",

		"ch_1.placements.map", "ch_3.placements.map", "ch_4.placements.map",

		"cn_1.placements.map", "cn_2.placements.map", "cn_3.placements.map",

		"dc1.placements.map", "dc2.placements.map", "dc3.placements.map",

		"mn_1.placements.map", "mn_2.placements.map",

		"ending.placements.map",

		// 121-180
		"bg_ground.png", "bgtrees_a2.png", "atlantic_divider.png",
		"chicago_hazard.png", "drum.png", "bg_treesb.png", "bg_treesa.png",
		"front_trees.png", "monu_road_center.png", "cinderblock.png",
		"barrier.png", "electro_fencepost.png", "building1.png", "building3.png",
		"building5.png", "mg_building1.png", "mg_building3.png",
		"mg_building4.png", "mg_building5.png", "building_alley.png",
		"fg_stoplight.png", "rubble1.png", "streetlight.png", "stoplight.png",
		"sidewalk.png", "impact_dust.png", "bg_grass.png", "car.png",
		"crack_grasstuft.png", "crack2.png", "crack3.png", "crack4.png",
		"fg_sign.png", "grasstuft1.png", "grasstuft2.png", "reactor.png",
		"red_tank1.png", "tree3.png", "tree4.png", "tree1.png", "tree2.png",
		"rock_i.png", "rock_j.png", "crater_b.png", "crater_c.png",
		"mountains.png", "rock_a.png", "rock_b.png", "rock_d.png", "rock_e.png",
		"big_dirt.png", "fence_horz.png", "fence_vert.png", "fg_treetile.png",
		"large_overgrowth.png", "sidewalk_vert.png", "sidewalk_horiz.png",
		"lander.png", "skytile.png", "sky_accent.png",

		// 181-182 enemy healthbar
		"enemy_healthbar.png", "enemy_healthbar.pck",

		/*
		 ***** UI BEGINS HERE *****
		 */
		// 183
		"header.bin",

		// 184
		"main.bin",

		// 185
		"main_nomg.bin",

		// 186
		"ingame.bin",

		// 187
		"helpabout.bin",

		// 188
		"frontend.bin",

		// 189
		"hub.bin",

		// 190
		"levelend.bin",

		// 191
		"pause.bin",

		// 192
		"gameover.bin",

		// 193
		"dialog.bin",

		// 194
		"options.bin",

		// 195
		"shop.bin",

		// 196
		"highscores.bin",

		// 197
		"level_intro.bin",

		// 198
		"level_outro.bin",

		// 199
		"story_intro.bin",

		// 200
		"soundprompt.bin",

		// 201 LANGUAGE
		"language.bin",

		// 202
		"moregames.bin",

		/*
		 ***** UI END HERE *****
		 */

		/*
		 * UI IMAGERY BEGINS HERE
		 */
		// 203-212 main menu stuff
		"main_button.png", "main_button.pck",

		"button_moregames.png", "button_moregames.pck",

		"main_05.png", "main_04.png", "main_03.png", "main_02.png",
		"main_01.png", "main_00.png",
		// 213
		"main_00.pck",
		// 214
		"main_00_3.png",

		// 215->227 game meters (bolts, life, deep run)
		"eng-numbers.png", "eng-numbers.pck",

		"eng-square.png", "eng-square.pck",

		"deep-fill.png", "deep-fill.pck",

		"life-fill.png", "life-fill.pck",

		"life-fill_red.png",

		"eng-bar.png", "eng-bar.pck",

		"life-spark.png", "life-spark.pck",

		// level-specific meter stuff
		// 228-247
		"sk_r-over-bee.png", "sk_r-over-opti.png", "sk_r-under-bee.png",
		"sk_r-under-opti.png", "sk_l-over-bee.png", "sk_l-over-opti.png",
		"sk_l-under-bee.png", "sk_l-under-opti.png", "life-bits1-opti.png",
		"life-bits1-bee.png", "life-bits2-opti.png", "life-bits2-bee.png",
		"life-bits3-opti.png", "life-bits3-bee.png", "life-bits4-opti.png",
		"life-bits4-bee.png", "eng-bits1-opti.png", "eng-bits1-bee.png",
		"eng-bits2-bee.png", "eng-bits2.png",

		"life-badge.png",

		"life-bits5.png",

		"life-bits.png", "life-bar.png", "deep-bits.png", "deep-bar.png",

		// boss bar
		"boss_fill.png", "boss_fill-drain.png", "boss_bar.png", "boss_badge.png",

		// incoming enemy warning arrow
		"warning.png", "warning_exclaim.png", "warning_arrow.png",

		// touchscreen buttons
		"button1_base.png", "button1_base.pck", "button_base.png",
		"button_base.pck", "dpad_button_base.png", "dpad_button_base.pck",
		"dpad_holder.png", "touchscreen_holder.png",

		// talk pictures
		"talkbox_pic-optimus.png", "talkbox_pic-sentinel.png",
		"talkbox_pic-Sam.png", "talkbox_pic-bumblebee.png",
		"talkbox_pic-ironhide.png", "talkbox_pic-Lennox.png",
		"talkbox_pic-Megatron.png",

		// arrows
		"arrow_sm_l.png", "arrow_sm_l.pck", "arrow_sm_r.png",
		"arrow_sm_r.pck",

		// intro
		"logo_hasbro.png", "logo_hasbro.pck", "bg_intro.png", "logo_ea.png",

		// arrows
		"arrow_l_head.png", "arrow_l_head.pck", "arrow_r_head.png",
		"arrow_r_head.pck", "arrow_l_base.png", "arrow_l_base.pck",
		"arrow_r_base.png", "arrow_r_base.pck",

		// HUB SCREEN PIECES
		"hub_jakbutton.png", "hub_jakbutton.pck",

		"hub_map-14.png", "hub_map-13.png", "hub_map-12.png", "hub_map-11.png",
		"hub_map-10.png", "hub_map-9.png", "hub_map-8.png", "hub_map-7.png",
		"hub_map-6.png", "hub_map-5.png", "hub_map-4.png", "hub_map-3.png",
		"hub_map-2.png", "hub_map-1.png", "hub_map-chicago.png",
		"hub_map-dc.png",

		"hub_map-atlantic.png", "hub_map-moon.png", "hub_map-chernobyl.png",

		"hub_mapbacker.png", "hub_01.png", "hub_04.png", "hub_03.png",
		"hub_02.png",

		// alerts
		"pop_mid_btnicon.png", "pop_mid_btnicon.pck", "pop_mid_btn.png",
		"pop_mid_btn.pck",

		"pop_mid_06.png", "pop_mid_05.png", "pop_mid_04.png", "pop_mid_03.png",
		"pop_mid_02.png", "pop_mid_01.png",

		"pop_04.png", "pop_03.png", "pop_02.png", "pop_01.png",

		// level transition effects
		"transition_block1.png", "transition_block2.png",

		// in-level info manager
		"jak_04.png", "jak_03.png", "jak_02.png", "jak_01.png",

		"jak_itembox.png",

		"jak_pointer.png", "jak_protoform.png", "jak_dots.png",
		"jak_dots.pck", "jak_upgrade.png", "jak_upgrade.pck", "jak_gauge.png",
		"jak_gauge.pck",

		// scroller
		"bg_scroller.png",

		// softkeys
		"softkeys.png", "softkeys.pck", "pop-sk.png", "pop-sk.pck",

		// text box
		"menu_global_0.png", "menu_global_1.png", "menu_global_2.png",
		"menu_global_3.png", "menu_global_4.png", "menu_global_5.png",
		"menu_global_6.png",

		// scrollers
		"pop_boxfill.png",

		// options
		"options_1.png",

		// dialog
		"talkbox_01.png",

		// fonts
		"fnt_med.rff", "fnt_med.png", "fnt_med_green.png",

		"fnt_sml.rff", "fnt_sml.png",

		"font_mg.rff", "font_mg.png", "font_mg_yellow.png",

		/*
		 * ULTIMATE HIT MUSIC!
		 */
		// 370
		"chernobyl.mid",
		// 371
		"chicago.mid",
		// 372
		"highway.mid",
		// 373
		"menu_loop.mid",
		// 374
		"moon.mid",
		// 375
		"washington.mid",
		// 376
		"explosion_large.mid"
	};
}
