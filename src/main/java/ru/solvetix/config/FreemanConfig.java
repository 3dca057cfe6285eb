/*
 * Keeps mod settings in one Properties table backed by freemantime.properties in the loader's
 * config directory. Each Value constant stores its key and its default as a string while the class
 * initializes. load() then reads the file over those defaults and writes the merged table back,
 * which adds any keys the file lacked. Each get() parses the stored string again and returns the
 * default when parsing throws.
 */
package ru.solvetix.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.function.Function;

import net.fabricmc.loader.api.FabricLoader;

public final class FreemanConfig {
	/**
	 * Must be declared before the Value constants, because value() writes into it during static
	 * initialization.
	 */
	private static final Properties VALUES = new Properties();
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("freemantime.properties");

	public static final Value<Double> INTERVENTION_CHANCE = value("chance", 0.15, Double::parseDouble);
	public static final Value<Boolean> PREDICT_PROJECTILES = value("predictProjectiles", true, Boolean::parseBoolean);
	public static final Value<Boolean> PREDICT_EXPLOSIONS = value("predictExplosions", true, Boolean::parseBoolean);
	public static final Value<Integer> PROJECTILE_LOOKAHEAD_TICKS =
		value("projectileLookaheadTicks", 6, Integer::parseInt);
	public static final Value<Integer> EXPLOSION_LOOKAHEAD_TICKS =
		value("explosionLookaheadTicks", 12, Integer::parseInt);
	public static final Value<Double> FREEZE_RADIUS = value("freezeRadius", 64.0, Double::parseDouble);
	public static final Value<Boolean> LOCK_PLAYER_MOVEMENT =
		value("lockPlayerMovement", true, Boolean::parseBoolean);
	public static final Value<Boolean> BLOCK_PLAYER_ACTIONS =
		value("blockPlayerActions", true, Boolean::parseBoolean);
	public static final Value<Boolean> FREEZE_HUD_ANIMATIONS =
		value("freezeHudAnimations", true, Boolean::parseBoolean);
	public static final Value<Boolean> FREEZE_ANIMATED_TEXTURES =
		value("freezeAnimatedTextures", true, Boolean::parseBoolean);
	public static final Value<Integer> ABSORPTION_SECONDS =
		value("absorptionSeconds", 20, Integer::parseInt);
	public static final Value<Integer> ABSORPTION_LEVEL =
		value("absorptionLevel", 4, Integer::parseInt);
	public static final Value<Integer> RESISTANCE_SECONDS =
		value("resistanceSeconds", 20, Integer::parseInt);
	public static final Value<Integer> RESISTANCE_LEVEL =
		value("resistanceLevel", 2, Integer::parseInt);
	public static final Value<Integer> FIRE_RESISTANCE_SECONDS =
		value("fireResistanceSeconds", 40, Integer::parseInt);
	public static final Value<Integer> SLOW_FALLING_SECONDS =
		value("slowFallingSeconds", 15, Integer::parseInt);

	public static void load() {
		// With no file present, only the defaults are written out.
		if (Files.exists(FILE)) {
			try (Reader reader = Files.newBufferedReader(FILE)) {
				VALUES.load(reader);
			} catch (IOException unreadable) {
				// A read failure returns before the save step, so an unreadable file is left as it
				// was.
				return;
			}
		}
		try {
			Files.createDirectories(FILE.getParent());
			try (Writer writer = Files.newBufferedWriter(FILE)) {
				// Keys already in the file are written back as well, including ones no Value uses.
				VALUES.store(writer, "Freeman Time configuration");
			}
		} catch (IOException ignored) {
		}
	}

	private static <T> Value<T> value(String key, T fallback, Function<String, T> parser) {
		// putIfAbsent keeps the first default when two Values share a key.
		VALUES.putIfAbsent(key, String.valueOf(fallback));
		return new Value<>(key, fallback, parser);
	}

	public record Value<T>(String key, T fallback, Function<String, T> parser) {
		public T get() {
			try {
				// A malformed entry falls back to the default. For example, chance=abc throws
				// NumberFormatException and the result is 0.15. Boolean.parseBoolean never throws,
				// so an entry such as yes gives false.
				return parser.apply(VALUES.getProperty(key, String.valueOf(fallback)));
			} catch (RuntimeException ignored) {
				return fallback;
			}
		}
	}

	private FreemanConfig() {
	}
}
