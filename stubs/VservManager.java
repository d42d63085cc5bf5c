/*
 * Stand-in for the Vserv ad service's VservManager, which is not rebuilt. It shows no ad: at the
 * start it hands control straight to the MIDlet's constructorMainApp, and at the end it ends the
 * MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
	public static boolean startMainApp = false;
	private MainMidlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = (MainMidlet) midlet;
	}

	public void showAtStart()
	{
		startMainApp = true;
		midlet.constructorMainApp();
	}

	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
