/*
 * Holds one blocking socket with a buffered byte writer and a line reader. The constructor
 * connects at once; if that throws, ready is cleared and the message is kept in readyMsg and
 * printed. Later puts and gets calls then return false or null without touching the streams.
 */
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

public class tcpclient {

	protected DataOutputStream out;
	protected BufferedReader in;
	protected Socket sock;

	protected boolean ready = true;
	protected String  readyMsg;
	protected String  host;
	protected int     port;

	public tcpclient(String host, int port) {
		try {
			sock = new Socket(host, port);
			out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
			in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
		} catch (Exception e) {
			ready = false;
			readyMsg = e.getMessage();
			System.out.println(e.getMessage());
		}
	}

	public boolean isReady() {
		return(ready);
	}

	public String readyReason() {
		return(readyMsg);
	}

	public boolean puts(String s) {
		// Converts the text to bytes with the platform default charset.
		return(puts(s.getBytes()));
	}

	public boolean puts(byte b[]) {
		if ( !ready )
			return(false);
		try {
			out.write(b, 0, b.length);
			// SAM is line-based, so every message ends with one newline byte; the flush sends
			// both in one write, as the bridge reads each write as a whole message.
			out.write("\n".getBytes(), 0, 1);
			out.flush();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			return(false);
		}
		return(true);
	}

	public String gets() {
		if ( !ready )
			return(null);
		try {
			// Returns null both at end of stream and after an IOException, so callers cannot tell
			// a closed connection from a read error.
			return(in.readLine());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
		return(null);
	}

	public void close() {
		if ( sock == null )
			return;
		try {
			sock.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

}
