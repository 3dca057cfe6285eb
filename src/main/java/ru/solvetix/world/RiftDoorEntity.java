package ru.solvetix.world;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

/**
 * Black rift-door marker entity for the death cutscene.
 *
 * <p>{@link #method_5773()} zeroes motion every tick so nothing can drift away,
 * and the entity cannot be damaged.</p>
 */
public final class RiftDoorEntity extends class_1297 {

    public RiftDoorEntity(class_1299<? extends RiftDoorEntity> type, class_1937 level) {
        super(type, level);
        // No collision, no gravity, no damage.
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5684(true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Motion is cleared after super.method_5773(), so any velocity set during this tick is
        // wiped before the next one. The entity stays where it was placed.
        this.method_18800(0.0, 0.0, 0.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // no extra synched data
    }

    /**
     * Nothing is read or written here, so a saved door keeps only the state that its superclass
     * stores.
     */
    @Override
    protected void method_5749(class_11368 input) {
        // no persisted data
    }

    @Override
    protected void method_5652(class_11372 output) {
        // no persisted data
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // This always refuses, whatever the source or amount, so damage never reaches the door.
        return false;
    }

    public boolean method_5643(class_1282 source) {
        return false;
    }
}
