/*
 * Supplies the attribute set built by EmployerEntity.attributes() for the employer entity type
 * when the game collects entity attributes.
 */
package ru.solvetix.registry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

import ru.solvetix.world.EmployerEntity;

@EventBusSubscriber(modid = "freemantime")
public final class ModBusEvents {
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.EMPLOYER.get(), EmployerEntity.attributes().build());
    }
}
