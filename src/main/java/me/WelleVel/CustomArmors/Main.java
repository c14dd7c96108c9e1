/*
 * Turns leather armour pieces into custom armour sets defined in armors.yml, with global switches
 * read from settings.yml. A piece belongs to a set when its first lore line, with colour codes
 * stripped, equals a name in the registered list. On enable the two configs are loaded, the names
 * are read, shaped recipes are added for each set, and a repeating effect task is started for each
 * online player. Event handlers then scale incoming damage, gate crafting by permission, and start
 * or stop each player's effect task on join and quit. All handlers read the shared config fields
 * and the static name list, so both must be loaded first.
 */
package me.WelleVel.CustomArmors;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Acts both as the plugin and as a listener registered in onEnable, so its handlers share the
 * config fields below.
 */
public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set to this instance in onEnable and cleared in onDisable; addArmorRecipe and onEnable reach
	 * the server through it.
	 */
	static public Plugin plugin = null;
	/**
	 * Registered armour set names, cleared and refilled from Registered_Armors on each enable;
	 * every handler matches a piece's first lore line against these entries.
	 */
	static public ArrayList<String> Armors = new ArrayList<String>();
	
	/**
	 * Null until getCustomArmorsConfig or reloadCustomArmorsConfig loads it; code that reads this
	 * field directly relies on onEnable having loaded it first.
	 */
	private FileConfiguration configArmors = null;
	private File configFileArmors = null;
	
	/**
	 * Loaded lazily in the same way as the armours config, from settings.yml in the data folder.
	 */
	private FileConfiguration configSettings = null;
	private File configFileSettings = null;
	
	/** The id of each online player's effect task, by player name. */
	private HashMap<String, Integer> tasks = new HashMap<String, Integer>();
	
	@Override
	public void onEnable() {
		
		// A non-null static here means an earlier enable was never matched by onDisable; the
		// warning is logged and the new instance is not stored.
		if ((Main.plugin == null)) {
			Main.plugin = this;
		} else {
			getLogger().warning("Plugin was enabled twice!?! ERROR!");
		}
		PluginManager pm = getServer().getPluginManager();
		String dataFolderPath = this.getDataFolder().getAbsolutePath();
		//Loads the config files, copies their defaults and saves them.
		this.getCustomArmorsConfig();
		// With copyDefaults on, the save that follows writes any keys present only in the bundled
		// armors.yml into the file on disk.
		this.getCustomArmorsConfig().options().copyDefaults(true);
		saveCustomArmorsConfig();
		this.getCustomSettingsConfig();
		this.getCustomSettingsConfig().options().copyDefaults(true);
		saveCustomSettingsConfig();
		//Reads the registered armor names from armors.yml.
		Armors.clear();
		// The configs are loaded before this point, so the names come from the merged file and
		// defaults.
		Armors.addAll(getCustomArmorsConfig().getStringList("Registered_Armors"));
		//The way it registers the executors.
		this.getCommand("CustomArmors").setExecutor(new CustomArmorsExecutor());
		this.getCommand("CuArm").setExecutor(new CustomArmorsExecutor());
		this.getCommand("CuArms").setExecutor(new CustomArmorsExecutor());
		//Listeners are registered.
		pm.registerEvents(this, this);
		pm.registerEvents(new CustomArmorsListener(), this);
		//Creates the data folder.
		new File(dataFolderPath).mkdirs();

		//Gets the online players.
		Player player;
		// Uses the static set a few lines above, so this instance's server is used.
		Server server = plugin.getServer();
		Player allplayers[] = server.getOnlinePlayers();

		//Figures out what types of materials the armors are.
		//Adds the recipes and the item stacks.
		for (int i = 0; i < Armors.size(); i++) {
			// Only the helmet name is checked to decide whether a set exists; a listed name
			// without that key is reported to all players and gets no recipes.
			if (configArmors.getString("Armors." + (Armors.get(i)) + ".Helmet.Name") == null) {
				server.broadcastMessage(ChatColor.DARK_RED + "[ERROR] " + "Unable to find the Armor type '" + (Armors.get(i)) + "'!");
			} else {
				// A missing DisableRecipe key reads as false, so recipes are added unless the set
				// turns them off.
				if ((configArmors.getBoolean("Armors." + (Armors.get(i)) + ".Settings.Disableables.DisableRecipe") == false)) {
					ItemStack itemHelmet = ArmorFeatures.CustomArmor(Armors.get(i), Material.LEATHER_HELMET, "Helmet");
					ItemStack itemChest = ArmorFeatures.CustomArmor(Armors.get(i), Material.LEATHER_CHESTPLATE, "Chest");
					ItemStack itemLegs = ArmorFeatures.CustomArmor(Armors.get(i), Material.LEATHER_LEGGINGS, "Legs");
					ItemStack itemBoots = ArmorFeatures.CustomArmor(Armors.get(i), Material.LEATHER_BOOTS, "Boots");
					addArmorRecipe(itemHelmet, Armors.get(i), "Helmet");
					addArmorRecipe(itemChest, Armors.get(i), "Chest");
					addArmorRecipe(itemLegs, Armors.get(i), "Legs");
					addArmorRecipe(itemBoots, Armors.get(i), "Boots");
				}
			}
		}
		
		// When the key is absent it is written as false and saved, and no tasks are started on
		// this enable; later joins start them.
		if (configSettings.getString("Server_Related.DisableArmorPotionEffects") == null) {
			configSettings.set("Server_Related.DisableArmorPotionEffects", false);
			saveCustomSettingsConfig();
		} else {
			// Effects are on by default: tasks start only when the switch is explicitly false.
			if (configSettings.getBoolean("Server_Related.DisableArmorPotionEffects") == false) {
				for (int i = 0; i < allplayers.length; i++) {
					player = allplayers[i];
					timer(player);
				}
			}
		}
		
		saveCustomArmorsConfig();
		saveCustomSettingsConfig();
		
	}

	@Override
	public void onDisable() {
		
		// Clearing the static lets the next enable store its instance without the double-enable
		// warning.
		Main.plugin = null;
		
	}

	/**
	 * Runs last among handlers, and not for a cancelled hit. It lowers the damage the server then
	 * deals by damage * 0.04 * total Strength of the matched pieces. Example: Strength 10 and 5
	 * damage restores 2.0, so health drops by 3.0.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void EntityDamaged(final EntityDamageEvent e) {

		if (e.getEntity() instanceof Player) {
			double damage = e.getDamage();
			Player player = (Player) e.getEntity();
			double restorationAmount = 0;
			double totalStrength = 0;
			short durabilityScale;
			short maxDurability;
			// Visits the four armour slots; a piece counts only if it is leather and its first
			// lore line matches a registered name.
			for (ItemStack item: player.getInventory().getArmorContents()) {
				// Air marks an empty armor slot.
				if (!item.getType().equals(Material.AIR)) {
					if (item.getType().equals(Material.LEATHER_HELMET) || 
							item.getType().equals(Material.LEATHER_CHESTPLATE) ||
							item.getType().equals(Material.LEATHER_LEGGINGS) ||
							item.getType().equals(Material.LEATHER_BOOTS)) {
						ItemMeta im = item.getItemMeta();
						if (im.hasLore()) {
							List<String> lore = im.getLore();
							// The first lore line with colour codes stripped is taken as the set
							// name, so a piece whose lore starts with anything else is ignored.
							String loretarget = ChatColor.stripColor(lore.get(0));
							for (int i = 0; i < (Armors.size()); i++) {
						    	if (Armors.get(i).equals(loretarget)) {
						    		// When DuraChangePerHit is missing it is written as -1, which
						    		// after the +1 below leaves durability unchanged on later
						    		// hits.
						    		if (configArmors.getString("Armors." + (Armors.get(i)) + ".Settings.Armor.DuraChangePerHit") != null) {
						    			int DuraChangePerHit = configArmors.getInt("Armors." + (Armors.get(i)) + ".Settings.Armor.DuraChangePerHit");
						    			// The stored value is offset by one, so a config of 2
						    			// subtracts 3 from the durability value: 10 becomes 7.
						    			DuraChangePerHit = DuraChangePerHit + 1;
						    			durabilityScale = item.getDurability();
						    			maxDurability = item.getType().getMaxDurability();
						    			// A negative setting raises the value instead; it is
						    			// capped at the material's maximum durability. For
						    			// example, a setting of -6 gives a change of -5, so 10
						    			// becomes 15 unless that passes the maximum.
						    			if ((durabilityScale - DuraChangePerHit) >= maxDurability) {
						    				item.setDurability(maxDurability);
						    			} else {
						    				item.setDurability((short) (durabilityScale - DuraChangePerHit));
						    			}
						    		} else {
						    			// This hit still counts the piece's Strength below; only
						    			// its durability is left alone.
						    			configArmors.set("Armors." + (Armors.get(i)) + ".Settings.Armor.DuraChangePerHit", -1);
										saveCustomArmorsConfig();
						    		}
						    		// Each slot adds the Strength of its own part of the matched
						    		// set; a missing key reads as 0.
						    		switch (item.getType()) {
						    			case LEATHER_HELMET: totalStrength = totalStrength + configArmors.getInt("Armors." + (loretarget) + ".Helmet.Strength"); break;
						    			case LEATHER_CHESTPLATE: totalStrength = totalStrength + configArmors.getInt("Armors." + (loretarget) + ".Chest.Strength"); break;
						    			case LEATHER_LEGGINGS: totalStrength = totalStrength + configArmors.getInt("Armors." + (loretarget) + ".Legs.Strength"); break;
						    			case LEATHER_BOOTS: totalStrength = totalStrength + configArmors.getInt("Armors." + (loretarget) + ".Boots.Strength"); break;
						    			default: player.sendMessage("ERROR"); break;
						    		}
						    		// In testing mode each registered name is compared, so with
						    		// three names a matched piece sends one Registered message and
						    		// two Un-registered messages.
						    		if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
					        			player.sendMessage("Registered Armor type!");
					        		}
						    	} else {
						    		if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
							    		player.sendMessage("Un-registered Armor type!");
							    	}
						    	}
							}
						} else {
							if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
								player.sendMessage("No lore");
					    	}
						}
		            }
				} else {
					if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
						player.sendMessage("Empty armor slot...");
					}
		        }
			}
			// Halving and multiplying by 0.08 makes 0.04 per Strength point. For example, Strength
			// 25 gives 1.0, so the whole hit is absorbed.
			restorationAmount = (totalStrength / 2.0d);
			double healthRestoration = (0.08D * restorationAmount);
			healthRestoration = (damage * healthRestoration);
			Damageable damageable = player;
			double health;
			health = damageable.getHealth();
			// If the result exceeds max health it is capped at max health. A negative result
			// leaves the damage as it was.
			if (!((health - (damage - healthRestoration)) > damageable.getMaxHealth())) {
				if (!((health - (damage - healthRestoration)) < 0)) {
					// For example, health 10, damage 4 and Strength 20 restore 3.2, so the event
					// deals 0.8.
					e.setDamage(damage - healthRestoration);
					if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
						player.sendMessage("[TESTING FEATURE]: " + damage + " damage dealt, " + healthRestoration + " restored!");
					}
				} else {
					player.isDead();
				}
			} else {
				// This branch is reached only when the restoration exceeds the damage, so the
				// result would heal. For example, health 20, max 20, damage 5 and Strength 30
				// restore 6.0; 20 - (5 - 6) = 21 is above max, so health is set to 20 and damage
				// to 0.
				player.setHealth(damageable.getMaxHealth());
				e.setDamage(0);
			}
		}

	}
	
	@EventHandler
    public void ArmorChecker(final PlayerJoinEvent e) {
	    // Uses the same switch logic as onEnable, so a missing key is written as false and this
	    // join does not start a task.
	    if (configSettings.getString("Server_Related.DisableArmorPotionEffects") == null) {
	    	configSettings.set("Server_Related.DisableArmorPotionEffects", false);
			saveCustomSettingsConfig();
	    } else {
	    	if (configSettings.getBoolean("Server_Related.DisableArmorPotionEffects") == false) {
    	    	timer(e.getPlayer());
    	    }
	    }
    }
	
	/**
	 * Stops the player's effect task when the player leaves.
	 */
	@EventHandler
	public void ArmorCheckerStop(final PlayerQuitEvent e) {
		if (tasks.containsKey(e.getPlayer().getName())) {
			// remove returns the stored task id, so the entry is dropped and its scheduler task
			// cancelled in one step.
			getServer().getScheduler().cancelTask(tasks.remove(e.getPlayer().getName()));
		}
	}
	
    @EventHandler
    public void CraftArmor(final CraftItemEvent e) {
        // The result item is checked before the craft completes, so cancelling here stops it.
        ItemStack item = e.getCurrentItem();
		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();
		    if (item.getType().equals(Material.LEATHER_HELMET) || 
		        	item.getType().equals(Material.LEATHER_CHESTPLATE) ||
		        	item.getType().equals(Material.LEATHER_LEGGINGS) ||
		        	item.getType().equals(Material.LEATHER_BOOTS)) {
		        	ItemMeta im = item.getItemMeta();
		        	if (im.hasLore()) {
		        		List<String> lore = im.getLore();
		        		// A matched piece needs either the per-set node (for example
		        		// CustomArmors.craft.Ruby for a set named Ruby) or the wildcard node, or
		        		// the craft is cancelled.
		        		String loretarget = ChatColor.stripColor(lore.get(0));
		        		for (int i = 0; i < (Armors.size()); i++) {
					    	if (Armors.get(i).equals(loretarget)) {
					    		if (!p.hasPermission("CustomArmors.craft." + Armors.get(i)) && !p.hasPermission("CustomArmors.craft.*")) {
					    			p.sendMessage(ChatColor.RED + "You cannot craft " + Armors.get(i) + " armor!");
					    			e.setCancelled(true);
					    		}
					    	}
		        		}
		        	}
		    }
		}
    }
    
    public void saveDefaultArmorsConfig() {

	    // Copies the bundled armors.yml into the data folder only when no file exists there, so
	    // edits on disk are never overwritten.
	    if (this.configFileArmors == null) {
	        this.configFileArmors = new File(this.getDataFolder(), "armors.yml");
	    }
	    if (!this.configFileArmors.exists()) {            
	         this.saveResource("armors.yml", false);
	     }
	    
	}

    public void reloadCustomArmorsConfig() {
	    if (this.configFileArmors == null) {
	    	this.configFileArmors = new File(this.getDataFolder(), "armors.yml");
	    }
	    // Replaces the field with a fresh load from disk; changes made in memory and not saved are
	    // lost.
	    this.configArmors = YamlConfiguration.loadConfiguration(this.configFileArmors);
	 
	    // Look for defaults in the jar
	    InputStream defConfigStream = this.getResource("armors.yml");
	    // The bundled file becomes the defaults, so keys missing on disk still read their bundled
	    // values.
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        this.configArmors.setDefaults(defConfig);
	    }

	}
	
	public FileConfiguration getCustomArmorsConfig() {
	    // Loads on first use, so later calls return the same object until a reload replaces it.
	    if (this.configArmors == null) {
	        this.reloadCustomArmorsConfig();
	    }
	    return this.configArmors;
	}
	
	public void saveCustomArmorsConfig() {
	    // Nothing has been loaded yet, so there is nothing to write; this returns silently.
	    if (this.configArmors == null || this.configFileArmors == null) {
	        return;
	    }
	    try {
	        getCustomArmorsConfig().save(this.configFileArmors);
	    } catch (IOException ex) {
	        // An IOException is logged and not rethrown, so callers go on with the in-memory
	        // config.
	        this.getLogger().log(Level.SEVERE, "Couldn't save configiration file to " + this.configFileArmors, ex);
	    }
	}
	
	public void saveDefaultSettingsConfig() {

	    // Mirrors the armours default copy for settings.yml.
	    if (this.configFileSettings == null) {
	        this.configFileSettings = new File(this.getDataFolder(), "settings.yml");
	    }
	    if (!this.configFileSettings.exists()) {            
	         this.saveResource("settings.yml", false);
	     }
		
	}
	
	public void reloadCustomSettingsConfig() {
	    if (this.configFileSettings == null) {
	    	this.configFileSettings = new File(this.getDataFolder(), "settings.yml");
	    }
	    // Same load-and-defaults steps as the armours reload, against settings.yml.
	    this.configSettings = YamlConfiguration.loadConfiguration(this.configFileSettings);
	 
	    // Look for defaults in the jar
	    InputStream defConfigStream = this.getResource("settings.yml");
	    if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        this.configSettings.setDefaults(defConfig);
	    }

	}
	
	public FileConfiguration getCustomSettingsConfig() {
	    if (this.configSettings == null) {
	        this.reloadCustomSettingsConfig();
	    }
	    return this.configSettings;
	}
	
	public void saveCustomSettingsConfig() {
	    // Same early return as the armours save when settings are not yet loaded.
	    if (this.configSettings == null || this.configFileSettings == null) {
	        return;
	    }
	    try {
	        getCustomSettingsConfig().save(this.configFileSettings);
	    } catch (IOException ex) {
	        this.getLogger().log(Level.SEVERE, "Couldn't save configiration file to " + this.configFileSettings, ex);
	    }
	}

	public void addArmorRecipe(ItemStack item, String name, String type) {

		Server server = plugin.getServer();
		// Row1 to Row3 form the 3x3 crafting grid; each character is a symbol that the ingredient
		// list binds to a material.
		String row1 = configArmors.getString("Armors." + (name) + "." + (type) + ".Recipe.Row1");
		String row2 = configArmors.getString("Armors." + (name) + "." + (type) + ".Recipe.Row2");
		String row3 = configArmors.getString("Armors." + (name) + "." + (type) + ".Recipe.Row3");
		ShapedRecipe itemRecipe = new ShapedRecipe(item);
		itemRecipe.shape(new String[] { row1, row2, row3 });
		// Ingredients is a comma list of symbol=material entries. For example, "A=12, B=none"
		// splits into "A=12" and " B=none"; the symbol is trimmed, so both entries work.
		String[] splitIngredients = configArmors.getString("Armors." + (name) + "." + (type) + ".Recipe.Ingredients").split(",");
		String[] splitIngredient;
		for (int i = 0; i < splitIngredients.length; i++) {
			splitIngredient = (splitIngredients[i].split("="));
			String theIngSymbol = (splitIngredient[0].trim());
			// The material part is not trimmed, so "A= 12" fails to parse and that ingredient is
			// skipped.
			String theIngMaterial = (splitIngredient[1]);
			String theIngMaterialID;
			int theIngMaterialData = 0;
			// A colon adds a data value: "12:3" gives id 12 and data 3. A non-numeric data part
			// leaves the data at 0.
			if (theIngMaterial.contains(":")) {
				String[] splitIngredientMaterial = theIngMaterial.split(":");
				theIngMaterialID = (splitIngredientMaterial[0]);
				String theIngMaterialDataString = (splitIngredientMaterial[1]);
				try {
					  theIngMaterialData = Integer.parseInt(theIngMaterialDataString);
					} catch(NumberFormatException e) {
					}
			} else {
				theIngMaterialID = (splitIngredient[1]);
			}
			// A material of none, in any case, binds no ingredient to that symbol.
			if (!theIngMaterialID.equalsIgnoreCase("none")) {
				char theIngSymbolChar = theIngSymbol.charAt(0);
				try {
					  // Only numeric material ids are used; a name such as a material word fails
					  // parseInt and is skipped silently.
					  int theIngMaterialIDInt = Integer.parseInt(theIngMaterialID);
					  itemRecipe.setIngredient(theIngSymbolChar, Material.getMaterial(theIngMaterialIDInt), theIngMaterialData);
					} catch(NumberFormatException e) {
					}
			}
		}
		// Every armour part gets its own recipe whose result is the item built in onEnable.
		server.addRecipe(itemRecipe);
		
	}
	
	public void timer(final Player player) {
		BukkitScheduler scheduler = getServer().getScheduler();
        // The task first runs 60 ticks after scheduling, then every 80 ticks. Its id is stored by
        // player name so the quit handler can cancel it.
        tasks.put(player.getName(), scheduler.scheduleSyncRepeatingTask(this, new Runnable() 
        {
			public void run() {
				String type = "";
				// Runs only when at least one armour slot is non-null.
				if (player.getInventory().getChestplate() != null || player.getInventory().getHelmet() != null || player.getInventory().getLeggings() != null || player.getInventory().getBoots() != null) {
		            for (ItemStack item: player.getInventory().getArmorContents()) {
		            	if (item != null) {
		            		if (item.getType().equals(Material.LEATHER_HELMET) ||
		                            item.getType().equals(Material.LEATHER_CHESTPLATE) ||
		                            item.getType().equals(Material.LEATHER_LEGGINGS) ||
		                            item.getType().equals(Material.LEATHER_BOOTS)) {
		                		// type picks the part section of the set (Helmet, Chest, Legs or
		                		// Boots) used for the PotionEffects key.
		                		switch (item.getType()) {
		                			case LEATHER_HELMET: type = "Helmet"; break;
		                			case LEATHER_CHESTPLATE: type = "Chest"; break;
		                			case LEATHER_LEGGINGS: type = "Legs"; break;
		                			case LEATHER_BOOTS: type = "Boots"; break;
		                			default: type = ""; break;
		                		}
		                    	ItemMeta im = item.getItemMeta();
		                    	if (im.hasLore()) {
		                    		List<String> lore = im.getLore();
		                    		String loretarget = ChatColor.stripColor(lore.get(0));
		                    		for (int i = 0; i < (Armors.size()); i++) {
		                    			if (Armors.get(i).equals(loretarget)) {
		                    				// Wearing needs CustomArmors.wear.<set> or the
		                    				// wildcard node; without either, the slot is cleared
		                    				// and the piece is dropped at the player's feet.
		                    				if (!player.hasPermission("CustomArmors.wear." + Armors.get(i)) && !player.hasPermission("CustomArmors.wear.*")) {
		                		    			switch (item.getType()) {
		                		    				case LEATHER_HELMET: player.getInventory().setHelmet(null); break;
								    				case LEATHER_CHESTPLATE: player.getInventory().setChestplate(null); break;
								    				case LEATHER_LEGGINGS: player.getInventory().setLeggings(null); break;
								    				case LEATHER_BOOTS: player.getInventory().setBoots(null); break;
								    				default: player.getInventory().setChestplate(null); break;
		                		    			}
		                		    			player.getWorld().dropItemNaturally(player.getLocation(), item);
		                		    			player.sendMessage(ChatColor.RED + "You cannot wear " + Armors.get(i) + " armor!");
		                	    			} else {
		                	    				// A missing PotionEffects key is written as None, so
		                	    				// later runs find the key and skip the effects.
		                	    				if (!(configArmors.getString("Armors." + (Armors.get(i)) + "." + (type) + ".PotionEffects") == null)) {
		    				    					if (!configArmors.getString("Armors." + (Armors.get(i)) + "." + (type) + ".PotionEffects").equalsIgnoreCase("none")) {
		    				    						String potionseffects = configArmors.getString("Armors." + (Armors.get(i)) + "." + (type) + ".PotionEffects");
		    				    						AddPotionEffect(potionseffects, player, Armors.get(i), type);
		    				    					}
		    				    				} else {
		    				    					configArmors.set("Armors." + (Armors.get(i)) + "." + (type) + ".PotionEffects", "None");
		    				    					saveCustomArmorsConfig();
		    				    				}
		    				    				if ((configSettings.getBoolean("Misc.EnableTestingMode") == true)) {
		    				    					player.sendMessage(ChatColor.AQUA + "Found you!");
		    				    				}
		                	    			}
		                    			}
		                    		}
		                    	}
		                    }
		            	}
		            }
				}
			}
		}, 60L, 80L));
	}
	
	/**
	 * potionseffects is a comma list of name:level entries. Each level is lowered by one to get
	 * the amplifier, and each effect lasts 120 ticks, longer than the 80-tick repeat, so effects
	 * stay on while the armour is worn.
	 */
	public void AddPotionEffect(String potionseffects, final Player player, String name, String type) {
		if (potionseffects != null) {
			if (!potionseffects.equalsIgnoreCase("none")) {
				String[] splitPotionEffects = potionseffects.split(",");
    			for (int i = 0; i < splitPotionEffects.length; i++) {
				    String[] splitPotionEffect = splitPotionEffects[i].split(":");
				    // For example, "Jump_Boost:3" is lowercased, matches jump_boost and becomes
				    // JUMP with amplifier 2.
				    String potionEffect = (splitPotionEffect[0].trim());		
				    String potionAmplifier = (splitPotionEffect[1]);	    
				    // Friendly names are mapped to the effect type names; any name not listed
				    // passes through unchanged and is still uppercased for the lookup.
				    switch (potionEffect.toLowerCase()) {
				    case "jump_boost" : potionEffect = "jump"; break;
				    case "resistance" : potionEffect = "damage_resistance"; break;
				    case "hunger" : potionEffect = "hunger"; break;
				    case "saturation" : potionEffect = "saturation"; break;
				    case "regeneration" : potionEffect = "regeneration"; break;
				    case "absorption" : potionEffect = "absorption"; break;
				    case "fire_resistance" : potionEffect = "fire_resistance"; break;
				    case "instant_health" : potionEffect = "heal"; break;
				    case "invisibility" : potionEffect = "invisibility"; break;
				    case "night_vision" : potionEffect = "night_vision"; break;
				    case "poison" : potionEffect = "poison"; break;
				    case "speed" : potionEffect = "speed"; break;
				    case "instant_damage" : potionEffect = "harm"; break;
				    case "nausea" : potionEffect = "confusion"; break;
				    case "water_breathing" : potionEffect = "water_breathing"; break;
				    case "blindness" : potionEffect = "blindness"; break;
				    case "wither" : potionEffect = "wither"; break;
				    case "haste" : potionEffect = "fast_digging"; break;
				    case "strength" : potionEffect = "increase_damage"; break;
				    case "slowness" : potionEffect = "slow"; break;
				    case "mining_fatigue" : potionEffect = "slow_digging"; break;
				    case "weakness" : potionEffect = "weakness"; break;
				    case "health_boost" : potionEffect = "health_boost"; break;
					}
					try {
			        int potionPower = Integer.parseInt(potionAmplifier);
			        int potionTime = 120;
			        // A level of 1 gives amplifier 0, the effect's first level.
			        potionPower--;
                    // An unknown effect name skips only this entry.
                    if (PotionEffectType.getByName(potionEffect.toUpperCase()) == null) {
                    	continue;
                    }
                    // An existing effect of the same type is removed first, so the new one
                    // replaces it and its 120-tick timer restarts.
                    if (player.hasPotionEffect(PotionEffectType.getByName(potionEffect.toUpperCase()))) {
                    	player.removePotionEffect(PotionEffectType.getByName(potionEffect.toUpperCase()));
                    	player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(potionEffect.toUpperCase()), potionTime, potionPower));
                    } else {
                    	player.addPotionEffect(new PotionEffect(PotionEffectType.getByName(potionEffect.toUpperCase()), potionTime, potionPower));
                    }
			  		} catch(NumberFormatException e) {
			  			// A non-numeric level prints the stack trace and skips only that entry.
			  			e.printStackTrace();
			  		}
    			}
			}
		} else {
			// A null list writes None for this set and part, the same fallback the timer uses.
			configArmors.set("Armors." + (name) + "." + (type) + ".PotionEffects", "None");
			saveCustomArmorsConfig();
		}
	}

}
