/*
 * Names the plugin's info messages; getMessage reads each text from the plugin config under the
 * lower-cased constant name, so PLAYER_NOT_ONLINE reads the key player_not_online.
 */
package me.synedex.midiplayer.config;

import me.synedex.midiplayer.MidiPlayer;

public enum InfoMessage {

    MISSING_PERMISSION,
    PLAYLIST_ALREADY_EXISTS,
    PLAYLIST_CREATED,
    NOT_FACING_JUKEBOX,
    REFRESH_DONE_MESSAGE,
    SEPARATE_CHANNELS_TO_BE_DISABLED,
    RESTART_PLAYLIST_TO_APPLY,
    CANT_USE_JUKEBOX,
    PLAYER_NOT_ONLINE,
    PLAYER_NOT_OWNER,
    COMMAND_SENDER_NOT_OWNER,
    ;

    public String getMessage(){
        return MidiPlayer.plugin.getConfig().getString(toString());
    }

    public String toString(){
        return super.toString().toLowerCase();
    }

}
