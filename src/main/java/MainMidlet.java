/*
 * Acts as the MIDlet entry point and routes lifecycle calls through VservManager. startApp builds
 * the ad settings and shows the start view once; after that it calls only startMainApp. pauseApp
 * is forwarded only when VservManager.startMainApp is true, and destroyApp saves MenuScreen's
 * score store. constructorMainApp builds a MainCanvas and makes it the current display.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {
 
	MainCanvas canvas;
	
	static Hashtable configHashTable;
	/**
	 * Static, so the guard holds across repeated startApp calls, which MIDP makes after each
	 * resume. Only the first such call reaches the ad setup.
	 */
	static boolean isStartInstanceRunning = false;
	
	public final void startMainApp() {

	}

	public final void pauseMainApp() {

	}

	public final void destroyMainApp(boolean unconditional) {
		MenuScreen.scoreStore.save();		
	}

	/**
	 * Saves through destroyApp first, then hands the same settings to a new VservManager for the
	 * end view.
	 */
	public final void showEndAd() {
		destroyApp(true);
		configHashTable = new Hashtable();
		configHashTable.put("showAt", "both");
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("vservParam", "sf=Ovi");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("categoryId", "19");
		VservManager vservManagerEnd = new VservManager(this, configHashTable);
		vservManagerEnd.showAtEnd();
	}

	public final void pauseApp() {
		// While the ad view is shown the main app is not paused
		if(VservManager.startMainApp == false)
			return; 
		pauseMainApp();
	}

	public final void destroyApp(boolean unconditional) {
		destroyMainApp(unconditional);
	}
	
	public void constructorMainApp() {
		canvas = new MainCanvas(this);
		Display.getDisplay(this).setCurrent(canvas);
		
	}
	
	protected void startApp() {
		// Once VservManager has set startMainApp, any later startApp, such as after a pause, goes
		// straight to startMainApp.
		if (VservManager.startMainApp == true)
		{
			startMainApp();
			return;
		}
		if(isStartInstanceRunning) //Launches only one instance.
		    return;
		isStartInstanceRunning = true;
		configHashTable = new Hashtable();
		configHashTable.put("showAt", "both");
		configHashTable.put("appId", "YOUR_APP_ID");
		configHashTable.put("vservParam", "sf=Ovi");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("categoryId", "19");
		VservManager vservManagerStart = new VservManager(this, configHashTable);
		vservManagerStart.showAtStart();
	}

	
}
