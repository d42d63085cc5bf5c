/*
 * Runs every screen outside play: the sound prompt, a staged loading screen with logos, the intro,
 * the main menu, the text pages, sound settings, top scores, exit confirmation, high-score name
 * entry and score submission. setScreen stores the static screen id and builds what that screen
 * needs, such as wrapped text lines. Each frame, update reads the MainCanvas.keysPressed bits to
 * act on the current screen, and paintScreen draws it. Nearly all state is static and shared,
 * including images, fonts, the score store, the sound player, text lines and page fields. Order
 * matters: screen 0 creates the fonts before any font-drawn screen, and drawList must run before a
 * text screen's page keys are handled.
 */
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen
{

    // Player entered name
    protected static String playerName;
    /**
     * Id of the screen that update and paintScreen act on. Ids 0 to 8, 11, 12 and 14 have both a
     * paint branch and an update branch. Id 10 never becomes current, because setScreen(10) sets
     * the menu and starts play.
     */
    protected static int screen;
    /**
     * Table position returned by scoreStore.findRank in checkHighScore, or -1 when the score did
     * not place. The name-entry screen passes it to insertScore.
     */
    private static int rank = 0;
    public static final Font smallFont;
    /**
     * Highlighted main-menu entry, from 0 to 6. It wraps at both ends and picks both the icon that
     * gets the pointer and the screen opened on select.
     */
    private static int menuCursor = 0;
    /**
     * Four glyph renderers filled by loadFont at loading step 6. The array itself exists only from
     * step 5, so the sound prompt and the logo screen draw without it.
     */
    protected static FontRenderer[] fonts;
    /**
     * Frame counter. On screen 0 it chooses which resources load this frame and which logo is
     * drawn. On screen 1 it cycles from 0 to 10.
     */
    private static int loadStep = 0;
    /**
     * Frames left in which another press of the same digit key cycles the last name character
     * instead of appending one. paintScreen counts it down, and each digit press sets it back to
     * 20.
     */
    private static int multiTapTimer = 20;
    /**
     * Digit of the key that last added a name character. The next press is compared with it to
     * choose between appending and cycling.
     */
    private static int lastKeyIndex = 0;
    /**
     * Position, within that key's character table, of the name's last character.
     */
    private static int charIndex = 0;
    protected static int level;
    protected static int score;
    /**
     * Page of the current text screen. The page keys keep it between 0 and (lines - 1) /
     * itemsPerPage.
     */
    private static int scrollPage = 0;
    /**
     * Lines per page from the last drawList call. It stays 0 until a text screen has been painted
     * once.
     */
    private static int itemsPerPage = 0;
    /**
     * Y of the next line drawList writes; every call resets it to viewY + 20.
     */
    private static int textY = 0;
    /**
     * viewHeight, contentHeight, maxScroll and scrollY form a pixel scroll model. initScroll sets
     * them, and updateScroll keeps scrollY between -maxScroll and 0.
     */
    private static int viewHeight = 0;
    private static int contentHeight = 0;
    private static int scrollY = 0;
    private static int maxScroll = 0;
    /**
     * Advanced once per drawBackground call. drawMainMenu swaps the pointer image every 4 ticks of
     * it.
     */
    public static int animTick = 0;
    /**
     * Only its length, 7, is read, to wrap menuCursor. The menu shows the menuIcons images, not
     * these strings.
     */
    private static String[] menuItems = {"START", "INSTRUCTIONS", "CONTROLS", "SOUND SETTINGS", "TOP SCORE", "ABOUT", "EXIT"};
    /**
     * Ten display slots that parseHighScores resets to "empty" and then fills in order.
     */
    private static String[] highNames = {"empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty", "empty"};
    private static String[] highScores;
    /**
     * Song resources handed to SoundPlayer, matched by index with songMimeTypes. Index 0 is the
     * song started from the intro screen.
     */
    protected static String[] songPaths;
    protected static String[] songMimeTypes;
    protected static HighScoreStore scoreStore;
    /**
     * Wrapped lines of the current text screen. setScreen replaces them from wrapText, and
     * drawList and the page bounds in update read them.
     */
    private static Vector textLines;
    /**
     * Name typed on screen 11, at most 8 characters. It is emptied on confirm and on cancel.
     */
    private static StringBuffer nameBuffer;
    /**
     * Set by the constructor; used to build the game object and to exit.
     */
    private static MainCanvas canvas;
    private static NetworkTask connection;
    static Image loadingImage;
    static Image introImage;
    static Image arrowUp;
    static Image arrowDown;
    static Image menuBg;
    static Image menuBgAlt;
    //GUI
    static Image volumeBar;
    static Image soundIcon;
    static Image soundSelector;
    static Image channelLogo;
    static Image studioLogo;
    /**
     * One image per menuCursor value. Slot 1 holds the story image and slot 2 the instructions
     * image, matching the actions chosen in update.
     */
    static Image[] menuIcons;
    /**
     * Two frames of the menu pointer; pointerImage1 also marks the panel on the other menu
     * screens.
     */
    static Image pointerImage1;
    static Image pointerImage2;
    static Image rectangleBg;

    static {
        // This font measures the word-wrap widths in wrapText.
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // bold variant is requested but not kept
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Ten placeholder score texts, one for each slot of highNames.
        highScores = new String[]{"--", "--", "--", "--", "--", "--", "--", "--", "--", "--"};

        songPaths = new String[]{"/sound/intro.mid", "/sound/wicket.mid", "/sound/runs.mid"};


        songMimeTypes = new String[]{"audio/midi", "audio/midi", "audio/midi"};

        textLines = new Vector();
        nameBuffer = new StringBuffer();

        // Filled in setScreen(0). Slot 0 is swapped by drawMainMenu once a game object exists.
        menuIcons = new Image[7];
    }
    protected static com.asb.j2me.sound.SoundPlayer soundPlayer;

    /**
     * Builds the sound player and opens the sound prompt (14) first. Both answers of that prompt
     * lead to loading screen 0.
     */
    public MenuScreen(MainCanvas mainCanvas) {
        canvas = mainCanvas;

        // songPaths and songMimeTypes are read by matching index, so they need the same length.
        soundPlayer = new com.asb.j2me.sound.SoundPlayer(songPaths, songMimeTypes);
        setScreen(14);
    }

    /**
     * A screen id with no case leaves the current screen unchanged.
     */
    public final void setScreen(int gScreen) {
        switch (gScreen) {
            case 0:
                screen = 0;

                try {
                    // All images load inside one try, so a failing file stops the remaining loads
                    // and leaves those fields null.
                    loadingImage = Image.createImage("/intro/loading.png");
                    channelLogo = Image.createImage("/intro/pogo.png");
                    studioLogo = Image.createImage("/intro/greengold.png");
                    menuBg = Image.createImage("/intro/menu-bg.png");
                    menuBgAlt = Image.createImage("/intro/menu-bg1.png");
                    volumeBar = Image.createImage("/intro/sound_02.png");
                    soundIcon = Image.createImage("/intro/sound_0.png");
                    soundSelector = Image.createImage("/intro/sound_00.png");
                    // The slots follow menuCursor rather than file order: slot 1 gets the story
                    // image and slot 2 the instructions image.
                    menuIcons[0] = Image.createImage("/intro/start.png");
                    menuIcons[2] = Image.createImage("/intro/instructions.png");
                    menuIcons[1] = Image.createImage("/intro/story.png");
                    menuIcons[3] = Image.createImage("/intro/sound.png");
                    menuIcons[4] = Image.createImage("/intro/top-score.png");
                    menuIcons[5] = Image.createImage("/intro/about.png");
                    menuIcons[6] = Image.createImage("/intro/exit.png");


                    rectangleBg = Image.createImage("/intro/rectangle.png");
                    pointerImage1 = Image.createImage("/intro/pointer01.png");
                    pointerImage2 = Image.createImage("/intro/pointer02.png");


                } catch (Exception e) {
                    System.out.println("Exception during creating loading img " + e);
                }

                return;

            case 1: // INTRO SCREEN
                screen = 1;
                break;

            case 2: // MAIN MENU
                screen = 2;
                break;

            case 3: // INSTRUCTION MENU
                screen = 3;
                // Each text screen starts again on page 0 before its lines are rebuilt.
                scrollPage = 0;
                textLines.removeAllElements();
                // Each '^' starts a new line in wrapText. Other breaks come from the width: 150
                // leaves lines under 140 px.
                textLines = wrapText("PRESS JOYSTICK/5: "
                        + "^TO SELECT THE APPROPRIATE "
                        + "^ANGLE AND POWER "
                        + "^TO HIT THE "
                        + "^BALL TO THE "
                        + "^MAXIMUM DISTANCE. "
                        + "^AVOID SELECTING "
                        + "^ANGLE ON THE "
                        + "^DANGER SPOTS "
                        + "^INDICATED BY RED "
                        + "^DOTS OR "
                        + "^YOU LOSE A WICKET. "
                        + "^PRESS RIGHTSOFTKEY: "
                        + "^TO PAUSE THE GAME "
                        + "^AND ACCESS "
                        + "^IN-GAME MENU.", 150);
                // The view is 80 px with 15 px per line, so n lines give maxScroll 15n - 80; for
                // example, 16 lines give 160.
                initScroll(textLines, 80);
                break;



            case 4: // STORY MENU
                screen = 4;
                scrollPage = 0;
                textLines.removeAllElements();
                // This text is paged only through scrollPage; initScroll is not called for it.
                textLines = wrapText("IT IS VACATION "
                        + "^TIME, EXAMS ARE OVER AND "
                        + "^SCHOOLS ARE "
                        + "^SHUT FOR COUPLE "
                        + "^OF DAYS, SO "
                        + "^CHHOTABHEEM AND "
                        + "^HIS FRIENDS "
                        + "^DECIDE TO "
                        + "^ARRANGE A CRICKET "
                        + "^MATCH AGAINST "
                        + "^KALIA AND HIS "
                        + "^COMPANIONS. "
                        + "^ALL ARRANGEMENTS "
                        + "^ARE DONE, "
                        + "^INVITATIONS HAVE "
                        + "^BEEN DISTRIBUTED "
                        + "^TO THE ENTIRE "
                        + "^VILLAGE OF "
                        + "^DHOLAKPUR. "
                        + "^BE A PART OF "
                        + "^THIS CHALLENGING "
                        + "^& EXCITING CRICKET "
                        + "^MATCH BY HELPING "
                        + "^BHEEM AND "
                        + "^HIS TEAM TO "
                        + "^WIN THE MATCH. "
                        + "^BUT, BE CAREFUL "
                        + "^AS THIS IS NOT "
                        + "^A REGULAR CRICKET "
                        + "^MATCH. THERE ARE "
                        + "^FEW TWISTS AND "
                        + "^TURNS WHICH WILL "
                        + "^MAKE YOUR GAMEPLAY "
                        + "^EXPERIENCE MORE EXCITING.", 150);
                break;


            case 5: // SOUND OPTION
                screen = 5;
                break;

            case 6: // TOP SCORE
                screen = 6;
                break;



            case 7: // CREDITS
                screen = 7;
                textLines.removeAllElements();
                scrollPage = 0;
                // Width 210 allows lines under 200 px. The lone "^" pieces produce empty lines
                // between blocks.
                textLines = wrapText("Chhotabheem Cricket ^"
                        + "^(c) Sample Studio "
                        + "^Media Group Inc.  "
                        + "^"
                        + "^TM & (c) Sample Channel. "
                        + "^"
                        + "^"
                        + "^Game Version 1.0.0 "
                        + "^"
                        + "^Web: www.channel.example "
                        + "^www.show.example "
                        + "^"
                        + "^Developed By: "
                        + "^Sample Games "
                        + "^www.games.example "
                        + "^"
                        + "^Support: "
                        + "^support@games.example", 210);
                initScroll(textLines, 80);
                break;

            case 8: // EXIT CONFIRMATION
                screen = 8;
                scrollPage = 0;
                textLines.removeAllElements();
                textLines = wrapText("DO YOU REALLY WANT "
                        + "^TO EXIT ?", 150);
                break;


            // The menu becomes the current screen first, so it is what shows when play hands
            // control back.
            case 10:

                setScreen(2);
                // The game object is created once, and later selections reuse it. A reused game
                // above level 4 restarts at level 1.
                if (!MainCanvas.hasGame) {
                    try {
                        MainCanvas.game = new CricketScreen(canvas);
                        MainCanvas.hasGame = true;
                        // level is the unlocked level read at loading step 5, or the value raised
                        // on exit.
                        MainCanvas.game.level = level;
                    } catch (Exception e) {
                        System.out.println("error in creation game object menu class" + e);
                    }


                } else if (MainCanvas.game.level > 4) {
                    MainCanvas.game.level = 1;
                }

                // Mode 1 is set only after the game object exists, and the menu music stops here.
                MainCanvas.mode = 1;
                soundPlayer.stop();
                break;

            case 11: // NEW HIGH SCORE
                screen = 11;
                // With the timer at 0, the first digit press appends a character instead of
                // cycling one.
                multiTapTimer = 0;
                break;

            case 12: // SUBMIT SCORE
                screen = 12;
                scrollPage = 0;
                textLines.removeAllElements();
                // Width 100 gives a 90 px line limit.
                textLines = wrapText("SUBMIT SCORE ", 100);
                initScroll(textLines, 100);
                break;

            case 14:
                screen = 14;
                break;

            default:
                break;
        }
    }

    /**
     * Draws the current screen once per frame. It also changes state: it drops logo images, counts
     * the multi-tap timer down, and on the sound screen forces volume to 0 while muted is false.
     */
    public final void paintScreen(Graphics graphics) {

        switch (screen) {
            case 0:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 240, 320);
                // Logo timeline in loadStep frames: 0 to 19 shows the first logo, 20 to 39 the
                // second, and 40 to 59 the loading image. Each earlier image is released once its
                // window passes; for example, at loadStep 25 the first logo is set null.
                if (loadStep < 20) {
                    graphics.drawImage(channelLogo, 0, 0, Graphics.LEFT | Graphics.TOP);
                } else if (loadStep < 40) {
                    channelLogo = null;
                    graphics.drawImage(studioLogo, 0, 0, Graphics.LEFT | Graphics.TOP);
                } else if (loadStep < 60) {
                    studioLogo = null;
                    if (loadingImage != null) {
                        graphics.drawImage(loadingImage, 120, 120, Graphics.HCENTER | Graphics.TOP);
                    }
                }
                graphics.setColor(255, 255, 255);
                graphics.setColor(0, 255, 0);
                break;

            case 1:
                // The loading image is released here. The intro image loads once, on first paint,
                // and a failed load leaves it null.
                loadingImage = null;
                try {
                    if (introImage == null) {
                        introImage = Image.createImage("/intro/intro.png");
                    }
                } catch (Exception e) {
                }

                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 240, 320);
                graphics.drawImage(introImage, 0, 0, Graphics.LEFT | Graphics.TOP);
                fonts[1].drawText(graphics, "PRESS OK", 2, 318, Graphics.LEFT | Graphics.BOTTOM, true);

                // Song 0 starts when muted is true, the state that the prompt's YES and the
                // volume-up keys set in update.
                if (soundPlayer.muted) {
                    soundPlayer.play(0);
                }
                break;


            case 2:	// Main Menu Screen
                drawBackground(graphics);
                drawMainMenu(graphics, menuItems);
                break;



            case 3: // INSTRUCTION
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(menuIcons[2], 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);
                drawList(graphics, textLines, 13, 15, 145, 80, scrollPage);
                drawRightSoftLabel(graphics, "BACK");
                break;


            case 4: // STORY
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(menuIcons[1], 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);
                drawList(graphics, textLines, 13, 15, 145, 80, scrollPage);
                drawRightSoftLabel(graphics, "BACK");
                break;

            case 5: // SOUND
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(soundIcon, 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(soundSelector, 54, 120, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);
                int i = 0;
                // Volume 1 is the floor value the volume-down key leaves, so it is shown as 0%.
                if (soundPlayer.volume == 1) {
                    fonts[2].drawText(graphics, "VOLUME (0%)", 106, 170, Graphics.LEFT | Graphics.TOP, true);
                } else {
                    fonts[2].drawText(graphics, "VOLUME (" + soundPlayer.volume + "%)", 106, 170, Graphics.LEFT | Graphics.TOP, true);
                }
                graphics.setColor(0, 0, 0);

                // One bar is drawn per full 10 percent, 16 px apart. Volume 50 draws 5 bars at x
                // 63, 79, 95, 111 and 127, volume 1 draws none, and volume 100 draws 10 bars
                // ending at x 207.
                for (i = 0; i <= (soundPlayer.volume / 10) - 1; i++) {
                    graphics.drawImage(volumeBar, 63 + (i * 16), 133, Graphics.LEFT | Graphics.TOP);
                }


                // soundChoice 0 frames the volume block and 1 frames the mute line; update moves
                // between the two.
                if (MainCanvas.soundChoice == 0) {
                    graphics.drawRect(59, 120, 163, 70);
                } else if (MainCanvas.soundChoice == 1) {
                    graphics.drawRect(111, 215, 65, 20);
                }
                if (soundPlayer.muted) {
                    fonts[2].drawText(graphics, "MUTE OFF", 146, 220, Graphics.HCENTER | Graphics.TOP, true);
                } else {
                    fonts[2].drawText(graphics, "MUTE ON", 146, 220, Graphics.HCENTER | Graphics.TOP, true);
                    // This runs every frame, so volume stays 0 for as long as muted is false.
                    soundPlayer.volume = 0;
                }


                drawRightSoftLabel(graphics, "BACK");

                break;

            case 6: // TOP SCORE
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(menuIcons[4], 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);
                drawRightSoftLabel(graphics, "BACK");
                drawHighScores(graphics);

                break;


            case 7: //ABOUT
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(menuIcons[5], 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);

                drawList(graphics, textLines, 13, 15, 145, 80, scrollPage);
                drawRightSoftLabel(graphics, "BACK");

                break;

            case 8: //EXIT
                drawBackground(graphics);
                graphics.drawImage(rectangleBg, 56, 50, Graphics.LEFT | Graphics.TOP);
                graphics.drawImage(menuIcons[6], 145, 55, Graphics.HCENTER | Graphics.TOP);
                graphics.drawImage(pointerImage1, 210, 45, Graphics.HCENTER | Graphics.TOP);

                drawList(graphics, textLines, 13, 15, 150, 160, scrollPage);

                drawLeftSoftLabel(graphics, "YES");
                drawRightSoftLabel(graphics, "NO");
                break;



            case 11: // NEW HIGH SCORE
                drawBackground(graphics);
                // The countdown pauses once the name has 8 characters. The timer then stays above
                // 0, so each further digit press keeps cycling the last character.
                if (nameBuffer.length() < 8 && multiTapTimer > 0) {
                    multiTapTimer--;
                }

                fonts[2].drawText(graphics, "YOU HAVE A NEW", 150, 80, Graphics.HCENTER | Graphics.TOP, true);
                fonts[2].drawText(graphics, "HIGH SCORE ...", 150, 98, Graphics.HCENTER | Graphics.TOP, true);
                fonts[2].drawText(graphics, "ENTER YOUR NAME", 100, 122, Graphics.LEFT | Graphics.TOP, true);
                fonts[2].drawText(graphics, nameBuffer.toString().toUpperCase(), 120, 154, Graphics.LEFT | Graphics.TOP, true);
                // The cursor follows the name at 7 px per character; 3 characters put it at x 141.
                fonts[2].drawText(graphics, "_", 120 + (nameBuffer.toString().length()) * 7, 156, Graphics.LEFT | Graphics.TOP, true);
                graphics.setClip(0, 0, 240, 320);
                graphics.setColor(0x61CBF8);
                graphics.drawRect(118, 144, 66, 24);

                drawLeftSoftLabel(graphics, "OK");
                drawRightSoftLabel(graphics, "CANCEL");
                fonts[2].drawText(graphics, "PRESS * TO CLEAR", 150, 210, Graphics.HCENTER | Graphics.TOP, true);
                break;

            case 12: // SUBMIT SCORE
                drawBackground(graphics);

                drawList(graphics, textLines, 7, 15, 150, 180, scrollPage);

                drawLeftSoftLabel(graphics, "OK");
                drawRightSoftLabel(graphics, "CANCEL");
                break;

            case 14: // SOUND ENABLE PROMPT
                graphics.setColor(0xe9bc68);
                graphics.fillRect(0, 0, 240, 320);
                graphics.setColor(0, 0, 0);
                // Fonts are not loaded yet when this screen shows, so it uses Graphics.drawString
                // with the device font.
                graphics.drawString("Enable Sound?", 120, 160, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("Yes", 0, 320, Graphics.LEFT | Graphics.BOTTOM);
                graphics.drawString("No", 240, 320, Graphics.RIGHT | Graphics.BOTTOM);
                System.out.println("Initializing SOUNDENABLE_PAGE");
                break;


        }
    }

    /**
     * Clears to white and draws the menu background. Both background images reload when null,
     * since starting a game releases them. Each call also advances animTick, which times the menu
     * pointer.
     */
    final void drawBackground(Graphics mainGraph) {
        mainGraph.setColor(255, 255, 255);
        mainGraph.fillRect(0, 0, 240, 320);

        try {
            if (menuBg == null) {
                menuBg = Image.createImage("/intro/menu-bg.png");
            }
            if (menuBgAlt == null) {
                menuBgAlt = Image.createImage("/intro/menu-bg1.png");
            }

        } catch (Exception e) {
        }
        animTick++;
        // The main menu lays the second image at (-10, 163) over the full background; other
        // screens show only menuBgAlt.
        if (screen == 2) {
            mainGraph.drawImage(menuBgAlt, 0, 0, Graphics.LEFT | Graphics.TOP);
            mainGraph.drawImage(menuBg, -10, 163, Graphics.LEFT | Graphics.TOP);

        } else {
            mainGraph.drawImage(menuBgAlt, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Per-frame logic for the current screen. It reads the MainCanvas.keysPressed bits and calls
     * setScreen to move between screens.
     */
    public final void update() {

        switch (screen) {
            case 0:

                // One loading action per frame. Steps 1 to 6 load, steps 7 to 60 only count while
                // the logos play, and step 61 opens the intro.
                loadStep++;

                // The catch at the end swallows an exception from any step. The failed step is not
                // retried, its fields stay null, and counting continues next frame.
                try {
                    if (loadStep == 1) {
                        CricketScreen.hillImage1 = Image.createImage("/game/tree_back.png");
                        CricketScreen.bgImage = Image.createImage("/game/ground.png");
                    } else if (loadStep == 2) {
                        CricketScreen.hillImage2 = Image.createImage("/game/tree_front.png");
                    } else if (loadStep == 3) {
                        Image.createImage("/game/bg_tile.png");
                    } else if (loadStep == 4) {
                        // nothing is loaded at this step
                    } else if (loadStep == 5) {
                        // The fonts array is created here so that step 6 can fill its four slots.
                        fonts = new FontRenderer[4];

                        // The score store is loaded before step 6, so level and the saved table
                        // are ready when the intro shows.
                        scoreStore = new HighScoreStore("Template");
                        scoreStore.load();

                        // unlockedLevel is the highest level reached, saved on exit. A stored value of
                        // 0 or less starts at level 1.
                        if (scoreStore.unlockedLevel > 0) {
                            level = scoreStore.unlockedLevel;
                        } else {
                            scoreStore.unlockedLevel = 1;
                            level = 1;
                        }
                    } else if (loadStep == 6) {
                        arrowUp = Image.createImage("/intro/au.png");
                        arrowDown = Image.createImage("/intro/ad.png");
                        // Character i of this map uses row i of the table read below.
                        byte[] charMap = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', '/', '.', '(', ')', '_', '\'', '-', '!', '?', '%'};
                        // Columns 0 to 3 of each row are copied into the parallel x, y, width and
                        // height arrays.
                        short[][] fontData = readFontTable("/intro/menufont.cpl");
                        int[] charX = new int[fontData.length];
                        int[] charY = new int[fontData.length];
                        byte[] charW = new byte[fontData.length];
                        byte[] charH = new byte[fontData.length];

                        for (int i = 0; i < fontData.length; i++) {
                            charX[i] = fontData[i][0];
                            charY[i] = fontData[i][1];
                            charW[i] = (byte) fontData[i][2];
                            charH[i] = (byte) fontData[i][3];
                        }
                        // Fonts 1 and 0 share one layout and differ only in their image file.
                        loadFont(1, "/intro/menufont1.png", (byte) 17, (byte) 5, charMap, charW, charH, charX, charY, (byte) 36, (byte) 0, 240, 320);
                        loadFont(0, "/intro/menufont.png", (byte) 17, (byte) 5, charMap, charW, charH, charX, charY, (byte) 36, (byte) 0, 240, 320);

                        byte[] charDes = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1',
                            '2', '3', '4', '5', '6', '7', '8', '9', (byte) 169, '.', ',', '?', '!', '@', '\'', '-', '_', '(', ')', ':', ';', '/', '%', '*', '#', '+', '<', '=', '>', '\"', '$', '&'};

                        // The description font has its own character map and its own table.
                        fontData = readFontTable("/intro/menu_description.cpl");
                        charX = new int[fontData.length];
                        charY = new int[fontData.length];
                        charW = new byte[fontData.length];
                        charH = new byte[fontData.length];
                        for (int i = 0; i < fontData.length; i++) {
                            charX[i] = fontData[i][0];
                            charY[i] = fontData[i][1];
                            charW[i] = (byte) fontData[i][2];
                            charH[i] = (byte) fontData[i][3];
                        }
                        loadFont(2, "/intro/menudescriptionfont.png", (byte) 8, (byte) 4, charDes, charW, charH, charX, charY, (byte) 36, (byte) 2, 240, 320);




                        byte[] charMap1 = new byte[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
                            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '\'', '?', ',', '.', '&', '!', '/', '(', ')', '*', '-', '#', '%', '$', ':', ';', '_', '@', (byte) 169, '<', '>', '=', '=', '='};
                        // charL and charT are given inline rather than read from a table file;
                        // entry i matches character i of charMap1, with charW1 and charH1.
                        int[] charL = new int[]{0, 9, 18, 26, 35, 43, 51, 60, 69, 72, 79, 88, 96, 107, 116, 125, 134, 143, 153, 161, 170, 179, 188, 203, 213, 224, 234, 241, 246, 253, 260, 267, 274, 281, 288, 295, 302, 309, 316, 323, 330, 337, 342, 349, 356, 359, 363, 370, 373, 384, 391, 398, 405, 412, 417, 424, 429, 436,
                            445, 456, 465, 474, 481, 485, 492, 496, 499, 507, 510, 515, 519, 523, 530, 535, 544, 556, 563, 566, 570, 579, 592, 604, 613, 622, 630};
                        int[] charT = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                        byte[] charW1 = new byte[]{8, 8, 7, 8, 7, 7, 8, 8, 2, 6, 8, 7, 10, 8, 8, 8, 8, 9, 7, 8, 8, 8, 14, 9, 10, 9, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 6, 6, 2, 3, 6, 2, 10, 6, 6, 6, 6, 4, 6, 4, 6, 8, 10, 8, 8, 6, 3, 6, 3, 2, 7, 2, 4, 3, 3, 6, 4, 8, 11, 6, 2, 3, 8, 12, 11, 8,
                            8, 7, 11};
                        byte[] charH1 = new byte[]{13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13,
                            13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13,
                            13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13,
                            13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13};
                        loadFont(3, "/intro/textfont.png", (byte) 8, (byte) 4, charMap1, charW1, charH1, charL, charT, (byte) 36, (byte) 2, 240, 320);
                    } else if (loadStep > 60) {
                        setScreen(1);
                        loadStep = 0;
                        loadingImage = null;
                    }
                } catch (Exception e) {
                }
                break;



            case 1:
                // Any bit of 0x4020 leaves the intro for the main menu.
                if ((MainCanvas.keysPressed & 0x4020) != 0) {
                    setScreen(2);
                }
                loadStep++;
                if (loadStep > 10) {
                    loadStep = 0;
                }
                break;



            case 2: // Main Menu updation
                // The intro image is released once the menu runs.
                introImage = null;

                // Bits of 0x404 step the cursor back and bits of 0x900 step it forward, wrapping,
                // so stepping back from 0 gives 6.
                if (((MainCanvas.keysPressed & 0x404) != 0) || ((MainCanvas.keysPressed & 4) != 0)) {
                    menuCursor--;
                    if (menuCursor < 0) {
                        menuCursor = menuItems.length - 1;
                    }
                } else if (((MainCanvas.keysPressed & 0x900) != 0) || ((MainCanvas.keysPressed & 0x100) != 0)) {
                    menuCursor++;
                    if (menuCursor > menuItems.length - 1) {
                        menuCursor = 0;
                    }
                }

                // Select acts on the cursor after any move made in the same frame.
                if ((MainCanvas.keysPressed & 0x4020) != 0) {
                    switch (menuCursor) {
                        case 0: // NEW GAME
                            // Both background images are released before play; drawBackground
                            // reloads them when the menu returns.
                            menuBg = null;
                            menuBgAlt = null;
                            setScreen(10);
                            break;


                        case 1: // STORY
                            setScreen(4);
                            break;

                        case 2:  // INSTRUCTION
                            setScreen(3);
                            break;

                        case 3: // VOLUME
                            setScreen(5);
                            break;

                        case 4: // HIGH SCORE
                            setScreen(6);
                            break;

                        case 5: // CREDITS
                            setScreen(7);
                            break;

                        case 6: // EXIT GAME
                            setScreen(8);
                            break;
                    }
                }

                break;

            case 3: // INSTRUCTION ---->

                // The page keys clamp at the ends. For example, with 16 lines at 13 per page, the
                // forward key stops at page 1.
                if (((MainCanvas.keysPressed & 0x400) != 0) || ((MainCanvas.keysPressed & 4) != 0)) {
                    if (scrollPage != 0) {
                        scrollPage--;
                    }
                }

                if (((MainCanvas.keysPressed & 0x800) != 0) || ((MainCanvas.keysPressed & 0x100) != 0)) {
                    if (scrollPage < (textLines.size() - 1) / itemsPerPage) {
                        scrollPage++;
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }

                // Of the screens, only this one advances the pixel scroll each frame.
                updateScroll();
                break;


            case 4: // STORY ---->

                if (((MainCanvas.keysPressed & 0x400) != 0) || ((MainCanvas.keysPressed & 4) != 0)) {
                    if (scrollPage != 0) {
                        scrollPage--;
                    }
                }

                if (((MainCanvas.keysPressed & 0x800) != 0) || ((MainCanvas.keysPressed & 0x100) != 0)) {
                    if (scrollPage < (textLines.size() - 1) / itemsPerPage) {
                        scrollPage++;
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }

                break;

            case 5: // SOUND 
                // Volume rises in steps of 10 up to 100. From the floor value 1 it adds 9 so that
                // steps land on multiples of 10: 1 → 10 → 20. Raising also sets muted to true.
                if ((((MainCanvas.keysPressed & 0x2000) != 0) || ((MainCanvas.keysPressed & 0x40) != 0)) && MainCanvas.soundChoice == 0) {
                    if (soundPlayer.volume == 1) {
                        soundPlayer.muted = true;
                        soundPlayer.volume += 9;
                    } else if (soundPlayer.volume < 100) {
                        soundPlayer.muted = true;
                        soundPlayer.volume += 10;
                    }
                    soundPlayer.applyVolume();
                }
                // Volume drops by 10. Reaching 0 or below sets the floor value 1, stops playback
                // and sets muted to false: 10 → 0 → 1.
                if ((((MainCanvas.keysPressed & 0x1000) != 0) || ((MainCanvas.keysPressed & 0x10) != 0)) && MainCanvas.soundChoice == 0) {
                    if (soundPlayer.volume > 0) {
                        soundPlayer.volume -= 10;
                    }

                    if (soundPlayer.volume <= 0) {
                        soundPlayer.volume = 1;
                        soundPlayer.stop();
                        soundPlayer.muted = false;
                    }
                    soundPlayer.applyVolume();
                }


                // The vertical keys move between choice 0 (volume) and choice 1 (mute) without
                // wrapping.
                if (((MainCanvas.keysPressed & 0x400) != 0) || ((MainCanvas.keysPressed & 4) != 0)) {
                    if (MainCanvas.soundChoice == 1) {
                        MainCanvas.soundChoice = 0;
                    }
                }

                if (((MainCanvas.keysPressed & 0x800) != 0) || ((MainCanvas.keysPressed & 0x100) != 0)) {
                    if (MainCanvas.soundChoice == 0) {
                        MainCanvas.soundChoice = 1;
                    }
                }

                // Select flips muted only on choice 1, but the branch below runs on either choice.
                // Muted true restarts at volume 10; muted false stops playback.
                if ((MainCanvas.keysPressed & 0x4020) != 0) {
                    if (MainCanvas.soundChoice == 1) {
                        soundPlayer.muted = !soundPlayer.muted;
                    }

                    if (soundPlayer.muted) {
                        soundPlayer.volume = 10;
                        soundPlayer.applyVolume();
                    } else {
                        soundPlayer.stop();
                        soundPlayer.applyVolume();
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }

                break;

            case 6: // TOP SCORE updation

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }
                break;

            case 7: // ABOUT

                if (((MainCanvas.keysPressed & 0x400) != 0) || ((MainCanvas.keysPressed & 4) != 0)) {
                    if (scrollPage != 0) {
                        scrollPage--;
                    }
                }

                if (((MainCanvas.keysPressed & 0x800) != 0) || ((MainCanvas.keysPressed & 0x100) != 0)) {
                    if (scrollPage < (textLines.size() - 1) / itemsPerPage) {
                        scrollPage++;
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }

                break;

            case 8: // EXIT updation
                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }
                // Leaving through YES saves the highest level reached as unlockedLevel and stores the
                // muted flag as soundOn before the canvas exits.
                if ((MainCanvas.keysPressed & 0x8000) != 0) {
                    // level only ever rises: a game at a level not above the current level changes
                    // nothing.
                    if (MainCanvas.hasGame) {
                        if (MainCanvas.game.level > level) {
                            level = MainCanvas.game.level;
                            scoreStore.unlockedLevel = level;
                        }
                    }
                    scoreStore.soundOn = soundPlayer.muted;
                    canvas.exit();

                }

                break;

            case 11: // NEW SCORE
                // Confirm needs a bit of 0x4020 without 0x20, because 0x20 also adds a character
                // below, and the name must not be empty. It stores score at rank through
                // insertScore and then opens the submit screen.
                if ((MainCanvas.keysPressed & 0x4020) != 0 && (MainCanvas.keysPressed & 0x20) == 0 && nameBuffer.length() > 0) {
                    playerName = nameBuffer.toString();
                    nameBuffer.setLength(0);
                    scoreStore.insertScore(rank, score, playerName);
                    setScreen(12);
                    System.out.println(playerName + " g_iPlayerPosition " + rank);
                }


                // Cancel discards the typed name and returns to the menu without inserting a
                // score.
                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    nameBuffer.setLength(0);
                    setScreen(2);
                }

                // A second confirm path with the same effect, through bit 0x8000.
                if ((MainCanvas.keysPressed & 0x8000) != 0) {
                    if (nameBuffer.length() > 0) {
                        playerName = nameBuffer.toString();
                        nameBuffer.setLength(0);
                        scoreStore.insertScore(rank, score, playerName);
                        setScreen(12);
                        System.out.println(playerName + " g_iPlayerPosition " + rank);
                    }
                }

                // Each press removes one character from the end of the name and closes the
                // multi-tap window, so the next key starts a new character; nothing happens on an
                // empty name.
                if ((MainCanvas.keysPressed & 0x40000) != 0) {
                    if (nameBuffer.length() > 0) {
                        nameBuffer.setLength(nameBuffer.length() - 1);
                        multiTapTimer = 0;
                    }
                }


                if ((MainCanvas.keysPressed & 1) != 0) {
                    // Multi-tap rule, the same for every digit key below: a new key, or the same
                    // key after multiTapTimer has run down to 0, appends that key's first character;
                    // the same key while multiTapTimer is above 0 cycles the last character. Example:
                    // pressing key 2 twice quickly gives "b", and pressing it again after 20
                    // frames gives "ba". The name is capped at 8 characters, and at 8 a press
                    // replaces the last one.
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 0 || (lastKeyIndex == 0 && multiTapTimer == 0))) {
                        lastKeyIndex = 0;
                        charIndex = 0;
                        nameBuffer.append(keypad0Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad0Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad0Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 2) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 1 || (lastKeyIndex == 1 && multiTapTimer == 0))) {
                        lastKeyIndex = 1;
                        charIndex = 0;
                        nameBuffer.append(keypad1Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad1Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad1Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 4) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 2 || (lastKeyIndex == 2 && multiTapTimer == 0))) {
                        lastKeyIndex = 2;
                        charIndex = 0;
                        nameBuffer.append(keypad2Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad2Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad2Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 8) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 3 || (lastKeyIndex == 3 && multiTapTimer == 0))) {
                        lastKeyIndex = 3;
                        charIndex = 0;
                        nameBuffer.append(keypad3Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad3Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad3Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 0x10) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 4 || (lastKeyIndex == 4 && multiTapTimer == 0))) {
                        lastKeyIndex = 4;
                        charIndex = 0;
                        nameBuffer.append(keypad4Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad4Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad4Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 0x20) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 5 || (lastKeyIndex == 5 && multiTapTimer == 0))) {
                        lastKeyIndex = 5;
                        charIndex = 0;
                        nameBuffer.append(keypad5Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad5Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad5Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 0x40) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 6 || (lastKeyIndex == 6 && multiTapTimer == 0))) {
                        lastKeyIndex = 6;
                        charIndex = 0;
                        nameBuffer.append(keypad6Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad6Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad6Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 0x80) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 7 || (lastKeyIndex == 7 && multiTapTimer == 0))) {
                        lastKeyIndex = 7;
                        charIndex = 0;
                        nameBuffer.append(keypad7Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad7Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad7Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                if ((MainCanvas.keysPressed & 0x100) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 8 || (lastKeyIndex == 8 && multiTapTimer == 0))) {
                        lastKeyIndex = 8;
                        charIndex = 0;
                        nameBuffer.append(keypad8Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad8Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad8Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }

                if ((MainCanvas.keysPressed & 0x200) != 0) {
                    if (nameBuffer.length() < 8 && (lastKeyIndex != 9 || (lastKeyIndex == 9 && multiTapTimer == 0))) {
                        lastKeyIndex = 9;
                        charIndex = 0;
                        nameBuffer.append(keypad9Chars[charIndex]);
                    } else if (nameBuffer.length() < 8 || (nameBuffer.length() == 8 && multiTapTimer > 0)) {
                        if (charIndex < keypad9Chars.length - 1) {
                            charIndex++;
                        } else {
                            charIndex = 0;
                        }
                        nameBuffer.setCharAt(nameBuffer.length() - 1, keypad9Chars[charIndex]);
                    }
                    multiTapTimer = 20;
                }
                break;
            case 12: // SUBMIT SCORE
                // Starts NetworkTask(1). The finally returns to the menu whether or not the task
                // started.
                if ((MainCanvas.keysPressed & 0x8000) != 0) {
                    try {
                        connection = new NetworkTask(1);
                        connection.start();
                    } catch (Exception e) {
                        System.out.println("error in connection " + e);
                    } finally {
                        setScreen(2);
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }
                // Here only the 0x400 and 0x800 bits page, not the extra bits the other text
                // screens accept.
                if (((MainCanvas.keysPressed & 0x400) != 0)) {
                    if (scrollPage != 0) {
                        scrollPage--;
                    }
                }

                if (((MainCanvas.keysPressed & 0x800) != 0)) {
                    if (scrollPage < (textLines.size() - 1) / itemsPerPage) {
                        scrollPage++;
                    }
                }

                if ((MainCanvas.keysPressed & 0x10000) != 0) {
                    setScreen(2);
                }

                break;

            case 14: // SOUND_ENABLE_PAGE updation
                // Both answers continue to loading screen 0. The muted and volume values set here
                // are what the intro and sound screens read.
                if ((MainCanvas.keysPressed & 0x10000) != 0) //NO
                {
                    soundPlayer.muted = false;
                    soundPlayer.volume = 0;
                    setScreen(0);
                } else if ((MainCanvas.keysPressed & 0x8000) != 0) { //YES
                    soundPlayer.muted = true;
                    soundPlayer.volume = 100;
                    setScreen(0);
                } else {
                    break;
                }

                break;

        }
    }

    /**
     * Draws one page of textList. It also stores linesPerPage in the static itemsPerPage, which
     * the page bounds in update divide by, so a text screen must be painted once before its keys
     * are handled. Example: 16 lines at 13 per page gives pageMax 1, and page 1 shows lines 13 to
     * 15.
     */
    public static final void drawList(Graphics graphics, Vector textList, int linesPerPage, int spacing, int viewX, int viewY, int page) {

        // pageMax is the index of the last page; it is 0 when everything fits on one page.
        int pageMax = (textList.size() - 1) / linesPerPage;
        int firstItem = page * linesPerPage;
        MenuScreen.itemsPerPage = linesPerPage;
        textY = viewY + 20;

        graphics.setColor(255, 0, 0);

        graphics.setFont(MenuScreen.smallFont);

        // A full page is drawn while more lines remain after it; otherwise lines are drawn up to
        // the end of the list.
        if (firstItem + linesPerPage < textList.size()) {
            for (int i = firstItem; i < firstItem + linesPerPage; i++) {

                // The about screen uses font 3, and the other text screens use font 2.
                if (screen == 7) {
                    fonts[3].drawText(graphics, textList.elementAt(i).toString(), viewX - 7, textY, Graphics.HCENTER | Graphics.TOP, true);
                } else {
                    fonts[2].drawText(graphics, textList.elementAt(i).toString(), viewX - 7, textY, Graphics.HCENTER | Graphics.TOP, true);
                }
                textY += spacing;
            }
        } else {
            for (int i = firstItem; i < textList.size(); i++) {
                if (screen == 7) {
                    fonts[3].drawText(graphics, textList.elementAt(i).toString(), viewX - 7, textY, Graphics.HCENTER | Graphics.TOP, true);
                } else {
                    fonts[2].drawText(graphics, textList.elementAt(i).toString(), viewX - 7, textY, Graphics.HCENTER | Graphics.TOP, true);
                }
                textY += spacing;
            }
        }

        // The arrows follow the static scrollPage, not the page argument. The down arrow shows on
        // every page before the last and the up arrow on every page after the first. The about
        // screen also draws a fixed label on its first page.
        if (pageMax != 0) {
            if (scrollPage >= 0 && scrollPage < pageMax) {
                if (screen == 7) {
                    if (scrollPage == 0) {
                        fonts[3].drawText(graphics, "(s11)", 2 + 48, 190, Graphics.LEFT | Graphics.TOP, true);
                    }
                }
                graphics.drawImage(arrowDown, 150, 296, Graphics.HCENTER | Graphics.TOP);
            }

            if (scrollPage > 0 && scrollPage <= pageMax) {
                graphics.drawImage(arrowUp, 150, 85, Graphics.HCENTER | Graphics.TOP);
            }
        }
    }

    /**
     * Reads a table from a classpath resource. Two big-endian shorts give the row and column
     * counts, and then rows × cols shorts follow row by row; for example, a header of 3 and 4 is
     * followed by 12 values. Read errors reach the caller, and the stream is closed in finally.
     */
    private final static short[][] readFontTable(String s) throws Exception {
        // The path is absolute, so it resolves from the root of the jar.
        DataInputStream inputstream = new DataInputStream((new String()).getClass().getResourceAsStream(s));
        try {
            short rows = inputstream.readShort();
            short cols = inputstream.readShort();
            short table[][] = new short[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++)
                    table[i][j] = inputstream.readShort();

            }
            return table;
        } finally {
            inputstream.close();
        }
    }

    /**
     * Splits s into lines by smallFont width. Characters build a word, and a space ends it with
     * the space kept. The word joins the current line when line plus word stays under maxWidth -
     * 10 px; otherwise the line is closed and the word starts the next one. A '^' closes the
     * current line at once.
     */
    public final static Vector wrapText(String s, int maxWidth) {
        Vector vector = new Vector(0);
        int i = 0;
        int length = s.length();
        StringBuffer line = new StringBuffer();
        StringBuffer word = new StringBuffer();
        do {
            if (i >= length)
                break;
            char chItem = s.charAt(i);
            i++;
            // A '^' adds the line even when it is empty, so "^^" yields an empty line. Any partial
            // word stays in word and goes onto the following line.
            if (chItem == '^') {

                vector.addElement(line.toString());
                line.delete(0, line.length());
            } else if (chItem != ' ') {
                word.append(chItem);
            } else {
                word.append(chItem);
                // The comparison is strict: with maxWidth 150, a line exactly 140 px wide breaks.
                if (smallFont.stringWidth(line.toString() + word.toString()) < maxWidth - 10) {
                    line.append(word);
                    word.delete(0, word.length());
                } else {
                    vector.addElement(line.toString());
                    line.delete(0, line.length());
                    line.append(word);
                    word.delete(0, word.length());
                }
            }
        } while (true);
        // The final word, which has no trailing space, joins the last line if it fits and
        // otherwise becomes its own line. Both paths add the last line, so an empty s yields one
        // empty string when maxWidth is above 10.
        if (smallFont.stringWidth(line.toString() + word.toString()) < maxWidth - 10) {
            if (word.length() > 0 && word.charAt(0) == '^') {
                word.deleteCharAt(0);
            }
            line.append(word);
            vector.addElement(line.toString());
        } else {
            if (word.length() > 0 && word.charAt(0) == '^') {
                word.deleteCharAt(0);
            }
            vector.addElement(line.toString());
            vector.addElement(word.toString());
        }

        return vector;
    }

    /**
     * Sets the pixel scroll range for lines of 15 px each and rewinds to the top.
     */
    protected static final void initScroll(Vector lines, int height) {
        viewHeight = height;
        contentHeight = lines.size() * 15;
        maxScroll = contentHeight - viewHeight;

        scrollY = 0;
    }

    /**
     * Held 0x900 bits lower scrollY and held 0x404 bits raise it. Each bit group is tested twice,
     * by 2 and then by 4, so a held key moves 6 px per frame before scrollY is clamped to the
     * range -maxScroll to 0.
     */
    protected static final void updateScroll() {
        if ((MainCanvas.keysHeld & 0x900) != 0) {
            scrollY -= 2;
        }

        if ((MainCanvas.keysHeld & 0x900) != 0) {
            scrollY -= 4;
        }

        if ((MainCanvas.keysHeld & 0x404) != 0) {
            scrollY += 2;
        }

        if ((MainCanvas.keysHeld & 0x404) != 0) {
            scrollY += 4;
        }

        if (scrollY > 0) {
            scrollY = 0;
        }

        if (scrollY < -maxScroll) {
            scrollY = -maxScroll;
        }

    }

    /**
     * Draws the seven entry images with the animated pointer beside the entry at menuCursor; the
     * menus argument is not read.
     */
    public final void drawMainMenu(Graphics graphicsMainMenu, String menus[]) {

        if (MainCanvas.hasGame) {
            try {
                // While a game exists, slot 0 is reloaded every frame. It holds the new-game image
                // while CricketScreen.needsLoad is true and the resume image otherwise.
                if (CricketScreen.needsLoad) {
                    menuIcons[0] = null;
                    menuIcons[0] = Image.createImage("/intro/new-game.png");
                } else {
                    menuIcons[0] = null;
                    menuIcons[0] = Image.createImage("/intro/resume.png");
                }
            } catch (Exception e) {
                System.out.println("Cannot load Resume or start");
            }
            System.out.println("Value of g_bnewGame " + CricketScreen.needsLoad);
        }

        for (int i = 0; i < menuIcons.length; i++) {
            // Icons are placed 20 px apart, from y 80 to 200.
            graphicsMainMenu.drawImage(menuIcons[i], 150, 80 + (i * 20), Graphics.HCENTER | Graphics.TOP);

            if (i == menuCursor) {
                // (animTick / 4) % 2 alternates every 4 ticks: ticks 0 to 3 show pointerImage1 and
                // ticks 4 to 7 pointerImage2. The pointer is centred 10 px past the icon's right
                // half; a 60 px icon puts it at x 190.
                if (((animTick / 4) % 2) == 0) {
                    graphicsMainMenu.drawImage(pointerImage1, 150 + (menuIcons[i].getWidth() / 2) + 10, 80 + (i * 20), Graphics.HCENTER | Graphics.TOP);
                } else if (((animTick / 4) % 2) == 1) {
                    graphicsMainMenu.drawImage(pointerImage2, 150 + (menuIcons[i].getWidth() / 2) + 10, 80 + (i * 20), Graphics.HCENTER | Graphics.TOP);
                }

            }
        }

        // Leaves a full-screen clip and white colour for later drawing in the frame.
        graphicsMainMenu.setClip(0, 0, 240, 320);
        graphicsMainMenu.setColor(255, 255, 255);
    }

    /**
     * The label's bottom-left corner sits at x 60, just above the screen bottom.
     */
    public static final void drawLeftSoftLabel(Graphics graphics, String label) {
        fonts[1].drawText(graphics, label, 60, 318, Graphics.LEFT | Graphics.BOTTOM, true);
    }

    /**
     * The label's right edge sits at x 225, just above the screen bottom.
     */
    public static final void drawRightSoftLabel(Graphics graphics, String label) {
        fonts[1].drawText(graphics, label, 225, 318, Graphics.RIGHT | Graphics.BOTTOM, true);
    }

    /**
     * Draws two columns, NAME at x 110 and SCORE at x 180, with one row per entry of
     * scoreStore.names, 15 px apart from y 100; a tenth row would sit at y 235.
     */
    private static final void drawHighScores(Graphics graphics) {
        fonts[2].drawText(graphics, "NAME", 110, 80, Graphics.HCENTER | Graphics.TOP, true);
        fonts[2].drawText(graphics, "SCORE", 180, 80, Graphics.HCENTER | Graphics.TOP, true);

        int scoreCount = scoreStore.names.length;

        for (int i = 0; i < scoreCount; i++) {
            fonts[2].drawText(graphics, scoreStore.names[i].toUpperCase(), 110, 100 + (i * 15), Graphics.HCENTER | Graphics.TOP, true);
            fonts[2].drawText(graphics, ("" + scoreStore.scores[i]).toUpperCase(), 180, 100 + (i * 15), Graphics.HCENTER | Graphics.TOP, true);
        }
    }

    /**
     * Stores score and its rank for the name screen. A rank of -1 from findRank means the score
     * did not place, so the menu opens with the cursor on the first entry.
     */
    protected final void checkHighScore(int score) {
        MenuScreen.score = score;
        playerName = "";
        rank = -1;

        rank = scoreStore.findRank(score);

        if (rank != -1) {
            // Prints the first five table rows to the console before name entry.
            for (int i = 0; i < 5; i++) {
                System.out.println("" + scoreStore.names[i] + "   " + scoreStore.scores[i]);
            }
            setScreen(11);
        } else {
            menuCursor = 0;
            setScreen(2);
        }
    }

    /**
     * Resets all ten slots, then reads name and score pairs, each field followed by a
     * two-character separator starting with '~'. For example, "AB~~10~~CD~~7~~" fills slot 0 with
     * AB and 10 and slot 1 with CD and 7. Reading ends once 2 or fewer characters remain, and
     * "null~~null" leaves the defaults.
     */
    final static void parseHighScores(String hScore) {
        for (int i = 0; i < 10; i++) {
            highNames[i] = "empty";
            highScores[i] = "--";
        }
        String string = null;
        int index = 0;
        hScore = hScore.trim();
        if (!hScore.equals("null~~null")) {
            while (hScore.length() > 2) {
                string = hScore.substring(0, hScore.indexOf('~'));
                highNames[index] = string;

                // Cutting at the field length + 2 drops the field and its two-character separator.
                hScore = hScore.substring(string.length() + 2, hScore.length());
                string = hScore.substring(0, hScore.indexOf('~'));
                highScores[index] = string;
                hScore = hScore.substring(string.length() + 2, hScore.length());

                index++;
            }
        }
    }

    /**
     * Builds a renderer only when slot fontid is empty, so a second call for the same slot keeps
     * the first font. The fonts array must already exist, which it does from loading step 5.
     */
    protected final static void loadFont(int fontid, String fName, byte charWidth, byte charHeight, byte[] mapping, byte[] widths, byte[] heights, int[] cx, int[] cy, byte mFontbase, byte fPadding, int viewWidth, int viewHeight) {
        if (fonts[fontid] == null) {
            fonts[fontid] = new FontRenderer(fName, charWidth, charHeight, mapping, widths, heights, cx, cy, mFontbase, fPadding, viewWidth, viewHeight);
        }
    }

    /**
     * Multi-tap tables, one per digit. Entry 0 is the character a fresh press adds, later presses
     * cycle and wrap back to 0, and keypad7Chars has five entries, so a sixth quick press returns
     * to 'p'. Entries are lowercase: screen 11 shows the name in uppercase, but the stored name
     * keeps the typed case.
     */
    public static final char keypad0Chars[] = {
        '0'
    };
    public static final char keypad1Chars[] = {
        '1', '.', '-'
    };
    public static final char keypad2Chars[] = {
        'a', 'b', 'c', '2'
    };
    public static final char keypad3Chars[] = {
        'd', 'e', 'f', '3'
    };
    public static final char keypad4Chars[] = {
        'g', 'h', 'i', '4'
    };
    public static final char keypad5Chars[] = {
        'j', 'k', 'l', '5'
    };
    public static final char keypad6Chars[] = {
        'm', 'n', 'o', '6'
    };
    public static final char keypad7Chars[] = {
        'p', 'q', 'r', 's', '7'
    };
    public static final char keypad8Chars[] = {
        't', 'u', 'v', '8'
    };
    public static final char keypad9Chars[] = {
        'w', 'x', 'y', 'z', '9'
    };
}
