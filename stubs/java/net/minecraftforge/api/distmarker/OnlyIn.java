// Stand-in for net.minecraftforge.api.distmarker.OnlyIn (Forge 47): marks code that exists on one side only.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nothing strips marked code here, unlike Forge's loader.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface OnlyIn {
    Dist value();
}
