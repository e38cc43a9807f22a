package com.jalsalor.widgets.systeminfo;

/**
 * Source of the system informations shown by the info screen.
 */
public interface SystemInfoSource {

    /**
     * Each method supplies one entry of the info screen as text.
     */
    String getOsInfo();

    String getVmInfo();

    String getRuntimeInfo();

    String getLocaleName();

    String getUserInfo();

    String getFileInfo();
}
