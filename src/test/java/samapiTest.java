/*
 * Exercises the SAM client against a live bridge and against local sockets. A new client has
 * already sent HELLO in its constructor, so isReady, samversion and readyReason reflect that
 * handshake at once. Raw and structured commands are compared, and after close or a failed connect
 * commands return null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import org.junit.Test;

/**
 * Runs against the bridge that i2pd/start runs on 127.0.0.1:7656.
 */
public class samapiTest {

	@Test
	public void sendsCommandsAndCloses() {
		samapi s = new samapi();
		assertTrue(s.isReady());
		assertEquals("3.1", s.samversion);
		assertEquals("NAMING REPLY RESULT=INVALID_KEY NAME=nowhere.i2p", s.sendrowcommand("NAMING LOOKUP NAME=nowhere.i2p"));
		HashMap<String,String> params = new HashMap<String,String>();
		// The lower-case key goes out as NAME=, and getarg below finds RESULT from "result".
		params.put("name", "alpha.i2p");
		sammsg reply = s.sendcommand(new sammsg("NAMING", "LOOKUP", params));
		assertEquals("NAMING", reply.first);
		assertEquals("REPLY", reply.second);
		assertEquals("OK", reply.getarg("result"));
		assertEquals("alpha.i2p", reply.getarg("name"));
		s.close();
		assertNull(s.sendrowcommand("NAMING LOOKUP NAME=alpha.i2p"));
	}

	@Test
	public void isNotReadyWhenNothingListens() throws Exception {
		// Binding port 0 and closing yields a port that was just free, so the connect is expected
		// to fail.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		samapi s = new samapi("127.0.0.1", port);
		assertFalse(s.isReady());
		assertNotNull(s.readyReason());
		assertNull(s.sendcommand(new sammsg("QUIT")));
	}

	/**
	 * Accepts one connection on an ephemeral port, reads the HELLO line, then answers with reply
	 * or with nothing and closes. join makes sure the exchange is over before isReady is checked.
	 */
	static samapi helloAnsweredWith(String reply) throws Exception {
		ServerSocket peer = new ServerSocket(0);
		Thread t = new Thread(() -> {
			try ( Socket c = peer.accept() ) {
				new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
				OutputStream out = c.getOutputStream();
				if ( reply != null )
					out.write((reply + "\n").getBytes());
				out.flush();
			} catch (Exception e) {
			}
		});
		t.start();
		samapi s = new samapi("127.0.0.1", peer.getLocalPort());
		t.join();
		peer.close();
		assertFalse(s.isReady());
		return(s);
	}

	@Test
	public void isNotReadyWhenHelloIsRefusedOrUnanswered() throws Exception {
		assertEquals("HELLO VERSION RESULT != OK - is *NOVERSION*", helloAnsweredWith("HELLO REPLY RESULT=NOVERSION").readyReason());
		// With null the peer closes without writing a line, which is reported differently from a
		// refused result.
		assertEquals("HELLO VERSION got no reply", helloAnsweredWith(null).readyReason());
	}

}
