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

        // getmessage upper-cases keys, so this is sent as NAME=<argument>.
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("name", argv[0]);

        sammsg msg1 = new sammsg("NAMING", "LOOKUP", params);

        sammsg msg2 = s.sendcommand(msg1);
        if ( msg2 == null ) {
            System.out.println("Error: no reply from the SAM bridge");
            return;
        }

        // The reply may spell keys in upper case; getarg falls back to that spelling.
        if ( msg2.getarg("result").compareTo("OK") == 0 )
            System.out.println( "base64(\"" + msg2.getarg("name") + "\") = " + msg2.getarg("value"));
        else
            System.out.println( "Failed - " + msg2.getarg("result"));

        // Sends QUIT without reading a reply.
        s.close();

    }

}
