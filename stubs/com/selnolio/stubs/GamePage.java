package com.selnolio.stubs;

import java.util.Map;

/**
 * Stand-in for the H5 game server (not rebuilt here): serves the game page that the app opens after login,
 * showing the player the SDK login it was given.
 */
public class GamePage implements SdkServer.Api {

    @Override
    public boolean accepts(Map<String, String> form) {
        return form.containsKey("token") && form.containsKey("uid");
    }

    @Override
    public String answer(String path, Map<String, String> form) {
        if (!"/h5/game".equals(path)) {
            return null;
        }
        return "<html><head><title>H5 Game</title></head><body><h1>H5 Game</h1>"
                + "<p>uid " + escape(form.get("uid")) + " · appid " + escape(form.get("appid"))
                + " · version " + escape(form.get("gameVer")) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
