/*
 * Handles the /CustomArmors command for players, with the subcommands give, list and version and a
 * help listing when none is given. give checks that the armor set exists and that the player has
 * permission. It then builds helmet, chest, legs and boots through ArmorFeatures.CustomArmor and
 * adds them to the inventory. This class also carries its own GetRGB and an Enchantor without name
 * mapping, and onCommand calls neither.
 */
package me.WelleVel.CustomArmors;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CustomArmorsExecutor implements CommandExecutor{

	
	/**
	 * These are read once at class load, like in ArmorFeatures, so Main.plugin must be set before
	 * the executor is first used.
	 */
	static FileConfiguration configArmors = ((Main) Main.plugin).getCustomArmorsConfig();
	static FileConfiguration configSettings = ((Main) Main.plugin).getCustomSettingsConfig();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The sender must be a player, as every reply and every inventory call goes through this
		// cast. Anyone else is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		
		if(args.length > 0) {
			
			if(args[0].equalsIgnoreCase("give")) {
				// give takes exactly one name. Names with spaces or extra words get the usage
				// line.
				if(args.length == 2) { 
					// Only the helmet's Name proves that the set exists. The other three pieces
					// are built without their own check.
					if(configArmors.getString("Armors." + args[1] + ".Helmet.Name") != null) {
						
						// Either the per-set node or the wildcard node grants give. The set name
						// is used as typed in the node.
						if (player.hasPermission("CustomArmors.give." + args[1]) || player.hasPermission("CustomArmors.give.*")) {
							
							ItemStack itemHelmet = ArmorFeatures.CustomArmor(args[1], Material.LEATHER_HELMET, "Helmet");
							ItemStack itemChest = ArmorFeatures.CustomArmor(args[1], Material.LEATHER_CHESTPLATE, "Chest");
							ItemStack itemLegs = ArmorFeatures.CustomArmor(args[1], Material.LEATHER_LEGGINGS, "Legs");
							ItemStack itemBoots = ArmorFeatures.CustomArmor(args[1], Material.LEATHER_BOOTS, "Boots");
							
							player.getInventory().addItem(itemHelmet);
							player.getInventory().addItem(itemChest);
							player.getInventory().addItem(itemLegs);
							player.getInventory().addItem(itemBoots);
							// The message shows unless this setting is true, because a missing key
							// reads as false.
							if(configSettings.getBoolean("Misc.DisableStupidGiveArmorMessage") != true) {
								player.sendMessage(ChatColor.BLUE + "Here's your armor!");
							}
							
						} else {
							player.sendMessage(ChatColor.RED + "You cannot give yourself " + args[1] + " armor!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Unable to find the Armor type '" + args[1] + "'!");
					}
				} else {
					player.sendMessage(ChatColor.RED + "/CustomArmors give [Armor_Type]");
				}
			} else if (args[0].equalsIgnoreCase("list")) {
				if(args.length == 1) {
					if(player.hasPermission("CustomArmors.list")) {
						player.sendMessage(ChatColor.BLUE + " --- Armor Type List --- ");
						// The armor list is shown in its toString form.
						player.sendMessage(ChatColor.GREEN + " " + Main.Armors.toString());
					} else {
						player.sendMessage(ChatColor.RED + "You lack the permission to perform this command!");
					}
				} else {
					player.sendMessage(ChatColor.RED + "/CustomArmors list");
				}
			} else if (args[0].equalsIgnoreCase("version")) {
				if(args.length == 1) {
					if(player.hasPermission("CustomArmors.version")) {
						player.sendMessage(ChatColor.GOLD + "Plugin version: " + Main.plugin.getDescription().getVersion());
					} else {
						player.sendMessage(ChatColor.RED + "You lack the permission to perform this command!");
					}
				} else {
					player.sendMessage(ChatColor.RED + "/CustomArmors version");
				}
			} else {
				// Any first argument other than give, list or version ends up here, matched
				// without regard to case.
				player.sendMessage(ChatColor.RED + "That is not a valid command!");
			}
			
		} else {
			// With no arguments, the help lines are shown instead of an error.
			player.sendMessage(ChatColor.BLUE + " ------ " + ChatColor.DARK_AQUA + "Custom Armors" + ChatColor.BLUE + " ------ ");
			player.sendMessage(ChatColor.BLUE + "/CustomArmors give [Armor Name]" + ChatColor.GREEN + " Gives player armor type.");
			player.sendMessage(ChatColor.BLUE + "/CustomArmors list" + ChatColor.GREEN + " Lists all registered armor types.");
			player.sendMessage(ChatColor.BLUE + "/CustomArmors version" + ChatColor.GREEN + " Displays plugin version.");
		}
		
		// The command always returns true, so Bukkit never prints the plugin.yml usage text. Every
		// error reply above is sent by hand.
		return true;
	}
	
	/**
	 * This is the same 0xRRGGBB packing as ArmorFeatures.GetRGB. For example, 0, 0, 255 gives 255.
	 */
	public int GetRGB(int r, int g, int b) {
		//65536,256,1
		return (r * 65536) + (g * 256) + (b * 1);
	}
	
	/**
	 * Unlike ArmorFeatures.Enchantor, names go to getByName only upper-cased, so entries must use
	 * Bukkit constant names. An unknown name skips only that entry.
	 */
	public LeatherArmorMeta Enchantor(LeatherArmorMeta im, String type, String name) {
		if(configArmors.getString("Armors." + name + "." + type + ".Enchantments") != null) {
			if(!configArmors.getString("Armors." + name + "." + type + ".Enchantments").equalsIgnoreCase("none")) {
				
				String[] splitEnchantments = configArmors.getString("Armors." + name + "." + type + ".Enchantments").split(",");
				 
				for(int i =0;i<splitEnchantments.length;i++) {
				 
				    String[] splitEnchantment = splitEnchantments[i].split(":");
				    String enchnt = splitEnchantment[0].trim();
				    // The entry needs a colon, or index 1 is out of bounds. The level is not
				    // trimmed.
				    String SLvL = splitEnchantment[1];
				    int LvL;
				    try {
				    	LvL = Integer.parseInt(SLvL);
				    	if (Enchantment.getByName(enchnt.toUpperCase()) != null) {
				    		// With true, levels above the vanilla maximum are kept.
				    		im.addEnchant(Enchantment.getByName(enchnt.toUpperCase()), LvL, true);
				    	}
				  } catch(NumberFormatException e) {
				    	// A level that is not a number prints the trace and skips only this entry.
				    	e.printStackTrace();
				  }
				}
				
			}
		} else {
			// A missing key is saved as "None" so the file shows the option. "None" then adds
			// nothing.
			configArmors.set("Armors." + name + "." + type + ".Enchantments", "None");
			((Main) Main.plugin).saveCustomArmorsConfig();
		}
		return im;
	}
	
}
