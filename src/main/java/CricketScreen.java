/*
 * Runs a side-scrolling batting game on a 240 by 320 screen as a set of numbered pages. update()
 * is called once per tick, reads the key bits in MainCanvas.keysPressed and moves pageId between
 * the loading, level select, pre-game, game, pause and result pages, while paint() draws whichever
 * page is current. The loading page builds images and sprites one step per frame, and startLevel,
 * reset and drawGame all use those sprites, so they can only run after loading. On the game page
 * drawGame both advances and draws a delivery: the ball is bowled, the shot meter opens, a key
 * press or timeout launches the ball, and overlap tests against the ground, fielders, keepers,
 * stumps and a flyer decide what happens to it. recordBall turns the distance travelled into an
 * entry of ballResults, and reset prepares the next ball until the target, the last over or the
 * third wicket sends play to a result page; scroll offsets, speeds and parallax positions are
 * static and shared by the drawing methods.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CricketScreen{

  static {
    // The returned fonts are not kept; both calls run once, when the class is first loaded.
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
  }

  MainCanvas canvas;
  
  /**
   * Static images stay loaded across CricketScreen instances; introImage and hudImage are only
   * created while still null, so a new instance reuses them.
   */
  static Image bgImage;
  static Image hillImage1;
  static Image hillImage2;
  static Image grassImage;
  static Image hudImage;
  static Image lockImage;
  static Image peopleImage;
  static Image introImage;
  /**
   * The frame arrays are sized in the constructor and filled there or by the numbered loading
   * steps in update; a step that throws leaves its entries null.
   */
  Image[] kaliaImages;
  Image[] ballImages;
  Image[] ballBounceImages;
  Image stump1Image;
  Image stump4Image;
  Image boardImage;
  Image panelImage;
  Image powerImage;
  Image timeBarImage;
  Image[] rajuImages;
  Image[] chutkiImages;
  Image[] bheemImages;
  Image[] stumpImages;
  Image bull1Image;
  Image bull2Image;
  Image[] parrotImages;
  Image[] dholuImages;
  Image backdropImage;
  Image loadingBgImage;
  Image greyBallImage;
  Image pitch1Image;
  Image pitch2Image;
  Image grass1Image;
  Image grass2Image;
  Image cgBgImage;
  Image gameOverImage;
  Image[] menuItemImages;
  Image[] cheerImages;
 
  /**
   * bowling is true from the start of a delivery until the batter's swing launches the ball, where
   * powerSet becomes true in drawGame; load step 5 and reset set it again.
   */
  boolean bowling = false;
  /**
   * bounced is set by a second ground contact, a keeper deflection or the ball hitting the far
   * stumps; the fielding checks read it to tell a catch from a stopped ball.
   */
  boolean bounced = false;
  /**
   * wicketFlag marks that a fielding sprite has already dealt with this ball; it stops the ball
   * updating and keeps the ground branch from recording it a second time, until reset.
   */
  boolean wicketFlag = false;
  /**
   * shotPlayed is set when a key press matches a target angle or when the meter times out; with
   * travel under 600, recordBall then writes a wicket.
   */
  boolean shotPlayed = false;
  /**
   * showMessage makes drawGame draw the result banner; recordBall sets it for scores above 3 and
   * for wickets, and reset clears it.
   */
  boolean showMessage = false;
  /**
   * powerSet lets the swing launch the ball only once; a key press that misses the targets clears
   * it and batter frame 3 sets it.
   */
  boolean powerSet = false;
             
  protected int level;// 1..4
  /**
   * Current page id, changed only through setPage; the ids in use are 0 to 10, 13 and 15.
   */
  protected int pageId;
   
  /**
   * Counts frames on the loading page: while images load, values 0 to 16 pick the load steps, and
   * the paint animation and the hand-off after 92 read the same count.
   */
  protected int loadCounter;  
  protected int menuIndex;
  /**
   * Direction of the loading ball's bounce: while true introY rises, and paint turns it at the
   * bounds it tests.
   */
  boolean introUp=true;
  
  /**
   * Running score over the levels; each finished level adds 100 per run, plus a bonus on a win,
   * and takes 100 per wicket, so it can go below zero.
   */
  protected int score;

  /**
   * While true, startLevel calls reset, and the loading page goes on to level select instead of
   * the pre-game page and then clears it.
   */
  protected static boolean needsLoad;
  
  /**
   * Width of the field in pixels, equal to tileWidth; the bowling pan stops each scroll offset at
   * its negative, -720.
   */
  static int fieldWidth = 720;
  /**
   * Lowest y, 273, at which the bowled ball still moves along its arc; once it is past this line,
   * drawGame opens the shot meter.
   */
  static int maxShotY = 273;
  /**
   * bowlBall passes these to shotMeter.setLaunch as its first and second argument, the places
   * where the shot launch passes an angle and a velocity.
   */
  static int aimX = 140;
  static int aimY = 32;
  /**
   * Radius in pixels of the meter needle and of the target markers, applied to cos and sin of the
   * angle.
   */
  static int trigScale = 60;
  /**
   * The needle sweeps from 55 to -55 degrees in steps of 5, and the power from 100 to -100 in
   * steps of 10, so every meter target is a multiple of its step and can be hit exactly.
   */
  static int maxAngle = 55;
  static int maxPower = 100;
  static int angleStep = 5;
  static int powerStep = 10;
  /**
   * The shot meter closes by itself when meterFill passes 147.
   */
  static int maxMeter = 147;
  /**
   * Ground row for sprites, stumps and the resting ball; the pitch is drawn 27 pixels above it.
   */
  static int fieldY = 272;
  static int maxWickets = 3;
  static int screenWidth = 240;
  /**
   * In the pitch, stump and batter formulas it is both added and subtracted, so it cancels there;
   * it only moves the starting scroll offsets, to -830 and -900.
   */
  static int boundaryOffset = 110;
  
  /**
   * Parallax positions for the four hills and the crowd strip; they move by speedB and wrap in
   * drawBackground.
   */
  static int hillX1=0,hillX2=0,hillX3=0,hillX4=0,peopleX=0,extraX=0;

  /**
   * Two grass tufts move by speedC; on wrapping each gets a new random row from 240 to 339.
   */
  static int grassX1=0,grassX2=0,grassY1=0,grassY2=0;

  /**
   * introCount is the number of balls in the loading trail and introY the height step of the
   * moving ball.
   */
  static int introCount=0;
  static int introY=0;
  static int[] trailOffsets= new int[10];

  /**
   * Frames shown on the cheer page; after 72 the page settles the ball and starts again at 0.
   */
  static int cheerTick=0;

  /**
   * Three parallax layers: scrollX1 moves the backdrop by speedA, scrollX2 the hills and crowd by
   * speedB, and scrollX3 the field tiles, pitch, stumps, batter, keepers and grass by speedC.
   */
  static int scrollX1 = -fieldWidth - boundaryOffset;
  static int scrollX2 = -fieldWidth - boundaryOffset;
  static int scrollX3 = -fieldWidth - boundaryOffset;

  /**
   * Pixels per frame for the three layers, kept near 1:2:5 by setting them to power/5, power*2/5
   * and power; bowlBall makes them negative and a stopped ball sets all three to 0.
   */
  static int speedA = 1;
  static int speedB = 2;
  static int speedC = 5;

  /**
   * Counts drawGame frames; its parity picks the broken stump image and times the banner slide,
   * its value mod 5 lengthens the flyer hold, and a value of 0 makes the menu page reload rather
   * than resume.
   */
  static int frameTick;

  /**
   * Set in the constructor to 960, 720, 1680 and 1920, multiples of the 240-pixel screen width,
   * used as scroll wrap points.
   */
  int wrapHalf;
  int tileWidth;
  
  int wrapDouble;
  int wrapFull;
  
  /**
   * Above zero while the shot meter is open; it is also the width in pixels of the timer bar, and
   * a key press or the timeout sets it back to 0.
   */
  int meterFill;
  /**
   * angleValue and powerValue are the needle angle and power the meter currently shows; each
   * drawShotMeter frame steps them down.
   */
  int angleValue;
  int powerValue;

  /**
   * Top-left of the result and meter board; bannerY starts above the screen at -102 and
   * bannerBounce is the step by which it slides.
   */
  int bannerX = 30;
  int bannerY = -102;
  int bannerBounce = 64;

  /**
   * Distance the hit ball has carried, summed from the meter power on each moving frame and from
   * the flyer speed during a hold; recordBall turns it into runs.
   */
  int travel;
  /**
   * angleAbs is the target angle and trajX, trajY its marker offset on the board; the fields
   * ending in 2 hold the second target used on levels 3 and 4.
   */
  int angleAbs;
  int trajX;
  int trajY;
  int angleAbs2; 
  int trajX2;
  int trajY2;
  /**
   * Counts spawnObstacles calls; every fifth one also creates a flyer.
   */
  int spawnCounter;
  /**
   * Above 0 while the flyer holds the ball, counting down; it is set to -10 when the hold ends,
   * which keeps the flyer from catching again until reset or a ground bounce sets 0.
   */
  int delayTicks;
  /**
   * Frames a sprite tickCount must pass before the ball is over: 40 normally and 60 when a banner
   * is shown; the banner starts sliding out 8 frames before that.
   */
  int frameDelay;
  /**
   * runsScored against targetRuns decides a win; overIndex selects the six HUD slots of the
   * current over.
   */
  int runsScored;
  int targetRuns;
  int overIndex = 0;
  int wicketsLost;
  /**
   * One entry per ball of the level: -1 not yet bowled, -2 a wicket, 0 or more the runs; ballIndex
   * is the next entry to fill.
   */
  int[] ballResults;
  int ballIndex;

  /**
   * startLevel makes the bowler the active sprite and the other three inactive; every placing and
   * collision branch checks them in the order bowler, fielder, runner, tracker.
   */
  BowlerSprite bowler;
  BowlerSprite fielder;
  RunnerSprite runner;
  BowlerTracker tracker;
  /**
   * Ground contacts of the hit ball; the second one sets bounced.
   */
  byte bounceCount;
  /**
   * The ball sprite: state 0 and then 1 before release, 4 after bowlBall or a matched shot, 2
   * while the meter is open, 3 once launched, 5 when finished.
   */
  FielderSprite ball;
  /**
   * The calls in this class start every new arc with setPosition, setLaunch and launch on
   * shotMeter, then call step each frame and read back x, y, angle, velocity and power.
   */
  ShotMeter shotMeter;
  ImageSprite leftStump;
  ImageSprite rightStump;
  BatterSprite batter;
  KeeperSprite keeperA;
  KeeperSprite keeperB;
  /**
   * Created on every fifth spawn; it can catch the ball and carry it through a hold.
   */
  BatsmanSprite flyer;
  /**
   * Used for the grass rows; the other methods that need random numbers make their own Random
   * objects.
   */
  Random random;
  /**
   * Left edge of the pitch strip, recomputed each game frame from scrollX3.
   */
  int pitchX;

  /**
   * Sizes the frame arrays, loads the images the loading page and the field need, and places the
   * stumps. An exception from any image load ends the try block, so the images after it stay null.
   * It ends on the loading page with level 1 and needsLoad set.
   */
  public CricketScreen(MainCanvas canvas){
  
  random=new Random();
  kaliaImages= new Image[11];
  ballImages= new Image[3];
 
  ballBounceImages= new Image[4];
  rajuImages= new Image[7];
  chutkiImages= new Image[7];
  stumpImages= new Image[2];
  parrotImages= new Image[8];
  wrapHalf=4*240;
  tileWidth=3*240;
  wrapDouble=7*240;
  wrapFull=8*240;
  dholuImages= new Image[2];
  menuItemImages= new Image[3];
  cheerImages= new Image[6];

  bheemImages= new Image[7];
  
    this.canvas=canvas;
    try{
      // Static, so it is loaded by the first instance only.
      if(introImage==null){
        introImage                     = Image.createImage("/intro/intro.png");
      }
   
      backdropImage  = Image.createImage("/game/bg.png");             
      loadingBgImage  = Image.createImage("/game/loading-bg.png");                          
    
      for(int i = 0; i < bheemImages.length; i++) 
         bheemImages[i]    = Image.createImage("/game/bheem0"+i+".png");
              
      greyBallImage = Image.createImage("/game/greyball.png");

      ballImages[0]  = Image.createImage("/game/ball0.png");     
       
      pitch1Image    = Image.createImage("/game/pitch1.png");
      pitch2Image    = Image.createImage("/game/pitch2.png");
      
      grass1Image    = Image.createImage("/game/grass1.png");
      grass2Image    = Image.createImage("/game/grass2.png");
   
      if(hudImage == null) 
             hudImage    = Image.createImage("/game/hud.png");
        
      stump1Image    = Image.createImage("/game/stump1.png");
      stump4Image    = Image.createImage("/game/stump4.png");
      stumpImages[0] = Image.createImage("/game/stump2.png");
      stumpImages[1] = Image.createImage("/game/stump3.png");
      // Stumps start at x 20 and -666; drawGame sets their x from scrollX3 every frame, so these
      // values hold only until the first game frame.
      leftStump = new ImageSprite(this, stump4Image);
      leftStump.setPosition(20, fieldY);
      rightStump = new ImageSprite(this, stump1Image);
      rightStump.setPosition(-222*3, fieldY);
      extraX=0;
    
      peopleImage   = Image.createImage("/game/people.png");
      
    }catch(Exception e){}
    
    // Provisional offsets for the loading page; load step 16 and reset replace them with the game
    // start values.
    scrollX3 = -144;
    scrollX1 = -700;
    scrollX2 = -570;
    
    // Four hills 240 apart, the first partly off screen at -100.
    hillX1 = -100;
    hillX2 = 140;
    hillX3 = 380;
    hillX4 = 620;

    // Both tufts start on row 240, the top of the range drawBackground keeps them in.
    grassY1 = 240;
    grassY2 = 240;
  
    level=1;
    needsLoad=true;
    // trailOffsets becomes 0,1,2,3,4,5,4,3,2,1, the arc of the loading trail.
    for(int i=1;i<=5;i++){
    trailOffsets[i]=i; 
    }
    
    for(int i=6;i<10;i++){
    trailOffsets[i]=10-i; 
    }
    
    // start on the loading page
    setPage(0);
    
  }
 
 
 /**
  * Clears the loading count, the menu selection and the score; the loading page calls it only when
  * needsLoad is set, just before showing level select.
  */
 public final void initVariables(){
 
  System.out.println(" initialize all variables");
    loadCounter=0;
 
    menuIndex=0;
    
    score=0;   
 
 }

  // Sets up the batting side for the given level
  public final void startLevel(int level)
  {      
    // Every level is set up the same way: the bowler is the active one and the other three stay off.
    // reset runs only on a fresh load, and initLevel comes after it so that overIndex ends at
    // zero.
    switch(level){
      // The level parameter hides the field of the same name, while initLevel reads the field; the
      // calls in this class pass the field itself.
      case 1://Executes only during LEVEL1
           
           // reset uses every sprite built by load steps 4 to 15, so this call only works once
           // loading has reached step 16. reset ends with setPage(3); callers that want another
           // page set it afterwards.
           if(needsLoad){
              
              reset();
              
            }
            bowler.active=true;
            
            fielder.active=false;
            runner.active=false;
            tracker.active=false;
            placeBowler();
            initLevel();
            
            break;

      case 2://Executes only during LEVEL2
            if(needsLoad){
              
              reset();
              
            }
            bowler.active=true;
            
            fielder.active=false;
            runner.active=false;
            tracker.active=false;
            placeBowler();
            initLevel();

            break;

      case 3://Executes only during LEVEL3
            if(needsLoad){
              
              reset();
              
            }
            bowler.active=true;
            
            fielder.active=false;
            runner.active=false;
            tracker.active=false;
            placeBowler();
            initLevel();

            break;

      case 4://Executes only during LEVEL4
            if(needsLoad){
              
              reset();
              
            }
            bowler.active=true;
            
            fielder.active=false;
            runner.active=false;
            tracker.active=false;
            placeBowler();
            initLevel();

            break;
            
      // Any other level only sets frameDelay; the sprites and ballResults stay as they were.
      default:         
 
              break;

    }
     
    frameDelay = 40;
             
  } 

  /**
   * Called once per tick; it reads MainCanvas.keysPressed and moves between pages.
   */
  public final void update()
  {
    // Page 13 has no case here; it moves on by itself from paint.
    switch(pageId)
    {
      case 0: //LOADING_PAGE

      // images are loaded one step per frame
      if(!MainCanvas.imagesLoaded)
      {
      // Each frame runs at most one numbered step, and counts 1, 3 and 7 have none and only pass
      // time. Later steps rely on earlier ones: the ball at 5 follows the bowler at 4, and
      // spawnObstacles at step 11 reads the bowling sprites only when scrollX3 is at most -960,
      // while the constructor leaves it at -144.
      try {
      switch(loadCounter)
      {
           
      case 0:
          if(hudImage == null) 
           hudImage                        = Image.createImage("/game/hud.png");
          break;
 
      case 2:
          if(lockImage == null) 
                lockImage     = Image.createImage("/intro/lock.png");
          break;
          
      case 4:
    
       for(int i = 0; i < kaliaImages.length; i++) 
         kaliaImages[i]    = Image.createImage("/game/kalia"+i+".png");
         bowler = new BowlerSprite(this);
          break;

      case 5:
    
       // Entry 0 was loaded in the constructor, so this loop starts at 1.
       for(int i = 1; i < ballImages.length; i++)
         ballImages[i]    = Image.createImage("/game/ball"+i+".png");
     
       for(int i = 0; i < ballBounceImages.length; i++) 
         ballBounceImages[i]    = Image.createImage("/game/ball_bounce"+i+".png");
         // The delivery flags are set as soon as the ball sprite exists.
         ball = new FielderSprite(this);
          bowling  = true;
           bounced  = false;
           wicketFlag  = false;
           shotPlayed = false;
          break;

      case 6:
            
          shotMeter = new ShotMeter();
          
          break;

      case 8:
 
      boardImage                          = Image.createImage("/game/board.png");
      powerImage                          = Image.createImage("/game/power_100.png");
      panelImage                          = Image.createImage("/game/panel.png");
          break;
          
      case 9:
                timeBarImage                        = Image.createImage("/game/time_bar.png");
          break;
          
      case 10:
    
       for(int i = 0; i < rajuImages.length; i++) 
             rajuImages[i]    = Image.createImage("/game/raju0"+i+".png");
     
       for(int i = 0; i < chutkiImages.length; i++) 
             chutkiImages[i]    = Image.createImage("/game/chutki0"+i+".png");
    
        batter = new BatterSprite(this);
        // The batter's x is replaced each game frame from scrollX3.
        batter.setPosition(-656, fieldY);
        
          break;
          
      case 11:
     
          bull1Image             = Image.createImage("/game/bull01.png");
          bull2Image             = Image.createImage("/game/bull02.png");
          
          dholuImages[0]    = Image.createImage("/game/dholu0.png");
          dholuImages[1]    = Image.createImage("/game/dholu1.png");
          
          grassImage                    = Image.createImage("/game/grass.png");
          
          keeperA = new KeeperSprite(this);
          keeperB = new KeeperSprite(this);
          // The two keepers start in different states, 0 and 2.
          keeperA.setState(0);
          keeperB.setState(2);
          spawnCounter=0;
          // spawnCounter is zeroed first, so this call counts as the first and makes no flyer.
          spawnObstacles();
          
          delayTicks=0;
          break;
          
      case 12:
    
       for(int i = 0; i < parrotImages.length; i++) 
             parrotImages[i]    = Image.createImage("/game/parrot/p"+i+".png");
       for(int i = 0; i < cheerImages.length; i++) 
             cheerImages[i]    = Image.createImage("/game/cheer0"+i+".png");
   
        cgBgImage      = Image.createImage("/game/cg-bg.png");
        gameOverImage  = Image.createImage("/game/GAMEOVER_SUCCESSFUL.png");
        menuItemImages[0]  = Image.createImage("/intro/resume.png");
        menuItemImages[1]  = Image.createImage("/intro/new-game.png");
      
        menuItemImages[2]  = Image.createImage("/intro/main-menu.png");
        
          break;

      case 13:
   
          fielder  = new BowlerSprite(this);

          break;

      case 14:
    
          runner    = new RunnerSprite(this);
  
          break;

      case 15:
    
          tracker  = new BowlerTracker(this);
          frameDelay = 40;
          break;

      case 16:
          
        // MainCanvas.imagesLoaded is static, so a later return to page 0 skips every step and only
        // waits for the count to pass 92 while the animation plays.
        MainCanvas.imagesLoaded=true;
        
        scrollX1 = -fieldWidth - boundaryOffset;
        
        scrollX2 = -fieldWidth - boundaryOffset;
        
        // The field layer starts 70 pixels further left than the other two, at -900.
        scrollX3 = -fieldWidth - boundaryOffset - 70;
        
        extraX=0;
        System.out.println("  Loading all images ");
          break;
          
     }
                     
      }catch( Exception ex) {
        // The failing step is not retried: loadCounter still advances, and whatever that step
        // creates stays null.
        System.out.println("exception in  g_iloadingCounter "+loadCounter+" error is "+ex);
      }
       
      }
      else
      {
      
        // 92 is the last frame of the loading animation drawn in paint.
        if(loadCounter > 92){
        
          // startLevel comes before the page is chosen because reset, called from it when
          // needsLoad is set, switches to the game page; the setPage below overrides that. The
          // offsets are set again for the case where reset did not run.
          startLevel(level);
                       
          scrollX1 = -fieldWidth - boundaryOffset;
          
          scrollX2 = -fieldWidth - boundaryOffset;
                        
          scrollX3 = -fieldWidth - boundaryOffset - 70;
          loadCounter = 0; 
        
          introY = 0;  
          introCount = 0; 
          introUp=true;
          // With needsLoad set, play goes to level select and the flag is cleared; otherwise to
          // the pre-game page, where startLevel, now without reset, only places the bowler and
          // refills ballResults.
          if(needsLoad)
          {
            initVariables();
            setPage(1);
            needsLoad =  false;
          }
          else
          {
            setPage(2);
            startLevel(level);
          }
          System.out.println("  don't Load all images "+needsLoad);
        }
      }
      // Increments on every loading frame, including frames whose step threw.
      loadCounter++;
    break;//END LOADING_PAGE 
 
      case 1: //LEVEL_SELECT_PAGE
      // Bit 0x4020 or 0x20 goes to the pre-game page with the chosen level set up, 0x400 or 4
      // lowers the level, 0x800 or 0x100 raises it and 0x10000 leaves for the menu page; the
      // else-if chain acts on only the first match per frame.
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0){
        setPage(2);
        startLevel(level);
      }
      else if((MainCanvas.keysPressed & 0x400) != 0 || (MainCanvas.keysPressed & 4) != 0){
        // The level never drops below 1.
        if(level>1){
          level--;
        }
      }
      else if((MainCanvas.keysPressed & 0x800) != 0 || (MainCanvas.keysPressed & 0x100) != 0){
        // The level rises only while below unlockedLevel. For levels 1 to 3, (level % 4) + 1 is
        // level + 1; for example level 2 with unlockedLevel 3 becomes 3.
        if(level<MenuScreen.scoreStore.unlockedLevel){
          level=(level%4) + 1;
        }
      }
      else if((MainCanvas.keysPressed & 0x10000) != 0){
        menuIndex=0;
        setPage(10);
      }
    
        break; //END LEVEL_SELECT_PAGE

      case 2: //PRE_GAME_PAGE 
          if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0){
            setPage(3);
            
            MenuScreen.soundPlayer.stop();
          }
      
      // Both checks run in the same frame; if both bits are set, the second one wins and the page
      // ends at 1.
      if((MainCanvas.keysPressed & 0x10000) != 0)
      {
        setPage(1);
      }
              
        break;//END PRE_GAME_PAGE
      
    case 3: //GAME_PAGE
      
      if((MainCanvas.keysPressed & 0x10000) != 0)
      {
        setPage(4);
      
        MenuScreen.soundPlayer.stop();
      }
      // meterFill above 0 means the board is open. Since && binds tighter than ||, the test reads
      // abs == angleAbs, or level 3 or 4 with abs == angleAbs2; for example a needle at -30 with a
      // target of 30 matches.
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0)
      {
        if(meterFill>0)
        {
          meterFill=0;
                    
          int abs = Math.abs(angleValue);
          if(abs == angleAbs || (level==3 || level==4) && abs == angleAbs2)
          {
            // A match sets batter and ball to state 4 and shotPlayed, the same result the meter
            // timeout in drawShotMeter gives.
            batter.setState(4);
            ball.setState(4);
            shotPlayed = true;
          }
          else
          {
            // A miss starts the swing from frame 0 and clears powerSet, so drawGame launches the
            // ball when the swing reaches frame 3.
            batter.frame=0;
            powerSet=false;
            batter.setState(3);
          }
        }
      }
    
      break; //END GAME_PAGE
            
    case 4: //PAUSE_PAGE
          
      // Bits 0x404 move the selection back and 0x900 forward, wrapping within the three items 0 to
      // 2.
      if((MainCanvas.keysPressed & 0x404) != 0 )
      {
        menuIndex--;
        if(menuIndex < 0)
        {
          menuIndex = 2;
        }
      }
      else 
      if((MainCanvas.keysPressed & 0x900) != 0 )
      {
        menuIndex++;
        if(menuIndex > 2)
        {
          menuIndex = 0;
        }
      }
            
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0)
      {
        // Item 0 resumes the game, item 1 asks to confirm a new game on page 15, and item 2 goes
        // to the menu page, which returns to the game page unless frameTick is 0.
        switch(menuIndex){
                
          case 0:
            setPage(3);
                      
            MenuScreen.soundPlayer.stop();
            break;
                  
          case 1:
                        
            setPage(15);
            break;
                  
          case 2:
          
            menuIndex = 0;
            setPage(10);
      
            break;
                
        }
      }
            
      break;//END PAUSE_PAGE
        
    case 5://WINNING_PAGE
      
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0)
      {
        // Only levels 1 and 2 advance; the next level raises unlockedLevel and MenuScreen.level
        // when it is above them. reset already ran before this page was set, and startLevel skips
        // it again unless needsLoad is set, so only the bowler is placed and ballResults refilled.
        if(level<3){
        
          level++;
          if(level > MenuScreen.scoreStore.unlockedLevel) MenuScreen.scoreStore.unlockedLevel = MenuScreen.level = level;
          setPage(2);
          startLevel(level);
        }
        else{
          // Winning level 3 ends the game: the high score is checked, needsLoad is set and
          // frameTick zeroed so the next menu visit goes through the loading page, and the
          // complete page follows.
          MainCanvas.menu.checkHighScore(score);
                
          if(level >= MenuScreen.level) MenuScreen.level = level;
          needsLoad = true;
          frameTick = 0;
          setPage(8);
        }
      }
      
      break; //END WINNING_PAGE
      
      case 6: //LOSING_PAGE
      
      // 0x10000 gives up: the score is checked, MenuScreen.level keeps the highest level, and the
      // zeroed frameTick makes the menu page go through loading.
      if((MainCanvas.keysPressed & 0x10000) != 0)
      {
        MainCanvas.menu.checkHighScore(score);
         
        if(level >= MenuScreen.level) MenuScreen.level = level;

        needsLoad = true;
        frameTick = 0;
        setPage(10);

      }
      // Retry zeroes the score and returns to page 0 with needsLoad set, which resets the level
      // and then shows level select; images stay loaded, so that page only waits out its
      // animation.
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0 || (MainCanvas.keysPressed & 0x8000) != 0)
      {
        score = 0;
        needsLoad = true;
        setPage(0);
      }

      break; //END LOSING_PAGE
        
      case 7: //INCOMPLETE_PAGE

      // Pages 7, 8 and 9 only lead on towards the menu page; 9 also checks the high score first.
      if((MainCanvas.keysPressed & 0x4020) != 0 || (MainCanvas.keysPressed & 0x20) != 0)
      {
        setPage(9);
      }
      break; //END INCOMPLETE_PAGE
            
    case 8: //COMPLETE_PAGE
            
      if((MainCanvas.keysPressed & 0x4020) != 0)
      {
        setPage(10);
      }
            
      break; //END COMPLETE_PAGE
            
    case 9: //SCOREBOARD_PAGE

      if((MainCanvas.keysPressed & 0x4020) != 0)
      {
        MainCanvas.menu.checkHighScore(score);
             
        if(level >= MenuScreen.level) MenuScreen.level = level;
                  
        needsLoad = true;
        setPage(10);
      }
      break; //END SCOREBOARD_PAGE
        
      case 10: //MENU_PAGE
        // The menu page changes page on its first update: frameTick 0, as the ending pages set it,
        // goes through loading, and any other value returns to the game page.
        MainCanvas.idleTicks=0;     
        loadCounter = 0; 
        if(frameTick==0){
          setPage(0);
        }
        else
          setPage(3);              
      break;//END MENU_PAGE
      
      case 15: //NEW_GAME_CONFIRM_PAGE
          
      if((MainCanvas.keysPressed & 0x10000) != 0)
      {
        setPage(4);
      }
      // 0x8000 confirms the new game: the level is reloaded from page 0 with needsLoad set, and
      // the right stumps go back to state 0.
      if((MainCanvas.keysPressed & 0x8000) != 0)
      {
        menuIndex = 0;
        loadCounter = 0;
        needsLoad = true;
    
        if(level >= MenuScreen.level) MenuScreen.level = level;

        setPage(0);
             
        rightStump.setState(0);
      }
      break;
    }
  }
 
 /**
  * Sets the target and the size of ballResults, six entries per over. nextInt() % 5 is in -4..4,
  * so with Math.abs the targets are 35 to 39, 37 to 41 and 45 to 49; level 4 skips Math.abs, so
  * nextInt() % 7 gives 53 to 65.
  */
 final void initLevel(){
  if(level==1){  
  targetRuns=35 + Math.abs(new Random().nextInt()%5);
  ballResults=null;
        
  ballResults=new int[18];
  }
  else if(level==2){
  ballResults=null;
  ballResults=new int[18];
  targetRuns=37 + Math.abs(new Random().nextInt()%5);

  }
  else if(level==3){
  targetRuns=45 + Math.abs(new Random().nextInt()%5);
  ballResults=null;
  ballResults=new int[24];

  }
   else if(level==4){
  targetRuns=59 + (new Random().nextInt()%7);
  ballResults=null;
  ballResults=new int[30];

  }
  
  // Every entry starts at -1, which drawHud shows as an underscore and which no banner test
  // matches.
  runsScored=0;        
  for(int i = 0; i < ballResults.length; i++) 
          ballResults[i] = -1;
  ballIndex=0;
  wicketsLost=0;
  overIndex = 0;
 } 
  
 /**
  * keeperA and keeperB must exist. Placing the one that bowls also reads bowler, fielder, runner
  * and tracker.
  */
 final void spawnObstacles()
  {
    // tempX is in -3..3, since nextInt() % 4 keeps the sign, so keepers and the bowling sprite
    // land up to 45 pixels either side of their base x; tempY is in -1..1 and only its magnitude
    // is used.
    Random random = new Random();
    int tempX = random.nextInt() % 4;
    int tempY = random.nextInt() % 2;
    
    int step=0;

    //SETTING POSITIONS
    int r=Math.abs(random.nextInt()) % 2;
    
    // r picks which keeper takes the near slot at 320; the other takes 480 or 800, and the active
    // bowling sprite takes the other of those two, but only when scrollX3 is at most -960. For
    // example tempX -2, r 0 and a second coin of 0 put keeperA at 290, keeperB at 450 and the
    // sprite at 770.
    if (r == 0)
    {
      keeperA.setPosition(320 + tempX * 15, fieldY + 6);
    
      if (Math.abs(random.nextInt()) % 2 == 0)
      {
        keeperB.setPosition(480 + tempX * 15, fieldY + 8);
    
        if (scrollX3 <= -960)
        {
          step=800 + tempX * 15;
            
          if (bowler.active)
            bowler.setPosition(step, fieldY);
    
          else if (fielder.active)
            fielder.setPosition(step, fieldY);
    
          else if (runner.active)
            runner.setPosition(step, fieldY);
    
          else if (tracker.active)
            tracker.setPosition(step, fieldY);
        }
      }
      else
      {
        if (scrollX3 <= -960)
        {
          step=480 + tempX * 15;
    
          if (bowler.active)
            bowler.setPosition(step, fieldY);
    
          else if (fielder.active)
            fielder.setPosition(step, fieldY);
    
          else if (runner.active)
            runner.setPosition(step, fieldY);
    
          else if (tracker.active)
            tracker.setPosition(step, fieldY);
        }
    
        keeperB.setPosition(800 + tempX * 15, fieldY + 8);
      }
    }
    else
    {
      keeperB.setPosition(320 + tempX * 15, fieldY + 8);
    
      if (Math.abs(random.nextInt()) % 2 == 0)
      {
        keeperA.setPosition(480 + tempX * 15, fieldY + 6);
    
        if (scrollX3 <= -960)
        {
          step=800 + tempX * 15;
            
          if (bowler.active)
            bowler.setPosition(step, fieldY);
    
          else if (fielder.active)
            fielder.setPosition(step, fieldY);
    
          else if (runner.active)
            runner.setPosition(step, fieldY);
    
          else if (tracker.active)
            tracker.setPosition(step, fieldY);
        }
      }
      else{
          
        if (scrollX3 <= -960)
        {
          step=480 + tempX * 15;
          if (bowler.active)
            bowler.setPosition(step, fieldY);
    
          else if (fielder.active)
            fielder.setPosition(step, fieldY);
    
          else if (runner.active)
            runner.setPosition(step, fieldY);
    
          else if (tracker.active)
            tracker.setPosition(step, fieldY);
        }
        // In this branch keeperA sits 20 pixels further out than the 800 slot used in the others.
        keeperA.setPosition(800 + tempX * 15 + 20, fieldY + 6);
      }
    }
    
    spawnCounter++;
   
    // On every fifth call a new flyer starts at x 320 on row 160 or 180, replacing any current
    // one.
    if (spawnCounter%5 == 0)
    {
      flyer = new BatsmanSprite(this, BatsmanSprite.instanceCount);
      flyer.setPosition(320, 160 + Math.abs(tempY) * 20);
    }
    
  }

  final void drawPreLevel(Graphics graphics){
  int Y = 0;
  int k = 0;

    if(level == 1){//QUARTER_FINAL
    Y = 86;
    k = 16;

    drawMenuBackground(graphics);

    MenuScreen.fonts[2].drawText(graphics, "MATCH: QUARTER FINALS", 144, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "BATSMAN : RAJU", 144, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "TARGET :"+targetRuns, 144, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "OVERS : 3 ", 144, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "WICKETS : 3", 144, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }
    else if(level == 2){//SEMI FINAL
    Y = 70;
    k = 16;

    drawMenuBackground(graphics);

    MenuScreen.fonts[2].drawText(graphics, "MATCH: SEMI-FINALS", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "BATSMAN: CHUTKI", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "TARGET:"+targetRuns, 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "OVERS: 3", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "WICKETS: 3", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }
    else if(level == 3){//FINALS
    Y = 70;
    k = 16;

    drawMenuBackground(graphics);

    MenuScreen.fonts[2].drawText(graphics, "MATCH: FINALS", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "BATSMAN: CHHOTABHEEM", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "TARGET:"+targetRuns, 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "OVERS: 4", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "WICKETS: 3", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }
    else if(level == 4){
    // Level 4 shows a single line at y 160.
    Y = 160;
    k = 16;

    drawMenuBackground(graphics);
    MenuScreen.fonts[2].drawText(graphics, "PRE LEVEL TEXT", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }

    MenuScreen.drawRightSoftLabel(graphics, "BACK");

  } 
 
  /**
   * Only levels 1 to 3 write text; any other level shows just the YES and NO labels. The score is
   * shown with Math.abs, so a score pushed below zero by wicket penalties appears without its
   * sign.
   */
  final void drawLosing(Graphics graphics){
  int Y = 0;
  int k = 0;

    if(level <= 3){
    k = 14;

    if(level == 1){
        Y = 110;
    
    MenuScreen.fonts[2].drawText(graphics, "LOOKS LIKE YOU'VE", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "GOT TO PRACTICE A", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "LOT BEFORE YOU CAN", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "WIN THE CRICKET", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "CHAMPIONSHIP.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE :"+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    }
    else if(level == 2){
        Y = 110;

    MenuScreen.fonts[2].drawText(graphics, "WAS THAT YOUR", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "BEST? YOU CAN DO", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "MUCH BETTER THAT\u2019S", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "FOR SURE. TRY AGAIN!", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE :"+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    }
    else if(level == 3){
        Y = 110;

    MenuScreen.fonts[2].drawText(graphics, "FUUHH!!", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "CHASING KALIA IS", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "NOT GOING TO BE", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "AN EASY TASK FOR YOU.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE :"+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    }

    // The retry question is drawn at a fixed y of 222, below the longest message.
    Y = 222;
    MenuScreen.fonts[2].drawText(graphics, "YOU LOST THE GAME,", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "YOU WANT TO RETRY?", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    }

    // update retries on 0x4020, 0x20 or 0x8000 and leaves on 0x10000.
    MenuScreen.drawLeftSoftLabel(graphics, "YES");
    MenuScreen.drawRightSoftLabel(graphics, "NO");
      
  } 
 
  /**
   * Writes the win message for the level, 14 pixels per line from y 110, or from 80 for level 3
   * whose text is longest, and shows the score by its magnitude.
   */
  final void drawWinning(Graphics graphics){
  int k = 0;
  int Y =0;
      if(level == 1){
        Y = 110;
        k = 14;

    MenuScreen.fonts[2].drawText(graphics, "WINNER!! ", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "YOU HAVE WON THE ", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "QUARTER-FINALS IN", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "THIS CRICKET ", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "CHAMPIONSHIP.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "KEEP IT UP!", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE :"+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }
    else if(level == 2){
        Y = 110;
        k = 14;

    MenuScreen.fonts[2].drawText(graphics, "AWESOME!!", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "YOU NOW ARE A ", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "STAR IN THIS SPORT.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "NOW HOW COOL", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "IS THAT?", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "YOU'VE MADE IT", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "TO THE FINALS.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE :"+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;
    }
    else if(level == 3){
        Y = 80;
        k = 14;

    MenuScreen.fonts[2].drawText(graphics, "CONGRATULATIONS!!", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "YOU HELPED", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "CHHOTABHEEM WON", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "THE CRICKET", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "CHAMPIONSHIP AGAINST", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "KALIA. CHHOTABHEEM", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "HAS NOW BECOME THE", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "ULTIMATE CRICKET", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "SUPERSTAR OF", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    MenuScreen.fonts[2].drawText(graphics, "DHOLAKPUR.", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += 2*k;

    MenuScreen.fonts[2].drawText(graphics, "SCORE : "+Math.abs(score), 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    }
    else if(level == 4){
        Y = 160;
        k = 14;

    MenuScreen.fonts[2].drawText(graphics, "GAME WINNING TEXT", 146, Y, Graphics.HCENTER | Graphics.TOP, true);   
    Y += k;

    }
    
    // Anchored at its bottom, 5 pixels above the lower edge of the screen.
    MenuScreen.fonts[2].drawText(graphics, "PRESS 5", 146, 315, Graphics.HCENTER | Graphics.BOTTOM, true);      
  } 
 
  /**
   * Paints the backdrop under every menu-style page. The two MenuScreen images are loaded on first
   * use; a failed load is ignored, leaving the field null.
   */
  final void drawMenuBackground(Graphics graphics){
  
    graphics.setColor(255, 255, 255);
    graphics.fillRect(0, 0, 240, 320);

    try{
      if(MenuScreen.menuBg == null)
        MenuScreen.menuBg    = Image.createImage("/intro/menu-bg.png");

      if(MenuScreen.menuBgAlt == null)
        MenuScreen.menuBgAlt = Image.createImage("/intro/menu-bg1.png");
    }catch(Exception e){}

    // The loading page uses its own background and stops here.
    if(pageId == 0){
      graphics.drawImage(loadingBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);

      return;
    }

    // Pages 5, 6 and 15 show only the alternate backdrop; the others also draw menuBg from y 163
    // and advance MenuScreen.animTick, which drives the pointer blink in paint.
    if(pageId ==6||pageId==5||pageId==15) 
      graphics.drawImage(MenuScreen.menuBgAlt, 0, 0, Graphics.TOP | Graphics.LEFT);
    else{
      graphics.drawImage(MenuScreen.menuBgAlt, 0, 0, Graphics.TOP | Graphics.LEFT);
      graphics.drawImage(MenuScreen.menuBg, 0, 163 , Graphics.TOP | Graphics.LEFT);
      MenuScreen.animTick++;
    }
  } 
 
  /**
   * Paints sky, backdrop, hills, crowd, field tiles and grass from the static offsets, back to
   * front. It only wraps positions that went off the left edge; drawGame moves them before calling
   * it.
   */
  final void drawBackground(Graphics graphics){
  
    graphics.setColor(156, 231, 246);
    graphics.fillRect(0, 0, 240, 320);
    
    // Three backdrop copies 722 pixels apart follow scrollX1 while it is at least -960; a set 960
    // to the right is always drawn, and one more 960 beyond once scrollX1 is below -1680. At
    // scrollX1 -830 the always-drawn set starts at x 130.
    if(scrollX1 >= -wrapHalf)
    {
      for(int i = 0; i < 3; i++)
      {
        graphics.drawImage(backdropImage, i*(tileWidth+2) + scrollX1, 158, Graphics.TOP | Graphics.LEFT);
        if(scrollX1 < -tileWidth)
        {
          graphics.drawImage(backdropImage, i*(tileWidth+2) + scrollX1 + wrapHalf, 158, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
      
    for(int i = 0; i < 3; i++)
    {
      graphics.drawImage(backdropImage, i*(tileWidth+2) + scrollX1 + wrapHalf, 158, Graphics.TOP | Graphics.LEFT);
      if(scrollX1 < -wrapDouble)
      {
        graphics.drawImage(backdropImage, i*(tileWidth+2) + scrollX1 + wrapHalf + wrapHalf, 158, Graphics.TOP | Graphics.LEFT);
      }
    }
    //hills
    if(hillX1 <= -120)
    {
      // The else-if chain wraps at most one hill per frame, moving a hill at -120 or less to 840,
      // past the right edge.
      hillX1 = 840;
    }
    else if(hillX2 <= -120)
    {
      hillX2 = 840;
    }
    else if(hillX3 <= -120)
    {
      hillX3 = 840;
    }
    else if(hillX4 <= -120)
    {
      hillX4 = 840;
    }
    graphics.drawImage(hillImage1, hillX1, 147,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(hillImage2, hillX2, 141,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(hillImage1, hillX3, 147,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(hillImage2, hillX4, 141,Graphics.TOP | Graphics.LEFT);
    
    //people
    if(peopleX <= -240)
    {
      peopleX = 240;
    }
    // Four crowd copies 240 apart start 480 left of peopleX; since peopleX wraps from -240 to 240,
    // copies at x -240 and 0 are present both before and after the wrap.
    graphics.drawImage(peopleImage,peopleX-2*240,205,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(peopleImage,peopleX-240,205,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(peopleImage,peopleX,205,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(peopleImage,peopleX+240,205,Graphics.TOP | Graphics.LEFT);
    
    //scrolling
    if(scrollX3 >= -wrapHalf)
    {
      // Four tiles 240 apart follow scrollX3 while it is at least -960; a set 960 to the right is
      // always drawn, and a third 1920 to the right once scrollX3 is below -1680.
      for(int i = 0; i < 4; i++)
      {
        graphics.drawImage(bgImage, i*240 + scrollX3, 218, Graphics.TOP | Graphics.LEFT);
        if(scrollX2 < -tileWidth)
        {
          graphics.drawImage(bgImage, i*240 + scrollX3 + wrapHalf, 218, Graphics.TOP | Graphics.LEFT);
        }
      }
    }
      
    for(int i = 0; i < 4; i++)
    {
      graphics.drawImage(bgImage, i*240 + scrollX3 + wrapHalf, 218, Graphics.TOP | Graphics.LEFT);
      if(scrollX3 < -wrapDouble)
      {
        graphics.drawImage(bgImage, i*240 + scrollX3 + wrapHalf + wrapHalf, 218, Graphics.TOP | Graphics.LEFT);
      }
    }
 
    // A tuft that leaves the left edge re-enters at 240 on a random row from 240 to 339, as
    // Math.abs of nextInt() % 100 is 0 to 99.
    if(grassX1 <= -240)
    {
      grassX1 = 240;
      grassY1 = 240 +  Math.abs(random.nextInt()%100);
    }
    if(grassX2 <= -240)
    {
      grassX2 = 240;
      grassY2 = 240 +  Math.abs(random.nextInt()%100);
    }
    // A row above 240 is mirrored below it as 480 - y, so 230 becomes 250.
    if(grassY1 < 240)
    {
      grassY1 = 240 - grassY1 + 240;
    }
    if(grassY2 < 240)
    {
      grassY2 = 240 - grassY2 + 240;
    }
    graphics.drawImage(grass1Image,grassX1,grassY1 ,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(grass2Image,grassX2,grassY2,Graphics.TOP | Graphics.LEFT);
    // Each tuft image is drawn three times at fixed offsets from its base.
    graphics.drawImage(grass1Image,grassX1+180,grassY1 + 30,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(grass2Image,grassX2+90,grassY2+30,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(grass1Image,grassX1+240,grassY1 + 60,Graphics.TOP | Graphics.LEFT);
    graphics.drawImage(grass2Image,grassX2+150,grassY2-30,Graphics.TOP | Graphics.LEFT);
    
    // The MENU label sits in the bottom-right corner of the field.
    MenuScreen.fonts[1].drawText(graphics, "MENU", 238, 318, Graphics.BOTTOM | Graphics.RIGHT, true);

  }
 
  /**
   * Prepares the next delivery: stops sound, puts scroll, speeds, banner, stumps and sprites back
   * to their starting values, respawns the keepers and ends on the game page. Every sprite must
   * already exist. ballResults, runsScored, wicketsLost and ballIndex are kept, so the innings
   * carries on.
   */
  final void reset(){

      System.out.println("inside reset");
      MenuScreen.soundPlayer.stop();

      //variables
      scrollX1 = -fieldWidth - boundaryOffset;
      scrollX2 = -fieldWidth - boundaryOffset;
      scrollX3 = -fieldWidth - boundaryOffset - 70;
    
      // Speeds restart at 1, 2 and 5, the 1:2:5 ratio the later settings keep.
      speedA = 1;
      speedB = 2;
      speedC = 5;
      bowling = true;

      bowler.tickCount = 0;

      fielder.tickCount = 0;
      runner.tickCount = 0;
      tracker.tickCount = 0;
      batter.tickCount = 0;
      ball.tickCount  = 0;
      bowler.frame = 0;
      
      batter.frame=0;

      bannerY = -102;
      bannerBounce = 64;

      //sprites
      hillX1 = -100;
      hillX2 = 140;
      hillX3 = 380;
      hillX4 = 620;
    
      leftStump.setPosition(20, fieldY);
      rightStump.setPosition(-222*3, fieldY);
      batter.setPosition(-656, fieldY);
      extraX=0;

      // Batter state 5 is the one drawGame waits for before opening the shot meter.
      batter.setState(5);
      rightStump.setState(0);

      // spawnCounter is zeroed before the call, so the first spawn after a reset never makes a
      // flyer.
      spawnCounter = 0;
      spawnObstacles();
      bounced     = false;
      wicketFlag  = false;
      shotPlayed  = false;
      showMessage = false;
      meterFill   = 0;
      // flyer and delayTicks are cleared together; a hold only starts through a flyer catch.
      flyer       = null;
      delayTicks  = 0;
 
      travel      = 0;
  
      // recordBall has already advanced ballIndex, so after the sixth ball ballIndex is 6 and
      // overIndex goes from 0 to 1; a ballIndex of 0, as after initLevel, never counts an over.
      if(ballIndex%6 == 0 &&ballIndex>0)
        overIndex = overIndex + 1;
  
      bounceCount = 0;
      
      // placeBowler uses the active flags as they stand.
      placeBowler();
 
      frameDelay = 40;
      setPage(3); //GAME_PAGE
    
  }
 
  /**
   * Only the first active sprite in the order bowler, fielder, runner, tracker is placed.
   */
  final void placeBowler(){
    if(bowler.active)
    {
      ball.setState(0);
      ball.setPosition(120, fieldY);

      // The bowler stands 15 pixels lower than the other sprites, at fieldY + 15.
      bowler.setState(7);
      bowler.setPosition(120, fieldY + 15);
    }
    else if(fielder.active)
    {
      ball.setState(0);
      ball.setPosition(120, fieldY);

      fielder.setState(7);
      fielder.setPosition(120, fieldY);
    }
    else if(runner.active)
    {
      // Runner and tracker start off-screen at x -60 and run in; bowler and fielder start at x
      // 120.
      ball.setState(0);
      ball.setPosition(-60, fieldY);

      runner.setState(1);
      runner.setPosition(-60, fieldY);
    }
    else if(tracker.active)
    {
      ball.setState(0);
      ball.setPosition(-60, fieldY);

      tracker.setState(1);
      tracker.setPosition(-60, fieldY);
    }
  }
 
 /**
  * Advances one frame of play and draws it. Scrolling and ball motion come before drawBackground,
  * so the scene is drawn at this frame's offsets, and each collision check reads the positions set
  * earlier in the same frame.
  */
 public final void drawGame(Graphics graphics)
  {

    //scrolling
    if(!bowling)
    {
      // After the shot the three layers scroll left. scrollX1 wraps only at -3840, twice wrapFull;
      // for example -3840 with speedA 4 becomes -960 - 1920 - 4 = -2884.
      if(scrollX1 > -wrapFull + -wrapFull)
      {
        scrollX1 = scrollX1 - speedA;
      }
      else
      {
        scrollX1 = -wrapHalf - (-scrollX1 - wrapFull) - speedA;
      }
    }
      
    if(!bowling)
    {
      // scrollX2 wraps at -1920; -1920 with speedB 4 becomes -964. Hills, crowd and extraX move by
      // speedB either way.
      if(scrollX2 > -wrapFull)
      {
        scrollX2 = scrollX2 - speedB;
        hillX1 = hillX1 - speedB;
        hillX2 = hillX2 - speedB;
        hillX3 = hillX3 - speedB;
        hillX4 = hillX4 - speedB;
        peopleX = peopleX - speedB;
        extraX  = extraX  - speedB;
      }
      else
      {
        scrollX2 = -wrapHalf - (-scrollX2 - wrapFull) - speedB;
        hillX1 = hillX1 - speedB;
        hillX2 = hillX2 - speedB;
        hillX3 = hillX3 - speedB;
        hillX4 = hillX4 - speedB;
        peopleX = peopleX - speedB;
        extraX  = extraX  - speedB;
      }
    }
    
    if(!bowling)
    {
      // Before the field layer wraps, spawnObstacles places new keepers; scrollX3 is still at most
      // -1920 then, so the bowling sprite is moved too. -1925 with speedC 10 becomes -975.
      if(scrollX3 > -wrapFull)
      {
        scrollX3 = scrollX3 - speedC;
        grassX1 = grassX1 - speedC;
        grassX2 = grassX2 - speedC;
      }
      else
      {
        spawnObstacles();
        scrollX3 = -wrapHalf - (-scrollX3 - wrapFull) - speedC;
        grassX1 = grassX1 - speedC;
        grassX2 = grassX2 - speedC;
      }
    }
    
    // During bowling, while the bowler is in state 2 or at frame 7 of state 3, each layer pans
    // right by its speed until it reaches -720.
    if(bowling && 
         (bowler.getState() == 2
       || bowler.active && bowler.getState() == 3&& bowler.getFrame() == 7))
    {
      System.out.println(" PAN 1 Value ********** "+scrollX1
        +" Bowling side stump ************ "+-fieldWidth);
      if(scrollX1 < -fieldWidth)
      {            
        scrollX1 = scrollX1 + speedA;
      }
      if(scrollX2 < -fieldWidth)
      {
        scrollX2 = scrollX2 + speedB;
        hillX1 = hillX1 + speedB;
        hillX2 = hillX2 + speedB;
        hillX3 = hillX3 + speedB;
        hillX4 = hillX4 + speedB;
        peopleX = peopleX + speedB;
        extraX  = extraX  + speedB;
      }
      if(scrollX3 < -fieldWidth)
      {
        scrollX3 = scrollX3 + speedC;
        grassX1 = grassX1 + speedC;
        grassX2 = grassX2 + speedC;
      }
    }
    
    // Frame 6 of bowler state 3 releases the ball; bowlBall sets negative speeds and puts the ball
    // in state 4.
    if(bowling && bowler.active && bowler.getState() == 3 && bowler.getFrame() == 6)
    {
      bowlBall();
    }
   
    if(!shotPlayed && bowling 
      && (bowler.getState() == 4 || bowler.getState() == 3
      || fielder.getState() == 4 ||  fielder.getState() == 3 || runner.getState() == 3 || runner.getState() == 2 || tracker.getState() == 2 ||
       tracker.getState() == 5)
     )
    {
      // While the bowled ball is above y 273 and the sprite is in a throwing frame, shotMeter
      // steps it along its arc; its x adds the field offset, 720 and twice the meter power, so the
      // ball moves with the field.
      if(shotMeter.y <= maxShotY 
        && ( bowler.getState() == 4|| bowler.getState() == 3&& bowler.getFrame() == 7
            || fielder.getState() == 4||  fielder.getState()  == 3&& fielder.getFrame() > 1
            || runner.getState() == 3|| runner.getState() == 2&&  runner.getFrame() > 1
            || tracker.getState() == 2||  tracker.getState()==5&&   tracker.getFrame() > 1
            )
        )
      {
        shotMeter.step();
        ball.setPosition(shotMeter.x + scrollX3 + fieldWidth + shotMeter.power * 2, shotMeter.y);
      } 

      // While the ball is above that line, the layers take the speeds bowlBall set.
      if(shotMeter.y <= maxShotY)
      {
        scrollX3 = scrollX3 + speedC;
        scrollX1 = scrollX1 + speedA;
        scrollX2 = scrollX2 + speedB;
        hillX1 = hillX1 + speedB;
        hillX2 = hillX2 + speedB;
        hillX3 = hillX3 + speedB;
        hillX4 = hillX4 + speedB;
        peopleX = peopleX + speedB;
        extraX = extraX + speedB;
        grassX1 = grassX1 + speedC;
        grassX2 = grassX2 + speedC;
      }
      else
      if(ball.getState() != 2 && ball.getState() == 4
             && batter.getState() == 5
            && meterFill == 0)
      {
        System.out.println("fhgjdfhgjdfhgjdfhgjdfhjdfhgggkjhgf");
        // Once the ball is past y 273 in state 4, with the batter waiting in state 5 and the meter
        // shut, the meter opens: ball state 2, batter state 0, meterFill 1. Ball state 2 keeps
        // this branch from running twice.
        ball.setState(2);
        batter.setState(0);
        meterFill = 1;

        Random random = new Random();
        // nextInt() % 11 is in -10..10, so angleValue is a multiple of 5 from -45 to 55 (a
        // remainder of -3 gives -10), and powerValue a multiple of 10 from -80 to 100. The first
        // target is the magnitude of the needle's starting angle.
        angleValue = (((random.nextInt()%(maxAngle/angleStep)) + 1)*angleStep);
        powerValue = (((random.nextInt()%(maxPower/powerStep)) + 1)*powerStep);
        angleAbs = Math.abs(angleValue);
        
        // levels 3 and 4 have a second target angle
        if(level==3 || level==4){
        // The second target, 0 to 55 in steps of 5, is drawn again until it differs from the
        // first.
        do{
         
        angleAbs2 = Math.abs((random.nextInt()%(maxAngle/angleStep)) + 1)*angleStep;
        
          }while(angleAbs2 == angleAbs);
       }
       
        computeTargetMarkers();
        bannerBounce = 64;
    
      }

      // While the ball is still above y 273 and the bowler is at frame 7 of state 3, the active
      // sprite is kept in line with the field: the bowler adds the offset to its own x, the others
      // are placed at 120 plus the offset.
      if(shotMeter.y <= maxShotY && bowler.getState() == 3 && bowler.getFrame() == 7)
      {
        if(bowler.active)
        {
          bowler.setPosition(bowler.getX()+ scrollX3+fieldWidth, bowler.getY());
          System.out.println("PAN "+scrollX3);
        }
        else if(fielder.active)
        {
          fielder.setPosition(120+scrollX3+fieldWidth, fielder.getY());
        }
        else if(runner.active)
        {
          runner.setPosition(120+scrollX3+fieldWidth, runner.getY());
        }
        else if(tracker.active)
        {
          tracker.setPosition(120+scrollX3+fieldWidth, tracker.getY());
        }
      }
      
    }
    
    //pitch
    drawBackground(graphics);
    // boundaryOffset cancels, so pitchX is scrollX3 + 164, the same x the right stumps get below;
    // at scrollX3 -720 it is -556.
    pitchX = -556 - boundaryOffset + scrollX3 + fieldWidth + boundaryOffset;
    // Sixteen pitch tiles 48 pixels apart cover 768 pixels, and the end piece sits 720 pixels
    // along.
    for(int i = 0; i < 16; i++) 
    {
      graphics.drawImage(pitch1Image, pitchX + i*3*16, fieldY-27, Graphics.TOP | Graphics.LEFT);
    }
    graphics.drawImage(pitch2Image, pitchX + 3*240, fieldY-27, Graphics.TOP | Graphics.LEFT);
    
    //stump
    leftStump.update();
    // Stumps and batter follow scrollX3 each frame; at scrollX3 -720 the left stumps stand at x
    // 150 and the right stumps at -556.
    leftStump.setPosition(40 + scrollX3 + fieldWidth + boundaryOffset, leftStump.getY());
    leftStump.paint(graphics);
    
    rightStump.update();
    rightStump.setPosition(-556 - boundaryOffset + scrollX3 + fieldWidth + boundaryOffset, rightStump.getY());
    rightStump.paint(graphics);

    batter.update();
    batter.setPosition(-506 - boundaryOffset + scrollX3 + fieldWidth + boundaryOffset + 55, batter.getY());
    batter.paint(graphics);
    // Swing frame 3 launches the ball once, guarded by powerSet. The angle is |a| + 25 - 16|a|/100
    // and the velocity (|p| + 30 - |p|/4) >> 1, since >> binds after + and -; for a = 30 and p =
    // 60 that gives 51 and 37. The layers then take power, power*2/5 and power/5.
    if(batter.getState() == 3 && batter.getFrame() == 3&&!powerSet)
    {
      powerSet=true;
      shotMeter.setPosition(ball.getX(), ball.getY());
      ball.setPosition(ball.getX(), ball.getY());
      shotMeter.setLaunch(Math.abs(angleValue)+25 - ((Math.abs(angleValue)<<4))/100, Math.abs(powerValue)+30 - (Math.abs(powerValue)>>2) >> 1);
      shotMeter.launch();
      shotMeter.mode = 0;
      speedC = shotMeter.power;
      speedA = shotMeter.power / 5;
      speedB = shotMeter.power * 2 / 5;
  
      travel = 0;
      ball.setState(3);
      
      bowling = false;
    }
      
    // With the fielder bowling, the ball updates and shows only in the listed fielder states,
    // never after a wicket or during a hold; in ball state 0 it waits 10 frames and then turns to
    // state 1.
    if(fielder.active
      && (fielder.getState() == 3 && fielder.getFrame() > 0
        || fielder.getState() == 0 && fielder.getFrame() < 4
        || fielder.getState() != 2 && fielder.getState() != 0 && fielder.getState() != 3)
      && !wicketFlag && delayTicks <= 0)
    {
      ball.update();
      if(ball.getState() == 0)
      {
        ball.tickCount++;
        if(ball.tickCount > 10)
        {
          ball.setState(1);
          ball.tickCount = 0;
        }
      }

      ball.paint(graphics);
    }
    
    // With the runner bowling, the ball is carried right in state 0 until x 480 and stays hidden
    // during frames 0 and 1 of runner state 2.
    if(runner.active && !wicketFlag && delayTicks <= 0)
    {
      ball.update();
      if(ball.getState() == 0 && ball.getX() < 480) 
      {
        ball.setX(ball.getX() + RunnerSprite.runnerStep);
      }
      if(runner.getState() != 2 || runner.getFrame() >= 2)
      {
        ball.paint(graphics);
      }
    }
    
    // The tracker path matches the runner's, with tracker state 5 as its throw.
    if(tracker.active && !wicketFlag && delayTicks <= 0)
    {
      ball.update();
      if(ball.getState() == 0 && ball.getX() < 480 ) 
      {
        ball.setX(ball.getX() + BowlerTracker.trackerStep);
      }
      if(tracker.getState() != 5 || tracker.getFrame() >= 2)
      {
        ball.paint(graphics);
      }
    }

    // ball against the far stumps after a missed shot
    if(shotPlayed && bowling
       && rightStump.getState()==0 && ball.getState() == 4){
           
      // The ball box is 44 by 44 from (x, y - 80) and the stumps box 24 by 60 from (x - 12, y -
      // 60).
      int ax1 = ball.getX();
      int ay1 = ball.getY() - 80;
      
      int bx1 = rightStump.getX() - 12;
      int by1 = rightStump.getY() - 60;
      
      int[] aX = new int[]{ax1 + 0, ax1 + 44, ax1 + 44, ax1 + 0};
      int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 44, ay1 + 44};

      int[] bX = new int[]{bx1 + 0, bx1 + 24, bx1 + 24, bx1 + 0};
      int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 60, by1 + 60};

      // On a hit the stumps break, the ball is relaunched with angle + 10 and velocity - 10, and
      // the wicket is counted; as rightStump then leaves state 0, this block does not run again
      // until reset.
      if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
      {
        // frameTick parity picks one of the two broken stump states.
        if(frameTick%2 == 0){  
          rightStump.setState(1);
        }
        else
          rightStump.setState(2);
      
        // Sound plays only when soundPlayer.playState is above 1; the same test guards every sound
        // in this class.
        if(MenuScreen.soundPlayer.playState > 1)
          MenuScreen.soundPlayer.play(1);
      
        shotMeter.setPosition(ball.getX(), ball.getY());
        ball.setPosition(ball.getX(), ball.getY());
        shotMeter.setLaunch(shotMeter.angle + 10, shotMeter.velocity - 10);
        shotMeter.launch();
        shotMeter.mode = 1;
        bounced = true;

        wicketsLost ++;
        // travel only grows once the ball is hit or held, so it is normally still 0 here and
        // recordBall, seeing shotPlayed, writes a wicket, -2.
        recordBall();
      }
      else{
        // No hit yet: the ball keeps moving along the meter arc and the layers keep scrolling.
        shotMeter.step();
        ball.setPosition(shotMeter.x + scrollX3 + fieldWidth + shotMeter.power, ball.getY());
      
        scrollX3 = scrollX3 + speedC;
        scrollX1 = scrollX1 + speedA;
        scrollX2 = scrollX2 + speedB;
      
        hillX1 = hillX1 + speedB;
        hillX2 = hillX2 + speedB;
        hillX3 = hillX3 + speedB;
        hillX4 = hillX4 + speedB;
        peopleX = peopleX + speedB;
        extraX = extraX + speedB;
        grassX1 = grassX1 + speedC;
        grassX2 = grassX2 + speedC;
      }
    }
    
    //shoot and translate
    if(shotPlayed && bounced && shotMeter.x > -50)
    {
      // After the stumps or a bounce on a played shot, the ball follows the meter in screen
      // coordinates until x -50.
      shotMeter.step();
      ball.setPosition(shotMeter.x, shotMeter.y);
    }
    
    // The flyer moves left with the field, plus its own speed.
    if(flyer!=null)
    {
      flyer.setPosition(flyer.getX() - speedC + flyer.speed, flyer.getY());
      flyer.paint(graphics);
      
      // The catch test needs delayTicks exactly 0, so it cannot fire during a hold or in the -10
      // state after one. Ball box 36 by 40 from (x + 4, y - 30), flyer box 20 by 16.
      if(delayTicks == 0 && !wicketFlag)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 30;
        
        int bx1 = flyer.getX();
        int by1 = flyer.getY();
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 20, bx1 + 20, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 16, by1 + 16};

        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          // The flyer moves by -speedC + speed each frame, so setting speedC to its speed holds it
          // at x 120 while it carries the ball, with the field scrolling in the 1:2:5 ratio.
          speedC = flyer.speed;
          speedA = flyer.speed / 5;
          speedB = flyer.speed * 2 / 5;
          // The hold lasts wrapHalf / flyer.speed frames plus 0 to 120 more, chosen by frameTick %
          // 5. For example, speed 8 at frameTick 23 gives 120 + 3*30 = 210 frames. flyer.speed
          // must not be 0.
          delayTicks = wrapHalf/flyer.speed + ((frameTick%5)*30);
          flyer.setState(1);
          flyer.setX(120);
        }
      }
      
      // The flyer is dropped once its tickCount equals BatsmanSprite.instanceCount while it is
      // right of x 320.
      if(flyer.tickCount == BatsmanSprite.instanceCount && flyer.getX() > 320)
      {
        flyer = null;
      }
    }
    
    // Ground strip: 240 by 60 from y 274 against a ball box 44 by 80 ending at the ball's y, so a
    // ball at y 274 or below bounces. Each bounce takes 2 degrees off an angle above 10 and 3 off
    // a velocity of 5 or more; 12 falls to 9, 6, then 3, and the ball stops once it is 4 or less.
    if(!bowling)
    {
      int ax1 = ball.getX();
      int ay1 = ball.getY() - 80;
      
      int[] aX = new int[]{ax1 + 0, ax1 + 44, ax1 + 44, ax1 + 0};
      int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 80, ay1 + 80};

      // ground strip
      int bx1 = 0;
      int by1 = 274;

      int[] bX = new int[]{bx1 + 0, bx1 + 240, bx1 +240, bx1 + 0};
      int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 60, by1 + 60};

      if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
      {
        ball.catchFlag = false;
        shotMeter.setPosition(ball.getX(), ball.getY());
        ball.setPosition(ball.getX(), ball.getY());

        if(shotMeter.angle > 10)
          shotMeter.angle = shotMeter.angle - 2;
        if(shotMeter.velocity >= 5)
          shotMeter.velocity = shotMeter.velocity  - 3;

        shotMeter.setLaunch(shotMeter.angle, shotMeter.velocity);
        shotMeter.launch();
        shotMeter.mode = 1;
        if(shotMeter.velocity>4){
          speedC = shotMeter.power;
          speedA = shotMeter.power/5;
          speedB = shotMeter.power * 2/5;
        }
        else
        {
          speedB = 0;
          speedA = 0;
          speedC = 0;
        }
        // bounced is set only on the second contact, so after a single bounce a fielder hit still
        // counts as a catch.
        bounceCount++;
        if(bounceCount > 1) bounced = true;
       
        // delayTicks is cleared, which also ends the -10 state and lets the flyer catch again.
        delayTicks = 0;
      }
      // While velocity is above 4 the ball stays at screen x 100 and the world moves past it;
      // travel grows by the power on each frame outside a hold.
      if(shotMeter.velocity > 4){
        if(delayTicks <= 0)
        {
          shotMeter.step();
          ball.setPosition(100, shotMeter.y);
          travel += shotMeter.power;
        }
        // Until the field reaches -960 the bowling sprite is placed from the offset less the
        // power; after that it drifts left at speedC like the keepers.
        if(bowler.active)
        {
          if(scrollX3 > -wrapHalf)
            bowler.setPosition(120+scrollX3+fieldWidth-shotMeter.power, bowler.getY());
          else
            bowler.setPosition(bowler.getX()-speedC, bowler.getY());
        }
        else if (fielder.active)
        {
          if(scrollX3 > -wrapHalf)
            fielder.setPosition(120+scrollX3+fieldWidth-shotMeter.power, fielder.getY());
          else
            fielder.setPosition(fielder.getX()-speedC, fielder.getY());
        }
        else if (runner.active)
        {
          if(scrollX3 > -wrapHalf)
            runner.setPosition(120+scrollX3+fieldWidth-shotMeter.power, runner.getY());
          else
            runner.setPosition(runner.getX()-speedC, runner.getY());
        }
        else if (tracker.active)
        {
          if(scrollX3 > -wrapHalf)
            tracker.setPosition(120+scrollX3+fieldWidth-shotMeter.power, tracker.getY());
          else
            tracker.setPosition(tracker.getX()-speedC, tracker.getY());
        }   
      }
      else if(!wicketFlag && ball.getState() != 5)
      {
        // Velocity 4 or less ends the ball: it rests at (120, fieldY) in state 5 and is recorded
        // once, as state 5 stops this branch. Wickets set velocity 4 and wicketFlag themselves and
        // so skip it.
        ball.setPosition(120, fieldY);
        ball.setState(5);

        recordBall();
      }
    }
    //sprites
    if(bowler.active)
    {
      bowler.update();
      bowler.paint(graphics);
    }

    // The fielder paints before it updates, the reverse of the bowler.
    if(fielder.active)
    {
      fielder.paint(graphics);
      fielder.update();
    }

    if(runner.active)
    {
      // The runner runs right in state 1 until past x 300, then in state 0 walks back to x 120.
      if(runner.getState() == 1)
      {
        runner.setX(runner.getX() + RunnerSprite.runnerStep);
        if(runner.getX() > 300)
        {
          runner.setState(0);
        }
      }
      else if(runner.getState() == 0)
      {
        if(runner.getX() > 120)
        {
          runner.setX(runner.getX() - RunnerSprite.runnerStep);
        }
        else if(runner.getX() == 120 && runner.tickCount == 0)
        {
          // Speeds are set only when x equals 120 exactly, so the runner's step has to land on
          // 120; seven more frames then pass before it bowls in state 2.
          speedC = RunnerSprite.runnerStep;
          speedA = RunnerSprite.runnerStep / 5;
          speedB = RunnerSprite.runnerStep * 2 / 5;
          runner.tickCount++;
        }
        else if(runner.tickCount < 8) 
        {
          runner.tickCount++;
          if(runner.tickCount == 8)
          {
            runner.setState(2);
            bowlBall();
            runner.tickCount = 0;
          }
        }
      }
      runner.paint(graphics);
      runner.update();
    }

    if(tracker.active){
                  
      // Same run-up as the runner, with the tracker bowling in state 5.
      if(tracker.getState() == 1)
      {
        tracker.setX(tracker.getX() + BowlerTracker.trackerStep);
        if(tracker.getX() > 300)
        {
          tracker.setState(0);
        }
      }
      else if(tracker.getState() == 0){
           
        if(tracker.getX() > 120)
        {
          tracker.setX(tracker.getX() - BowlerTracker.trackerStep);     
        }
        else if(tracker.getX() == 120 && tracker.tickCount == 0)
        {
          speedC = BowlerTracker.trackerStep;
          speedA = BowlerTracker.trackerStep / 5;
          speedB = BowlerTracker.trackerStep * 2 / 5;
          tracker.tickCount++;
        }
        else if(tracker.tickCount < 8)
        {
          tracker.tickCount++;
          if(tracker.tickCount == 8)
          {
            tracker.setState(5);
            bowlBall();
            tracker.tickCount = 0;
          }
        }
      }
      tracker.paint(graphics);
      tracker.update();
    }

    // Fielding checks run only while the ball is unfinished and not held. Each sprite has two
    // boxes: the first needs bounced and stops the ball, the second, set higher, catches an
    // unbounced ball as a wicket with sound or stops a bounced one. Whichever fires sets a state
    // that the other's guard excludes, so only one fires per ball.
    if(ball.getState() != 5)
    {
      //check for bats
      if(!bowling && bowler.active && delayTicks <= 0 && bowler.getState() != 6 && bowler.getState() != 5)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
        
        // Bowler body box: 35 by 70 from (x - 35, y - 80).
        int bx1 = bowler.getX() - 35;
        int by1 = bowler.getY() - 80;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 70, by1 + 70};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY) && bounced)
        {
          bowler.setState(6);
          wicketFlag = true;
    
          // Velocity 4 and zero speeds stop the ball, and recordBall scores it from travel.
          shotMeter.velocity = 4;
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && fielder.active && delayTicks <= 0 && fielder.getState() != 6 && fielder.getState() != 5)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
        
        int bx1 = fielder.getX() - 40;
        int by1 = fielder.getY() - 80;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 80, by1 + 80};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY) && bounced)
        {
          fielder.setState(6);
          wicketFlag = true;
          shotMeter.velocity = 4;
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && runner.active && delayTicks <= 0 && runner.getState() != 5 && runner.getState() != 4)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
  
        int bx1 = runner.getX() - 40;
        int by1 = runner.getY() - 60;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 60, by1 + 60};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY) && bounced)
        {
          runner.setState(5);
          wicketFlag = true;
          shotMeter.velocity = 4;
    
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && tracker.active && delayTicks <= 0  && tracker.getState() != 4 && tracker.getState() != 3)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
  
        int bx1 = tracker.getX() - 20;
        int by1 = tracker.getY() - 60;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 60, by1 + 60};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY) && bounced)
        {
          tracker.setState(4);
          wicketFlag = true;
          shotMeter.velocity = 4;
    
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      // Bowler catch box: 35 by 45 from (x - 25, y - 70).
      if(!bowling && bowler.active && delayTicks <= 0 && bowler.getState() != 5 && bowler.getState() != 6)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
        
        int bx1 = bowler.getX() - 25;
        int by1 = bowler.getY() - 70;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 45, by1 + 45};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          // bounced false means the ball has neither touched the ground twice nor hit a keeper or
          // the stumps, so this is a catch and a wicket.
          if(bounced == false)
          {
            System.out.println("*******************************");
            bowler.setState(5);
      
            if(MenuScreen.soundPlayer.playState > 1)
              MenuScreen.soundPlayer.play(1);
            wicketsLost++;
          }
          else
          {
            bowler.setState(6);
          }
          wicketFlag = true;
      
          shotMeter.velocity = 4;
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && fielder.active && delayTicks <= 0 && fielder.getState() != 5 && fielder.getState() != 6)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
  
        int bx1 = fielder.getX() - 40;
        int by1 = fielder.getY() - 90;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 40, by1 + 40};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          if(bounced == false)
          {
            fielder.setState(5);
            wicketsLost++;
      
            if(MenuScreen.soundPlayer.playState > 1)
              MenuScreen.soundPlayer.play(1);
          }
          else
          {
            fielder.setState(6);
          }
          wicketFlag = true;
      
          shotMeter.velocity = 4;
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && runner.active && delayTicks <= 0 && runner.getState() != 4 && runner.getState() != 5)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
      
        int bx1 = runner.getX() - 40;
        int by1 = runner.getY() - 90;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 50, by1 + 50};
  
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          if(bounced == false)
          {
            runner.setState(4);
            wicketsLost++;
      
            if(MenuScreen.soundPlayer.playState > 1)
              MenuScreen.soundPlayer.play(1);
          }
          else
          {
            runner.setState(5);
          }
        
          wicketFlag = true;
          shotMeter.velocity = 4;
      
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

      if(!bowling && tracker.active && delayTicks <= 0 && tracker.getState() != 3 && tracker.getState() != 4)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
      
        int bx1 = tracker.getX() - 20;
        int by1 = tracker.getY() - 85;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 40, ay1 + 40};

        int[] bX = new int[]{bx1 + 0, bx1 + 35, bx1 + 35, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 45, by1 + 45};

        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          if(bounced == false)
          {
            tracker.setState(3);
            wicketsLost++;
      
            if(MenuScreen.soundPlayer.playState > 1)
              MenuScreen.soundPlayer.play(1);
          }
          else
          {
            tracker.setState(4);
          }
          wicketFlag = true;
          shotMeter.velocity = 4;
     
          speedB = 0;
          speedA = 0;
          speedC = 0;
          recordBall();
        }
      }

    }

    // Keepers appear only once the field offset is -960 or less, and move left with the field.
    if(scrollX3 <= -wrapHalf)
    {
      keeperA.setPosition(keeperA.getX() - speedC, keeperA.getY());
      if(ball.getState() != 5)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 25;
  
        int bx1 = keeperA.getX();
        int by1 = keeperA.getY() - 49;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 24, ax1 + 24, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 25, ay1 + 25};

        int[] bX = new int[]{bx1 + 0, bx1 + 45, bx1 + 45, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 15, by1 + 15};
  
        // keeperA's top edge, 45 by 15 from y - 49, against a 20 by 25 ball box, kicks the ball
        // on: angle + 2 when above 10, and velocity up by 8 percent at 15 or more, otherwise + 1;
        // 25 becomes 25 + 200/100 = 27.
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          shotMeter.setPosition(ball.getX(), ball.getY());
          ball.setPosition(ball.getX(), ball.getY());
          System.out.println("PIGgggggggggggggggggggggggggg");
          if(shotMeter.angle > 10)
            shotMeter.angle = shotMeter.angle + 2;

          if(shotMeter.velocity >= 15)
            shotMeter.velocity = shotMeter.velocity + (shotMeter.velocity<<3)/100;
          else
            shotMeter.velocity = shotMeter.velocity+1;
          shotMeter.setLaunch(shotMeter.angle, shotMeter.velocity);
          shotMeter.launch();
          shotMeter.mode = 1;
          if(shotMeter.velocity > 4)
          {
            speedC = shotMeter.power;
            speedA = shotMeter.power/5;
            speedB = shotMeter.power * 2/5;
          }
          else
          {
            speedB = 0;
            speedA = 0;
            speedC = 0;
          }

          keeperA.setState(1);
          bounced = true;
        }
      }

      keeperA.update();
      keeperA.paint(graphics);
    }
    
    if(scrollX3 <= -wrapHalf)
    {
      keeperB.setPosition(keeperB.getX() - speedC, keeperB.getY());
      if(ball.getState() != 5)
      {
        int ax1 = ball.getX();
        int ay1 = ball.getY() - 80;
  
        int bx1 = keeperB.getX() - 20;
        int by1 = keeperB.getY() - 20;
  
        int[] aX = new int[]{ax1 + 4, ax1 + 40, ax1 + 40, ax1 + 4};
        int[] aY = new int[]{ay1 + 0, ay1 + 0, ay1 + 80, ay1 + 80};

        int[] bX = new int[]{bx1 + 0, bx1 + 87, bx1 + 87, bx1 + 0};
        int[] bY = new int[]{by1 + 0, by1 + 0, by1 + 15, by1 + 15};
  
        // keeperB's wider 87 by 15 box slows the ball instead: a velocity of 5 or more is cut to
        // 7/10, so 20 becomes 14. Both keepers set bounced.
        if(polygonsOverlap(bx1, by1, bX, bY, ax1, ay1, aX, aY))
        {
          shotMeter.setPosition(ball.getX(), ball.getY());
          ball.setPosition(ball.getX(), ball.getY());
          if(shotMeter.angle > 10)
            shotMeter.angle = shotMeter.angle + 2;
          if(shotMeter.velocity >= 5)
            shotMeter.velocity = shotMeter.velocity * 7 / 10;
          shotMeter.setLaunch(shotMeter.angle, shotMeter.velocity);
          shotMeter.launch();
          shotMeter.mode = 1;
          if(shotMeter.velocity > 4)
          {
            speedC = shotMeter.power;
            speedA = shotMeter.power/5;
            speedB = shotMeter.power * 2/5;
          }
          else
          {
            speedB = 0;
            speedA = 0;
            speedC = 0;
          }
          keeperB.setState(3);
          bounced = true;
        }
      }
      keeperB.update();
      keeperB.paint(graphics);
    }

    // The ball updates itself only once the bowler passes state 3, frame 6, or is in any state
    // other than 0, 2 or 3. It never does so after a wicket or during a hold.
    if(bowler.active && (bowler.getState() == 3 && bowler.getFrame() > 6 
      || bowler.getState() != 2 && bowler.getState() != 0 && bowler.getState() != 3)
      && !wicketFlag && delayTicks <= 0)
    {
      ball.update();
      if(ball.getState() == 0)
      {
        ball.tickCount++;
        if(ball.tickCount > 10)
        {
          ball.setState(1);
          ball.tickCount = 0;
        }
      }
      ball.paint(graphics);
    }     

    //shot meter
    graphics.setColor(139, 189, 138);
    // The board shows only while meterFill is above 0.
    if(meterFill > 0)
    {
      drawShotMeter(graphics);
    }
    
    frameTick++;
    //delays
    if(delayTicks > 0)
    {
      delayTicks--;
      // When the hold ends, delayTicks goes to -10 so the flyer cannot catch at once again, and
      // the ball drops from x 100, 34 pixels below the flyer, relaunched with the angle mirrored
      // as 360 - angle and velocity 20.
      if(delayTicks == 0)
      {
        delayTicks = -10;
        flyer.setState(0);
        
        shotMeter.setPosition(100, flyer.getY()+34);
        ball.setPosition(100, flyer.getY()+34);
        shotMeter.mode = 0;
        shotMeter.setLaunch(360 - shotMeter.angle, 20);
        shotMeter.launch();
        shotMeter.angle = 360 - shotMeter.angle;
        speedC = shotMeter.power;
        speedA = shotMeter.power / 5;
        speedB = shotMeter.power * 2 / 5;
      }
    
      // travel grows by the flyer's speed on every held frame, so a hold adds runs.
      travel += flyer.speed;
    }
    
    if(showMessage)
    {
      graphics.drawImage(panelImage, bannerX, bannerY + 20, Graphics.TOP | Graphics.LEFT);
      int Y = bannerY + 20 + 10;
    
      int X = bannerX + panelImage.getWidth()/2;
      int k = 18;
      
      // ballIndex is at least 1 here, since showMessage is only set by recordBall, which then
      // advances ballIndex.
      if(ballResults[ballIndex-1] > 3)
      {
        // Results 4, 5 and 6 have their own text; 7 or more use the default.
        switch(ballResults[ballIndex-1])
        {
        case 4:
          MenuScreen.fonts[1].drawText(graphics, "4 RUNS!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "YOU SCORED", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "A BOUNDRY", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          
          break;
        case 5:
          MenuScreen.fonts[1].drawText(graphics, "5 RUNS!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
          MenuScreen.fonts[1].drawText(graphics, "YOU SCORED", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "MORE THAN A", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "BOUNDRY.", X, Y, Graphics.TOP | Graphics.HCENTER, true);
      
          break;
        
        case 6:
          MenuScreen.fonts[1].drawText(graphics, "6 RUNS!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "THAT WENT FOR", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "A SIXER.", X, Y, Graphics.TOP | Graphics.HCENTER, true);
    
          break;
      
        default:
          MenuScreen.fonts[1].drawText(graphics, "MARVELLOUS!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "THAT WENT FAR", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "AHEAD THAN", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "A SIXER.", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          break;
        }
      }
      else if(shotPlayed)
      {
        // A wicket with shotPlayed: three -2 entries in a row show the hat-trick text, otherwise
        // the bowled text.
        k = 16;
        if(ballIndex >= 3 && ballResults[ballIndex-1] == -2 && ballResults[ballIndex-2] == -2 && ballResults[ballIndex-3] == -2 )
        {
          MenuScreen.fonts[1].drawText(graphics, "HAT TRICK", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;

          MenuScreen.fonts[1].drawText(graphics, "YOU LOST", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "THREE WICKETS", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
       
          MenuScreen.fonts[1].drawText(graphics, "IN A ROW.", X, Y, Graphics.TOP | Graphics.HCENTER, true);
        }else{
          MenuScreen.fonts[1].drawText(graphics, "UUHHF!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "YOU GOT BOWLED", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
        }
      }
      else if(!bounced)
      {
        // An unbounced wicket is a catch; when the entry before it is also -2, two more lines
        // follow.
        k = 16;
        if(ballIndex >= 3 && ballResults[ballIndex-1] == -2 && ballResults[ballIndex-2] == -2 && ballResults[ballIndex-3] == -2 )
        {
          MenuScreen.fonts[1].drawText(graphics, "HAT TRICK -", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
      
          MenuScreen.fonts[1].drawText(graphics, "YOU LOST", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "THREE WICKETS", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;

          MenuScreen.fonts[1].drawText(graphics, "IN A ROW.", X, Y, Graphics.TOP | Graphics.HCENTER, true);

        }else{
      
          System.out.println("^^^^^^^^^^^^inside !bounced ^^^^^^^^^^^^^^^ ");
          MenuScreen.fonts[1].drawText(graphics, "FUUHH!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
    
          MenuScreen.fonts[1].drawText(graphics, "YOU GOT CAUGHT", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          Y += k;
        
          if(ballIndex >= 2 && ballResults[ballIndex-1] == -2 && ballResults[ballIndex-2] == -2)
          {
            Y += k;
            MenuScreen.fonts[1].drawText(graphics, "YOU LOST", X, Y, Graphics.TOP | Graphics.HCENTER, true);
            Y += k;
    
            MenuScreen.fonts[1].drawText(graphics, "ANOTHER WICKET", X, Y, Graphics.TOP | Graphics.HCENTER, true);
          }
        }
      
      }else if(bounced){
        
       // With bounced set, text appears only while bowler.frame is 5.
       if(bowler.frame==5){
         k = 16;
         System.out.println("Inside the blank screen loop");
         MenuScreen.fonts[1].drawText(graphics, "FUUHH!!", X, Y, Graphics.TOP | Graphics.HCENTER, true);
         Y += k;
    
         MenuScreen.fonts[1].drawText(graphics, "YOU GOT CAUGHT", X, Y, Graphics.TOP | Graphics.HCENTER, true);
       }
        
      }
      // slide the message panel out once the ball is done, otherwise in
      if(ball.tickCount > frameDelay - 8 || bowler.tickCount > frameDelay - 8 ||
        fielder.tickCount > frameDelay - 8 ||
        runner.tickCount > frameDelay - 8 || tracker.tickCount > frameDelay - 8
        || batter.tickCount > frameDelay - 8)
      {
        // Sliding out: after a finished slide-in bannerBounce is -1; it doubles to -64 and bannerY
        // moves by each value, 126 pixels up in all.
        if(bannerBounce > -64)
        {
          System.out.println(" inside 1");
      
          bannerBounce = bannerBounce << 1;
          bannerY += bannerBounce;
        }
      }
      else if(bannerBounce > 0 && frameTick%2 == 0)
      {
        // Sliding in on even frames: steps of 64, 32 and so on down to 1 move bannerY from -102 to
        // 25, and -1 then marks the end.
        System.out.println(" inside 2");
        bannerY += bannerBounce;
        bannerBounce = bannerBounce >> 1;
        if(bannerBounce == 0) 
          bannerBounce = -1;
      }
    }
    
    // The HUD is drawn last, over the field.
    drawHud(graphics);
    
    // The ball is over when the ball, bowler or batter tickCount passes frameDelay. showMessage is
    // only set for wickets or results above 3, so only results of 4 or more go to the cheer page,
    // which settles the ball itself; the rest reset here and check for the end of the innings.
    if(ball.tickCount > frameDelay || bowler.tickCount > frameDelay || batter.tickCount > frameDelay )
    {
      if(showMessage && ballResults[ballIndex-1] > 1)
      {
        setPage(13);
      }
      else
      {
        reset();
        // reset has already counted a finished over. Level 1 has 18 balls: a win adds 100 per run
        // and 100 per unbowled ball, less 100 per wicket, so 36 runs after 12 balls with 1 wicket
        // adds 3600 + 600 - 100 = 4100. Three overs or three wickets lose.
        if(level == 1){
          if(runsScored >= targetRuns)
          {
            score=score+(runsScored)*100+((18-ballIndex)*100);
            score=score-(wicketsLost*100);
            setPage(5);
          }
          else if(overIndex == 3 || wicketsLost == maxWickets)
          {
            score=score+(runsScored)*100;
            score=score-(wicketsLost*100);
            setPage(6);
          }
        }
        else
        if(level<=3){

          // Levels 2 and 3 have (level + 1) * 6 balls, 18 and 24, and end after level + 1 overs;
          // level 4 has no end check here.
          if(runsScored >= targetRuns)
          {
            score=score+(runsScored)*100+(((level+1)*6-ballIndex)*100);
            score=score-(wicketsLost*100);
            setPage(5);
          }
          else if(overIndex == level+1 || wicketsLost == maxWickets)
          {
            score=score+(runsScored)*100;
            score=score-(wicketsLost*100);
            setPage(6);
          }
        }
      }
    }
    else
    {
      // Once the resting ball has shown for 10 frames, the last result is printed beside it.
      if(ball.getState() == 5 && ball.getFrame() > 10)
      {
        MenuScreen.fonts[1].drawText(graphics, ""+ballResults[ballIndex-1], ball.getX()+31, ball.getY()-42, Graphics.TOP | Graphics.LEFT, true);
      }
    } 
 }
 
  /**
   * Shows runs/wickets, the six results of the current over, the over and ball count and the
   * target; ballResults must reach index overIndex * 6 + 5.
   */
  final void drawHud(Graphics graphics)
  {
  
    graphics.drawImage(hudImage, 0, 0, Graphics.TOP | Graphics.LEFT);

    //Score
    MenuScreen.fonts[0].drawText(graphics, ""+runsScored + "/" + wicketsLost, 75, 5, Graphics.TOP | Graphics.LEFT, true);

    // The over text reads ballIndex / 6 . ballIndex % 6, so 14 balls show 2 . 2.
    for(int i = 0; i < 6; i++)
    {
      // Runs show as numbers, -2 as W and -1 as an underscore one pixel lower.
      if(ballResults[overIndex*6 + i] >= 0)
      {
        MenuScreen.fonts[0].drawText(graphics, " " + ballResults[overIndex*6 + i], 10 + (i * 20), 40, Graphics.LEFT | Graphics.BOTTOM, true);
      }
      else if(ballResults[overIndex*6 + i] == -2)
      {
        MenuScreen.fonts[0].drawText(graphics, "W", 10 + (i * 20), 40, Graphics.LEFT | Graphics.BOTTOM, true);
      }
      else
      {
        MenuScreen.fonts[0].drawText(graphics, "_", 10 + (i * 20), 40 + 1, Graphics.LEFT | Graphics.BOTTOM, true);
      }
    }

    //Display over and ball number in it
    MenuScreen.fonts[0].drawText(graphics, ""+(ballIndex/6) + " . " + (ballIndex%6), 200, 5, Graphics.TOP | Graphics.LEFT, true);
    MenuScreen.fonts[0].drawText(graphics, ""+targetRuns, 210, 40, Graphics.LEFT | Graphics.BOTTOM, true);   
  }

  /**
   * Writes the result of the ball at ballIndex and advances it. A travel of 600 or more scores 1 +
   * (travel - 599) / 1600 runs: 600 gives 1, 2199 gives 2 and 6999 gives 5. Scores above 3 show
   * the banner with a 60-frame delay.
   */
  final void recordBall(){
  
    if(travel >= 600)
    {
      ballResults[ballIndex] = 1 + ((travel - 599)/1600);
      runsScored += ballResults[ballIndex];
      if(ballResults[ballIndex] > 3)
      {
        showMessage = true;
          
        bannerY = -102;
        bannerBounce = 64;
      
        frameDelay = 60;
      }
      else
      {
        frameDelay = 40;
      }
    }
    else
    {
      // Under 600 a played shot is a wicket, -2, a bounced ball scores 0, and any other ball is a
      // catch, -2. The wicket cases show the banner; wicketsLost is counted by the callers.
      if(shotPlayed)
      {
        ballResults[ballIndex] = -2;
    
        frameDelay = 60;
        showMessage = true;
    
        bannerY = -102;
        bannerBounce = 64;
      }
      else if(bounced)
      {
        ballResults[ballIndex] = 0;
        runsScored += ballResults[ballIndex];
      
        frameDelay = 40;
      }
      else
      {
        ballResults[ballIndex] = -2;
        showMessage = true;
      
        bannerY = -102;
        bannerBounce = 64;
      
        frameDelay = 60;
      }
    }

    // Every call fills one entry, so each ball is recorded once; the size set in initLevel bounds
    // the count.
    ballIndex++;

  }

 /**
  * Starts a delivery from (100, 252): the meter takes aimX and aimY as its launch, the speeds
  * become the negated power in the 1:2:5 ratio, and the ball enters state 4, which the opening of
  * the shot meter waits for.
  */
 final void bowlBall(){
          shotMeter.setPosition(100, 252);
          ball.setPosition(100, 252);
          shotMeter.mode = 0;
          shotMeter.setLaunch(aimX, aimY);
          shotMeter.launch();
          speedC = -shotMeter.power;
          speedA = -shotMeter.power / 5;
          speedB = -shotMeter.power * 2 / 5;
          ball.setState(4);
  }

 // separating axis test on two convex polygons
 final boolean polygonsOverlap(int ax, int ay, int[] aX, int[] aY, int bx, int by, int[] bX, int[] bY)
  {
    // Each edge of either polygon gives an axis (-(y2 - y1), x2 - x1), its normal; both polygons
    // are projected onto it, and disjoint ranges prove there is no overlap. The shapes must be
    // convex.
    for(int i = 0; i < aX.length; i++)
    {
      int x1 = aX[i];
      int y1 = aY[i];

      int x2 = aX[(i + 1)%aX.length];
      int y2 = aY[(i + 1)%aX.length];
      
      int projAxisX = -y2 - (-y1);
      int projAxisY = x2 - x1;

      long aMin = 0;
      long aMax = 0;
    
      for(int j = 0; j < aX.length; j++)
      {
          long dot = projAxisX*aX[j] + projAxisY*aY[j];

          if( j == 0 )
          {
              aMin = aMax = dot;
          }
          
          if( dot < aMin ) aMin = dot;
          if( dot > aMax ) aMax = dot;
      }

      long bMin = 0;
      long bMax = 0;
      
      for(int j = 0; j < bX.length; j++)
      {
          long dot = projAxisX*bX[j] + projAxisY*bY[j];

          if( j == 0 )
          {
              bMin = bMax = dot;
          }
          
          if( dot < bMin ) bMin = dot;
          if( dot > bMax ) bMax = dot;
      }

      // Ranges that only touch are not separated, since neither bound lies strictly outside; 0..10
      // and 10..20 count as overlapping, so boxes sharing an edge collide.
      if( (bMin < aMin && bMax < aMin) || ( bMin > aMax && bMax > aMax ))
      {
        return false;
      }
    }

    // The second polygon's edges are tested the same way.
    for(int i = 0; i < bX.length; i++)
    {
      int x1 = bX[i];
      int y1 = bY[i];

      int x2 = bX[(i + 1)%bX.length];
      int y2 = bY[(i + 1)%bX.length];
      
      int projAxisX = -y2 - (-y1);
      int projAxisY = x2 - x1;
      
      long aMin = 0;
      long aMax = 0;
      for(int j = 0; j < aX.length; j++)
      {
        long dot = projAxisX*aX[j] + projAxisY*aY[j];

        if( j == 0)
        {
            aMin = aMax = dot;
        }

        if( dot < aMin ) aMin = dot;
        if( dot > aMax ) aMax = dot;
      }

      long bMin = 0;
      long bMax = 0;
      for(int j = 0; j < bX.length; j++)
      {
        long dot = projAxisX*bX[j] + projAxisY*bY[j];

        if( j == 0 )
        {
            bMin = bMax = dot;
        }

        if( dot < bMin ) bMin = dot;
        if( dot > bMax ) bMax = dot;
      }

      if( (bMin < aMin && bMax < aMin) || ( bMin > aMax && bMax > aMax ))
      {
        return false;
      }
    }

    return true;
  }

 // target markers on the shot meter for the chosen angles
 final void computeTargetMarkers(){
 
          // Converts the target angle to radians with FixedPoint and scales cos and sin by
          // trigScale 60, negating y for the screen; 30 degrees gives roughly 51 and -30.
          floatingpointmath.FixedPoint angle = new floatingpointmath.FixedPoint(angleAbs);
          floatingpointmath.FixedPoint angleRad = floatingpointmath.FixedPoint.toRadians(angle);

          floatingpointmath.FixedPoint angleCos = floatingpointmath.FixedPoint.cos(angleRad);
          floatingpointmath.FixedPoint angleSin = floatingpointmath.FixedPoint.sin(angleRad);
      
          trajX = (int)(angleCos.multiply(trigScale).toLong());
          trajY = -((int)(angleSin.multiply(trigScale).toLong()));
         
          // Levels 3 and 4 compute the second marker the same way.
          if(level==3 || level==4){
          floatingpointmath.FixedPoint angle2 = new floatingpointmath.FixedPoint(angleAbs2);
          floatingpointmath.FixedPoint angleRad2 = floatingpointmath.FixedPoint.toRadians(angle2);

          floatingpointmath.FixedPoint angleCos2 = floatingpointmath.FixedPoint.cos(angleRad2);
          floatingpointmath.FixedPoint angleSin2 = floatingpointmath.FixedPoint.sin(angleRad2);
      
          trajX2 = (int)(angleCos2.multiply(trigScale).toLong());
          trajY2 = -((int)(angleSin2.multiply(trigScale).toLong()));
          }
  }

  /**
   * Draws the open meter and advances it one frame.
   */
  final void drawShotMeter(Graphics graphics){
   
    // The needle steps down 5 degrees a frame and jumps from -55 back to 55, 23 positions in all;
    // the power steps down 10 and jumps from -100 to 100. These are the values the key press in
    // update tests.
    if(angleValue > -maxAngle)
    {
      angleValue -= angleStep;
    }
    else
    {
      angleValue = maxAngle;
    }
    if(powerValue > -maxPower)
    {
      powerValue -= powerStep;
    }
    else
    {
      powerValue = maxPower;
    }

    graphics.drawImage(boardImage, bannerX, bannerY + 20, Graphics.TOP | Graphics.LEFT);
    
    floatingpointmath.FixedPoint angle = new floatingpointmath.FixedPoint(angleValue);
    floatingpointmath.FixedPoint angleRad = floatingpointmath.FixedPoint.toRadians(angle);
   
    floatingpointmath.FixedPoint angleCos = floatingpointmath.FixedPoint.cos(angleRad);
    floatingpointmath.FixedPoint angleSin = floatingpointmath.FixedPoint.sin(angleRad);
    int cosX = (int)(angleCos.multiply(trigScale).toLong());
    int sinY = -((int)(angleSin.multiply(trigScale).toLong()));
    
    int abs = Math.abs(angleValue);

    int startX = bannerX + 25;
    int startY = bannerY + 90 + 20;
    // Markers show red when meterFill % 5 is 2, 3 or 4 and yellow on 0 and 1, so they blink.
    if(meterFill%5 > 1)
    {
      graphics.setColor(0xff0000);
    }
    else
    {
      graphics.setColor(0xffff00);
    }
    // Markers use |trajY| so they sit above the pivot, which is 25 pixels right of and 110 below
    // the board position.
    graphics.fillArc(startX + trajX - 4, startY - Math.abs(trajY) - 4, 8, 8, 0, 360);
    
    if(level==3 || level==4){
    graphics.fillArc(startX + trajX2 - 4, startY - Math.abs(trajY2) - 4, 8, 8, 0, 360);
    }
    graphics.setColor(0xffffff);
    // The needle uses magnitudes, so a negative angle is drawn like its positive twin.
    graphics.drawLine(startX, startY, startX + Math.abs(cosX), startY - Math.abs(sinY));
    
    int meterX = bannerX + 124;
    int meterY = bannerY + 41 + 20;
    // The power bar is clipped from the top and shows 60 - ((100 - |p|)/10)*6 pixels, so p = -40
    // shows 24 of the 60.
    graphics.setClip(meterX, meterY + ((100 - Math.abs(powerValue))/10)*6, 48, 60 - 
                      ((100 - Math.abs(powerValue))/10)*6);
    graphics.drawImage(powerImage, meterX, meterY, Graphics.TOP | Graphics.LEFT);

    graphics.setClip(0, 0, 240, 320);
    int timerX = bannerX + 33;
    int timerY = bannerY + 16 + 20;

    // The timer bar is clipped to meterFill pixels wide, so it grows by one pixel per counted
    // frame.
    graphics.setClip(timerX, timerY, meterFill, 20);
    graphics.drawImage(timeBarImage, timerX, timerY, Graphics.TOP | Graphics.LEFT);
    graphics.setClip(0, 0, 240, 320);

    // meterFill advances on every frame except the even frames during which the board is still
    // sliding in.
    if(bannerBounce > 0 && frameTick%2 == 0)
    {
      bannerY = bannerY + bannerBounce;
      bannerBounce = bannerBounce >> 1;
    }
    else
    {
      meterFill++;
    }
    // Past 147 the meter closes with the same result as a matching key press in update.
    if(meterFill > maxMeter)
    {
      meterFill = 0;
      batter.setState(4);
      ball.setState(4);
      shotPlayed = true;
    }

  }
 
  /**
   * Draws the page in pageId. The game page and page 13 also advance play from here, so play on
   * those pages moves at the paint rate.
   */
  public final void paint(Graphics graphics){
  
    switch ( pageId )
    {
    case 0 :
        
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, 240, 320);

      graphics.drawImage(loadingBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        
      // Every eighth frame the picture changes and the trail gains a ball. By frame 72 introCount
      // is 9, within the 10 entries of trailOffsets.
      if(loadCounter < 72)
      {
        if(loadCounter%8 == 0){

          graphics.drawImage(bheemImages[0], 10, 50, Graphics.TOP | Graphics.LEFT);
     
          // introY turns at 0 and 5, keeping 120 + 10 * introY between 120 and 170.
          if(120+introY*10<=120){
            introUp=true;
          }
          if(120+introY*10>=170){
            introUp=false;
          }
          if(introUp){
            introY++;
          }else
            introY--;
          introCount++;
        }
        else{
          graphics.drawImage(bheemImages[1], 10, 50, Graphics.TOP | Graphics.LEFT);
        }
        // The moving ball is drawn introCount widths of volumeBar left of x 220, at height step
        // introY.
        graphics.drawImage(MenuScreen.volumeBar, 220-introCount*MenuScreen.volumeBar.getWidth(), 120+introY*MenuScreen.volumeBar.getWidth(), Graphics.TOP | Graphics.LEFT);
        // Grey balls are drawn along the arc held in trailOffsets.
        for(int p=0;p<introCount;p++){
          graphics.drawImage(greyBallImage, 220-p*MenuScreen.volumeBar.getWidth(), 120+trailOffsets[p]*MenuScreen.volumeBar.getWidth(), Graphics.TOP | Graphics.LEFT);
        }
        return;
      }
      // Frames 72 to 82 hold the trail still; frames 83 to 92 show only the last two pictures.
      if(loadCounter <= 82)
      {
        graphics.drawImage(bheemImages[2], 10, 50, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(MenuScreen.volumeBar, 220-introCount*MenuScreen.volumeBar.getWidth(), 120+introY*MenuScreen.volumeBar.getWidth(), Graphics.TOP | Graphics.LEFT);
        for(int p=0;p<introCount;p++){
          graphics.drawImage(greyBallImage, 220-p*MenuScreen.volumeBar.getWidth(), 120+trailOffsets[p]*MenuScreen.volumeBar.getWidth(), Graphics.TOP | Graphics.LEFT);
        }
        return;
      }
      if(loadCounter <= 92)
      {
        graphics.drawImage(bheemImages[3], 10, 50, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(bheemImages[4], 10, 50, Graphics.TOP | Graphics.LEFT);
        return;
      }
    
    break;
      
    case 1 :
      //LEVEL_SELECT_PAGE
      drawMenuBackground(graphics);
      // Levels 1 to 3 are listed 25 pixels apart; the pointer beside the chosen one changes image
      // every four animTick counts.
      for(int i = 1; i <= 3; i++)
      {
        if(level==i)
        {
          if(MenuScreen.animTick/4 % 2 == 0) 
          {
            graphics.drawImage(MenuScreen.pointerImage1, 115, 71 + i*24, Graphics.TOP | Graphics.RIGHT);
          }
          else if(MenuScreen.animTick/4 % 2 == 1)
          {
            graphics.drawImage(MenuScreen.pointerImage2, 115, 71 + i*24, Graphics.TOP | Graphics.RIGHT);
          }
        }
        MenuScreen.fonts[2].drawText(graphics, "LEVEL "+i, 145, 75 + i*25, Graphics.HCENTER | Graphics.TOP, true);

        MenuScreen.drawRightSoftLabel(graphics, "BACK");
      }
      // Levels above the stored unlockedLevel get a lock over their label.
      for(int i= MenuScreen.scoreStore.unlockedLevel+1;i <=3;i++){
        graphics.drawImage(lockImage, 105, 75+i*25-5, Graphics.TOP | Graphics.HCENTER);
        MenuScreen.fonts[2].drawText(graphics, "LEVEL "+i, 145, 75 + i*25, Graphics.HCENTER | Graphics.TOP, true);
      }
      return;
    
    case 2 :  
      //PRE_GAME_PAGE
      drawMenuBackground(graphics);
      drawPreLevel(graphics);
      return;
        
    case 3 :
      drawGame(graphics);
      return;

    case 4 :
    //PAUSE_PAGE
    {
      drawMenuBackground(graphics);

      for(int i = 0; i < 3; i++)
      {
        graphics.drawImage(menuItemImages[i], 140, 80+i*20, Graphics.TOP | Graphics.HCENTER);
        if(i == menuIndex)
        {
          if(MenuScreen.animTick/4 % 2 == 0) 
          {
            graphics.drawImage(MenuScreen.pointerImage1, 140 + menuItemImages[i].getWidth()/2 + 10, 80 + i*20, Graphics.TOP | Graphics.HCENTER);
          }
          else if(MenuScreen.animTick/4 % 2 == 1)
          {
            graphics.drawImage(MenuScreen.pointerImage2,140 + menuItemImages[i].getWidth()/2 + 10, 80 + i*20, Graphics.TOP | Graphics.HCENTER);
          }
        }
      }
    }
    return;

    case 5 :
      //Winning
      drawMenuBackground(graphics);
      drawWinning(graphics);
      return;

    case 6 :
      //Losing
      drawMenuBackground(graphics);
      drawLosing(graphics);
      return;

    case 7 :
      //Incomplete
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, 240, 320);
      return;

    case 8 :
      //Complete
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, 240, 320);
      graphics.drawImage(gameOverImage, 0, 0, Graphics.TOP | Graphics.LEFT);
      return;

    case 9 :
      //Score Board
      graphics.setColor(-5242704);
      graphics.drawString("SCOREBOARD_PAGE", 120, 160, Graphics.TOP | Graphics.HCENTER);
      return;
        
    case 13:
      // crowd cheering after a big hit
      if(MenuScreen.soundPlayer.playState>1)
        MenuScreen.soundPlayer.play(2);
      graphics.setColor(156, 231, 246);
      graphics.fillRect(0, 0, 240, 320);
      
      graphics.drawImage(backdropImage, 0, 158, Graphics.TOP | Graphics.LEFT);
      
      graphics.drawImage(hillImage1,0,141,Graphics.TOP | Graphics.HCENTER);
      graphics.drawImage(hillImage2,240,141,Graphics.TOP | Graphics.HCENTER);
      graphics.setColor(148,202,124);
      graphics.fillRect(0,200,240,320);

      // cheerTick picks the crowd frames in blocks of three; each frame draws figures at x 40, 120
      // and 200.
      if(cheerTick <= 3){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 6){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 9){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 12){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 15){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 18){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 21){
        graphics.drawImage(cheerImages[3],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],5*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick < 24){
        graphics.drawImage(cheerImages[3],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick < 27){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 30){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 33){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 36){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 39){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 42){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 45){
        graphics.drawImage(cheerImages[5],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],5*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 48){
        graphics.drawImage(cheerImages[5],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 51){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 54){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 57){
        graphics.drawImage(cheerImages[3],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],5*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[2],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick < 60){
        graphics.drawImage(cheerImages[3],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[3],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 63){
        graphics.drawImage(cheerImages[0],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[0],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 66){
        graphics.drawImage(cheerImages[1],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[1],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 69){
        graphics.drawImage(cheerImages[5],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],5*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[4],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick <= 72){
        graphics.drawImage(cheerImages[5],4*10,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],3*40,134,Graphics.TOP | Graphics.HCENTER);
        graphics.drawImage(cheerImages[5],5*40,134,Graphics.TOP | Graphics.HCENTER);
      }
      else if(cheerTick > 72){
    
        // After 72 frames the ball is settled: a third wicket goes straight to the losing page
        // without reset or scoring; otherwise the same end checks as in drawGame follow.
        if(wicketsLost == maxWickets)
        {
          cheerTick=0;
          setPage(6);
        }
        else
        {
          cheerTick=0;
          reset();
          if(level == 1){
            if(runsScored >= targetRuns)
            {
              score=score+(runsScored)*100+((18-ballIndex)*100);
              score=score-(wicketsLost*100);
              setPage(5);
            }
            else if(overIndex == 3 || wicketsLost == maxWickets)
            {
              score=score+(runsScored)*100;
              score=score-(wicketsLost*100);
              setPage(6);
            }
          }
          else
          if(level<=3){

            if(runsScored >= targetRuns)
            {
              score=score+(runsScored)*100+(((level+1)*6-ballIndex)*100);
              score=score-(wicketsLost*100);
              setPage(5);
            }
            else if(overIndex == level+1 || wicketsLost == maxWickets)
            {
              score=score+(runsScored)*100;
              score=score-(wicketsLost*100);
              setPage(6);
            }
          }
        }
      }
      // Drawn last, over the crowd, from y 210 down.
      graphics.drawImage(cgBgImage, 0, 210, Graphics.TOP | Graphics.LEFT);
      cheerTick++;
      break;

    case 15:
    {
      drawMenuBackground(graphics);

      MenuScreen.fonts[2].drawText(graphics, "STARTING NEW GAME", 146, 80, Graphics.HCENTER | Graphics.TOP, true);      
            
      MenuScreen.fonts[2].drawText(graphics, "WILL ERASE THE", 146, 98, Graphics.HCENTER | Graphics.TOP, true);      
            
      MenuScreen.fonts[2].drawText(graphics, "PREVIOUS SAVED DATA.", 146, 116, Graphics.HCENTER | Graphics.TOP, true);      
            
      MenuScreen.fonts[2].drawText(graphics, "DO YOU WANT TO", 146, 134, Graphics.HCENTER | Graphics.TOP, true);      
            
      MenuScreen.fonts[2].drawText(graphics, "CONTINUE?", 146, 152, Graphics.HCENTER | Graphics.TOP, true);      
            
      MenuScreen.drawRightSoftLabel(graphics, "NO");
      MenuScreen.drawLeftSoftLabel(graphics, "YES");
      return;
    }
    
    }        //End switch
  }
 
   /**
    * Copies only the known ids 0 to 10, 13 and 15 into pageId; any other id leaves the page
    * unchanged.
    */
   public final void setPage(int pId){
     System.out.println("Value of PageID "+pId);
    switch ( pId )
    {
      case 0 :
        pageId = 0;
        break;
      case 1 :
        pageId = 1;
        break;
      case 2 :
        pageId = 2;
        break;
      case 3 : 
        pageId  = 3;
        break;
      case 4 :
        pageId  = 4;
        break;
      case 5 :
        pageId  = 5;
        break;
      case 6:
        pageId  = 6;
        break;
      case 7 :
        pageId  = 7;
        break;
      case 8 :
        pageId  = 8;
        break;
      case 9 :
        pageId  = 9;
        break;
      case 10 :
        pageId  = 10;
        break;
      case 13:
        pageId  = 13;
        break;
      case 15:
        pageId  = 15;
        break;
        
    }
  }
 
}
