/*
 * Only note-block sounds are listed here; the game server's Sound holds every sound in the game.
 */
package org.bukkit;

/**
 * Stand-in for the game server's sounds: the note-block sounds the plug-in names, each with its key.
 */
public enum Sound {
    BLOCK_NOTE_BLOCK_BASEDRUM("basedrum"),
    BLOCK_NOTE_BLOCK_BASS("bass"),
    BLOCK_NOTE_BLOCK_BELL("bell"),
    BLOCK_NOTE_BLOCK_BIT("bit"),
    BLOCK_NOTE_BLOCK_CHIME("chime"),
    BLOCK_NOTE_BLOCK_DIDGERIDOO("didgeridoo"),
    BLOCK_NOTE_BLOCK_FLUTE("flute"),
    BLOCK_NOTE_BLOCK_GUITAR("guitar"),
    BLOCK_NOTE_BLOCK_HARP("harp"),
    BLOCK_NOTE_BLOCK_HAT("hat"),
    BLOCK_NOTE_BLOCK_IRON_XYLOPHONE("iron_xylophone"),
    BLOCK_NOTE_BLOCK_PLING("pling"),
    BLOCK_NOTE_BLOCK_SNARE("snare"),
    BLOCK_NOTE_BLOCK_XYLOPHONE("xylophone");

    private final NamespacedKey key;

    Sound(String instrument) {
        key = new NamespacedKey("minecraft", "block.note_block." + instrument);
    }

    public NamespacedKey getKey() {
        return key;
    }
}
