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

		sammsg hello = new sammsg("HELLO", "VERSION");
		samcli.puts(hello.getmessage());

		// Reads exactly one reply line for the HELLO.
		String s = samcli.gets();
		if ( s == null ) {
			ready = false;
			readyMsg = "HELLO VERSION got no reply";
			return;
		}
		hello = sammsg.parsesamresp(s);

		if ( hello.getarg("result").compareTo("OK") != 0 ) {
			ready = false;
			readyMsg = "HELLO VERSION RESULT != OK - is *" + hello.getarg("result") + "*";
			return;
		}

		samversion = hello.getarg("version");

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
		sammsg quit = new sammsg("QUIT");
		samcli.puts(quit.getmessage());
		samcli.close();
	}

}
