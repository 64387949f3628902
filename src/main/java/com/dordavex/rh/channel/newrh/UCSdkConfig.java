/*
 * Static ids and debug flag that init reads for SDK setup.
 */
package com.dordavex.rh.channel.newrh;

public class UCSdkConfig {
    public static int cpId = 0;
    public static int gameId = 0;
    public static int serverId = 0;
    public static boolean debugMode = false;
}
