/*
 * Models a SAM line as a command word, an optional subtype word and a map of KEY=VALUE arguments.
 * Outgoing messages are built from these parts and flattened by getmessage into one
 * space-separated line. Reply lines go the other way through parsesamresp, and callers then read
 * fields with getarg. The fields are public, and the argument map is stored by reference rather
 * than copied, so later changes to that map change the message.
 */
import java.util.HashMap;

public class sammsg {

        public  String                 first;
        public  String                 second;
        public  HashMap<String,String> arguments;

        public sammsg(String message) {
                initialize(message, null, new HashMap<String,String>());
        }

        public sammsg(String message, HashMap<String,String> fields) {
                initialize(message, null, fields);
        }

        public sammsg(String message, String subtype) {
                initialize(message, subtype, new HashMap<String,String>());
        }

        public sammsg(String message, String subtype, HashMap<String,String> fields) {
                initialize(message, subtype, fields);
        }

        /**
         * Tries the key as given, then in upper case, so lower-case lookups find the upper-case
         * keys of a reply; returns null if neither is present.
         */
        public String getarg(String key) {
		String s = arguments.get(key);
		if ( s == null )
			return(arguments.get(key.toUpperCase()));
		return(s);
        }

        /**
         * Keys are upper-cased and values written unquoted, and argument order follows HashMap
         * iteration rather than insertion; for example NAMING, LOOKUP, {name=foo} gives NAMING
         * LOOKUP NAME=foo.
         */
        public String getmessage() {
                String newmsg = first;
                if ( second != null )
                        newmsg += " " + second;
                for ( String key : arguments.keySet() )
                        newmsg += " " + (key.toUpperCase()) + "=" + arguments.get(key);
                return(newmsg);
        }

        protected void initialize(String message, String subtype, HashMap<String,String> newarguments) {
                first = message;
                second = subtype;
                arguments = newarguments;
        }

        public static sammsg parsesamresp(String input) {

                String message;
                String subtype;
                HashMap<String,String> params = new HashMap<String,String>();

                int i, n;
                int q;
                int start;

                // Expects at least two spaces; for NAMING REPLY RESULT=OK NAME=foo this yields
                // first NAMING, second REPLY and arguments RESULT=OK and NAME=foo.
                i = input.indexOf(" ");
                message = input.substring(0, i);
                n = input.indexOf(" ", i + 1);
                subtype = input.substring(i + 1, n);
                start = n;

                // remaining tokens are KEY=VALUE pairs separated by spaces
                while ( i < input.length() ) {
                        i = input.indexOf(" ", start + 1);
                        if ( i == -1 )
                                i = input.length();
                        String str = input.substring(start + 1, i);
                        q = str.indexOf("=");
                        // Splits at the first '=', so values may contain '='; a repeated key keeps
                        // its last value. A token without '=', such as a later word of a quoted
                        // value, is skipped.
                        if ( q != -1 )
                                params.put(str.substring(0, q), str.substring(q + 1, str.length()));
                        start = i;
                }

                return(new sammsg(message, subtype, params));
        }
}
