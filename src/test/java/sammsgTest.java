/*
 * Checks both directions of the message type: building a command line from two words and a
 * parameter map, and parsing a reply line into first, second and an argument map.
 */
import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import org.junit.Test;

public class sammsgTest {

	@Test
	public void buildsMessages() {
		HashMap<String,String> params = new HashMap<String,String>();
		params.put("name", "x");
		assertEquals("NAMING LOOKUP NAME=x", new sammsg("NAMING", "LOOKUP", params).getmessage());
		assertEquals("QUIT", new sammsg("QUIT").getmessage());
	}

	@Test
	public void parsesReplies() {
		sammsg m = sammsg.parsesamresp("HELLO REPLY RESULT=OK VERSION=3.1");
		assertEquals("HELLO", m.first);
		assertEquals("REPLY", m.second);
		HashMap<String,String> args = new HashMap<String,String>();
		args.put("RESULT", "OK");
		args.put("VERSION", "3.1");
		assertEquals(args, m.arguments);
		assertEquals("OK", m.getarg("result"));
		// A value is cut only at its first '=', so trailing '=' survive, and the quoted MESSAGE
		// containing a space leaves RESULT intact.
		assertEquals("ab==", sammsg.parsesamresp("DEST REPLY PUB=ab== PRIV=cd").getarg("PUB"));
		assertEquals("I2P_ERROR", sammsg.parsesamresp("SESSION STATUS RESULT=I2P_ERROR MESSAGE=\"Unknown STYLE\"").getarg("RESULT"));
	}

}
