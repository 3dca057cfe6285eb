/*
 * Creates and registers two entity types, employer and rift_door, in the freemantime namespace
 * while the class initializes. register() only adds the employer's default attributes, but calling
 * it is also what forces that initialization.
 */
package ru.solvetix.registry;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import ru.solvetix.world.EmployerEntity;
import ru.solvetix.world.RiftDoorEntity;

public final class ModEntities {
	private static final class_5321<class_1299<?>> EMPLOYER_KEY =
		class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("freemantime", "employer"));
	private static final class_5321<class_1299<?>> RIFT_KEY =
		class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("freemantime", "rift_door"));

	public static final class_1299<EmployerEntity> EMPLOYER = class_2378.method_39197(
		class_7923.field_41177,
		EMPLOYER_KEY,
		class_1299.class_1300.method_5903(EmployerEntity::new, class_1311.field_17715)
			.method_17687(0.6F, 1.8F)
			.method_27299(64)
			.method_27300(1)
			.method_5905(EMPLOYER_KEY)
	);
	/**
	 * Uses the same builder settings as the employer except for size, which is 0.15 by 2.85 here
	 * against 0.6 by 1.8. The values 64 and 1 go to method_27299 and method_27300 in both.
	 */
	public static final class_1299<RiftDoorEntity> RIFT_DOOR = class_2378.method_39197(
		class_7923.field_41177,
		RIFT_KEY,
		class_1299.class_1300.method_5903(RiftDoorEntity::new, class_1311.field_17715)
			.method_17687(0.15F, 2.85F)
			.method_27299(64)
			.method_27300(1)
			.method_5905(RIFT_KEY)
	);

	public static void register() {
		FabricDefaultAttributeRegistry.register(EMPLOYER, EmployerEntity.attributes());
	}

	private ModEntities() {
	}
}
