/*
 * Checks the lookup tool by running its main method with standard output captured and comparing
 * the printed text. For each known name it expects the ready line and then the value the address
 * book file holds for that name. An unknown name and a missing argument each get a fixed text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import org.junit.Test;

/**
 * Runs against the bridge that i2pd/start runs, with the address book i2pd/hosts.txt.
 */
public class i2pdigTest {

	static String run(String... argv) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output is restored in finally, so System.out comes back even if main throws, and
		// autoflush pushes each println into buf.
		System.setOut(new PrintStream(buf, true));
		try {
			i2pdig.main(argv);
		} finally {
			System.setOut(old);
		}
		return(buf.toString());
	}

	@Test
	public void looksUpNamesOfTheAddressBook() throws Exception {
		HashMap<String,String> hosts = new HashMap<String,String>();
		for ( String line : Files.readAllLines(Paths.get("i2pd/hosts.txt")) ) {
			// The limit of 2 splits only at the first '=', so any '=' inside the value stays part
			// of it.
			String[] pair = line.split("=", 2);
			hosts.put(pair[0], pair[1]);
		}
		for ( String name : new String[] { "alpha.i2p", "beta.i2p" } )
			assertEquals("SAM API is ready!\nbase64(\"" + name + "\") = " + hosts.get(name) + "\n", run(name));
	}

	@Test
	public void reportsUnknownNameAndMissingArgument() {
		assertEquals("SAM API is ready!\nFailed - INVALID_KEY\n", run("nowhere.i2p"));
		assertEquals("Usage: java [PROGRAM] eepsite\n", run());
	}

}
