/*
 * Recomputes an entity's dimensions on demand; MixinEntity implements it on Entity.
 */
package com.github.daltebex.dlib.core.impl;

public interface DimensionsRefresher
{
    void dRefreshDimensions();
}
