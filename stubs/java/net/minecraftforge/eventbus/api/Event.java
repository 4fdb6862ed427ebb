// Stand-in for net.minecraftforge.eventbus.api.Event (Forge 47): an event that a listener may cancel.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }
    /**
     * Forge throws here for an event that is not marked cancelable.
     */
    public void setCanceled(boolean cancel) { this.canceled = cancel; }
}
