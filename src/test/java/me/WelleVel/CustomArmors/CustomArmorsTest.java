/*
 * Drives the compiled plug-in end to end. Each test writes optional armors.yml and settings.yml
 * into a temporary folder, enables the plug-in from target/classes in a StandInServer, joins the
 * player, then types scripted lines and compares what the server printed. All output goes into one
 * shared buffer. start() returns everything printed while enabling, while type() clears the buffer
 * first, so each assertion sees only its own lines. Assertions also read back the player's
 * inventory, the server's recipe and dropped-item lists, and the YAML files the plug-in rewrote.
 */
package me.WelleVel.CustomArmors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/** Each test starts the built plug-in (target/classes) in the stand-in server, as its start command does. */
class CustomArmorsTest {
	/** A set whose name has a regex character, with no Name_Color_&, Enchantments or DuraChangePerHit, and its rarity line disabled. */
	static final String TIN = "Registered_Armors: [Tin+]\nArmors: {Tin+: {Settings: {Armor_Color_RGB: {Red: 1}, Rarity: Cheap, "
			+ "Disableables: {DisableRarity: true, DisableRecipe: true}}, Helmet: {Name: Tin Hat, Info: Dented, Strength: 30, PotionEffects: None}}}";
	/** Over the bundled sets: lists with a space after a comma and an unknown name. */
	static final String SPACED = "Armors: {Knight: {Chest: {Enchantments: 'protection:2, nosuch:1, unbreaking:1'}, Helmet: {Recipe: {Ingredients: 'L=334, I=265'}}}, "
			+ "Ranger: {Boots: {PotionEffects: 'nosuch:1, speed:2'}}}";
	/**
	 * Nine item ids, row by row, with 0 for an empty cell; 334 is LEATHER and 265 IRON_INGOT in
	 * the Material list, and the tests expect this grid to yield the Knight helmet only while
	 * Knight's recipes are registered.
	 */
	static final String KNIGHT_HELMET_GRID = "craft 334 265 334 334 0 334 0 0 0";

	/**
	 * JUnit gives each test a fresh empty directory, so files one test writes never reach the
	 * next; it is the server's root, with the plug-in's data under plugins/CustomArmors.
	 */
	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Set by start(), or directly in the one test that joins before enabling.
	 */
	StandInServer host;

	/** Writes the given armors.yml and settings.yml (null: none), enables the plug-in and lets the player join. */
	String start(String armors, String settings) throws Exception {
		host = new StandInServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		write("armors.yml", armors);
		write("settings.yml", settings);
		// The files must exist before this call, since the plug-in reads them while enabling.
		host.enable(new File("target/classes"));
		host.join();
		// Everything printed while enabling and joining, such as a broadcast for an undefined
		// armor name; empty when nothing went wrong.
		return out.toString(StandardCharsets.UTF_8);
	}

	void write(String name, String text) throws Exception {
		// With null the file stays absent, so the plug-in has to create it from its bundled copy.
		if (text != null) {
			new File(folder, "plugins/CustomArmors").mkdirs();
			Files.writeString(new File(folder, "plugins/CustomArmors/" + name).toPath(), text);
		}
	}

	/** What the typed lines print. */
	String type(String... lines) {
		// Drops earlier output so the result holds only what these lines print.
		out.reset();
		for (String line : lines) host.type(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Parses into nested Maps and Lists, so two files compare equal by content even when their
	 * layout differs.
	 */
	Object yaml(String file) throws Exception {
		try (FileReader reader = new FileReader(file)) {
			return new Yaml().load(reader);
		}
	}

	PlayerInventory inventory() { return host.player.getInventory(); }

	@Test
	void startWritesTheBundledConfigsAndAddsFourRecipesPerArmor() throws Exception {
		// Empty output: the bundled files define every registered name, so nothing is broadcast.
		assertEquals("", start(null, null));
		for (String name : new String[] { "armors.yml", "settings.yml" }) {
			assertEquals(yaml("src/main/resources/" + name), yaml(folder + "/plugins/CustomArmors/" + name));
		}
		// Two bundled sets, Knight and Ranger as the list test shows, times four pieces gives 8
		// recipes.
		assertEquals(8, host.server.recipes.size());
		assertTrue(type("/CuArms").contains("Custom Armors"));
	}

	@Test
	void anUndefinedNameIsBroadcastAndDisableRecipeAddsNoRecipes() throws Exception {
		// Ghost is registered but has no Armors entry, and Knight's recipes are off, so only
		// Ranger's four are added.
		String started = start("Registered_Armors: [Knight, Ranger, Ghost]\nArmors: {Knight: {Settings: {Disableables: {DisableRecipe: true}}}}", null);
		assertEquals("[broadcast] &4[ERROR] Unable to find the Armor type 'Ghost'!\n", started);
		assertEquals(4, host.server.recipes.size());
		assertTrue(type(KNIGHT_HELMET_GRID).contains("no recipe"));
	}

	@Test
	void helpAndAnUnknownWord() throws Exception {
		start(null, null);
		assertTrue(type("/CustomArmors").contains("[to Player] &9/CustomArmors give [Armor Name]&a Gives player armor type."));
		assertEquals("[to Player] &cThat is not a valid command!\n", type("/CuArm fly"));
		// The console prefix sends the line as the console, which gets the players-only reply.
		assertEquals("[to console] &cOnly players can use this command!\n", type("console /CustomArmors list"));
	}

	@Test
	void giveHandsFourDyedNamedLoredEnchantedPieces() throws Exception {
		start(SPACED, null);
		// SPACED merges into the bundled Knight: nosuch is skipped, and protection and unbreaking
		// still apply despite the space after the comma, as PROTECTION_ENVIRONMENTAL and
		// DURABILITY.
		assertEquals("[to Player] &9Here's your armor!\n", type("/CustomArmors give Knight"));
		assertEquals(4, inventory().items.size());
		assertTrue(type("look").contains("[inventory] LEATHER_CHESTPLATE name '&6Knight Chestplate' lore [&7Knight, &9Rare, "
				+ "&fForged for the front line] enchantments {PROTECTION_ENVIRONMENTAL=2, DURABILITY=1} colour #A0A0A0 durability 0"));
	}

	@Test
	void giveChecksPermissionTypeAndUsage() throws Exception {
		start(null, null);
		// After deop the player lacks CustomArmors.give.Knight, so the give is refused.
		assertEquals("[to Player] &cYou cannot give yourself Knight armor!\n", type("deop", "/CustomArmors give Knight"));
		assertEquals("[to Player] &9Here's your armor!\n", type("perm CustomArmors.give.Ranger", "/CustomArmors give Ranger"));
		// Set names match case-sensitively, so 'ranger' is not found.
		assertEquals("[to Player] &cUnable to find the Armor type 'ranger'!\n", type("/CustomArmors give ranger"));
		// A missing name and an extra word each get the usage line once.
		assertEquals("[to Player] &c/CustomArmors give [Armor_Type]\n".repeat(2), type("/CustomArmors give", "/CustomArmors give Knight Ranger"));
		// Only the Ranger give succeeded, so four pieces.
		assertEquals(4, inventory().items.size());
	}

	@Test
	void listAndVersionNeedTheirPermissions() throws Exception {
		start(null, null);
		assertEquals("[to Player] &9 --- Armor Type List --- \n[to Player] &a [Knight, Ranger]\n", type("/CustomArmors list"));
		assertEquals("[to Player] &6Plugin version: 1.0\n", type("/CustomArmors version"));
		assertEquals("[to Player] &c/CustomArmors list\n", type("/CustomArmors list all"));
		// Each sub-command has its own node; after deop both are refused.
		assertEquals("[to Player] &cYou lack the permission to perform this command!\n".repeat(2), type("deop", "/CustomArmors list", "/CustomArmors version"));
		assertEquals("[to Player] &6Plugin version: 1.0\n", type("perm CustomArmors.version", "/CustomArmors version"));
	}

	@Test
	void disableRarityLeavesTwoLoreLinesAndMissingKeysAreWrittenAsNone() throws Exception {
		start(TIN, null);
		// DisableRarity leaves only the set name and Info in the lore; no Name_Color_& gives the
		// &r prefix, and Red 1 with Green and Blue absent gives #010000.
		assertTrue(type("/CustomArmors give Tin+", "look").contains("[inventory] LEATHER_HELMET name '&rTin Hat' lore [&7Tin+, &fDented] enchantments {} colour #010000"));
		// The plug-in saves missing keys back into armors.yml with the value None.
		Map<?, ?> tin = (Map<?, ?>) ((Map<?, ?>) ((Map<?, ?>) yaml(folder + "/plugins/CustomArmors/armors.yml")).get("Armors")).get("Tin+");
		assertEquals("None", ((Map<?, ?>) tin.get("Settings")).get("Name_Color_&"));
		assertEquals("None", ((Map<?, ?>) tin.get("Helmet")).get("Enchantments"));
	}

	@Test
	void craftingAPieceFromItsRecipeNeedsTheCraftPermission() throws Exception {
		start(SPACED, null);
		assertTrue(type(KNIGHT_HELMET_GRID).startsWith("[craft] crafted LEATHER_HELMET name '&6Knight Helmet' lore [&7Knight"));
		assertEquals(1, inventory().items.size());
		// After deop the craft is cancelled, so the inventory still holds one item.
		assertEquals("[to Player] &cYou cannot craft Knight armor!\n[craft] cancelled\n", type("deop", KNIGHT_HELMET_GRID));
		assertEquals(1, inventory().items.size());
		assertTrue(type("perm CustomArmors.craft.Knight", KNIGHT_HELMET_GRID).startsWith("[craft] crafted"));
	}

	@Test
	void damageIsSoftenedByWornStrengthAndChangesDurabilityUpToTheMaximum() throws Exception {
		start(null, null);
		// Knight: Strength 10 in all, so 5 damage gives back 5 * 0.04 * 10 = 2; DuraChangePerHit -3 adds 2 a hit.
		type("/CustomArmors give Knight", "wear");
		// Health starts at 20: 20 - 5 + 2 = 17.
		assertEquals("[health] 17.0\n", type("damage 5"));
		assertEquals(2, inventory().getHelmet().getDurability());
		// A hit that another plug-in cancelled changes nothing.
		assertEquals("[health] 17.0\n", type("damage 5 cancelled"));
		assertEquals(2, inventory().getHelmet().getDurability());
		// Thirty counted hits (the cancelled one excluded) at 2 each would reach 60. The helmet
		// stops at LEATHER_HELMET's maximum of 55, while the boots, whose maximum is 65, reach 60.
		for (int hit = 0; hit < 29; hit++) type("damage 0");
		assertEquals(55, inventory().getHelmet().getDurability());
		assertEquals(60, inventory().getBoots().getDurability());
		// Health ends at 20, the player's maximum.
		assertEquals("[health] 20.0\n", type("damage -5"));
	}

	@Test
	void tinPlusPiecesAreFoundByNameAndAMissingDuraChangePerHitIsWrittenAsMinusOne() throws Exception {
		start(TIN, null);
		// Strength 30: 5 damage gives back 6, and health stays at the maximum.
		type("/CustomArmors give Tin+", "wear");
		assertEquals("[health] 20.0\n", type("damage 5"));
		// With no DuraChangePerHit in TIN, the written -1 leaves durability at 0 after a hit.
		assertEquals(0, inventory().getHelmet().getDurability());
		String written = Files.readString(new File(folder, "plugins/CustomArmors/armors.yml").toPath());
		// written is the failure message, so a mismatch shows the whole file.
		assertTrue(written.contains("Armor:\n        DuraChangePerHit: -1"), written);
		type("deop");
		// The craft event is sent directly for the worn helmet rather than through a grid; after
		// deop the plug-in cancels it.
		CraftItemEvent craft = new CraftItemEvent(inventory().getHelmet(), host.player);
		host.server.getPluginManager().callEvent(craft);
		assertTrue(craft.isCancelled());
		assertEquals("[to Player] &cYou cannot wear Tin+ armor!\n".repeat(4), type("wait 80"));
	}

	@Test
	void wornPiecesGetTheirEffectsAtLevelMinusOneAndAreDroppedWithoutWearPermission() throws Exception {
		start(SPACED, null);
		// Ranger's boots add speed:2, applied as amplifier 1, that is, level minus one; nosuch is
		// skipped, and JUMP amplifier 0 comes from the rest of the set.
		assertTrue(type("/CustomArmors give Ranger", "wear", "wait 60", "look")
				.contains("[effects] [SPEED amplifier 1 for 120 ticks, JUMP amplifier 0 for 120 ticks]"));
		// Not while the player is away.
		assertEquals("", type("deop", "quit", "wait 200"));
		// Once the player rejoins, the check runs again and the unpermitted pieces are taken off.
		assertEquals("[to Player] &cYou cannot wear Ranger armor!\n".repeat(4), type("join", "wait 60"));
		assertNull(inventory().getBoots());
		// All four worn pieces are dropped into the world, the boots among them.
		assertEquals(4, host.server.world.droppedItems.size());
	}

	@Test
	void disableArmorPotionEffectsStartsNoTask() throws Exception {
		start(null, "Server_Related: {DisableArmorPotionEffects: true}");
		// With effects disabled no task runs, so there are no effects and no wear check, and the
		// boots stay on after deop.
		assertTrue(type("/CustomArmors give Ranger", "wear", "deop", "wait 200", "look").contains("[effects] []"));
		assertFalse(inventory().getBoots() == null);
	}

	@Test
	void aPlayerOnlineAtEnableGetsTheTaskToo() throws Exception {
		// The player joins before the plug-in is enabled, so the plug-in must pick up players
		// already online, not only later joins.
		host = new StandInServer(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		host.join();
		host.enable(new File("target/classes"));
		assertTrue(type("/CustomArmors give Ranger", "wear", "wait 60", "look").contains("SPEED amplifier 1"));
	}
}
