// Stand-in for Minecraft's MinecraftClient (class_310): the client: its world filled by a tracker, tasks, ticks and frames.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
	public static final int WIDTH = 320, HEIGHT = 240;
	private static class_310 instance;
	private static boolean initialized;
	private static long window;
	private final MinecraftServer server;
	private final class_3222 serverPlayer;
	private final Map<UUID, class_1297> copies = new HashMap<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final class_1144 soundManager = new class_1144();
	private final class_1076 languageManager = new class_1076();
	private final class_898 dispatcher;
	public class_638 field_1687 = new class_638();
	public final class_329 field_1705 = new class_329();
	public class_746 field_1724;
	public final class_761 field_1769 = new class_761();
	public final class_327 field_1772 = new class_327();
	public final class_1059 atlas = new class_1059();
	public final class_759 heldItemRenderer = new class_759();
	public class_11659 worldQueue, endMainQueue;
	public class_332 hud;

	public class_310(MinecraftServer server, class_3222 player) {
		this.server = server;
		this.serverPlayer = player;
		instance = this;
		if (!initialized) {
			initialized = true;
			FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		}
		// The window is hidden, 320 by 240, and shared by every client made in this JVM, while
		// Minecraft's client shows its own.
		if (window == 0L) openWindow();
		field_1724 = new class_746(field_1687);
		field_1724.uuid = player.uuid;
		field_1724.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
		field_1687.entities.add(field_1724);
		dispatcher = new class_898();
	}

	private static void openWindow() {
		if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
		GLFW.glfwDefaultWindowHints();
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		long handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft stand-in", 0L, 0L);
		if (handle == 0L) throw new IllegalStateException("GLFW could not open a window");
		GLFW.glfwMakeContextCurrent(handle);
		GL.createCapabilities();
		window = handle;
	}

	public static class_310 method_1551() {
		return instance;
	}

	@Override
	public void execute(Runnable task) {
		// Always queued until the next tick, unlike Minecraft, where a task given on the client
		// thread itself runs at once.
		tasks.add(task);
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_1076 method_1526() {
		return languageManager;
	}

	public class_898 method_1561() {
		return dispatcher;
	}

	public void tick() {
		track();
		for (Runnable task; (task = tasks.poll()) != null; ) task.run();
		for (class_1297 entity : List.copyOf(field_1687.entities)) if (!entity.method_31481()) entity.method_5773();
		field_1705.tick();
		field_1769.tick();
		atlas.method_4622();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** Copies the server's entities into the client world, as the entity tracker's packets would. */
	private void track() {
		Set<UUID> present = new HashSet<>();
		for (class_1297 entity : List.copyOf(server.world.entities)) {
			if (entity == serverPlayer) {
				// The local player's position and rotation come from the server each tick, unlike
				// Minecraft, where the client moves its own player.
				field_1724.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
				field_1724.method_36456(entity.method_36454());
				field_1724.method_36457(entity.method_36455());
				continue;
			}
			if (entity.method_31481()) continue;
			class_1297 copy = copies.get(entity.uuid);
			if (copy == null) {
				copy = entity.type.method_5883(field_1687, class_3730.field_16467);
				// A type whose factory gives null, like the player type, is never copied, so other
				// players never show on this client.
				if (copy == null) continue;
				copy.uuid = entity.uuid;
				copy.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
				copies.put(entity.uuid, copy);
				field_1687.entities.add(copy);
			}
			present.add(entity.uuid);
			copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
			copy.method_36456(entity.method_36454());
			copy.method_36457(entity.method_36455());
			if (entity instanceof class_1309 living) {
				copy.method_5636(living.field_6283);
				copy.method_5847(living.field_6241);
			}
			copy.method_18799(entity.method_18798());
			copy.method_5648(entity.isInvisible());
		}
		copies.values().removeIf(copy -> {
			if (present.contains(copy.uuid)) return false;
			copy.method_31472();
			field_1687.entities.remove(copy);
			return true;
		});
	}

	public void render(float tickDelta) {
		GL11.glViewport(0, 0, WIDTH, HEIGHT);
		GL11.glClearColor(0.47F, 0.65F, 1.0F, 1.0F);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		worldQueue = new class_11659();
		class_11658 world = new class_11658();
		class_12075 camera = new class_12075();
		camera.field_63078 = field_1724.method_33571();
		world.field_63082 = camera;
		for (class_1297 entity : field_1687.method_18112()) {
			if (entity == field_1724) continue;
			class_10017 state = dispatcher.method_72977(entity, tickDelta);
			if (state != null) world.field_61735.add(state);
		}
		class_243 cam = camera.field_63078;
		for (class_10017 state : world.field_61735) dispatcher.method_72976(state, camera, state.field_53325 - cam.field_1352,
			state.field_53326 - cam.field_1351, state.field_53327 - cam.field_1350, new class_4587(), worldQueue);
		endMainQueue = new class_11659();
		WorldRenderEvents.END_MAIN.invoker().endMain(new WorldRenderContext(world, endMainQueue));
		heldItemRenderer.method_22976(tickDelta, new class_4587(), worldQueue, field_1724, 0xF000F0);
		hud = new class_332(WIDTH, HEIGHT);
		HudRenderCallback.EVENT.invoker().onHudRender(hud, new class_9779());
	}

	/** The RGB colour of one framebuffer pixel (origin bottom left). */
	public int readPixel(int x, int y) {
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		return (pixel.get(0) & 0xFF) << 16 | (pixel.get(1) & 0xFF) << 8 | pixel.get(2) & 0xFF;
	}
}
