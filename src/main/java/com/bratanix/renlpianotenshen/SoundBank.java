/*
 * Holds image tiles, note sounds and song tracks as public static fields, and setAliases copies
 * them into a second set of fields under other names. Many aliases share one source, so several
 * names point to one object. A chained assignment such as a = b = c gives every name in the chain
 * the rightmost value. A source must be assigned before setAliases copies it, and calling
 * setAliases again picks up sources assigned since.
 */
package com.bratanix.renlpianotenshen;

import com.game.framework.Music;
import com.game.framework.Sound;
import com.game.framework.Tile;

public class SoundBank {
	// Shared static handles, assigned elsewhere
	public static Tile whiteRounded, freestyleButton, magicKey, progressImage, deleteButton,
	scoreBackground, loveIcon, likeIcon, happyIcon, sadIcon, restartIcon, songPlayIcon, shareIcon,
	mainMenuBackground, bluePanel, blackMenuBackground, speedSeeker, perfectImage, goodImage,
	leftHand1, rightHand1, leftHand2, rightHand2, noteImage, recAnimOne, recAnimTwo, recImage,
	pianoTopPanel, pianoScroller, c1Piano, c2Piano, c3Piano, c4Piano, c5Piano, c6Piano,
	pianoNavigator, currentPiano, cShadow, cShadowHit, dShadow, dShadowHit, eShadow, eShadowHit,
	fShadow, fShadowHit, gShadow, gShadowHit, aShadow, aShadowHit, bShadow, bShadowHit, c5Shadow,
	c5ShadowHit, d5Shadow, d5ShadowHit, e5Shadow, e5ShadowHit, lilShadow, lilShadowHit, backButton,
	spinIcon, learnButton, songsButton, discImage, lilDiscImage, numberOne, numberTwo, numberThree,
	playGameButton, pauseButton, oneHandImage, manyMissesImage, starImage, blueGradient, stopBeat,
	playButton, beatAnim1, beatAnim2, beatLoader, trackLoader, loadRecs, pauseFreestyle, loveBig,
	grandStaff1, grandStaff2, twinkleTimeSignature, padlock, trebleClefFingering,
	bassClefFingering, tocImage, book1, book2, book3, book4, book5, book6, lilBook, prevButton,
	nextButton, fingersNumber, twoThreePointer, lowHighSounds, twoHands, threeHands,
	rightHandCPosition, leftHandCPosition, trebleClefSign, bassClefSign, rightHandWarmUp,
	leftHandWarmUp, leftHandWarmUp2, leftHandWarmUp3, rightHandWarmUp2, rightHandWarmUp3,
	odeToJoy1, odeToJoy2, aboutQuarterNote, aboutHalfNote, aboutWholeNote, auraLee1, auraLee2,
	rightLeftHandPosition, grandStaff, timeSignature, timeSignature2, timeSignature4Beats,
	quarterNoteOneBeat, mexicanHatDance1, mexicanHatDance2, oneHandInverted, notesCount,
	assigningCounts, oneTwoThree, trebleClefOptions, bassClefOptions, addOneG, addOneC, addOneF,
	nameNoteOne, nameNoteTwo, cdefg, numbers12345, nameNoteThree, melodicIntervals, auClaire,
	tisket1, tisket2, melodic1, melodic2, melodic3, melodic4, melodic5, melodic6, melodic7,
	harmonicIntervals1, harmonicRockinIntervals1, harmonicRockinIntervals2, harmonicIntervals2,
	harmonicIntervals3, melodic4th5th, goodKing1, goodKing2, myFifth1, myFifth2, melodic4th5th2,
	melodic4th5th3, melodic4th5th4, melodic4th5th5, melodic4th5th6, melodic4th5th7,
	harmonic4th5ths, harmonic4th5ths2, jingleBells1, jingleBells2, jingleBells4, cMajorChord,
	cMajor2, cMajorChordsLH, cMajorChordsRH, cMajorChordsBH, brotherJohn1, brotherJohn2;
	/**
	 * Note sounds are named by letter and octave, with m marking the sharp above, so c4mSound is
	 * the C sharp beside c4Sound; applauseSound gets no alias in setAliases.
	 */
	public static Sound applauseSound, starSound, ohSound, c4Sound, d4Sound, e4Sound, f4Sound,
	g4Sound, a4Sound, b4Sound, c5Sound, d5Sound, e5Sound, c4mSound, d4mSound, f4mSound, g4mSound,
	a4mSound, c5mSound, d5mSound, f5Sound, g5Sound, a5Sound, b5Sound, c6Sound, d6Sound, e6Sound,
	f5mSound, g5mSound, a5mSound, c6mSound, d6mSound, f6mSound, g6mSound, a6mSound, d7mSound,
	f3Sound, g3Sound, a3Sound, b3Sound, c3Sound, d3Sound, e3Sound, c3mSound, d3mSound, f3mSound,
	g3mSound, a3mSound, f2Sound, g2Sound, a2Sound, b2Sound, f2mSound, g2mSound, a2mSound, c1Sound,
	d1Sound, e1Sound, f1Sound, g1Sound, a1Sound, b1Sound, c2Sound, d2Sound, e2Sound, c1mSound,
	d1mSound, f1mSound, g1mSound, a1mSound, c2mSound, d2mSound, f6Sound, g6Sound, a6Sound, b6Sound,
	c7Sound, d7Sound, e7Sound;
	
	/**
	 * Song tracks, each copied by setAliases into one of the song fields declared after the
	 * aliases.
	 */
	public static Music furEliseMidi, apologizeMidi, greensleevesMidi, canonMidi, silentNightMidi,
	amazingGraceMidi, weWishYouMidi, jingleBellsMidi, happyBirthdayMidi, twinkleMidi;
	
	// The same handles under the names the scenes read them by, set by setAliases()
	public static Tile optionFrame, rightOptionIcon, leftOptionIcon, statsButton, closeButton,
	menuCloseButton, resultPanel, resultBoard, alternateIcon, secondaryIcon, secondaryStatIcon,
	correctIcon, correctMark, hitIcon, counterIcon, defaultIcon, primaryIcon, primaryStatIcon,
	wrongIcon, wrongMark, missIcon, retryButton, shareButton, menuBackground, headerImage,
	gamesButton, noteMarker, resultGreat, resultGreatImage, resultAverage, resultGood,
	resultPassImage, leftScatter, rightScatter, leftScatterAlt, rightScatterAlt, keyHint,
	laneArrow, scatterGlow, recordIndicator, recordIndicatorAlt, recordButton, mainBackground,
	background, panelSlide, panelSlideImage, slideTile, pageSlide, octavePanel1, keyboardPanel1,
	slotTile1, keyboardPage0, octavePanel2, keyboardPanel2, slotTile2, keyboardPage1, octavePanel3,
	keyboardPanel3, slotTile3, keyboardPage2, octavePanel4, keyboardPanel4, slotTile4,
	keyboardPage3, octavePanel5, keyboardPanel5, slotTile5, keyboardPage4, octavePanel6,
	keyboardPanel6, slotTile6, keyboardPage5, octaveBar, instrumentBar, octaveSelector,
	slotSelector, pageSelector, octaveMarker, instrumentCursor, slotMarker, pageLight,
	whiteKeyPressed1, keyHighlight1, whiteKeyHighlight1, whiteKeyPressed2, keyHighlight2,
	whiteKeyHighlight2, whiteKeyPressed3, keyHighlight3, whiteKeyHighlight3, whiteKeyPressed4,
	keyHighlight4, whiteKeyHighlight4, whiteKeyPressed5, keyHighlight5, whiteKeyHighlight5,
	whiteKeyPressed6, keyHighlight6, whiteKeyHighlight6, whiteKeyPressed7, keyHighlight7,
	whiteKeyHighlight7, whiteKeyPressed8, keyHighlight8, whiteKeyHighlight8, whiteKeyPressed9,
	keyHighlight9, whiteKeyHighlight9, whiteKeyPressed10, keyHighlight10, whiteKeyHighlight10,
	blackKeyPressed, blackKeyHighlight, highlightSprite, lessonsButton, floaterB, floatingSpriteB,
	celebrationIcon2, resultEffectB, resultFailed, resultRetry, resultFailImage, sparkle, hitSpark,
	hitParticle, panelBlank, level1IntroImage, backingTrackOnIcon, playIndicator, playIndicatorAlt,
	backingTrackOffIcon, menuButton, playbackButton, stopButton, floaterA, floatingSpriteA,
	celebrationIcon1, resultEffectA, grandStaffSheet1, level3Song1Sheet1, grandStaffSheet2,
	level3Song1Sheet2, level3Step8Image, lockIcon, lesson5Picture1, level5Picture1,
	level1Step27Image, lesson5Picture2, level5Picture2, level2Step7Image, lessonMap, levelMenu,
	levelSelectDialog, introFrame1, boardFrame1, titleFrame1, introFrame2, boardFrame2,
	titleFrame2, introFrame3, boardFrame3, titleFrame3, introFrame4, boardFrame4, titleFrame4,
	introFrame5, boardFrame5, titleFrame5, introFrame6, boardFrame6, titleFrame6, levelButton,
	level1Step6Image, level1Step7Image, level1Step8Image, level1Step11Image, level1Step21Image,
	level2Step1Image, level1Step26Image, level2Step6Image, rightWarmupSheet1, level1Song1Sheet1,
	leftWarmupSheet1, level2Song1Sheet1, leftWarmupSheet2, level2Song1Sheet2, leftWarmupSheet3,
	level2Song1Sheet3, rightWarmupSheet2, level1Song1Sheet2, rightWarmupSheet3, level1Song1Sheet3,
	odeToJoySheet1, level1Song2Sheet1, odeToJoySheet2, level1Song2Sheet2, level1Step39Image,
	level1Step40Image, level2Step15Image, auraLeeSheet1, level2Song2Sheet1, auraLeeSheet2,
	level2Song2Sheet2, level3Step1Image, lesson4Picture3, level4Picture3, level3Step2Image,
	level3Step4Image, level3Step5Image, level3Step6Image, level3Step7Image, mexicanHatSheet1,
	level3Song2Sheet1, mexicanHatSheet2, level3Song2Sheet2, lesson4Picture1, level4Picture1,
	lesson4Picture2, level4Picture2, lesson4Exercise1, level4Sheet1, exerciseSheet1,
	level4NoteStripA, exerciseSheet2, level4NoteStripB, exerciseSheet3, level4NoteStripC,
	lesson4Exercise2, level4Sheet2, lesson4Exercise3, level4Sheet3, lesson4Exercise4, level4Sheet4,
	lesson5Exercise1, level5Sheet1, lesson5Exercise2, level5Sheet2, exerciseSheet4,
	level5NoteStripA, exerciseSheet5, level5NoteStripB, lesson5Exercise3, level5Sheet3,
	lesson6Picture1, level6Keyboard, lesson6Song1, level6Sheet1, lesson6Song2Part1,
	level6Sheet2Page1, lesson6Song2Part2, level6Sheet2Page2, lesson6Picture2, level6Picture1,
	lesson6Picture3, level6Picture2, lesson6Picture4, level6Picture3, lesson6Picture5,
	level6Picture4, lesson6Picture6, level6Picture5, lesson6Picture7, level6Picture6,
	lesson6Picture8, level6Picture7, lesson7Picture1, level7Keyboard, lesson7SongPart1,
	level7SheetPage1, lesson7SongPart2, level7SheetPage2, lesson7Picture2, level7Keyboard2,
	lesson7Picture3, level7Picture, lesson8Picture1, level8Keyboard, lesson8Song1Part1,
	level8Sheet1Page1, lesson8Song1Part2, level8Sheet1Page2, lesson8Song2Part1, level8Sheet2Page1,
	lesson8Song2Part2, level8Sheet2Page2, lesson8Picture2, level8Picture1, lesson8Picture3,
	level8Picture2, lesson8Picture4, level8Picture3, lesson8Picture5, level8Picture4,
	lesson8Picture6, level8Picture5, lesson8Picture7, level8Picture6, lesson9Picture1,
	level9Keyboard, lesson9Picture2, level9Picture, lesson9SongPart1, level9SheetPage1,
	lesson9SongPart2, level9SheetPage2, lesson9SongPart3, level9SheetPage4, lesson10Picture1,
	level10Picture1, lesson10Picture2, level10Picture2, lesson10Picture3, level10Picture3,
	lesson10Picture4, level10Picture4, lesson10Picture5, level10Picture5, lesson10SongPart1,
	level10SheetPage1, lesson10SongPart2, level10SheetPage2;
	/**
	 * Every alias here is filled from the Sound fields above, several names per note, so these
	 * names refer to the same Sound objects rather than copies.
	 */
	public static Sound stageCompleteSound, correctSound, songCompleteSound, resultSound,
	wrongSound, whiteKeySound22, whiteNote22, noteC4, whiteKey21, whiteKeySound23, whiteNote23,
	noteD4, whiteKey22, whiteKeySound24, whiteNote24, noteE4, whiteKey23, whiteKeySound25,
	whiteNote25, noteF4, whiteKey24, whiteKeySound26, whiteNote26, noteG4, whiteKey25,
	whiteKeySound27, whiteNote27, noteA4, whiteKey26, whiteKeySound28, whiteNote28, noteB4,
	whiteKey27, whiteKeySound29, whiteNote29, noteC5, whiteKey28, whiteKeySound30, whiteNote30,
	noteD5, whiteKey29, whiteKeySound31, whiteNote31, noteE5, whiteKey30, blackKeySound16,
	blackNote16, noteCs4, noteCSharp4, blackKey15, blackKeySound17, blackNote17, noteDs4,
	noteDSharp4, blackKey16, blackKeySound18, blackNote18, noteFs4, noteFSharp4, blackKey17,
	blackKeySound19, blackNote19, noteGs4, noteGSharp4, blackKey18, blackKeySound20, blackNote20,
	noteAs4, noteASharp4, blackKey19, blackKeySound21, blackNote21, noteCs5, noteCSharp5,
	blackKey20, blackKeySound22, blackNote22, noteDs5, noteDSharp5, blackKey21, whiteKeySound32,
	whiteNote32, noteF5, whiteKey31, whiteKeySound33, whiteNote33, noteG5, whiteKey32,
	whiteKeySound34, whiteNote34, noteA5, whiteKey33, whiteKeySound35, whiteNote35, noteB5,
	whiteKey34, whiteKeySound36, whiteNote36, noteC6, whiteKey35, whiteKeySound37, whiteNote37,
	noteD6, whiteKey36, whiteKeySound38, whiteNote38, noteE6, whiteKey37, blackKeySound23,
	blackNote23, noteFs5, noteFSharp5, blackKey22, blackKeySound24, blackNote24, noteGs5,
	noteGSharp5, blackKey23, blackKeySound25, blackNote25, noteAs5, noteASharp5, blackKey24,
	blackKeySound26, blackNote26, noteCs6, noteCSharp6, blackKey25, blackKeySound27, blackNote27,
	noteDs6, noteDSharp6, blackKey26, blackKeySound28, blackNote28, noteFs6, noteFSharp6,
	blackKey27, blackKeySound29, blackNote29, noteGs6, noteGSharp6, blackKey28, blackKeySound30,
	blackNote30, noteAs6, noteASharp6, blackKey29, blackKeySound31, blackNote32, noteDs7,
	noteDSharp7, blackKey30, whiteKeySound18, whiteNote18, noteF3, whiteKey17, whiteKeySound19,
	whiteNote19, noteG3, whiteKey18, whiteKeySound20, whiteNote20, noteA3, whiteKey19,
	whiteKeySound21, whiteNote21, noteB3, whiteKey20, whiteKeySound15, whiteNote15, noteC3,
	whiteKey14, whiteKeySound16, whiteNote16, noteD3, whiteKey15, whiteKeySound17, whiteNote17,
	noteE3, whiteKey16, blackKeySound11, blackNote11, noteCs3, noteCSharp3, blackKey10,
	blackKeySound12, blackNote12, noteDs3, noteDSharp3, blackKey11, blackKeySound13, blackNote13,
	noteFs3, noteFSharp3, blackKey12, blackKeySound14, blackNote14, noteGs3, noteGSharp3,
	blackKey13, blackKeySound15, blackNote15, noteAs3, noteASharp3, blackKey14, whiteKeySound11,
	whiteNote11, noteF2, whiteKey10, whiteKeySound12, whiteNote12, noteG2, whiteKey11,
	whiteKeySound13, whiteNote13, noteA2, whiteKey12, whiteKeySound14, whiteNote14, noteB2,
	whiteKey13, blackKeySound8, blackNote8, noteFs2, noteFSharp2, blackKey7, blackKeySound9,
	blackNote9, noteGs2, noteGSharp2, blackKey8, blackKeySound10, blackNote10, noteAs2,
	noteASharp2, blackKey9, whiteKeySound1, whiteNote1, noteC1, whiteKey0, whiteKeySound2,
	whiteNote2, noteD1, whiteKey1, whiteKeySound3, whiteNote3, noteE1, whiteKey2, whiteKeySound4,
	whiteNote4, noteF1, whiteKey3, whiteKeySound5, whiteNote5, noteG1, whiteKey4, whiteKeySound6,
	whiteNote6, noteA1, whiteKey5, whiteKeySound7, whiteNote7, noteB1, whiteKey6, whiteKeySound8,
	whiteNote8, noteC2, whiteKey7, whiteKeySound9, whiteNote9, noteD2, whiteKey8, whiteKeySound10,
	whiteNote10, noteE2, whiteKey9, blackKeySound1, blackNote1, noteCs1, noteCSharp1, blackKey0,
	blackKeySound2, blackNote2, noteDs1, noteDSharp1, blackKey1, blackKeySound3, blackNote3,
	noteFs1, noteFSharp1, blackKey2, blackKeySound4, blackNote4, noteGs1, noteGSharp1, blackKey3,
	blackKeySound5, blackNote5, noteAs1, noteASharp1, blackKey4, blackKeySound6, blackNote6,
	noteCs2, noteCSharp2, blackKey5, blackKeySound7, blackNote7, noteDs2, noteDSharp2, blackKey6,
	whiteKeySound39, whiteNote39, noteF6, whiteKey38, whiteKeySound40, whiteNote40, noteG6,
	whiteKey39, whiteKeySound41, whiteNote41, noteA6, whiteKey40, whiteKeySound42, whiteNote42,
	noteB6, whiteKey41, whiteKeySound43, whiteNote43, noteC7, whiteKey42, whiteKeySound44,
	whiteNote44, noteD7, whiteKey43, whiteKeySound45, whiteNote45, noteE7, whiteKey44;
	/**
	 * Song aliases, one per track field; setAliases pairs them by assignment, not by matching
	 * names.
	 */
	public static Music bridalChorus, apologize, greenSleeves, canonInD, silentNight, amazingGrace,
	merryChristmas, jingleBells, happyBirthday, twinkleTwinkle;
	
	/**
	 * Copies each loaded handle into the names the scenes read it by. AssetLoadScreen calls this
	 * after each group it loads, so a name stays null until its asset is loaded.
	 */
	public static void setAliases() {
		// Each line copies references as they stand at this moment, so an alias keeps the old
		// object, or null, if its source is reassigned after this call.
		optionFrame = whiteRounded;
		rightOptionIcon = freestyleButton;
		leftOptionIcon = magicKey;
		statsButton = progressImage;
		// Assignment chains evaluate right to left, so both close buttons end up holding
		// deleteButton.
		closeButton = menuCloseButton = deleteButton;
		resultPanel = resultBoard = scoreBackground;
		alternateIcon = secondaryIcon = secondaryStatIcon = likeIcon;
		// Seven names share happyIcon, so the correct, hit, counter, default and primary states
		// all draw the same tile.
		correctIcon = correctMark = hitIcon = counterIcon = defaultIcon = primaryIcon =
				primaryStatIcon = happyIcon;
		// The three wrong and miss names share sadIcon.
		wrongIcon = wrongMark = missIcon = sadIcon;
		retryButton = restartIcon;
		shareButton = shareIcon;
		menuBackground = mainMenuBackground;
		// bluePanel serves as both the header image and the games button.
		headerImage = gamesButton = bluePanel;
		noteMarker = speedSeeker;
		resultGreat = resultGreatImage = perfectImage;
		resultAverage = resultGood = resultPassImage = goodImage;
		leftScatter = leftHand1;
		rightScatter = rightHand1;
		leftScatterAlt = leftHand2;
		rightScatterAlt = rightHand2;
		keyHint = laneArrow = scatterGlow = noteImage;
		recordIndicator = recAnimOne;
		recordIndicatorAlt = recAnimTwo;
		recordButton = recImage;
		// pianoTopPanel backs both background names, and pianoScroller below backs all four slide
		// names.
		mainBackground = background = pianoTopPanel;
		panelSlide = panelSlideImage = slideTile = pageSlide = pianoScroller;
		// Octave panels, keyboard panels and slot tiles count 1 to 6 from c1Piano, while
		// keyboardPage counts from 0, so keyboardPage3 and octavePanel4 both hold c4Piano.
		octavePanel1 = keyboardPanel1 = slotTile1 = keyboardPage0 = c1Piano;
		octavePanel2 = keyboardPanel2 = slotTile2 = keyboardPage1 = c2Piano;
		octavePanel3 = keyboardPanel3 = slotTile3 = keyboardPage2 = c3Piano;
		octavePanel4 = keyboardPanel4 = slotTile4 = keyboardPage3 = c4Piano;
		octavePanel5 = keyboardPanel5 = slotTile5 = keyboardPage4 = c5Piano;
		octavePanel6 = keyboardPanel6 = slotTile6 = keyboardPage5 = c6Piano;
		// All five selector names share pianoNavigator, and all four marker names share
		// currentPiano.
		octaveBar = instrumentBar = octaveSelector = slotSelector = pageSelector = pianoNavigator;
		octaveMarker = instrumentCursor = slotMarker = pageLight = currentPiano;
		// Key highlights use only the Hit shadows. Numbers 1 to 10 walk the white keys C, D, E, F,
		// G, A, B, then c5, d5, e5, so whiteKeyPressed8 holds c5ShadowHit.
		whiteKeyPressed1 = keyHighlight1 = whiteKeyHighlight1 = cShadowHit;
		whiteKeyPressed2 = keyHighlight2 = whiteKeyHighlight2 = dShadowHit;
		whiteKeyPressed3 = keyHighlight3 = whiteKeyHighlight3 = eShadowHit;
		whiteKeyPressed4 = keyHighlight4 = whiteKeyHighlight4 = fShadowHit;
		whiteKeyPressed5 = keyHighlight5 = whiteKeyHighlight5 = gShadowHit;
		whiteKeyPressed6 = keyHighlight6 = whiteKeyHighlight6 = aShadowHit;
		whiteKeyPressed7 = keyHighlight7 = whiteKeyHighlight7 = bShadowHit;
		whiteKeyPressed8 = keyHighlight8 = whiteKeyHighlight8 = c5ShadowHit;
		whiteKeyPressed9 = keyHighlight9 = whiteKeyHighlight9 = d5ShadowHit;
		whiteKeyPressed10 = keyHighlight10 = whiteKeyHighlight10 = e5ShadowHit;
		// Every black key shares lilShadowHit, and the plain shadows without Hit get no alias.
		blackKeyPressed = blackKeyHighlight = lilShadowHit;
		highlightSprite = spinIcon;
		lessonsButton = learnButton;
		// oneHandImage backs the four B floater, celebration and result-effect names, as loveBig
		// does for the A set below.
		floaterB = floatingSpriteB = celebrationIcon2 = resultEffectB = oneHandImage;
		// manyMissesImage backs all three fail names, and starImage backs all three spark names.
		resultFailed = resultRetry = resultFailImage = manyMissesImage;
		sparkle = hitSpark = hitParticle = starImage;
		// blueGradient doubles as a blank panel and the level 1 intro image.
		panelBlank = level1IntroImage = blueGradient;
		// The backing-track, play, menu and stop controls each take one tile from the beat and
		// loader group.
		backingTrackOnIcon = stopBeat;
		playIndicator = beatAnim1;
		playIndicatorAlt = beatAnim2;
		backingTrackOffIcon = beatLoader;
		menuButton = trackLoader;
		playbackButton = loadRecs;
		stopButton = pauseFreestyle;
		floaterA = floatingSpriteA = celebrationIcon1 = resultEffectA = loveBig;
		// The grand staff sheets double as the first song sheets of level 3.
		grandStaffSheet1 = level3Song1Sheet1 = grandStaff1;
		grandStaffSheet2 = level3Song1Sheet2 = grandStaff2;
		level3Step8Image = twinkleTimeSignature;
		lockIcon = padlock;
		// One tile can appear under lesson, level and step names from different levels:
		// trebleClefFingering is lesson 5, level 5 and level 1 step 27 at once.
		lesson5Picture1 = level5Picture1 = level1Step27Image = trebleClefFingering;
		lesson5Picture2 = level5Picture2 = level2Step7Image = bassClefFingering;
		// tocImage backs the lesson map, level menu and level select dialog.
		lessonMap = levelMenu = levelSelectDialog = tocImage;
		// book1 to book6 feed the intro, board and title frames with the same index, 1 to 6.
		introFrame1 = boardFrame1 = titleFrame1 = book1;
		introFrame2 = boardFrame2 = titleFrame2 = book2;
		introFrame3 = boardFrame3 = titleFrame3 = book3;
		introFrame4 = boardFrame4 = titleFrame4 = book4;
		introFrame5 = boardFrame5 = titleFrame5 = book5;
		introFrame6 = boardFrame6 = titleFrame6 = book6;
		levelButton = lilBook;
		// Level step images map one to one onto single lesson tiles.
		level1Step6Image = fingersNumber;
		level1Step7Image = twoThreePointer;
		level1Step8Image = lowHighSounds;
		level1Step11Image = twoHands;
		level1Step21Image = rightHandCPosition;
		level2Step1Image = leftHandCPosition;
		level1Step26Image = trebleClefSign;
		level2Step6Image = bassClefSign;
		// Right-hand warm-ups become the level 1 first song sheets and left-hand warm-ups the
		// level 2 ones; page numbers match, so leftHandWarmUp3 is level2Song1Sheet3.
		rightWarmupSheet1 = level1Song1Sheet1 = rightHandWarmUp;
		leftWarmupSheet1 = level2Song1Sheet1 = leftHandWarmUp;
		leftWarmupSheet2 = level2Song1Sheet2 = leftHandWarmUp2;
		leftWarmupSheet3 = level2Song1Sheet3 = leftHandWarmUp3;
		rightWarmupSheet2 = level1Song1Sheet2 = rightHandWarmUp2;
		rightWarmupSheet3 = level1Song1Sheet3 = rightHandWarmUp3;
		// Ode to Joy and Aura Lee supply the second song of levels 1 and 2.
		odeToJoySheet1 = level1Song2Sheet1 = odeToJoy1;
		odeToJoySheet2 = level1Song2Sheet2 = odeToJoy2;
		// The note-value pictures go to level 1 steps 39 and 40 and level 2 step 15.
		level1Step39Image = aboutQuarterNote;
		level1Step40Image = aboutHalfNote;
		level2Step15Image = aboutWholeNote;
		auraLeeSheet1 = level2Song2Sheet1 = auraLee1;
		auraLeeSheet2 = level2Song2Sheet2 = auraLee2;
		level3Step1Image = rightLeftHandPosition;
		// grandStaff, a separate field from grandStaff1 and grandStaff2, backs lesson 4 picture 3
		// and level 3 step 2.
		lesson4Picture3 = level4Picture3 = level3Step2Image = grandStaff;
		// The time signature tiles fill level 3 steps 4 to 7, and twinkleTimeSignature fills step
		// 8 above.
		level3Step4Image = timeSignature;
		level3Step5Image = timeSignature2;
		level3Step6Image = timeSignature4Beats;
		level3Step7Image = quarterNoteOneBeat;
		mexicanHatSheet1 = level3Song2Sheet1 = mexicanHatDance1;
		mexicanHatSheet2 = level3Song2Sheet2 = mexicanHatDance2;
		// From here on most tiles carry a lessonN name and a levelN name with the same N.
		lesson4Picture1 = level4Picture1 = oneHandInverted;
		lesson4Picture2 = level4Picture2 = notesCount;
		lesson4Exercise1 = level4Sheet1 = assigningCounts;
		// The exercise sheets keep their own count: exerciseSheet1 to 3 go with level 4 strips A
		// to C, and exerciseSheet4 and 5 go with level 5 strips A and B.
		exerciseSheet1 = level4NoteStripA = oneTwoThree;
		exerciseSheet2 = level4NoteStripB = trebleClefOptions;
		exerciseSheet3 = level4NoteStripC = bassClefOptions;
		lesson4Exercise2 = level4Sheet2 = addOneG;
		lesson4Exercise3 = level4Sheet3 = addOneC;
		lesson4Exercise4 = level4Sheet4 = addOneF;
		// nameNoteOne to nameNoteThree become the three lesson 5 exercises.
		lesson5Exercise1 = level5Sheet1 = nameNoteOne;
		lesson5Exercise2 = level5Sheet2 = nameNoteTwo;
		exerciseSheet4 = level5NoteStripA = cdefg;
		exerciseSheet5 = level5NoteStripB = numbers12345;
		lesson5Exercise3 = level5Sheet3 = nameNoteThree;
		// Lesson 6 pictures run one number ahead of level 6 pictures: lesson6Picture2 is
		// level6Picture1, both holding melodic1.
		lesson6Picture1 = level6Keyboard = melodicIntervals;
		lesson6Song1 = level6Sheet1 = auClaire;
		lesson6Song2Part1 = level6Sheet2Page1 = tisket1;
		lesson6Song2Part2 = level6Sheet2Page2 = tisket2;
		lesson6Picture2 = level6Picture1 = melodic1;
		lesson6Picture3 = level6Picture2 = melodic2;
		lesson6Picture4 = level6Picture3 = melodic3;
		lesson6Picture5 = level6Picture4 = melodic4;
		lesson6Picture6 = level6Picture5 = melodic5;
		lesson6Picture7 = level6Picture6 = melodic6;
		lesson6Picture8 = level6Picture7 = melodic7;
		// Lesson 7 takes harmonicIntervals1 to 3 for its pictures and the two Rockin tiles for its
		// song pages.
		lesson7Picture1 = level7Keyboard = harmonicIntervals1;
		lesson7SongPart1 = level7SheetPage1 = harmonicRockinIntervals1;
		lesson7SongPart2 = level7SheetPage2 = harmonicRockinIntervals2;
		lesson7Picture2 = level7Keyboard2 = harmonicIntervals2;
		lesson7Picture3 = level7Picture = harmonicIntervals3;
		// Lesson 8 keeps the one-ahead numbering: lesson8Picture2 to 7 hold melodic4th5th2 to 7 as
		// level8Picture1 to 6.
		lesson8Picture1 = level8Keyboard = melodic4th5th;
		lesson8Song1Part1 = level8Sheet1Page1 = goodKing1;
		lesson8Song1Part2 = level8Sheet1Page2 = goodKing2;
		lesson8Song2Part1 = level8Sheet2Page1 = myFifth1;
		lesson8Song2Part2 = level8Sheet2Page2 = myFifth2;
		lesson8Picture2 = level8Picture1 = melodic4th5th2;
		lesson8Picture3 = level8Picture2 = melodic4th5th3;
		lesson8Picture4 = level8Picture3 = melodic4th5th4;
		lesson8Picture5 = level8Picture4 = melodic4th5th5;
		lesson8Picture6 = level8Picture5 = melodic4th5th6;
		lesson8Picture7 = level8Picture6 = melodic4th5th7;
		lesson9Picture1 = level9Keyboard = harmonic4th5ths;
		lesson9Picture2 = level9Picture = harmonic4th5ths2;
		// Lesson 9 song part 3 and level 9 page 4 both hold jingleBells4.
		lesson9SongPart1 = level9SheetPage1 = jingleBells1;
		lesson9SongPart2 = level9SheetPage2 = jingleBells2;
		lesson9SongPart3 = level9SheetPage4 = jingleBells4;
		// Lesson 10 pictures 1 to 5 match level 10 pictures 1 to 5 and come from the C major chord
		// tiles.
		lesson10Picture1 = level10Picture1 = cMajorChord;
		lesson10Picture2 = level10Picture2 = cMajor2;
		lesson10Picture3 = level10Picture3 = cMajorChordsLH;
		lesson10Picture4 = level10Picture4 = cMajorChordsRH;
		lesson10Picture5 = level10Picture5 = cMajorChordsBH;
		// Brother John fills the two lesson 10 song parts, the last Tile aliases set.
		lesson10SongPart1 = level10SheetPage1 = brotherJohn1;
		lesson10SongPart2 = level10SheetPage2 = brotherJohn2;
		// starSound backs four success sounds and ohSound the wrong sound, so every success cue
		// plays the same clip.
		stageCompleteSound = correctSound = songCompleteSound = resultSound = starSound;
		wrongSound = ohSound;
		// White key numbers count from c1: whiteKeySoundN and whiteNoteN start at 1 and whiteKeyN
		// at 0, so c4 is the 22nd white key (three octaves of seven plus one) and gets whiteKey21.
		whiteKeySound22 = whiteNote22 = noteC4 = whiteKey21 = c4Sound;
		whiteKeySound23 = whiteNote23 = noteD4 = whiteKey22 = d4Sound;
		whiteKeySound24 = whiteNote24 = noteE4 = whiteKey23 = e4Sound;
		whiteKeySound25 = whiteNote25 = noteF4 = whiteKey24 = f4Sound;
		whiteKeySound26 = whiteNote26 = noteG4 = whiteKey25 = g4Sound;
		whiteKeySound27 = whiteNote27 = noteA4 = whiteKey26 = a4Sound;
		whiteKeySound28 = whiteNote28 = noteB4 = whiteKey27 = b4Sound;
		whiteKeySound29 = whiteNote29 = noteC5 = whiteKey28 = c5Sound;
		whiteKeySound30 = whiteNote30 = noteD5 = whiteKey29 = d5Sound;
		whiteKeySound31 = whiteNote31 = noteE5 = whiteKey30 = e5Sound;
		// Black key sounds use the same offset, with blackKeySoundN matching blackKey(N-1), and
		// each sharp gets both a noteCs-style name and a noteCSharp-style name.
		blackKeySound16 = blackNote16 = noteCs4 = noteCSharp4 = blackKey15 = c4mSound;
		blackKeySound17 = blackNote17 = noteDs4 = noteDSharp4 = blackKey16 = d4mSound;
		blackKeySound18 = blackNote18 = noteFs4 = noteFSharp4 = blackKey17 = f4mSound;
		blackKeySound19 = blackNote19 = noteGs4 = noteGSharp4 = blackKey18 = g4mSound;
		blackKeySound20 = blackNote20 = noteAs4 = noteASharp4 = blackKey19 = a4mSound;
		blackKeySound21 = blackNote21 = noteCs5 = noteCSharp5 = blackKey20 = c5mSound;
		blackKeySound22 = blackNote22 = noteDs5 = noteDSharp5 = blackKey21 = d5mSound;
		// F5 to E6 continue the white key count from 32 to 38.
		whiteKeySound32 = whiteNote32 = noteF5 = whiteKey31 = f5Sound;
		whiteKeySound33 = whiteNote33 = noteG5 = whiteKey32 = g5Sound;
		whiteKeySound34 = whiteNote34 = noteA5 = whiteKey33 = a5Sound;
		whiteKeySound35 = whiteNote35 = noteB5 = whiteKey34 = b5Sound;
		whiteKeySound36 = whiteNote36 = noteC6 = whiteKey35 = c6Sound;
		whiteKeySound37 = whiteNote37 = noteD6 = whiteKey36 = d6Sound;
		whiteKeySound38 = whiteNote38 = noteE6 = whiteKey37 = e6Sound;
		// The sharps from F sharp 5 to A sharp 6 take black key numbers 23 to 30.
		blackKeySound23 = blackNote23 = noteFs5 = noteFSharp5 = blackKey22 = f5mSound;
		blackKeySound24 = blackNote24 = noteGs5 = noteGSharp5 = blackKey23 = g5mSound;
		blackKeySound25 = blackNote25 = noteAs5 = noteASharp5 = blackKey24 = a5mSound;
		blackKeySound26 = blackNote26 = noteCs6 = noteCSharp6 = blackKey25 = c6mSound;
		blackKeySound27 = blackNote27 = noteDs6 = noteDSharp6 = blackKey26 = d6mSound;
		blackKeySound28 = blackNote28 = noteFs6 = noteFSharp6 = blackKey27 = f6mSound;
		blackKeySound29 = blackNote29 = noteGs6 = noteGSharp6 = blackKey28 = g6mSound;
		blackKeySound30 = blackNote30 = noteAs6 = noteASharp6 = blackKey29 = a6mSound;
		// d7mSound is the highest sharp, number 31 in the black key count.
		blackKeySound31 = blackNote32 = noteDs7 = noteDSharp7 = blackKey30 = d7mSound;
		// The third octave is set in two blocks, F3 to B3 (18 to 21) before C3 to E3 (15 to 17);
		// each line reads its own source, so the order makes no difference.
		whiteKeySound18 = whiteNote18 = noteF3 = whiteKey17 = f3Sound;
		whiteKeySound19 = whiteNote19 = noteG3 = whiteKey18 = g3Sound;
		whiteKeySound20 = whiteNote20 = noteA3 = whiteKey19 = a3Sound;
		whiteKeySound21 = whiteNote21 = noteB3 = whiteKey20 = b3Sound;
		whiteKeySound15 = whiteNote15 = noteC3 = whiteKey14 = c3Sound;
		whiteKeySound16 = whiteNote16 = noteD3 = whiteKey15 = d3Sound;
		whiteKeySound17 = whiteNote17 = noteE3 = whiteKey16 = e3Sound;
		blackKeySound11 = blackNote11 = noteCs3 = noteCSharp3 = blackKey10 = c3mSound;
		blackKeySound12 = blackNote12 = noteDs3 = noteDSharp3 = blackKey11 = d3mSound;
		blackKeySound13 = blackNote13 = noteFs3 = noteFSharp3 = blackKey12 = f3mSound;
		blackKeySound14 = blackNote14 = noteGs3 = noteGSharp3 = blackKey13 = g3mSound;
		blackKeySound15 = blackNote15 = noteAs3 = noteASharp3 = blackKey14 = a3mSound;
		// F2 to B2 fill white numbers 11 to 14, and their sharps fill black numbers 8 to 10.
		whiteKeySound11 = whiteNote11 = noteF2 = whiteKey10 = f2Sound;
		whiteKeySound12 = whiteNote12 = noteG2 = whiteKey11 = g2Sound;
		whiteKeySound13 = whiteNote13 = noteA2 = whiteKey12 = a2Sound;
		whiteKeySound14 = whiteNote14 = noteB2 = whiteKey13 = b2Sound;
		blackKeySound8 = blackNote8 = noteFs2 = noteFSharp2 = blackKey7 = f2mSound;
		blackKeySound9 = blackNote9 = noteGs2 = noteGSharp2 = blackKey8 = g2mSound;
		blackKeySound10 = blackNote10 = noteAs2 = noteASharp2 = blackKey9 = a2mSound;
		// Lowest keys: c1 is whiteKeySound1 and whiteKey0, so whiteKey indices start at 0.
		whiteKeySound1 = whiteNote1 = noteC1 = whiteKey0 = c1Sound;
		whiteKeySound2 = whiteNote2 = noteD1 = whiteKey1 = d1Sound;
		whiteKeySound3 = whiteNote3 = noteE1 = whiteKey2 = e1Sound;
		whiteKeySound4 = whiteNote4 = noteF1 = whiteKey3 = f1Sound;
		whiteKeySound5 = whiteNote5 = noteG1 = whiteKey4 = g1Sound;
		whiteKeySound6 = whiteNote6 = noteA1 = whiteKey5 = a1Sound;
		whiteKeySound7 = whiteNote7 = noteB1 = whiteKey6 = b1Sound;
		whiteKeySound8 = whiteNote8 = noteC2 = whiteKey7 = c2Sound;
		whiteKeySound9 = whiteNote9 = noteD2 = whiteKey8 = d2Sound;
		whiteKeySound10 = whiteNote10 = noteE2 = whiteKey9 = e2Sound;
		// The sharps from c1m to d2m fill black numbers 1 to 7, blackKey0 to blackKey6.
		blackKeySound1 = blackNote1 = noteCs1 = noteCSharp1 = blackKey0 = c1mSound;
		blackKeySound2 = blackNote2 = noteDs1 = noteDSharp1 = blackKey1 = d1mSound;
		blackKeySound3 = blackNote3 = noteFs1 = noteFSharp1 = blackKey2 = f1mSound;
		blackKeySound4 = blackNote4 = noteGs1 = noteGSharp1 = blackKey3 = g1mSound;
		blackKeySound5 = blackNote5 = noteAs1 = noteASharp1 = blackKey4 = a1mSound;
		blackKeySound6 = blackNote6 = noteCs2 = noteCSharp2 = blackKey5 = c2mSound;
		blackKeySound7 = blackNote7 = noteDs2 = noteDSharp2 = blackKey6 = d2mSound;
		// F6 to E7 close the white key range at 45, whiteKey44.
		whiteKeySound39 = whiteNote39 = noteF6 = whiteKey38 = f6Sound;
		whiteKeySound40 = whiteNote40 = noteG6 = whiteKey39 = g6Sound;
		whiteKeySound41 = whiteNote41 = noteA6 = whiteKey40 = a6Sound;
		whiteKeySound42 = whiteNote42 = noteB6 = whiteKey41 = b6Sound;
		whiteKeySound43 = whiteNote43 = noteC7 = whiteKey42 = c7Sound;
		whiteKeySound44 = whiteNote44 = noteD7 = whiteKey43 = d7Sound;
		whiteKeySound45 = whiteNote45 = noteE7 = whiteKey44 = e7Sound;
		// Song aliases take the track assigned to them regardless of title: bridalChorus takes
		// furEliseMidi.
		bridalChorus = furEliseMidi;
		apologize = apologizeMidi;
		greenSleeves = greensleevesMidi;
		canonInD = canonMidi;
		silentNight = silentNightMidi;
		amazingGrace = amazingGraceMidi;
		merryChristmas = weWishYouMidi;
		jingleBells = jingleBellsMidi;
		happyBirthday = happyBirthdayMidi;
		twinkleTwinkle = twinkleMidi;
	}
}
