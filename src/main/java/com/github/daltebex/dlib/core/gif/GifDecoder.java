package com.github.daltebex.dlib.core.gif;

/**
 * Decodes the frames and delays of an animated GIF (animated-gif-lib does the work).
 */
public class GifDecoder extends com.madgag.gif.fmsware.GifDecoder {
}
