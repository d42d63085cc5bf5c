/*
 * Keeps five name and score entries, plus unlockedLevel, lastTimes and soundOn, in memory, and
 * persists them as a single record in an MIDP RecordStore named by the constructor argument. save
 * serializes every field with a DataOutputStream into record 1, and load reads the fields back in
 * the same order. findRank and insertScore work as a pair: the index findRank returns is the rank
 * insertScore expects, and insertScore saves right after inserting.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class HighScoreStore
{
	private RecordStore recordStore;
	/**
	 * names and scores are parallel arrays. findRank and insertScore assume the highest score sits
	 * at index 0 and the scores fall from there.
	 */
	public String[] names = {"TONY", "JULIE", "SAM", "SANDY", "ANNA"};
	public int[] scores = {0, 0, 0, 0, 0};
	public int unlockedLevel, lastTimes;
	public boolean soundOn;
	private String recordName;
	private String playerName = "";

	public HighScoreStore(String fileName)
	{
		recordName = fileName;
	}
	
	public final void save()
	{
		ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
		try
		{
			recordStore = RecordStore.openRecordStore(recordName, true);
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            // The record layout is int unlockedLevel, int lastTimes, boolean soundOn, then a UTF name
            // and an int score for each entry. load reads in the same order.
            dos.writeInt(unlockedLevel);
            dos.writeInt(lastTimes);
            dos.writeBoolean(soundOn);
            int len = names.length;
            for(int i = 0; i < len; ++i)
            {
            	dos.writeUTF(names[i]);
            	dos.writeInt(scores[i]);
            }
            // The store keeps one record. When any record exists, record 1 is overwritten;
            // otherwise addRecord creates the first record, which gets ID 1 in a new store.
            if(recordStore.getNumRecords() > 0)
            	recordStore.setRecord(1, baos.toByteArray(), 0, baos.size());
            else
            	recordStore.addRecord(baos.toByteArray(), 0, baos.size());

		}
        catch (Exception e)
        {
        	System.out.println("Exception while closing record after writing "+e);
        }
		// Closing runs whether or not the write succeeded. The streams are closed only when the
		// store holds a record, and the store itself is closed after that.
		try
		{
			if(recordStore.getNumRecords() != 0)
			{
				baos.close();
				dos.close();
			}
			recordStore.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("Exception while closing record after writing "+e);
		}
	}
	
	public final void load()
	{
		ByteArrayInputStream bais=null ;
        DataInputStream dis=null;
        byte[] record;
		try
		{
			recordStore = RecordStore.openRecordStore(recordName, true);
		}
		catch (RecordStoreNotFoundException e)
		{
			try
			{
				if(recordStore.getNumRecords() != 0)
				{
					bais.close();
					dis.close();
					System.gc();										
				}
				recordStore.closeRecordStore();
			}
			catch(Exception ex)
			{
				System.out.println("Error in closing Rms while reading   "+ex);
			}
			return;	
		}
		catch (Exception e)
		{
			
		}
		try
		{
			// An empty store leaves unlockedLevel, lastTimes and soundOn at their current values
			// and resets the table to a fixed set of names with zero scores.
			if(recordStore.getNumRecords() == 0)
			{
				names = new String[] {"WE", "ARE", "CCC", "DDD", "EEE"};
                scores = new int[] {0, 0, 0, 0, 0};
			}
			else
			{
				record = recordStore.getRecord(1);
				bais = new ByteArrayInputStream(record) ;
				dis = new DataInputStream(bais) ;
				unlockedLevel = dis.readInt();
                lastTimes = dis.readInt();
                soundOn = dis.readBoolean();
                // The loop reads as many entries as names holds, five by default, to match what
                // save wrote. A read failure is caught and keeps the entries read so far.
                int len = names.length;
                for(int i = 0; i < len; ++i)
                {
                	names[i] = dis.readUTF();
                	scores[i] = dis.readInt();
                }
			}
		}
		catch (Exception e)
		{
			
		}
		try
		{
			if(recordStore.getNumRecords() != 0)
			{
				bais.close();
				dis.close();
				bais = null;
				dis = null;
				System.gc();										
			}
			recordStore.closeRecordStore();
		}
		catch(Exception ex)
		{
			System.out.println("Error in closing Rms while reading   "+ex);
		}
	}
	
	/**
	 * Returns the first index whose stored score is strictly lower, or -1 when the score beats no
	 * entry. For example, with scores 50, 40, 30, 0, 0, a score of 40 gives rank 2, because a tie
	 * does not move ahead.
	 */
	public final int findRank(int score)
	{
		int len = scores.length;
		for(int i = 0; i < len; ++i)
		{
			if(score > scores[i])
			{
				return i;
			}
		}
		return -1;
	}
	
	public final void insertScore(int rank, int score, String name)
	{
		playerName = name;
		// Entries from the last index down to rank+1 each take the value above them, so the last
		// entry drops out. For example, rank 1 copies index 3 to 4, then 2 to 3, then 1 to 2, and
		// then writes the new entry at 1. rank must be 0 to 4, as findRank returns it, and not -1.
		byte lastIndex = (byte) (scores.length - 1);
		for(byte i = lastIndex; i>rank; i--)
		{
			scores[i] = scores[i-1];
			names[i] = names[i-1];
		}
		scores[rank] = score;
		names[rank] = playerName;
		save();
	}

}
