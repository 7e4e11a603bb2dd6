// Stand-in for Bukkit's Location: players of the stand-in server have no position.
package org.bukkit;

public class Location {}
