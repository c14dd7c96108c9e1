/*
 * Declares an empty Bukkit event listener with no event handlers.
 */
package me.WelleVel.CustomArmors;

import org.bukkit.event.Listener;

public class CustomArmorsListener implements Listener {

}
