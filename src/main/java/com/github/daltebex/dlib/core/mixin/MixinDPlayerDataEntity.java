/*
 * Stores a per-player identity, a LivingEntity plus an optional DEntityType, as unique fields on
 * Player and exposes them through DPlayerDataProvider. Hooks after the player's save and load
 * write and read a "CurrentIdentity" compound, so the identity survives reloads. switchEntity
 * replaces the identity, drops the stored DEntityType and calls AnimationManager.clear for the
 * player. It then has MixinEntity's dRefreshDimensions resize the player, sets player values from
 * the new identity and, when m_9236_().f_46443_ is false, syncs through DLibAPI. The name-based
 * overload resolves a registry id to a new entity and hands it to the first overload.
 */
package com.github.daltebex.dlib.core.mixin;

import com.github.daltebex.dlib.animation.AnimationManager;
import com.github.daltebex.dlib.core.api.DLibAPI;
import com.github.daltebex.dlib.core.api.variant.DEntityType;
import com.github.daltebex.dlib.core.impl.DPlayerDataProvider;
import com.github.daltebex.dlib.core.impl.DimensionsRefresher;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class MixinDPlayerDataEntity extends LivingEntity implements DPlayerDataProvider
{
    @Shadow protected abstract void m_7355_(BlockPos pos, BlockState state);

    private MixinDPlayerDataEntity(EntityType<? extends LivingEntity> type, Level world) {
        super(type, world);
    }
    @Shadow @Final public static int f_150083_;

    /**
     * Null means no identity is set; writeCurrentEntity then saves the id "minecraft:empty".
     */
    @Unique
    private LivingEntity entity = null;
    /**
     * Set only by readCurrentEntity from saved entity data; switchEntity resets it to null, and
     * writeCurrentEntity adds its data only while it is non-null.
     */
    @Unique
    private DEntityType<?> entityType = null;

    /**
     * Runs after the vanilla load, so the identity is rebuilt from the compound that saveNBT
     * stored under the same key.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    public void readNBT(CompoundTag tag, CallbackInfo ci)
    {
        this.readCurrentEntity(tag.m_128469_("CurrentIdentity"));
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    public void saveNBT(CompoundTag tag, CallbackInfo ci) {
        tag.m_128365_("CurrentIdentity", writeCurrentEntity(new CompoundTag()));
    }

    @Unique
    private CompoundTag writeCurrentEntity(CompoundTag tag)
    {
        // The entity's own data and the DEntityType's data share this one compound, which is why
        // readCurrentEntity can pass the same tag to both m_7378_ and fromEntityNbt.
        CompoundTag entityTag = new CompoundTag();
        if (entity != null) {
            entity.m_7380_(entityTag);
            if (entityType != null) {
                entityType.writeEntityNbt(entityTag);
            }
            // The id is the registry key of the identity's type, which lets readCurrentEntity look
            // the type up again on load.
            ResourceLocation rs = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            tag.m_128359_("id", rs.toString());
        } else {
            // The empty marker makes readCurrentEntity clear the identity; EntityData is still
            // written, as an empty compound.
            tag.m_128359_("id", "minecraft:empty");
        }
        tag.m_128365_("EntityData", entityTag);
        return tag;
    }

    @Unique
    public void readCurrentEntity(CompoundTag tag)
    {
        // If the id is neither the empty marker nor a registered type, neither branch runs and the
        // current identity is kept unchanged.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (tag.m_128461_("id").equals("minecraft:empty")) {
            entity = null;
            ((DimensionsRefresher)this).dRefreshDimensions();
        } else if (type != null) {
            CompoundTag entityTag = tag.m_128469_("EntityData");
            if (entityTag != null) {
                // An existing identity of the same type is reused and only reloaded, so dimensions
                // are refreshed only when a new instance is created or the identity is cleared.
                if (entity == null || !type.equals(entity.m_6095_()))
                {
                    entity = (LivingEntity) type.m_20615_(this.m_20193_());
                    ((DimensionsRefresher)this).dRefreshDimensions();
                }
                entity.m_7378_(entityTag);
                // Read after m_7378_ from the same compound that writeCurrentEntity filled.
                entityType = DEntityType.fromEntityNbt(entityTag);
            }
        }
    }

    @Unique public LivingEntity getEntity() {
        return entity;
    }
    public DEntityType<?> getEntityType()
    {
        return entityType;
    }

    @Unique
    public void setEntity(LivingEntity entity) {
        this.entity = entity;
    }
    @Unique
    public boolean switchEntity(@Nullable LivingEntity identity)
    {
        Player player = (Player)(Object)this;
        entity = identity;
        // The previous DEntityType is dropped so that it is not saved with the new identity.
        entityType = null;
        AnimationManager.clear(player.m_20148_());

        ((DimensionsRefresher) player).dRefreshDimensions();

        // A non-null identity passes its m_21233_() value to both the attribute call and m_21153_.
        if (identity != null) {
            player.m_21051_(Attributes.f_22276_).m_22100_(identity.m_21233_());
            player.m_21153_(identity.m_21233_());
        }
        // With no identity the attribute call gets 20.0, and m_21153_ gets the smaller of
        // m_21223_() and m_21233_(); for values 30 and 20 it receives 20.
        if (identity == null) {
            player.m_21051_(Attributes.f_22276_).m_22100_(20.0D);
            player.m_21153_(Math.min(player.m_21223_(), player.m_21233_()));

        }
        // Sync through DLibAPI runs only when the level's f_46443_ flag is false.
        if (!player.m_9236_().f_46443_) {
            DLibAPI.sync((ServerPlayer) player);
        }
        // Always true, even when identity is null.
        return true;
    }

    @Unique
    public boolean switchEntity(ServerPlayer player, String modid, String identityName)
    {
        // Example: modid "minecraft" and name "pig" give the id "minecraft:pig" and the
        // description id "entity.minecraft.pig" that is checked below.
        ResourceLocation id = new ResourceLocation(modid + ":" + identityName);
        EntityType<?> foundType = ForgeRegistries.ENTITY_TYPES.getValue(id);
        LivingEntity entity = null;
        // types whose description id matches the requested mod and name
        Stream<EntityType<?>> matchingTypes = ForgeRegistries.ENTITY_TYPES.getValues().stream().filter(value -> {
            if (value.m_20675_().equals("entity." + modid + "." + identityName)) {
                return true;
            }
            return false;
        });
        // Both the registry key and a matching description id are required; the whole registry is
        // scanned and collected just to test for at least one match.
        if (foundType != null && !matchingTypes.toList().isEmpty()) {
            entity = (LivingEntity) foundType.m_20615_(player.m_9236_());
        }
        // Null when either check fails or m_20615_ returns null; then false is returned and the
        // identity stays unchanged.
        if (entity != null) {
            return switchEntity(entity);
        }
        return false;
    }
}
