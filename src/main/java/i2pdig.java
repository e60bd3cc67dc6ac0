/*
 * Looks up the name given as the first command-line argument through a SAM bridge. Building a
 * samapi connects and handshakes, then one NAMING LOOKUP request is sent and the returned value or
 * failure result is printed before QUIT closes the connection.
 */
import java.util.HashMap;

public class i2pdig {

    public static void main(String argv[]) {

        if ( argv.length == 0 ) {
            System.out.println("Usage: java [PROGRAM] eepsite");
            return;
        }

        samapi s = new samapi();
        if ( s.isReady() == true )
            System.out.println("SAM API is ready!");
        else {
            System.out.println("Error: " + s.readyReason());
            return;
        }

        HashMap<String,String> params = new HashMap<String,String>();
        params.put("name", argv[0]);

        sammsg lookup = new sammsg("NAMING", "LOOKUP", params);

        sammsg reply = s.sendcommand(lookup);
        if ( reply == null ) {
            System.out.println("Error: no reply from the SAM bridge");
            return;
        }

        // The lower-case key still matches, because getarg retries it in upper case (RESULT).
        if ( reply.getarg("result").compareTo("OK") == 0 )
            System.out.println( "base64(\"" + reply.getarg("name") + "\") = " + reply.getarg("value"));
        else
            System.out.println( "Failed - " + reply.getarg("result"));

        s.close();

    }

}
