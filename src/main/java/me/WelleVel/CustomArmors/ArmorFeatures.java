/*
 * Builds one colored, enchanted leather armor piece from the entries for a named armor set in the
 * armors config, using text colors from the settings config. CustomArmor reads the set's color,
 * name color, rarity and the piece's info, name and enchantments, then fills a LeatherArmorMeta
 * and puts it on a new ItemStack. GetRGB packs the color channels, and Enchantor parses the
 * piece's enchantment string into the same meta. A missing name color or enchantment entry is
 * written back as "None" and the armors file is saved, so a first build can change the file on
 * disk.
 */
package me.WelleVel.CustomArmors;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ArmorFeatures {

	/**
	 * Both configs are fetched once, when the class is first loaded, so Main.plugin must already
	 * be set by then.
	 */
	static FileConfiguration configArmors = ((Main) Main.plugin).getCustomArmorsConfig();
	static FileConfiguration configSettings = ((Main) Main.plugin).getCustomSettingsConfig();
	
	public static ItemStack CustomArmor(String name, Material mtype, String type) {
		
		int r = configArmors.getInt("Armors." + name + ".Settings.Armor_Color_RGB." + "Red");
		int g = configArmors.getInt("Armors." + name + ".Settings.Armor_Color_RGB." + "Green");
		int b = configArmors.getInt("Armors." + name + ".Settings.Armor_Color_RGB." + "Blue");
		String rarity_color = configSettings.getString("Armor_Text_Colors.Rarity_Color_&");
		String info_color = configSettings.getString("Armor_Text_Colors.Info_Color_&");
		
		ChatColor name_col;
		// A missing name color is saved as "None". "None" in any case gives RESET, and any other
		// value is looked up as a color code character.
		if (configArmors.getString("Armors." + name + ".Settings.Name_Color_&") != null) {
			if(!configArmors.getString("Armors." + name + ".Settings.Name_Color_&").equalsIgnoreCase("none")) {
				name_col = ChatColor.getByChar(configArmors.getString("Armors." + name + ".Settings.Name_Color_&"));
			} else {
				name_col = ChatColor.RESET;
			}
		} else {
			configArmors.set("Armors." + name + ".Settings.Name_Color_&", "None");
			((Main) Main.plugin).saveCustomArmorsConfig();
			name_col = ChatColor.RESET;
		}
		
		String rarity = configArmors.getString("Armors." + name + ".Settings.Rarity");
		String info = configArmors.getString("Armors." + name + "." + type + ".Info");
		
		// For example, Red 255, Green 128, Blue 0 packs to 16744448.
		int rgb = ArmorFeatures.GetRGB(r, g, b);
		ItemStack item = new ItemStack(mtype);
		// The cast needs a leather armor material. The executor only passes the four leather
		// pieces.
		LeatherArmorMeta im = (LeatherArmorMeta) item.getItemMeta();
		
		// getBoolean gives false for a missing key, so armor is dyed unless this setting is set to
		// true.
		if(configSettings.getBoolean("Misc.DisableDyedLeatherArmor") != true) {
			im.setColor(Color.fromRGB(rgb));
		
		}
		
		//ENCHANTMENTS
		
		im = Enchantor(im, type, name);
		
		// The lore lines are the set name in gray, then the rarity unless DisableRarity is true,
		// then the piece's info text.
		List<String> strLoreArray;
		if(configArmors.getBoolean("Armors." + name + "." + "Settings" + "." + "Disableables" + "." + "DisableRarity") == true) {
			strLoreArray = Arrays.asList(ChatColor.GRAY + name, ChatColor.getByChar(info_color) + info);
		} else {
			strLoreArray = Arrays.asList(ChatColor.GRAY + name, ChatColor.getByChar(rarity_color) + rarity, ChatColor.getByChar(info_color) + info);
		}
		
		im.setLore(strLoreArray);
		
		// The name color prefixes the per-piece Name, such as the Helmet or Chest entry.
		im.setDisplayName(name_col + configArmors.getString("Armors." + name + "." + type + ".Name"));
		
		item.setItemMeta(im);
		
		return item;
	}
	
	/**
	 * Packs three channels into one 0xRRGGBB int for Color.fromRGB. Each channel is meant to be 0
	 * to 255.
	 */
	public static int GetRGB(int r, int g, int b) {
		//65536,256,1
		return (r * 65536) + (g * 256) + (b * 1);
	}
	
	/**
	 * Entries are in the form "name:level,name:level", and each one needs a colon. "None" adds
	 * nothing. A missing key is saved as "None". An unknown name skips only that entry.
	 */
	public static LeatherArmorMeta Enchantor(LeatherArmorMeta im, String type, String name) {
		if(configArmors.getString("Armors." + name + "." + type + ".Enchantments") != null) {
			if(!configArmors.getString("Armors." + name + "." + type + ".Enchantments").equalsIgnoreCase("none")) {
				
				String[] splitEnchantments = configArmors.getString("Armors." + name + "." + type + ".Enchantments").split(",");
				 
				for(int i =0;i<splitEnchantments.length;i++) {
				 
				    String[] splitEnchantment = splitEnchantments[i].split(":");
				    // Only the name is trimmed. A level such as " 3" after "Thorns:" fails
				    // parseInt, and the entry is skipped.
				    String enchnt = splitEnchantment[0].trim();
				    String SLvL = splitEnchantment[1];
				    
				    // Maps vanilla names to Bukkit's legacy constant names, so "Unbreaking:3"
				    // becomes DURABILITY at level 3. Names that match no case pass through
				    // unchanged, so constant names work as well.
				    switch(enchnt.toLowerCase()) {
				    
				    case "power": enchnt = "Arrow_Damage"; break;
				    case "flame": enchnt = "Arrow_Fire"; break;
				    case "punch": enchnt = "Arrow_Knockback"; break;
				    case "infinity": enchnt = "Arrow_Infinite"; break; 
				    case "efficiency": enchnt = "Dig_Speed"; break; 
				    case "unbreaking": enchnt = "Durability"; break; 
				    case "fortune": enchnt = "Loot_Bonus_Blocks"; break; 
				    case "looting": enchnt = "Loot_Bonus_Mobs"; break; 
				    case "aqua_affinity": enchnt = "Water_Worker"; break; 
				    case "bane_of_arthropods": enchnt = "Damage_Arthropods"; break;
				    case "smite": enchnt = "Damage_Undead"; break; 
				    case "sharpness": enchnt = "Damage_All"; break;
				    case "fire_aspect": enchnt = "Fire_Aspect"; break;
				    case "knockback": enchnt = "Knockback"; break;
				    case "fire_protection": enchnt = "Protection_Fire"; break;
				    case "protection": enchnt = "Protection_Environmental"; break;
				    case "feather_falling": enchnt = "Protection_Fall"; break;
				    case "blast_protection": enchnt = "Protection_Explosions"; break;
				    case "projectile_protection": enchnt = "Protection_Projectile"; break;
				    case "respiration": enchnt = "Oxygen"; break; 
				    case "silk_touch": enchnt = "Silk_Touch"; break; 
				    case "thorns": enchnt = "Thorns"; break;
				    		
				    }
				    
				    int LvL;
				    try {
				    	LvL = Integer.parseInt(SLvL);
				    	if (Enchantment.getByName(enchnt.toUpperCase()) != null) {
				    		// Passing true lets the level go past the vanilla maximum.
				    		im.addEnchant(Enchantment.getByName(enchnt.toUpperCase()), LvL, true);
				    	}
				  } catch(NumberFormatException e) {
				    	// A level that is not a number prints the trace and skips only this entry,
				    	// and the loop goes on.
				    	e.printStackTrace();
				  }
				}
				
			}
		} else {
			configArmors.set("Armors." + name + "." + type + ".Enchantments", "None");
			((Main) Main.plugin).saveCustomArmorsConfig();
		}
		return im;
	}
	
}
