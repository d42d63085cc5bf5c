/*
 * Runs one HTTP request on its own thread, chosen by the type passed to the constructor. Type 0
 * fetches the high score table and passes the response text to MenuScreen.parseHighScores. Type 1
 * submits MenuScreen.playerName and MenuScreen.score as query parameters. The server host comes
 * from the score.server system property, with a fixed fallback. Errors in either request are
 * caught, the connection is closed, and the thread ends without reporting them.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class NetworkTask extends Thread
{
	
	int type;
	/**
	 * The connection and stream are static, so every NetworkTask instance shares them; each
	 * request closes them and sets them to null in its finally block.
	 */
	static HttpConnection httpCon = null;
	static InputStream is = null;

	public NetworkTask(int t)
	{
		type = t;
	}
	
	public final void run()
	{	
		// The score server's host (and port), set with -Dscore.server=HOST:PORT.
		String server = System.getProperty("score.server");
		if(server == null)
			server = "203.0.113.10";
		switch(type)
		{
			case 0:
				try{                       
					try
					{
						String line = "http://"+server+"/wapsite/ShowScore.asp?game=CavemanCricket&series=80&top=10";
						httpCon = (HttpConnection)Connector.open(line);
						is = httpCon.openInputStream();
											
						int length = (int) httpCon.getLength();
						int responseCode = httpCon.getResponseCode();
						// Any status other than 200 is thrown here and lands in the catch below,
						// so the body is neither read nor parsed.
						if(responseCode!=200)
						{
							throw new Exception ("Cannot connect ... "+responseCode);
						}
						String text ="";
						// With a known length, the buffer is read in full, however many pieces the
						// bytes arrive in. Otherwise bytes are read one at a time until -1. Each byte
						// is cast straight to char, with no charset decoding.
						if(length > 0){
							byte content[] = new byte[length];
							new DataInputStream(is).readFully(content); // read full from the connection
							for (int i=0;i<content.length;i++) 
								{
									text += (char)content[i];
								}
						}else{
							int next = is.read();
							while ( next > -1 ) 
							{
								text += (char) next;
								next = is.read();
							}
						}
						if (text != null)					
							MenuScreen.parseHighScores(text);
						}catch(Exception e){
							if (is != null) {
								is.close();
								is = null;
							}
							if (httpCon != null) {
								httpCon.close();
								httpCon = null;
							}
						}finally
						{				
							try {
								if (is != null) {
									is.close();
									is = null;
								}
								if (httpCon != null) {
									httpCon.close();
									httpCon = null;
								}
							}catch (Exception e) {
						}
					}
				}catch (Exception e) {
				}
				break;
				
			case 1:
				HttpConnection connection = null;
				try
				{
					String name = MenuScreen.playerName;
					
					String URL = "";
					String line = "http://"+server+"/wapsite/SubmitScore.asp?game=CavemanCricket"+"&name=";
					URL += ""+name;
					URL += "&score=";
					URL += MenuScreen.score;
					URL += "&series=80";
					URL = line+URL;
					connection = (HttpConnection)Connector.open(URL);
					// Reading the response code is what sends the request and waits for the reply;
					// the status returned is not looked at.
					connection.getResponseCode();																		
				}catch(Exception e){
					try {
						if (connection != null) {
							connection.close();
							connection = null;
						}
					}catch (Exception ex) {
					}
				}finally
				{				
					try {
						if (connection != null) {
							connection.close();
							connection = null;
						}
					}catch (Exception e) {
				}
			}
				break;
		}
	}
}
