/*
 * Turns a MIDI note-on into a Minecraft sound. playNote first picks the sound name and pitch. It
 * takes them from the percussion table for channel 9 and from the track's current instrument
 * otherwise, using the resource-pack instrument set when the config flag is on. It then optionally
 * maps each of the 16 channels to a location, calls the inherited playNote, and finally schedules
 * the sound on the server's main thread. Notes with a MIDI pitch outside 30 to 100 set no sound
 * and play nothing.
 */
package me.synedex.midiplayer.midi.events;

import java.util.List;

import me.synedex.midiplayer.MidiPlayer;
import me.synedex.midiplayer.midi.MidiOption;
import me.synedex.midiplayer.midi.PluginMidiEvent;
import me.synedex.midiplayer.midi.PluginTrack;
import me.synedex.midiplayer.playback.InstrumentSet;
import me.synedex.midiplayer.playback.instruments.MidiInstrument;
import me.synedex.midiplayer.playback.instruments.PercussionRythmInstrument;
import me.synedex.midiplayer.playback.instruments.resource_instruments.ResourceInstrument;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Makes a noise with the instruments
 */
public class NoteOnEvent extends PluginMidiEvent {
    int pitch;
    int velocity;
    int channel;
    /**
     * These are set in playNote, not in the constructor, and stay unset for notes outside the
     * playable pitch range.
     */
    float volume, soundPitch;
    String sound;

    /**
     * Read from the plugin config once, when the event is built, so a config change only affects
     * events created afterwards.
     */
    boolean using_resource_pack;

    /**
     * @param channel      0-15 are normal instruments channel 9 is percussive instruments
     */
    public NoteOnEvent(long tick, PluginTrack pluginTrack, int pitch, int velocity, int channel) {
        super(tick, pluginTrack);
        this.pitch = pitch;
        this.velocity = velocity;
        this.channel = channel;
        // Maps MIDI velocity to volume. Velocity 0 gives about 0.0078 and 127 gives exactly 1.0.
        this.volume = (velocity + 1) / 128f;

        using_resource_pack = MidiPlayer.plugin.getConfig().getBoolean("using_resource_pack");
    }

    @Override
    public void playNote(List<Location> locations, long sequencerOffset) throws InterruptedException {

        // setup sound
        if (pitch >= 30 && pitch <= 100) {
            if (using_resource_pack) {
                if (channel == 9) {
                    sound = "minecraft:" + PercussionRythmInstrument.getSound(pitch).getKey().getKey();
                    soundPitch = PercussionRythmInstrument.getPitch(pitch);
                } else {

                    // The instrument is looked up at play time, so a ProgramChangeEvent processed
                    // earlier on this channel changes which instrument is used.
                    ResourceInstrument correctInstrument = InstrumentSet.getResourceInstrument(pluginTrack.getInstrument(channel));
                    sound = correctInstrument.getSound(pitch);
                    soundPitch = correctInstrument.getPitch(pitch);
                }
            } else {
                if (channel == 9) {
                    sound = "minecraft:" + PercussionRythmInstrument.getSound(pitch).getKey().getKey();
                    soundPitch = PercussionRythmInstrument.getPitch(pitch);
                } else {
                    MidiInstrument correctInstrument = InstrumentSet.getInstrument(pluginTrack.getInstrument(channel));
                    sound = "minecraft:" + correctInstrument.getSound(pitch).getKey().getKey();
                    soundPitch = correctInstrument.getPitch(pitch);
                }
            }
        }


        // Channel i uses location i, and channels beyond the end of the list fall back to the
        // first location. With two locations, channel 0 goes to the first, channel 1 to the
        // second, and channels 2 to 15 to the first.
        if (options.get(MidiOption.SEPARATE_CHANNELS)) {
            // If enabled find the right location for the channel
            for (int i = 0; i < 16; i++) {
                if (i < locations.size()) {
                    channelsMap.put(i, locations.get(i));
                } else {
                    channelsMap.put(i, locations.get(0));
                }
            }
        }

        super.playNote(locations, sequencerOffset);

        // Percussion is dropped when the jukebox is muted and the channels share locations.
        if (options.get(MidiOption.MUTE_JUKEBOX) && channel == 9 && !options.get(MidiOption.SEPARATE_CHANNELS))
            return;


        // runTask runs the lambda on the server's main thread on a later tick, where world calls
        // such as playSound are made.
        Bukkit.getScheduler().runTask(MidiPlayer.plugin, () -> {
            if (pitch >= 30 && pitch <= 100) {

                if (options.get(MidiOption.SEPARATE_CHANNELS)) {
                    if (channelsMap.get(channel) != null)
                        channelsMap.get(channel).getWorld().playSound(channelsMap.get(channel), sound, volume, soundPitch);
                    // Returns here so the note is not played a second time at every shared
                    // location.
                    return;
                }

                // With PLAY_FOR_PLAYERS set, nothing is played here.
                if (options.get(MidiOption.PLAY_FOR_PLAYERS)) {
                    return;
                } else {
                    // play normal
                    locations.forEach(location -> {
                        location.getWorld().playSound(location, sound, volume, soundPitch);
                    });
                }
            }
        });

    }
}
