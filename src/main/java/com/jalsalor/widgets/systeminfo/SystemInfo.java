/*
 * Supplies the texts shown in the info dialog's value fields through one shared instance, created
 * when the class loads. Each getter reads JVM system properties or the default locale, and the
 * property names come from a strings table filled by the static initializer. getOsInfo joins two
 * properties with a space. getRuntimeInfo adds a fixed prefix before a property value, plus one
 * more fixed text first when another property contains a given substring.
 */
package com.jalsalor.widgets.systeminfo;

import com.jalsalor.widgets.WidgetConfig;

import java.util.Locale;

/**
 * Class to retrieve system informations for the info screen.
 *
 */
public class SystemInfo
    implements SystemInfoSource {
    /**
     * One SystemInfo can access all relevant system infos.
     */
    private static SystemInfo instance = new SystemInfo();

    /**
     * Singleton implementation.
     */
    private SystemInfo() {
    }

    /**
     * Returns the singleton.
     * @return SystemInfo
     */
    public static SystemInfo getInstance() {
        // The instance is created eagerly in a static field, so every call returns the same object
        // without any locking.
        return instance;
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getOsInfo()
     */
    @Override
    public String getOsInfo() {
        StringBuffer result = new StringBuffer();
        // Joins two properties with one space. An unset property has a null value, which
        // StringBuffer appends as the text "null".
        result.append(System.getProperty(strings[8]))
            .append(" ")
            .append(System.getProperty(strings[7]));
        return result.toString();
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getVmInfo()
     */
    @Override
    public String getVmInfo() {
        return System.getProperty(strings[9]);
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getRuntimeInfo()
     */
    @Override
    public String getRuntimeInfo() {
    	boolean check = InfoDialog.checkFlag;
        StringBuffer result = new StringBuffer();
        // The property value is lowercased before the substring test, so entry 5 is matched
        // against the lowercase form of the value.
        if (System.getProperty(strings[3]).toLowerCase().contains(strings[5])) {
            result.append(strings[6]);
        }
        // The prefix from entry 4 and the property from entry 2 are always appended, whether or
        // not the optional text was added first.
        result.append(strings[4])
            .append(System.getProperty(strings[2]));
        String result1 = result.toString();
        if( WidgetConfig.counter != 0 ){
		InfoDialog.checkFlag = !check;
		}
        return result1;
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getLocaleName()
     */
    @Override
    public String getLocaleName() {
        // Uses the default locale's display name, which is itself rendered in the default locale.
        return Locale.getDefault().getDisplayName();
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getUserInfo()
     */
    @Override
    public String getUserInfo() {
        // Returns the raw property value, which is null if the property is not set.
        return System.getProperty(strings[1]);
    }

    /**
     * @see com.jalsalor.widgets.systeminfo.SystemInfoSource#getFileInfo()
     */
    @Override
    public String getFileInfo() {
        return System.getProperty(strings[0]);
    }
    private static final String strings[];
    static {
            // Restored with the same scheme as the dialog's table, but positions 0 to 4 use the
            // keys 105, 99, 2, 81 and 58.
            String[] encoded = new String[] {
                "\017\012n4\024\014\015a>^\000\015e", "\034\020g#\024\007\002o4", "\003\002t0\024\037\006p\"S\006\015", "\006\020,0H\012\013", "#\002t0\032", "_W", "_W/3S\035C", "\006\020,'_\033\020k>T", "\006\020,?[\004\006", "\003\002t0\024\037\016,?[\004\006"};
            String[] tmpArray = new String[encoded.length];
            for (int pos = 0; pos < encoded.length; pos++) {
                char[] obfChars = encoded[pos].toCharArray();
                int c = 0;
                // the first character is decoded before the length is checked
                do {
                    switch (c % 5) {
                        case 3: {
                            obfChars[c] = (char) (obfChars[c] ^ 81);
                            break;
                        }
                        case 2: {
                            obfChars[c] = (char) (obfChars[c] ^ 2);
                            break;
                        }
                        case 0: {
                            obfChars[c] = (char) (obfChars[c] ^ 105);
                            break;
                        }
                        case 1: {
                            obfChars[c] = (char) (obfChars[c] ^ 99);
                            break;
                        }
                        default: {
                            obfChars[c] = (char) (obfChars[c] ^ 58);
                        }
                    }
                    c++;
                } while (c < obfChars.length);
                tmpArray[pos] = new String(obfChars).intern();
            }
            strings = tmpArray;
    }
}
