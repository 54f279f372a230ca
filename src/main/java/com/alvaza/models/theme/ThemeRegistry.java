package com.alvaza.models.theme;

import com.alvaza.models.BlendEffectObject;

import java.util.List;

/**
 * Puts MV effects added one by one into a theme.
 */
public class ThemeRegistry {
    private static final ThemeRegistry INSTANCE = new ThemeRegistry();

    public static ThemeRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the effects with a path to the theme; a null list adds none.
     */
    public void applyEffects(MvConfig mvConfig, List<BlendEffectObject> effects) {
        if (effects == null) {
            return;
        }
        for (BlendEffectObject effect : effects) {
            if (effect != null && effect.getPath() != null) {
                mvConfig.addEffect(effect);
            }
        }
    }
}
