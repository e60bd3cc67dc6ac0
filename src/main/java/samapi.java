public class samapi {

	protected tcpclient samcli;

	protected String samversion;
	protected boolean   ready;
	protected String	readyMsg;

	public boolean isReady() {
		return(ready);
	}

	public String readyReason() {
		return(readyMsg);
	}

	public samapi() {
		initialize("127.0.0.1", 7656);
	}

	public samapi(String host, int port) {
		initialize(host, port);
	}

	/**
	 * ready starts true and is cleared on any failure, with readyMsg holding the reason; the
	 * handshake must finish before any other command.
	 */
	protected void initialize(String host, int port) {

		ready = true;
		samcli = new tcpclient(host, port);
		if ( samcli.isReady() == false ) {
			ready = false;
			readyMsg = samcli.readyReason();
			return;
		}

		sammsg hello1 = new sammsg("HELLO", "VERSION");
		samcli.puts(hello1.getmessage());

		// Reads exactly one reply line for the HELLO.
		String s = samcli.gets();
		if ( s == null ) {
			ready = false;
			readyMsg = "HELLO VERSION got no reply";
			return;
		}
		hello1 = sammsg.parsesamresp(s);

		if ( hello1.getarg("result").compareTo("OK") != 0 ) {
			ready = false;
			readyMsg = "HELLO VERSION RESULT != OK - is *" + hello1.getarg("result") + "*";
			return;
		}

		samversion = hello1.getarg("version");

	}

	/**
	 * Returns null when not ready, when the write fails, or when the stream ends; otherwise one
	 * reply line, parsed.
	 */
	public sammsg sendcommand(sammsg command) {
		if ( ready == false )
			return(null);
		if ( !samcli.puts(command.getmessage()) )
			return(null);
		String s = samcli.gets();
		if ( s == null )
			return(null);
		return(sammsg.parsesamresp(s));
	}

	/**
	 * Sends the text as given and returns the raw reply line unparsed.
	 */
	public String sendrowcommand(String command) {
		if ( ready == false )
			return(null);
		if ( !samcli.puts(command) )
			return(null);
		return(samcli.gets());
	}

	public void close() {
		sammsg close1 = new sammsg("QUIT");
		samcli.puts(close1.getmessage());
		samcli.close();
	}

}
