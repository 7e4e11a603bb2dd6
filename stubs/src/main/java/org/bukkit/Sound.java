// Stand-in for Bukkit's Sound: the names lang.yml uses.
package org.bukkit;

public enum Sound { BLOCK_NOTE_BLOCK_PLING, ENTITY_VILLAGER_NO }
