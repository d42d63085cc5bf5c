/*
 * Stand-in for the outside sound library's SoundPlayer, over MMAPI (javax.microedition.media). Sound
 * plays only while muted is true (the game's "sound on"). playState is the MMAPI state of the
 * current track's player (REALIZED 200 and up) while sound is on, and 0 while it is off. Where the
 * host has no sound device the failure is printed and the game goes on.
 */
package com.asb.j2me.sound;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundPlayer
{
	public boolean muted;
	public int volume;
	public int playState;
	private String[] paths, mimeTypes;
	private Player player;
	private int track = -1;

	public SoundPlayer(String[] paths, String[] mimeTypes)
	{
		this.paths = paths;
		this.mimeTypes = mimeTypes;
	}

	/**
	 * Plays track i; a track already playing goes on.
	 */
	public void play(int i)
	{
		if(!muted)
			return;
		try
		{
			if(player == null || track != i)
				load(i);
			if(player.getState() != Player.STARTED)
				player.start();
		}
		catch(Exception e)
		{
			System.out.println("Cannot play " + paths[i] + " " + e);
		}
		updateState();
	}

	public void stop()
	{
		try
		{
			if(player != null)
				player.stop();
		}
		catch(Exception e)
		{
		}
		updateState();
	}

	/**
	 * Sets the playing volume to volume; with sound on and no track yet, the first track is made
	 * ready.
	 */
	public void applyVolume()
	{
		try
		{
			if(muted && player == null)
				load(0);
			if(player != null)
				((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
		}
		catch(Exception e)
		{
			System.out.println("Cannot set volume " + e);
		}
		updateState();
	}

	private void load(int i) throws Exception
	{
		if(player != null)
			player.close();
		player = null;
		player = Manager.createPlayer(getClass().getResourceAsStream(paths[i]), mimeTypes[i]);
		track = i;
		player.realize();
		((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
	}

	private void updateState()
	{
		playState = (muted && player != null) ? player.getState() : 0;
	}
}
