/*
 * Registers client rendering for the mod's entities: model layer definitions come from their
 * factory methods, and the employer and rift door entity types are bound to their renderer
 * constructors.
 */
package ru.solvetix.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import ru.solvetix.registry.ModEntities;

@EventBusSubscriber(modid = "freemantime", value = Dist.CLIENT)
public final class ClientModEvents {
    /**
     * Each location pairs a namespaced id with the layer name "main"; a layer is baked from the
     * same location it was registered under.
     */
    public static final ModelLayerLocation EMPLOYER_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("freemantime", "employer"), "main");
    public static final ModelLayerLocation BRIEFCASE_LAYER =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("freemantime", "briefcase"), "main");

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(EMPLOYER_LAYER, EmployerModel::createLayer);
        event.registerLayerDefinition(BRIEFCASE_LAYER, BriefcaseLayer::createLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.EMPLOYER.get(), EmployerRenderer::new);
        event.registerEntityRenderer(ModEntities.RIFT_DOOR.get(), RiftDoorRenderer::new);
    }
}
