// Stand-in for the Bukkit API, written for this project: only what CustomArmors calls.
package org.bukkit;

/** Where the player stands; the stand-in has one place only. */
public class Location {
}
