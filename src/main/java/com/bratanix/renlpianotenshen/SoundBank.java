package com.bratanix.renlpianotenshen;

import com.game.framework.Music;
import com.game.framework.Sound;
import com.game.framework.Tile;

/**
 * Global holder of static Tile, Sound and Music handles; all of them are null until code elsewhere
 * assigns them.
 */
public class SoundBank {
	// Shared static handles, assigned elsewhere
	public static Tile tile1, tile2, tile3, tile4, tile5, tile6, tile7, tile8, tile9,
	tile10, tile11, tile12, tile13, tile14, tile15, tile16, tile17, tile18;
	public static Sound sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8,
	sound9, sound10;
	
	public static Tile tile19, tile20, tile21, tile22, tile23, tile24, tile25, tile26, tile27, tile28,
	tile29, tile30, tile31, tile32, tile33, tile34, tile35, tile36, tile37, tile38,
	tile39, tile40, tile41, tile42, tile43, tile44, tile45, tile46, tile47, tile48,
	tile49, tile50, tile51, tile52, tile53, tile54, tile55, tile56, tile57, tile58,
	tile59, tile60, tile61, tile62, tile63, tile64, tile65, tile66, tile67, tile68,
	tile69, tile70, tile71, tile72, tile73, tile74, tile75, tile76, tile77, tile78,
	tile79, tile80, tile81, tile82, tile83, tile84, tile85, tile86, tile87, tile88,
	tile89, tile90, tile91, tile92, tile93, tile94, tile95, tile96, tile97, tile98,
	tile99, tile100, tile101, tile102, tile103, tile104, tile105, tile106, tile107, tile108,
	tile109, tile110, tile111, tile112, tile113, tile114, tile115, tile116, tile117, tile118,
	tile119, tile120, tile121, tile122, tile123, tile124, tile125, tile126, tile127, tile128,
	tile129, tile130, tile131, tile132, tile133, tile134, tile135, tile136, tile137, tile138,
	tile139, tile140, tile141, tile142, tile143, tile144, tile145, tile146, tile147, tile148,
	tile149, tile150, tile151, tile152, tile153, tile154, tile155, tile156, tile157, tile158,
	tile159, tile160, tile161, tile162, tile163, tile164, tile165, tile166, tile167, tile168,
	tile169, tile170, tile171, tile172, tile173, tile174, tile175, tile176, tile177, tile178,
	tile179, tile180, tile181, tile182;
	
	/**
	 * Static fields outlive any single activity, so whatever they hold stays referenced until it
	 * is replaced or the process ends.
	 */
	public static Music music1, music2, music3, music4, music5, music6, music7, music8, music9, music10,
	music11, music12, music13, music14, music15, music16, music17, music18, music19, music20,
	music21, music22, music23, music24, music25, music26, music27, music28, music29, music30,
	music31, music32, music33, music34, music35, music36, music37, music38, music39, music40,
	music41, music42, music43, music44, music45, music46, music47, music48, music49, music50,
	music51, music52, music53, music54, music55, music56, music57, music58, music59, music60,
	music61, music62, music63, music64, music65, music66, music67, music68, music69, music70,
	music71, music72, music73, music74, music75, music76, music77, music78, music79;
	
	}
