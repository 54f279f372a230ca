// Stand-in for the obfuscated animation player bundled with the AlvaZa engine (com.do_.do_), which
// can't be had: the delegate that supplies the images of a composition's assets.
package com.do_.do_;

/**
 * Supplies an asset's picture: This(asset) for replaceable layers, thing(asset) for fixed ones;
 * This() is called when the player starts over.
 */
public abstract class j_2 {

    /**
     * A picture for an asset.
     */
    public interface a {
        /**
         * @return the bitmap, or null when there is none
         */
        Object a();
    }

    public abstract a This(com.do_.do_.a asset);

    public abstract a thing(com.do_.do_.a asset);

    public abstract void This();
}
