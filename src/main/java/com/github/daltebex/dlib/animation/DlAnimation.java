/*
 * Holds per-player animation state: named DlAnimationInfo entries, the name now playing (empty
 * means none) and the play mode. Each entry keeps a tick counter that is compared against its
 * length in ticks.
 */
package com.github.daltebex.dlib.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Data;

import net.minecraft.world.entity.AnimationState;

@Data
public class DlAnimation {
    private HashMap<String, DlAnimationInfo> animations = new HashMap<>();
    private String currentAnimation = "";
    private List<String> autoCurrentAnimation = new ArrayList<>();
    private DlAnimationMode animationMode;

    /**
     * Only the given entry's counter is cleared, along with the shared name and mode; other
     * entries keep their timers.
     */
    public void reset(DlAnimationInfo info) {
        info.setCurrentTimer(0);
        this.setCurrentAnimation("");
        this.setAnimationMode(null);
    }

    public void addAnimation(String animationName, DlAnimationInfo animationInfo) {
        // The map key is also written into the info, and an existing key is replaced.
        animationInfo.setName(animationName);
        animations.put(animationName, animationInfo);
    }

    @Data
    public static class DlAnimationInfo{
        private String name;
        private float currentTimer;
        private float timer;
        private AnimationState animation;

        public DlAnimationInfo(float timer, AnimationState animation) {
            // seconds to ticks
            this.timer = timer * 20.0f;
            this.animation = animation;
        }

        /**
         * Example: a 1.5 second info has timer 30, so it becomes available after 30 increments
         * from zero.
         */
        public boolean isAvailable(){
            return this.currentTimer >= this.timer;
        }

        public void incrementTimer() {
            this.currentTimer++;
        }
    }
}
